/*
 * Shows a paged list of user cards and tracks how long each card stays fully on screen. Visibility
 * ranges pushed on a subject given at construction set per-user start and stop timestamps. A
 * closed span with positive active time is reported to the event listener, which also gets meet
 * and card taps. Each card holder fills its views from a UserViewModel; the location line is
 * resolved asynchronously, cached on the model as text, and shown after the adapter item is
 * refreshed.
 */
package com.jm.joinmamas.matching.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.recyclerview.adapter.IBaseAdapterItem;
import com.jm.joinmamas.base.ui.recyclerview.adapter.PagingRecyclerViewAdapter;
import com.jm.joinmamas.base.ui.recyclerview.viewholder.BaseViewHolder;
import com.jm.joinmamas.base.ui.widget.HobbyView;
import com.jm.joinmamas.base.ui.widget.MatchingChildView;
import com.jm.joinmamas.base.ui.widget.MatchingPregnantView;
import com.jm.joinmamas.matching.api.entity.Hobby;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.DistanceUtils;
import com.jm.joinmamas.utils.ImageUtils;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.subjects.PublishSubject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MatchingUserAdapter extends PagingRecyclerViewAdapter {

    /**
     * Receives meet taps, card taps with their position, and reported active time.
     */
    private final IEventListener eventListener;
    private final ImageProvider imageProvider;
    private final AddressFromLocation locationResolver;
    /**
     * Source of visibility ranges. It is subscribed in the constructor, and getSubscription
     * exposes that subscription so the owner can end it.
     */
    private final PublishSubject<ItemsVisibilityState> visibilityStates;
    private Subscription subscription;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to bindItemViewHolder below, which sends user cards to their holder and every
        // other holder to the base adapter.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Callbacks raised from the list. activeTime is the value of UserViewModel.getActiveTime once
     * a fully visible span has been closed.
     */
    public interface IEventListener {
        void onMeetClicked(UserViewModel user);

        void onActiveTimeReported(UserViewModel user, float activeTime);

        void onUserCardClicked(UserViewModel user, int itemPosition);
    }

    public MatchingUserAdapter(ArrayList<IBaseAdapterItem> items,
                               int totalAvailableItems,
                               IEventListener eventListener,
                               ImageProvider imageProvider,
                               AddressFromLocation locationResolver,
                               PublishSubject<ItemsVisibilityState> visibilityStates) {
        super(items, totalAvailableItems);
        this.eventListener = eventListener;
        this.imageProvider = imageProvider;
        this.locationResolver = locationResolver;
        this.visibilityStates = visibilityStates;
        // Subscribes at once, so visibility events can start timing as soon as the adapter exists.
        // Indexes in each event are matched against this same items list.
        this.subscription = visibilityStates.subscribe(visibilityState -> updateItemsVisibility(items, visibilityState));
    }

    /**
     * Sorts each user item by its index against the reported ranges. Example: fully visible 2..4
     * and visible 1..5 start or keep timing for items 2, 3 and 4, leave items 1 and 5 untouched,
     * and stop timing for item 0 and for items from 6 on. Items that are not UserViewModel are
     * skipped.
     */
    private void updateItemsVisibility(ArrayList items, ItemsVisibilityState visibilityState) {
        for (int i = 0; i < items.size(); i++) {
            IBaseAdapterItem item = (IBaseAdapterItem) items.get(i);
            if (item instanceof UserViewModel) {
                UserViewModel user = (UserViewModel) item;
                if (visibilityState.getFirstCompletelyVisibleItem() <= i && i <= visibilityState.getLastCompletelyVisibleItem()) {
                    setItemVisibleState(user);
                } else if (i >= visibilityState.getFirstVisibleItem() && visibilityState.getLastVisibleItem() >= i) {
                    // partially visible items keep their current state
                } else {
                    setItemInvisibleState(user);
                }
            }
        }
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 2 inflates the user card layout. Every other view type is created by the base
        // adapter.
        switch (viewType) {
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matching_user, parent, false);
                return new MatchingUserViewHolder(v, parent.getContext());
            }
            default:
                return super.createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The holder type decides the route. The item at that position is cast to UserViewModel,
        // so a user card holder must only be given positions that hold user items.
        if (holder instanceof MatchingUserViewHolder) {
            MatchingUserViewHolder userViewHolder = (MatchingUserViewHolder) holder;
            userViewHolder.bindUser((UserViewModel) getItems().get(position));
        } else {
            super.bindItemViewHolder(holder, position);
        }
    }

    /**
     * Holds one card's views and fills them from a user. Holders are recycled, so every bind step
     * rewrites or hides what the previous user left behind.
     */
    public class MatchingUserViewHolder extends BaseViewHolder {

        @BindView(R.id.usercard_iv_avatar)
        ImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.about)
        TextView aboutView;

        @BindView(R.id.online_status_image)
        ImageView onlineStatusImage;

        @BindView(R.id.online_status_layout)
        View onlineStatusLayout;

        @BindView(R.id.online_status_and_age_text)
        TextView onlineStatusAndAgeText;

        @BindView(R.id.location_image)
        ImageView locationImage;

        @BindView(R.id.location_progress)
        ProgressBar locationProgress;

        @BindView(R.id.location_text)
        TextView locationText;

        @BindView(R.id.location_layout)
        View locationLayout;

        @BindView(R.id.location_loading_layout)
        View locationLoadingLayout;

        @BindView(R.id.children_container)
        protected FlexboxLayout containerChildren;

        @BindView(R.id.hobbies_container)
        protected FlexboxLayout containerHobbies;

        @BindColor(R.color.black)
        protected int black;

        @BindColor(R.color.black_disabled)
        protected int blackDisabled;

        @BindColor(R.color.online)
        protected int onlineColor;

        @BindDrawable(R.drawable.online_indicator)
        protected Drawable onlineIndicator;

        @BindDrawable(R.drawable.offline_indicator)
        protected Drawable offlineIndicator;

        @BindDimen(R.dimen.usercard_avatar_size)
        protected int userAvatarSize;

        @BindString(R.string.online)
        protected String online;

        @BindString(R.string.usercard_text_distance_close)
        protected String distanceClose;

        @BindString(R.string.near_you)
        protected String nearYou;

        @BindString(R.string.no_location)
        protected String noLocation;

        /**
         * Context of the parent list, used to build child, hobby and pregnancy views and to read
         * resources.
         */
        private final Context context;

        @OnClick(R.id.usercard_btn_meet)
        protected void onMeetButtonClick() {
            // NO_POSITION means the holder no longer maps to an adapter item. The click is then
            // ignored instead of reading an index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The item is cast to UserViewModel, so this holder must only sit on user items.
            IBaseAdapterItem itemUser = MatchingUserAdapter.this.getItems().get(position);
            if (itemUser != null) eventListener.onMeetClicked((UserViewModel) itemUser);
        }

        @OnClick(R.id.view_holder_container)
        protected void onUserCardClick() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            IBaseAdapterItem itemUser = MatchingUserAdapter.this.getItems().get(position);
            if (itemUser != null)
                eventListener.onUserCardClicked((UserViewModel) itemUser, position);
        }

        public MatchingUserViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Location is bound among the other fields but may start an asynchronous lookup that later
         * refreshes this item.
         */
        private void bindUser(final UserViewModel user) {
            bindAvatar(user);
            name.setText(String.format("%s %s", user.getName(), user.getSurname()));
            bindOnlineStatus(user);
            bindAbout(user);
            bindLocation(user);
            bindChildren(user);
            bindHobbies(user);
        }

        private void bindHobbies(UserViewModel user) {
            // Clears hobby views left by the previously bound user before adding this user's
            // hobbies.
            containerHobbies.removeAllViews();
            List<Hobby> hobbies = user.getMatchingHobbies();

            // An empty hobby list hides the whole container.
            containerHobbies.setVisibility(hobbies.size() == 0 ? View.GONE : View.VISIBLE);

            for (int i = 0; i < hobbies.size(); i++) {
                HobbyView hobbyView = new HobbyView(context, hobbies.get(i));
                containerHobbies.addView(hobbyView);
            }
        }

        private void bindChildren(UserViewModel user) {
            containerChildren.removeAllViews();
            List<ChildViewModel> children = user.getChildren();
            boolean ebdCombination = user.hasEbd();

            // The container shows when there are children or the user has an estimated birth date.
            // With no children and hasEbd true it holds only the pregnancy view, which is always
            // added after any child views.
            if (children.size() == 0 && !ebdCombination) {
                containerChildren.setVisibility(View.GONE);
            } else {
                containerChildren.setVisibility(View.VISIBLE);

                for (ChildViewModel child : children) {
                    MatchingChildView childView = new MatchingChildView(imageProvider, context, child);
                    containerChildren.addView(childView);
                }

                if (ebdCombination) {
                    MatchingPregnantView pregnantView = new MatchingPregnantView(context, user.getEstimatedBirthDate());
                    containerChildren.addView(pregnantView);
                }
            }
        }

        private void bindLocation(UserViewModel user) {
            // A user with no current location gets the no-location text at once, so no lookup is
            // started for them.
            if (user.getCurrentLocation() == null) {
                user.setLocationText(noLocation);
            }
            // Null text means no result has been stored yet. The loading row shows until a
            // callback stores text and refreshes the item; the next bind then takes the else
            // branch.
            if (user.getLocationText() == null) {
                showLocationLoading();
                requestLocation(user);
            } else {
                showLocationContent();
                bindLocationText(user);
            }
        }

        private void bindLocationText(UserViewModel user) {
            // Text containing the no-location string is shown in the disabled colour on both the
            // icon and the label. Any other text uses black.
            ImageUtils.tintDrawable(context, locationImage, user.getLocationText().contains(noLocation) ? R.color.black_disabled : R.color.black);
            locationText.setTextColor(user.getLocationText().contains(noLocation) ? blackDisabled : black);
            locationText.setText(user.getLocationText());
        }

        private void requestLocation(UserViewModel user) {
            // Results are moved to the main thread because the callbacks write the model and
            // notify the adapter. The filter drops null results; if the stream then completes with
            // no text stored, the no-location text is set so the loading row does not remain.
            locationResolver.getDetailsForLocation(new Location(user.getCurrentLocation().getLatitude(), user.getCurrentLocation().getLongitude()))
                    .filter(this::isLocationValid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(locationObject -> onLocationResolved(user, locationObject),
                            error -> onLocationError(user, error),
                            () -> {
                                if (user.getLocationText() == null) setNotDetermineLocation(user);
                            });
        }

        private Boolean isLocationValid(LocationDetailData locationDetailData) { return locationDetailData != null; }

        private void onLocationError(UserViewModel user, Throwable error) {
            setNotDetermineLocation(user);
        }

        private void onLocationResolved(UserViewModel user, LocationDetailData locationObject) {
            applyLocation(user, locationObject);
        }

        private void showLocationLoading() {
            locationLayout.setVisibility(View.GONE);
            locationLoadingLayout.setVisibility(View.VISIBLE);
        }

        private void showLocationContent() {
            locationLoadingLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
        }

        private void setNotDetermineLocation(UserViewModel user) {
            user.setLocationText(noLocation);
            // Refreshing the item makes the adapter rebind it, and the rebind now finds text and
            // shows the location row.
            notifyItemChanged(getAdapterPosition());
        }

        /**
         * Combines the address and distance texts. Address A with distance D gives "A, D"; A alone
         * gives A; D alone gives D; neither gives the no-location text.
         */
        private void applyLocation(UserViewModel user, LocationDetailData locationObject) {
            String address = locationObject.getAddressForUserCard();
            String distanceStr = getDistanceText(user);

            if (StringUtils.isEmpty(address)) {
                if (StringUtils.isEmpty(distanceStr)) {
                    setNotDetermineLocation(user);
                } else {
                    user.setLocationText(distanceStr);
                }
            } else {
                if (StringUtils.isEmpty(distanceStr)) {
                    user.setLocationText(address);
                } else {
                    user.setLocationText(String.format("%1$s, %2$s", address, distanceStr));
                }
            }
            notifyItemChanged(getAdapterPosition());
        }

        /**
         * Returns an empty string when the distance is null. Otherwise it returns the formatted
         * distance, or the close-distance text when DistanceUtils treats it as negligible,
         * followed by a space and the near-you text.
         */
        private String getDistanceText(UserViewModel user) {
            String distanceStr = "";
            Double distance = user.getDistance();
            if (distance != null) {
                if (!DistanceUtils.isNegligibleDistance(distance)) {
                    distanceStr = String.format("%1$s %2$s", DistanceUtils.formatDistance(context, distance), nearYou);
                } else {
                    distanceStr = String.format("%1$s %2$s", distanceClose, nearYou);
                }
            }
            return distanceStr;
        }

        private void bindAbout(UserViewModel user) {
            String aboutMsg = user.getAbout();
            // Text is written only when present. An empty message leaves the old text in place but
            // hides the view.
            if (!StringUtils.isEmpty(aboutMsg)) {
                aboutView.setText(aboutMsg);
            }
            aboutView.setVisibility(StringUtils.isEmpty(aboutMsg) ? View.GONE : View.VISIBLE);
        }

        private void bindAvatar(UserViewModel user) {
            // Without a photo a null id is passed, together with the default mother picture and
            // the avatar size in pixels.
            Integer photoId = user.getPhoto() != null ? user.getPhoto().getId() : null;
            imageProvider.loadPhotoIdSized(avatar, photoId, R.drawable.ic_mother_pic, userAvatarSize);
        }

        private void bindOnlineStatus(UserViewModel user) {
            onlineStatusImage.setImageDrawable(user.isOnline() ? onlineIndicator : offlineIndicator);

            String onlineStatusAndAgeMsg;
            // Online users get the styled online label. Offline users get last-seen text joined to
            // the age by a middle dot. When no age is known the offline message is empty, so the
            // row hides even if last-seen text exists.
            if (user.isOnline()) {
                onlineStatusAndAgeText.setText(buildOnlineStatusText(user));
                onlineStatusAndAgeMsg = "";
            } else {
                String lastSeen = user.getLastSeenOnlineStr();
                String ageMsg = getAgeText(user);
                onlineStatusAndAgeMsg = !StringUtils.isEmpty(ageMsg)
                        ? String.format("%1$s \u00b7 %2$s", lastSeen, ageMsg)
                        : getAgeText(user);
                onlineStatusAndAgeText.setText(onlineStatusAndAgeMsg);
            }
            // Online users keep the row visible, although the message variable is empty for them.
            onlineStatusLayout.setVisibility(user.isOnline() || !StringUtils.isEmpty(onlineStatusAndAgeMsg) ? View.VISIBLE : View.GONE);
        }

        private Spannable buildOnlineStatusText(UserViewModel user) {
            String statusMsg = online;
            if (user.getBirthDate() != null) {
                statusMsg += String.format(" \u00b7 %1$s", getAgeText(user));
            }
            // Bold and the online colour cover only the leading online label, from 0 to its
            // length. A 6-character label styles characters 0 to 5 and leaves the " · age" suffix
            // plain.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(statusMsg);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, online.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(onlineColor), 0, online.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        /**
         * Returns an empty string when there is no birth date. Otherwise the age in whole years
         * from JmDateUtils is formatted into the years resource string.
         */
        private String getAgeText(UserViewModel user) {
            int yearCount = 0;
            if (user.getBirthDate() != null) {
                yearCount = JmDateUtils.calcAgeYears(user.getBirthDate());
            } else {
                return "";
            }

            return context
                    .getResources()
                    .getString(R.string.text_user_num_of_years, yearCount);
        }
    }

    /**
     * Starts a timing span only when none is running, either because there is no start stamp yet
     * or because the previous span was closed. Repeated visible events while a span is open keep
     * the original start.
     */
    private void setItemVisibleState(UserViewModel user) {
        long eventTime = new Date().getTime();
        if (user.getStartActiveTimeStamp() == null || user.getStopActiveTimeStamp() != null) {
            user.setStartActiveTimeStamp(eventTime);
            user.setStopActiveTimeStamp(null);
        }
    }

    /**
     * Closes an open span only. With no start stamp, or with a stop stamp already set, it does
     * nothing. The active time is read after the stop stamp is set and is reported only when above
     * zero.
     */
    private void setItemInvisibleState(UserViewModel user) {
        long eventTime = new Date().getTime();
        if (user.getStartActiveTimeStamp() != null && user.getStopActiveTimeStamp() == null) {
            user.setStopActiveTimeStamp(eventTime);
            float activeTime = user.getActiveTime();
            if (activeTime > 0) {
                eventListener.onActiveTimeReported(user, activeTime);
            }
        }
    }

    /**
     * Lets the owner end the visibility subscription made in the constructor.
     */
    public Subscription getSubscription() {
        return subscription;
    }
}

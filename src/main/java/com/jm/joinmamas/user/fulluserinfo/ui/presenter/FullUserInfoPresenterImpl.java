/*
 * Presents another user's full profile. init reads the UserViewModel from the arguments, pushes it
 * to the view and starts a background address lookup for the user's chosen location, re-rendering
 * when the address arrives. attachView has to run before init, because init, showLocation and
 * complain all call the view directly. complain and openChat both act on the user held in the
 * shared viewModel. openChat builds a chat header from that user's name, photo id and an
 * ice-breaker made from shared interests and distance.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoView;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapper;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.LocationType;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsDto;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.List;

import unnamed.Acceptor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FullUserInfoPresenterImpl implements Acceptor<FullUserInfoViewModel>, FullUserInfoPresenter {

    private HandleError<FullUserInfoView.FullUserInfoError> errorHandler;
    /**
     * Holds the location lookup subscription so detachView can cancel it; clear unsubscribes but
     * leaves the container usable for later adds.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private FullUserInfoMapper mapper;

    private FullUserInfoViewModel viewModel;
    private UserInfoService userInfoService;
    private FullUserInfoView view;
    private AuthManager authManager;
    private IceBreakerFormatter iceBreakerFormatter;
    private ProfileModelGetter profileModelGetter;
    private InterestsMapper interestsMapper;
    private AddressFromLocation addressFromLocation;

    public FullUserInfoPresenterImpl(FullUserInfoMapper mapper, UserInfoService userInfoService, AuthManager authManager,
                                     IceBreakerFormatter iceBreakerFormatter, InterestsMapper interestsMapper,ProfileModelGetter profileModelGetter,
                                     AddressFromLocation addressFromLocation) {
        this.mapper = mapper;
        this.viewModel = new FullUserInfoViewModel();
        this.userInfoService = userInfoService;
        this.authManager = authManager;
        this.iceBreakerFormatter = iceBreakerFormatter;
        this.interestsMapper = interestsMapper;
        this.profileModelGetter = profileModelGetter;
        this.addressFromLocation = addressFromLocation;
        // Authorization is read once, at construction; the fragment later passes this flag to each
        // child view it binds.
        this.viewModel.setHasAuth(authManager.isAuthorized());
    }

    @Override
    public void init(Bundle arguments, Bundle savedInstanceState) {
        // newInstance in the fragment stores the user under this same key as a Serializable.
        UserViewModel user = (UserViewModel) arguments.getSerializable(FullUserInfoActivity.Companion.getKEY_USER());

        // Only CURRENT and HOME pick a location; any other type leaves it null, and then no
        // address lookup is started.
        Location location = null;
        if(user.getLocationType() == LocationType.CURRENT)
            location = user.getCurrentLocation();
        else if(user.getLocationType() == LocationType.HOME)
            location = user.getLocation();

        viewModel.setUser(user);

        // Only a fresh start renders here. After a restore the view is not refreshed at this
        // point, though a completed location lookup still re-renders it.
        if (savedInstanceState == null) {
            this.view.setData(viewModel);
            this.view.showContent();
        }

        if(location != null){
            // The lookup runs on the io scheduler and delivers on the main thread, because
            // showLocation touches views; errors go to onLocationError, which does nothing with
            // them.
            disposables.add(addressFromLocation.getDetailsForLocation(location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showLocation, FullUserInfoPresenterImpl::onLocationError));
        }

        if (savedInstanceState == null) {
            // Sent only on a fresh start, so recreating the screen does not log a second screen
            // view.
            new JmEvent().setScreen("another_profile").send();
        }
    }

    /**
     * Stores the resolved address on the shared user, then redraws the whole view, whose location
     * section reads it.
     */
    private void showLocation(LocationDetailData locationDetailData) {
        viewModel.getUser().setLocationDetailData(locationDetailData);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void detachView() {
        // Cancels a lookup still in flight so its result is not delivered once the view has
        // detached.
        disposables.clear();
    }

    @Override
    public void attachView(FullUserInfoView view) {
        this.view = view;
        // A new error handler is built for each attached view, keyed to the view's own error type.
        this.errorHandler = HandleError.forView(view, FullUserInfoView.FullUserInfoError.class)
                .build();
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void accept(FullUserInfoViewModel fullUserInfoViewModel) {
        // A null model keeps the current one, so an acceptor can replace the state but never clear
        // it.
        this.viewModel = fullUserInfoViewModel == null ? this.viewModel : fullUserInfoViewModel;
    }

    @Override
    public void complain(int reasonId, String text) {
        // The confirmation is shown before the request is issued and does not depend on its
        // result; failures reach onComplaintError.
        view.showComplaintSent();

        userInfoService
                .sendComplaint(viewModel.getUser().getId(), reasonId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it-> logComplaint(reasonId, it), FullUserInfoPresenterImpl::onComplaintError);
    }

    private static void onComplaintError(Throwable e) {

    }

    private static void logComplaint(int reasonId, Void it) {
        // The label is the reason id as text, so reason 3 is logged as "3".
        new JmEvent().setScreen("Profile").setCategory("User").setAction("Added Complain in Profile").setLabel(reasonId + "").send();
    }

    private static void onLocationError(Throwable e) {

    }

    @Override
    public void openChat() {
        ChatUserInfoViewModel chatUserInfoViewModel;
        UserViewModel userViewModel = viewModel.getUser();

        // Name and surname are joined with a single space.
        String name = userViewModel.getName() + " " + userViewModel.getSurname();
        Photo photo = userViewModel.getPhoto();
        // -1 marks a user with no photo.
        int photoId = -1;

        if (photo != null) {
            photoId = photo.getId();
        }

        // The other user's interests are compared with the signed-in user's own profile interests.
        // The result is used only when the mapper flags profile data; otherwise the ice-breaker
        // gets an empty list.
        InterestsDto interestsDto = interestsMapper.mapInterests(userViewModel.getInterests(),
                profileModelGetter.getProfileSimple().getProfileInfo().getInterests(),"");
        List<String> interests = new ArrayList<>();
        if(interestsDto.isProfilesData()){
            interests = interestsDto.getInterests();
        }

        String iceBreaker = iceBreakerFormatter.formatIceBreaker(interests,
                userViewModel.getDistance());

        chatUserInfoViewModel = new ChatUserInfoViewModel(name, photoId, userViewModel.getId(), iceBreaker);
        // Two events are sent: a tap on this screen, and a chat open tagged with its source.
        new JmEvent().setCategory("another_profile").setAction("tap_chat").send();
        new JmEvent().setCategory("chat").setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.ChatOpenSource.ANOTHER_PROFILE.getValue()).send();
        // The view turns this model into a chat screen launch.
        view.showChatUserInfo(chatUserInfoViewModel);
    }
}

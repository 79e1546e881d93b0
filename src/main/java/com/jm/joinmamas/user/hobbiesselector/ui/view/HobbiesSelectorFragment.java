/*
 * Shows the hobbies as selectable tags and keeps the host activity's result list current.
 * newInstance stores the forbidden ids in arguments and onCreate reads them back. On the first
 * showContent those ids are pre-selected. Each tag tap flips a hobby's selection and re-renders
 * through showContent, which also hands the same list to HobbiesSelectorActivity for the
 * back-press result.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.base.ui.HashtagInterestsContainer;
import com.jm.joinmamas.user.hobbiesselector.di.DaggerHobbiesSelectorComponent;
import com.jm.joinmamas.user.hobbiesselector.di.HobbiesSelectorComponent;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewModel;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.List;

import unnamed.HasPresenter;

public class HobbiesSelectorFragment extends AbsButterLceFragment<HobbiesSelectorComponent, HobbiesSelectorViewModel, HobbiesSelectorView.HobbiesSelectorError, HobbiesSelectorView> implements HobbiesSelectorView, HobbyViewHolder.OnHobbySelectedListener {
    private static final String FORBIDDEN_HOBBIES = "Forbidden hobbies";

    public static final String TAG = "HobbiesSelectorFragment";

    @BindView(R.id.interest_container) protected HashtagInterestsContainer interestsContainer;
    public int[] forbiddenHobbies;

    @Override
    public HobbiesSelectorComponent createComponent() {
        return buildComponent();
    }

    public static HobbiesSelectorFragment newInstance(int[] forbiddenHobbies) {
        Bundle args = new Bundle();
        // An int[] is Serializable, so getIntArray can read it back; a null array stays null.
        args.putSerializable(FORBIDDEN_HOBBIES,forbiddenHobbies);
        HobbiesSelectorFragment fragment = new HobbiesSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle memento) {
        super.onCreate(memento);

        // Reading from arguments rather than the saved state means a recreated fragment gets the
        // ids again and applies them on its next first display.
        forbiddenHobbies = getArguments().getIntArray(FORBIDDEN_HOBBIES);

        if (memento == null) {
            // The screen-view event fires once per fresh creation, not after a restore.
            new JmEvent()
                .setScreen("Interests")
                .send();
        }
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);
    }

    protected HobbiesSelectorComponent buildComponent() {
        return DaggerHobbiesSelectorComponent.builder()
            .appComponent(JmApp.componentOf(getActivity()))
            .build();
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_hobbiesselector;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
        super.showContent();

        // data is the model the presenter passed to setData; showContent assumes it already holds
        // the hobby list.
        List<HobbyViewModel> hobbies = data.getHobbies();

        // The forbidden hobbies are marked as selected only on the first display
        if(forbiddenHobbies != null){
            // For each forbidden id, every hobby with that id is selected. For example, ids {2, 5}
            // over hobbies 0 to 7 select the third and sixth entries.
            for(int id : forbiddenHobbies){

                for(HobbyViewModel model : hobbies){
                    if(id == model.getId()){
                        model.setSelect(true);
                    }
                }
            }

            // Clearing the array stops the re-render after each toggle from selecting these
            // hobbies again, so the user can deselect them.
            forbiddenHobbies = null;
        }

        // The activity holds the same list instance, so later toggles change its back-press result
        // without another call.
        getHobbiesSelectorAcrivity().setHobbiesModel(hobbies);

        // The tags are rebuilt from the full list each time; each tap goes to toggleHobby with the
        // tapped model.
        interestsContainer.setTags(hobbies, true, model -> {
            toggleHobby(hobbies, model);
        });
    }

    private void toggleHobby(List<HobbyViewModel> list, HobbyViewModel view) {

        // Matches by id rather than by reference, so a model object from the container still finds
        // its entry in the list.
        for(int i=0 ; i<list.size() ; i++) {
            HobbyViewModel modelView = list.get(i);

            if (modelView.getId() == view.getId()) {
                if(modelView.isSelect()) {
                    modelView.setSelect(false);
                }
                else {
                    modelView.setSelect(true);
                }
            }
        }

        // Writing the list back and calling showContent redraws the tags. This does not loop,
        // because forbiddenHobbies is already null.
        data.setHobbies(list);
        showContent();

    }

    @Override
    public void onHobbySelected(HobbyViewModel hobby) {
        // Returns a single hobby and finishes at once, skipping the JSON list that the activity
        // sends on back press.
        Intent intent = new Intent();
        intent.putExtra("HOBBY", hobby);

        final Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();

    }

    @OnClick
    public void back() {
        // Goes through the activity so its onBackPressed sets the result before closing.
        getActivity().onBackPressed();
    }

    private HobbiesSelectorActivity getHobbiesSelectorAcrivity() {
        // Throws ClassCastException unless the host is HobbiesSelectorActivity.
        return (HobbiesSelectorActivity) getActivity();
    }
}

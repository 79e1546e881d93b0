package com.jm.joinmamas.intro.ui.view;

import android.view.View;

import com.jm.joinmamas.R;

import unnamed.BaseFragment;

/**
 * First page of the intro: a greeting and a button to the next page.
 */
public class Intro1Fragment extends BaseFragment {

    public static final String TAG = "Intro1Fragment";

    public static Intro1Fragment newInstance() {
        return new Intro1Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.intro_item_1;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        view.findViewById(R.id.intro_1_btn_next).setOnClickListener(this::showNextPage);
    }

    /**
     * The host activity must be an IntroActivity, as for the other intro pages.
     */
    private void showNextPage(View view) {
        ((IntroActivity) getActivity()).goToNextPage();
    }
}

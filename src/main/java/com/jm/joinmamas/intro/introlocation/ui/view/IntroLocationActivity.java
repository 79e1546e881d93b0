/*
 * Hosts the location fragment. The fragment is added only on a fresh start, because on recreation
 * the fragment manager restores it. Activity results are relayed to each attached fragment.
 */
package com.jm.joinmamas.intro.introlocation.ui.view;

import android.content.Intent;
import android.os.Bundle;

import android.support.v4.app.Fragment;
import unnamed.SingleFragmentActivity;

public class IntroLocationActivity extends SingleFragmentActivity {

    public void setUpFragments() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(IntroLocationFragment.newInstance(), IntroLocationFragment.TAG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to every attached fragment
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            // Needed because the fragment starts resolutions with getActivity(), so their results
            // arrive here first; each fragment then picks out its own request code.
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }
}

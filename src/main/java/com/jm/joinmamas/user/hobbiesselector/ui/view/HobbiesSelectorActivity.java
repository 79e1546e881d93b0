/*
 * Hosts the hobby selector fragment and carries its result back to the caller. start passes the
 * forbidden ids as an extra and opens the screen for a result. onCreate hands those ids to a new
 * fragment, which reports the current list through setHobbiesModel. Pressing back returns that
 * list as JSON under "HOBBY" with RESULT_OK.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import android.support.v4.app.Fragment;
import unnamed.SingleFragmentActivity;

public class HobbiesSelectorActivity extends SingleFragmentActivity {

    private List<HobbyViewModel> hobbiesModel = new ArrayList<>();

    public static void start(Activity activity, int[] forbiddenHobbies, int requestCode) {
        Intent intent = new Intent(activity, HobbiesSelectorActivity.class);
        // A null or empty array adds no extra, so the receiver sees the key as absent rather than
        // as an empty array.
        if(forbiddenHobbies != null && forbiddenHobbies.length !=0 ){
            intent.putExtra("Forbidden hobbies",forbiddenHobbies);
        }
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation; after a restore, the fragment manager
        // brings back the existing one.
        if (savedInstanceState == null) {

            int[] forbiddenHobbies = null;

            if(getIntent().hasExtra("Forbidden hobbies")){
                forbiddenHobbies = getIntent().getIntArrayExtra("Forbidden hobbies");
            }

            showFragment(HobbiesSelectorFragment.newInstance(forbiddenHobbies), HobbiesSelectorFragment.TAG);
        }

    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to each attached fragment, so a fragment gets results for requests
        // it started through this activity.
        for(final Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setHobbiesModel(List<HobbyViewModel> hobbiesModel) {
        // Null is ignored, so the list returned on back press is never null; before the fragment
        // reports, it is the empty initial list.
        if (hobbiesModel != null) {
            this.hobbiesModel = hobbiesModel;
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();

        // The result is always RESULT_OK, even if nothing was toggled. The same "HOBBY" key
        // carries an object in HobbiesSelectorFragment.onHobbySelected, so a caller may receive
        // either form.
        intent.putExtra("HOBBY", new Gson().toJson(hobbiesModel));

        setResult(Activity.RESULT_OK,intent);

        super.onBackPressed();
    }

}

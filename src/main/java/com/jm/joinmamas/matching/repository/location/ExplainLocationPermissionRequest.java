/*
 * Shows an explanation screen for location access. Allow either requests coarse and fine location
 * together, or, when shouldShowRequestPermissionRationale returns false (before the first request
 * and after "don't ask again"), opens the app settings and closes. The screen sets result code 100
 * only when both permissions come back granted, and always finishes.
 */
package com.jm.joinmamas.matching.repository.location;

import android.content.pm.PackageManager;

import butterknife.OnClick;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterActivity;
import com.jm.joinmamas.utils.IntentUtils;

import android.support.v4.app.ActivityCompat;

public class ExplainLocationPermissionRequest extends AbsButterActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_explain_location_permission_request;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Wired to the R.id.allow view by ExplainLocationPermissionRequest_ViewBinding, since the
     * annotation itself names no id.
     */
    @OnClick
    protected void onAllowClick(){

        if(ActivityCompat.shouldShowRequestPermissionRationale(ExplainLocationPermissionRequest.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)){
            ActivityCompat.requestPermissions(ExplainLocationPermissionRequest.this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }else{
            IntentUtils.openAppSettings(this);
            finish();
        }

    }

    @OnClick
    protected void onDoNotAllowClick(){
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the requestPermissions call above; entries 0 and 1 are the coarse
        // and fine permissions in the order requested.
        if(requestCode == 1
                && permissions != null
                && grantResults != null
                && permissions.length > 0
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            setResult(100);
        }
        finish();
    }
}

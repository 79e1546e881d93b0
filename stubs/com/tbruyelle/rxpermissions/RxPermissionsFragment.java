// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions): the headless fragment that
// shows the platform's permission dialog and hands the answer back. Requests made before the
// fragment is attached wait for it. The answer is re-read with checkSelfPermission.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private static final String TAG = "RxPermissions";

    private final SparseArray<Request> asked = new SparseArray<>();
    private final List<Request> waiting = new ArrayList<>();
    private int lastRequestCode;

    static void ask(FragmentActivity activity, String[] permissions, AsyncSubject<Boolean> answer) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragment.ask(new Request(permissions, answer));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pending answers survive a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (Request request : waiting) {
            ask(request);
        }
        waiting.clear();
    }

    private void ask(Request request) {
        if (getHost() == null) {
            waiting.add(request);
            return;
        }
        // Fragment request codes must fit in the lower 16 bits.
        lastRequestCode = lastRequestCode % 0xffff + 1;
        // Codes run from 1 to 65535 and then wrap to 1, since 65535 % 0xffff is 0; the real
        // fragment uses one fixed code for every request.
        asked.put(lastRequestCode, request);
        requestPermissions(request.permissions, lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults goes unused here, unlike the real fragment, which takes each permission's
        // answer from it.
        Request request = asked.get(requestCode);
        if (request == null || getActivity() == null) {
            return;
        }
        asked.remove(requestCode);
        request.answer.onNext(RxPermissions.allGranted(getActivity(), request.permissions));
        request.answer.onCompleted();
    }

    private static final class Request {
        final String[] permissions;
        final AsyncSubject<Boolean> answer;

        Request(String[] permissions, AsyncSubject<Boolean> answer) {
            this.permissions = permissions;
            this.answer = answer;
        }
    }
}

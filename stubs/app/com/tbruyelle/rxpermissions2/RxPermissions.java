package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for the RxPermissions library: emits whether every permission is granted, asking the
 * system through a headless fragment for those not yet granted.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, which asks only once the returned Observable is subscribed, this asks
     * the system at once; the ReplaySubject keeps the answer for a later subscriber.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // one fragment per activity, kept for later requests
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        if (fragment == null) {
            fragment = new PermissionFragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        }
        fragment.result = ReplaySubject.create();
        fragment.requestPermissions(permissions, 42);
        return fragment.result;
    }

    public static class PermissionFragment extends Fragment {

        ReplaySubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}

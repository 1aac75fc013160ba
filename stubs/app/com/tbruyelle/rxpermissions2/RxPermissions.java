package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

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

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        return fragment.result;
    }

    public static class PermissionFragment extends Fragment {

        String[] permissions;
        final ReplaySubject<Boolean> result = ReplaySubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
            requireFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}

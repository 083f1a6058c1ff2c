/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), for builds where it is not
 * served. request(...) emits true at once when every permission is already granted; otherwise it
 * asks the system through a headless fragment and emits whether all were granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        FragmentActivity host = host();
        return Build.VERSION.SDK_INT >= 23
                && host.getPackageManager().isPermissionRevokedByPolicy(permission, host.getPackageName());
    }

    /**
     * The library emits false at once before Android 6.0; this stub has no version check there.
     */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    /**
     * With no permissions this stub emits true, where the library fails with
     * IllegalArgumentException; a permission revoked by policy is asked for here, not reported
     * denied at once as in the library.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGranted(permission);
        }
        if (allGranted) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
            RequestFragment holder = new RequestFragment();
            holder.permissions = permissions;
            holder.emitter = emitter;
            manager.beginTransaction().add(holder, null).commitAllowingStateLoss();
        }));
    }

    /** Asks for the permissions, then emits each one with whether it is granted. */
    public Observable<Permission> requestEach(String... permissions) {
        // These Permission values hold only name and grant; the library's also say whether to show
        // a rationale.
        return request(permissions).flatMap(ignored -> Observable.fromArray(permissions)
                .map(permission -> new Permission(permission, isGranted(permission))));
    }

    /** Asks for the permissions once attached and reports the answer. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x2E1;

        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Stand-in for the RxActivityResult library (rx_activity_result2, RxJava 2 flavour), for builds
 * where it is not served. on(activity or fragment).startIntent(intent) starts the intent for a
 * result through a headless fragment added to the host FragmentActivity, and emits one Result when
 * it comes back, then completes.
 */
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {
    private RxActivityResult() {
    }

    /** Kept for the app's start-up call; the headless fragment needs no registration. */
    public static void register(Application application) {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity, null);
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment, fragment);
    }

    public static final class Builder<T> {
        private final T target;
        private final Fragment fragment;

        Builder(T target, Fragment fragment) {
            this.target = target;
            this.fragment = fragment;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
                FragmentManager manager;
                if (fragment != null) {
                    manager = fragment.getChildFragmentManager();
                } else if (target instanceof FragmentActivity) {
                    manager = ((FragmentActivity) target).getSupportFragmentManager();
                } else {
                    emitter.onError(new IllegalStateException("The host must be a FragmentActivity or a Fragment"));
                    return;
                }
                ResultFragment<T> holder = new ResultFragment<>();
                holder.intent = intent;
                holder.target = target;
                holder.emitter = emitter;
                manager.beginTransaction().add(holder, null).commitAllowingStateLoss();
            }));
        }
    }

    /** Starts the intent once attached and hands the result back to the emitter. */
    public static final class ResultFragment<T> extends Fragment {
        private static final int REQUEST_CODE = 0x5A7;

        Intent intent;
        T target;
        ObservableEmitter<Result<T>> emitter;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // Recreated by the system without its request: nothing to deliver to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(new Result<>(target, resultCode, data));
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

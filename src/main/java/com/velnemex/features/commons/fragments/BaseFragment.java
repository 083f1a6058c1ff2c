/*
 * Base fragment that inflates a layout and binds its views with ButterKnife, logs a screen-view
 * event on each resume, and shows a blocking progress dialog and error alerts. Alert subscriptions
 * go into one CompositeDisposable, which is disposed in onDestroyView together with hiding the
 * keyboard and dialog. The views are unbound later, in onDestroy. Subclasses supply the layout and
 * can override the tracking event and the loading message.
 */
package com.velnemex.features.commons.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnemex.R;
import com.velnemex.core.displayers.interfaces.IAlertDisplayer;
import com.velnemex.data.analytic.TrackingHelperContract;
import com.velnemex.data.analytic.trackingEvent.TrackingEventType;
import com.velnemex.features.commons.interfaces.IErrorStateListener;
import com.velnemex.features.commons.presenters.IErrorView;
import com.velnemex.features.commons.presenters.ILoadableView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment extends Fragment implements ILoadableView, IErrorView {

    private CompositeDisposable mCompositeDisposable;
    /**
     * Fixed at construction; when true, onCreateView skips inflation and ButterKnife binding.
     */
    protected final boolean useBinding;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    public BaseFragment() {
        this.useBinding = false;
    }

    public BaseFragment(boolean useBinding) {
        this.useBinding = useBinding;
    }

    /**
     * Resolved from Koin on every call, not cached in a field.
     */
    protected TrackingHelperContract getTrackingHelper() {
        return KoinJavaComponent.get(TrackingHelperContract.class);
    }

    /**
     * Never returns null: a fragment without arguments gets a fresh empty Bundle, and values put
     * into it are not stored on the fragment.
     */
    protected Bundle getCurrentArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    /**
     * Recreated lazily once disposed, so after onDestroyView disposes it, the next showErrorState
     * call gets a new container instead of adding to a dead one.
     */
    protected CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // With binding enabled this returns null and mUnbinder stays null, so onDestroy has
        // nothing to unbind.
        if (!useBinding) {
            view = inflater.inflate(getLayout(), container, false);
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default getter returns null, so nothing is logged unless a subclass overrides it;
        // when it is set, the event is logged on every resume, including returns from the
        // background.
        if (getTrackingScreenViewEvent() != null) {
            getTrackingHelper().logEvent(getTrackingScreenViewEvent());
        }
    }

    @Override
    public void onDestroyView() {
        hideSoftKeyboard();
        hideLoadingState();
        // Disposing cancels pending alert subscriptions, so their callbacks do not run against a
        // destroyed view.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayout();

    @Nullable
    public TrackingEventType.Screen getTrackingScreenViewEvent() {
        return null;
    }

    /**
     * Detaching and reattaching runs the view lifecycle again (onDestroyView, then onCreateView),
     * and commitAllowingStateLoss lets this commit even after state is saved.
     */
    public void refresh() {
        getFragmentManager().beginTransaction()
                .detach(this)
                .attach(this)
                .commitAllowingStateLoss();
    }

    public void onBackPressed() {
    }

    @Override
    public void showLoadingState() {
        // The dialog is built once and reused, so getLoadingMessage is read only on the first
        // show; the isShowing check keeps a second call from showing it twice.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), R.style.Theme_Velnemex_Alert_ProgressDialog);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getLoadingMessage());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingState() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        // Needs an attached activity with a focused view, because the keyboard is hidden through
        // that view's window token; otherwise it does nothing.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected String getLoadingMessage() {
        return getString(R.string.common_loading_label);
    }

    @Override
    public void showErrorState(@NonNull Throwable error, String message) {
        // Delegates to the one-argument overload, so the alert is built from the error alone.
        showErrorState(error);
    }

    @Override
    public void showErrorState(@NonNull Throwable error) {
        getCompositeDisposable().add(getAlertDisplayer().showError(error, null, null).subscribe());
    }

    @Override
    public void showErrorState(@NonNull Throwable error, IErrorStateListener listener) {
        // The lambda runs when the displayer completes and returns Unit.INSTANCE to satisfy the
        // Kotlin function type; listener is not null-checked before that call.
        getCompositeDisposable().add(getAlertDisplayer().showError(error, null, () -> {
            listener.onErrorStateCompleted(error);
            return Unit.INSTANCE;
        }).subscribe());
    }

    protected final IAlertDisplayer getAlertDisplayer() {
        // requireActivity throws IllegalStateException when the fragment is detached, so error
        // alerts can only be shown while it is attached.
        return KoinJavaComponent.get(IAlertDisplayer.class, null, () -> ParametersHolderKt.parametersOf(requireActivity()));
    }
}

/*
 * Base for the app's activities that hooks shared behaviour into the lifecycle: the locale is
 * applied before the context is attached, the lifecycle helper and Braze in-app message listener
 * are set in onCreate, screen views are logged in onResume, and collected Rx subscriptions are
 * disposed in onDestroy. Subclasses must call setContentView(int) so that ButterKnife binding,
 * toolbar setup and the init hook run, in that order. A lazily built, non-cancelable
 * ProgressDialog backs the loading state, and errors are shown through an IAlertDisplayer resolved
 * from Koin, with each alert's subscription kept in the shared CompositeDisposable.
 */
package com.velnemex.features.commons.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.facebook.stetho.Stetho;
import com.velnemex.R;
import com.velnemex.core.displayers.interfaces.IAlertDisplayer;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.data.analytic.TrackingHelperContract;
import com.velnemex.data.analytic.trackingEvent.TrackingEventType;
import com.velnemex.data.manager.InAppMessageManager;
import com.velnemex.data.manager.LocaleManager;
import com.velnemex.features.commons.interfaces.IErrorStateListener;
import com.velnemex.features.commons.presenters.IErrorView;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.helpers.ActionBarHelper;
import com.velnemex.helper.ApplicationHelperContract;
import com.velnemex.helper.ApplicationLifeCycleHelper;
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public abstract class BaseActivity extends AppCompatActivity implements ILoadableView, IErrorView
{

    /**
     * Custom result code, distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_ERROR = 10;
    //<editor-fold desc="View binding">
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    //</editor-fold>
    protected ProgressDialog mProgressDialog;

    /**
     * Created in setContentView only when the layout has a toolbar and useToolbar returns true;
     * stays null otherwise.
     */
    private ActionBarHelper mActionBarHelper;

    protected String mProgressDialogTitle;

    private final LocaleManager localeManager = new LocaleManager();

    /**
     * Collects subscriptions from error alerts and addDisposable; once it is disposed in
     * onDestroy, addDisposable stops accepting new ones.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate, so the helper is initialised before the framework's own
        // creation work for this activity.
        ApplicationLifeCycleHelper.init(getApplication(), this);
        super.onCreate(savedInstanceState);
        // Registers the app's InAppMessageManager as Braze's custom in-app message listener each
        // time an activity is created.
        InAppMessageManager brazeInAppMessageManger = ApplicationManager.getInstance().getInAppMessageManager();
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(brazeInAppMessageManger);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context in place so resources resolved later use the chosen
        // locale.
        localeManager.setLocale(base);
        super.attachBaseContext(base);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 25 (N_MR1) and lower is the stored locale copied into the override
        // configuration; newer versions rely on the locale set in attachBaseContext.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(localeManager.getLocale(this));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTrackingScreenViewEvent is called twice, so overrides should return the same event
        // both times; the default null skips logging.
        if (getTrackingScreenViewEvent() != null) {
            KoinJavaComponent.<TrackingHelperContract>get(TrackingHelperContract.class).logEvent(getTrackingScreenViewEvent());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // ButterKnife binding must come after super.setContentView because it looks up
        // R.id.toolbar in the newly inflated layout; the toolbar is optional, so layouts without
        // it leave mToolbar null and skip the block below.
        super.setContentView(layoutResID);

        //<editor-fold desc="View Binding">
        ButterKnife.bind(this);
        //</editor-fold>

        if(mToolbar != null)
        {
            // When useToolbar is false, the toolbar stays in the layout but is set to GONE so it
            // takes no space.
            if(useToolbar())
            {
                mActionBarHelper = new ActionBarHelper(this, mToolbar);
            }
            else
            {
                mToolbar.setVisibility(View.GONE);
            }
        }
        mProgressDialogTitle = getString(R.string.application_name);
        // init runs last, after views are bound and the toolbar is configured, so overrides can
        // use the bound fields.
        init();
    }

    public void goToHome(boolean clearTask)
    {
        // The market locale is applied before the home intent is built and started.
        KoinJavaComponent.<ApplicationHelperContract>get(ApplicationHelperContract.class).changeToMarketLocale();
        final Intent intent = AdvancedNavigationActivity.Companion.newIntent(this);
        if (clearTask)
        {
            // With clearTask, NEW_TASK together with CLEAR_TASK removes the existing back stack so
            // home becomes the only activity; without it, home is pushed on top of the current
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    public void goToHome() {
        goToHome(true);
    }

    @Override
    public void showLoadingState()
    {
        // The dialog is built once and reused, so its message comes from getLoadingMessage only at
        // first creation.
        if(mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this, R.style.Theme_Velnemex_Alert_ProgressDialog);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getLoadingMessage());
        }

        // Repeated calls while the dialog is showing do nothing.
        if(!mProgressDialog.isShowing())
        {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingState()
    {
        // Does nothing when no dialog was ever created or it is already hidden.
        if(mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    protected String getLoadingMessage()
    {
        return getString(R.string.common_loading_label);
    }

    @Override
    public void showErrorState(Throwable throwable, String message) {
        showErrorState(throwable);
    }

    @Override
    public void showErrorState(Throwable throwable) {
        // Subscribing starts the alert; the disposable is kept so onDestroy can cancel it.
        Disposable disposable = getAlertDisplayer().showError(throwable, null, null).subscribe();
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void showErrorState(final Throwable throwable, final IErrorStateListener errorStateListener ) {
        // The third argument is a Kotlin function, so the lambda forwards the throwable to
        // errorStateListener and must return Unit.INSTANCE.
        final Disposable disposable = getAlertDisplayer().showError(throwable, null, () -> {
            errorStateListener.onErrorStateCompleted(throwable);
            return Unit.INSTANCE;
        }).subscribe();
        mCompositeDisposable.add(disposable);
    }

    public void initStetho()
    {
        // Builds a Stetho initializer with the default inspector modules and dumpapp plugins, then
        // installs it process-wide.
        Stetho.InitializerBuilder initializerBuilder =
                Stetho.newInitializerBuilder(this);

        // Enable Chrome DevTools
        initializerBuilder.enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this));

        // Enable command line interface
        initializerBuilder.enableDumpapp(
                Stetho.defaultDumperPluginsProvider(this));

        // Use the InitializerBuilder to generate an Initializer
        Stetho.Initializer initializer = initializerBuilder.build();

        // Initialize Stetho with the Initializer
        Stetho.initialize(initializer);
    }

    public boolean addDisposable(Disposable disposable)
    {
        // Returns false instead of adding once the composite is disposed, leaving the caller
        // responsible for disposing the subscription.
        if(!mCompositeDisposable.isDisposed())
        {
            mCompositeDisposable.add(disposable);
            return true;
        }

        return false;
    }

    protected final IAlertDisplayer getAlertDisplayer() {
        // Resolved from Koin on every call, with this activity passed as the definition parameter.
        return KoinJavaComponent.get(IAlertDisplayer.class, null,
                () -> ParametersHolderKt.parametersOf(this));
    }

    /**
     * Returns the screen event we should track.
     */
    public TrackingEventType.Screen getTrackingScreenViewEvent() {
        // The default null turns off screen-view logging in onResume.
        return null;
    }

    protected boolean useToolbar()
    {
        return true;
    }

    /**
     * Hook called at the end of setContentView; empty by default.
     */
    protected void init()
    {

    }
}

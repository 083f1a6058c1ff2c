/*
 * Static helpers that build and show themed AlertDialogs, with strings taken from the app context.
 * The plain methods show a dialog at once and return nothing. The Rx methods wrap a dialog in a
 * Completable or Single that is built on the main thread only once subscribed, and ends when the
 * user answers or dismisses it. showMustLogOut then chains a logout and a restart at the splash
 * screen, so callers must subscribe to the Rx methods for anything to appear.
 */
package com.velnemex.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.velnemex.R;
import com.velnemex.core.managers.ApplicationManager;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity;
import com.velnemex.ui.feature.splashScreen.view.SplashScreenActivity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helper dedicated to show Alert popups
 */
public class AlertHelper {
    // Utilities
    private AlertHelper() {
        // Throwing here means the class cannot be instantiated, even through reflection; every
        // member is static.
        throw new IllegalStateException("Utility class");
    }

    // Shared Accessor
    public static void showAlert(Activity activity, String title, String message, String positiveText, DialogInterface.OnClickListener onClickListener) {
        // Strings come from the app context, while the dialog is built on the passed activity,
        // since a dialog window needs an activity context.
        Context application = ContextExtensionKt.getAppContext();

        // A null title or button text falls back to a resource default. The message and listener
        // are used as given, and a null listener leaves the button only closing the dialog.
        if (title == null) {
            title = application.getString(R.string.application_name);
        }

        if (positiveText == null) {
            positiveText = application.getString(R.string.alert_ok_button);
        }

        new AlertDialog.Builder(activity, R.style.Theme_Velnemex_Alert).setTitle(title)
                                                                        .setMessage(message)
                                                                        .setPositiveButton(positiveText, onClickListener)
                                                                        .create()
                                                                        .show();
    }

    /**
     * Shorthand for the full showAlert, with the app name as title, the OK label and no click
     * listener.
     */
    public static void showAlert(Activity activity, String message) {
        AlertHelper.showAlert(activity, null, message, null, null);
    }

    /**
     * Asks the user to log in: continue opens the start-home screen with a null second argument,
     * while cancel has no listener and only closes the dialog.
     */
    public static void showMustLogInAlert(Activity activity) {
        Context application = ContextExtensionKt.getAppContext();

        String title = application.getString(R.string.application_name);
        String message = application.getString(R.string.alert_must_login_content_label);
        String positiveText = application.getString(R.string.alert_must_login_continue_button);
        String negativeText = application.getString(R.string.alert_must_login_cancel_button);

        new AlertDialog.Builder(activity, R.style.Theme_Velnemex_Alert).setTitle(title)
                                                                        .setMessage(message)
                                                                        .setPositiveButton(positiveText, (dialog, which) -> {
                                                                            Intent intent = StartHomeActivity.Companion.newIntent(activity, null);
                                                                            activity.startActivity(intent);
                                                                        })
                                                                        .setNegativeButton(negativeText, null)
                                                                        .create()
                                                                        .show();
    }

    public static void showMustLogInAlert(Activity activity, Deeplink deeplink) {
        Context application = ContextExtensionKt.getAppContext();

        String title = application.getString(R.string.application_name);
        String message = application.getString(R.string.alert_must_login_content_label);
        String positiveText = application.getString(R.string.alert_must_login_continue_button);
        String negativeText = application.getString(R.string.alert_must_login_cancel_button);

        new AlertDialog.Builder(activity, R.style.Theme_Velnemex_Alert).setTitle(title)
                                                                        .setMessage(message)
                                                                        .setPositiveButton(positiveText, (dialog, which) -> {
                                                                            Intent intent = StartHomeActivity.Companion.newIntent(activity, null);
                                                                            // The only difference from the overload above: the
                                                                            // deeplink's toUrl() is parsed into the intent's
                                                                            // data URI when the button is pressed, not when the
                                                                            // dialog is shown.
                                                                            intent.setData(android.net.Uri.parse(deeplink.toUrl()));
                                                                            activity.startActivity(intent);
                                                                        })
                                                                        .setNegativeButton(negativeText, null)
                                                                        .create()
                                                                        .show();
    }

    /**
     * The Completable is lazy, so nothing shows until subscription. The dialog appears on the main
     * thread, the button completes it, then logout runs, and the splash screen opens only after
     * logout completes. Completable.defer means logout() is called only after the button press. A
     * failing logout sends its error to the subscriber and skips the splash screen.
     */
    public static Completable showMustLogOut(Activity activity) {
        return Completable.create(e -> {
            Context application = ContextExtensionKt.getAppContext();

            String title = application.getString(R.string.application_name);
            String message = application.getString(R.string.common_error_password_changed_label);
            String positiveText = application.getString(R.string.common_error_reconnect_button);

            // The dialog cannot be cancelled by back or an outside touch, and no dismiss listener
            // is set, so the button is the only way the emitter completes.
            new AlertDialog.Builder(activity, R.style.Theme_Velnemex_Alert).setTitle(title)
                                                                            .setMessage(message)
                                                                            .setPositiveButton(positiveText,
                                                                                               (dialog, which) -> e.onComplete())
                                                                            .setCancelable(false)
                                                                            .create()
                                                                            .show();
        })
                         .subscribeOn(AndroidSchedulers.mainThread())
                         .observeOn(Schedulers.io())
                         .andThen(Completable.defer(() -> ApplicationManager.getInstance().getLogInManager().logout()))
                         .doOnComplete(() -> {
                             // Runs on whichever thread the logout Completable completes on, after
                             // observeOn(io) has moved work off the main thread.
                             activity.startActivity(SplashScreenActivity.Companion.newIntent(activity));
                         });
    }

    /**
     * Shows the email suggestion popup
     * You might want to call it if the email returned from a registration form hasn't been verified by the server
     * !@return Single (Integer) Single contains which option was selected from the popup
     * The value returned will be either DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE
     */
    public static Single<Integer> showSuggestedEmailPopup(Context context, String suggestion) {
        // The suggested-email choice sits in the negative button slot yet emits BUTTON_POSITIVE,
        // and the filled-email choice sits in the positive slot and emits BUTTON_NEGATIVE. No
        // dismiss listener is set, so cancelling with back or an outside touch emits nothing.
        return Single.<Integer>create(e -> {
            Context application = ContextExtensionKt.getAppContext();
            // The suggestion fills the format argument of the message string resource.
            String message = application.getString(R.string.suggested_email_alert_hint_email_label, suggestion);
            String positive = application.getString(R.string.suggested_email_alert_continue_with_suggested_email_button);
            String negative = application.getString(R.string.suggested_email_alert_continue_with_filled_email_button);

            new AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert).setMessage(message)
                                                                          .setNegativeButton(positive, (dialog, which) -> {
                                                                              dialog.dismiss();
                                                                              e.onSuccess(DialogInterface.BUTTON_POSITIVE);
                                                                          })
                                                                          .setPositiveButton(negative, (dialog, which) -> {
                                                                              dialog.dismiss();
                                                                              e.onSuccess(DialogInterface.BUTTON_NEGATIVE);
                                                                          })
                                                                          .create()
                                                                          .show();
        })
                         .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the simple acknowledge popup
     *
     * @result Completable when return when the popup is dismissed
     */
    public static Completable showAcknowledgePopup(Context context, String message) {
        // Completion comes from the dismiss listener, not the button, so tapping OK, pressing back
        // or touching outside all complete it once the dialog closes.
        return Completable.create(e -> {
            Context application = ContextExtensionKt.getAppContext();
            String title = application.getString(R.string.application_name);
            String positive = application.getString(R.string.alert_ok_button);

            new AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert).setMessage(message)
                                                                          .setTitle(title)
                                                                          .setPositiveButton(positive, (dialog, which) -> dialog.dismiss())
                                                                          .setOnDismissListener(dialog -> e.onComplete())
                                                                          .create()
                                                                          .show();
        })
                         .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the facebook unavailable popup
     * You might want to call it if the email returned from Facebook hasn't been sent
     * !@return Single (Integer) Single contains which option was selected from the popup
     * The value returned will be either DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE
     * WARNING: it will also return DialogInterface.BUTTON_NEGATIVE if the user touches outside of the popup and dismisses it.
     */
    public static Single<Integer> showFacebookUnavailableErrorPopup(Context context) {
        // The emitter keeps only the first onSuccess and ignores later ones. Each button calls
        // onSuccess right after dismiss(), and Android delivers the dismiss listener afterwards.
        // Trace: tapping the email button emits BUTTON_POSITIVE, and the following BUTTON_NEGATIVE
        // from the dismiss listener is dropped. Closing without a button reaches only the dismiss
        // listener.
        return Single.<Integer>create(e -> {
            Context application = ContextExtensionKt.getAppContext();
            String message = application.getString(R.string.common_error_facebook_email_unavailable_label);
            String positive = application.getString(R.string.register_mode_email_button);
            String negative = application.getString(R.string.error_facebook_email_unavailable_close_button);
            String title = application.getString(R.string.application_name);

            new AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert).setMessage(message)
                                                                          .setTitle(title)
                                                                          .setPositiveButton(positive, (dialog, which) -> {
                                                                              dialog.dismiss();
                                                                              e.onSuccess(DialogInterface.BUTTON_POSITIVE);
                                                                          })
                                                                          .setNegativeButton(negative, (dialog, which) -> {
                                                                              dialog.dismiss();
                                                                              e.onSuccess(DialogInterface.BUTTON_NEGATIVE);
                                                                          })
                                                                          .setOnDismissListener(dialog -> {
                                                                              e.onSuccess(DialogInterface.BUTTON_NEGATIVE);
                                                                          })
                                                                          .create()
                                                                          .show();
        })
                         .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as showAcknowledgePopup with the fixed no-network message: it completes on any
     * dismissal, whether by button, back or outside touch.
     */
    public static Completable showNoNetworkPopup(Context context) {
        return Completable.create(e -> {
            Context application = ContextExtensionKt.getAppContext();
            String message = application.getString(R.string.common_error_network_service_missing_label);
            String title = application.getString(R.string.application_name);
            String positive = application.getString(R.string.alert_ok_button);

            new AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert).setMessage(message)
                                                                          .setTitle(title)
                                                                          .setPositiveButton(positive, (dialog, which) -> dialog.dismiss())
                                                                          .setOnDismissListener(dialog -> e.onComplete())
                                                                          .create()
                                                                          .show();
        })
                         .subscribeOn(AndroidSchedulers.mainThread());
    }
}

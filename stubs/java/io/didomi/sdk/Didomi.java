/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), for builds where it is not served.
 * It is ready once initialize() has run. Consent is treated as required, and the user's status
 * should be collected until the user has chosen; that choice is kept in the app's shared
 * preferences. The notice and the preferences are two small dialogs (agree / disagree), which send
 * the same events as the real screens.
 */
package io.didomi.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.List;

public final class Didomi {
    private static final String PREFS = "io.didomi.sdk.standin";
    private static final String KEY_STATUS = "consent_status";
    private static final String GIVEN = "given";
    private static final String REFUSED = "refused";

    private static final Didomi INSTANCE = new Didomi();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private SharedPreferences preferences;
    private boolean ready;

    private Didomi() {
    }

    public static Didomi getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) {
        preferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mainHandler.post(() -> {
            ready = true;
            List<Runnable> pending = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (Runnable callback : pending) {
                callback.run();
            }
        });
    }

    /** Runs the callback on the main thread once the SDK is ready (at once if it already is). */
    public void onReady(Runnable callback) {
        mainHandler.post(() -> {
            if (ready) {
                callback.run();
            } else {
                readyCallbacks.add(callback);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isConsentRequired() {
        return true;
    }

    /** True until the user has agreed or disagreed: no consent is given before that. */
    public boolean shouldUserStatusBeCollected() {
        return preferences == null || !preferences.contains(KEY_STATUS);
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setUser(String organizationUserId) {
    }

    public void updateSelectedLanguage(String languageCode) {
    }

    /** Shows the notice if the user has not chosen yet. */
    public void setupUI(FragmentActivity activity) {
        if (ready && shouldUserStatusBeCollected()) {
            showNotice(activity);
        }
    }

    public void forceShowNotice(FragmentActivity activity) throws DidomiNotReadyException {
        checkReady();
        showNotice(activity);
    }

    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        checkReady();
        final String[] choices = {"Agree", "Disagree"};
        final int[] selected = {REFUSED.equals(status()) ? 1 : 0};
        new AlertDialog.Builder(activity)
                .setTitle("Privacy preferences")
                .setSingleChoiceItems(choices, selected[0], (dialog, which) -> selected[0] = which)
                .setPositiveButton("Save", (dialog, which) -> {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.preferencesClickSaveChoices(new PreferencesClickSaveChoicesEvent());
                    }
                    choose(selected[0] == 0 ? GIVEN : REFUSED);
                })
                .show();
    }

    private void showNotice(FragmentActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our partners use your data to measure and improve the app and to show you relevant offers. You can change your choice at any time in the settings.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.noticeClickAgree(new NoticeClickAgreeEvent());
                    }
                    choose(GIVEN);
                })
                .setNegativeButton("Disagree", (dialog, which) -> choose(REFUSED))
                .setNeutralButton("Learn more", (dialog, which) -> {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.noticeClickMoreInfo(new NoticeClickMoreInfoEvent());
                    }
                    try {
                        showPreferences(activity);
                    } catch (DidomiNotReadyException ignored) {
                        // ready was checked before the notice was shown
                    }
                })
                .show();
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.showNotice(new ShowNoticeEvent());
        }
    }

    private void choose(String status) {
        preferences.edit().putString(KEY_STATUS, status).apply();
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(new ConsentChangedEvent());
        }
    }

    private String status() {
        return preferences == null ? null : preferences.getString(KEY_STATUS, null);
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
    }
}

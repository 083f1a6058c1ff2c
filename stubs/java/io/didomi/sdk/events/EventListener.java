/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), for builds where it is not served:
 * the listener class whose methods the app overrides; each does nothing by default.
 */
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }

    public void showNotice(ShowNoticeEvent event) {
    }

    public void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }
}

/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), for builds where it is not served:
 * an event passed to EventListener.
 */
package io.didomi.sdk.events;

public class ShowNoticeEvent {
}

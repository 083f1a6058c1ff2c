/*
 * Maps each icon constant to one fixed character. The character is returned either as a char or as
 * a one-character String that can be put into text, as InputErrorTextView does with WARNING.
 */
package com.velnemex.features.commons.views;

public enum CustomIcon {

    ENDED('\ue000'),

    ESHOP('\ue001'),

    LOCKED('\ue002'),

    UNLOCKED('\ue003'),

    ONGOING('\ue004'),

    SUNSET('\ue005'),

    UNLIMITED('\ue006'),

    STAR_ON('\ue007'),

    STAR_OFF('\ue008'),

    INFO('\ue009'),

    PIN('\ue00a'),

    CLOSE('\ue00b'),

    OPEN('\ue00c'),

    USED('\ue00d'),

    INFO_OUTLINE('\ue00e'),

    WARNING('\ue00f'),

    SHOPPING_BAG('\ue010'),

    CHECKBOX('\ue011'),

    DRIVE('\ue012'),

    ROUNDED_STAR('\ue013'),

    RENEWABLE_ARROW('\ue014');

    private final char mIconCode;

    CustomIcon(final int iconCode) {
        // The int from each constant is narrowed to a char. Every value listed fits within the
        // 16-bit char range, so nothing is lost.
        mIconCode = (char) iconCode;
    }

    public char getCharIcon() {
        return mIconCode;
    }

    public String getIconCode() {
        return String.valueOf(mIconCode);
    }

}

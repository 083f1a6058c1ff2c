/*
 * Enumerates the kinds of cells a multi-type list can show; getValue returns the ordinal, so
 * declaration order fixes each view-type number.
 */
package com.velnemex.sdk.features.commons;

public enum CellType
{
    PROOF_PICTURE_PREVIEW,
    PROOF_CAPTURE_CAMERA,
    ADMIN_HEADER_ITEM,
    ADMIN_BUTTON_ITEM,
    ADMIN_VALUE_ITEM,
    ADMIN_SWITCH_ITEM,
    ADMIN_IMAGE_ITEM,
    ADMIN_RADIO_GROUP_ITEM,
    ADMIN_RADIOBUTTON_ITEM
    ;

    public int getValue()
    {
        return ordinal();
    }
}

/*
 * Names the four phases an animation can report: start, repeat, cancel and end.
 */
package com.velnemex.core.models.entities.ui;

public enum  AnimationStatus {

    START,
    REPEAT,
    CANCEL,
    END
}

/*
 * A two-state toggle that switches between manual and automatic capture mode on each tap, dimming
 * the inactive label and updating the accessibility text to match. Construction inflates the
 * layout, looks up both labels and then forces auto mode. Every later change goes through
 * setCurrentMode, which notifies the listener before it stores the new mode and restyles the
 * labels.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.sdk.R;
import com.velnemex.sdk.extensions.AccessibilityExtensionKt;

public class CameraModeSelectorView extends LinearLayout {
    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO = 2;

    public interface ModeListener {
        void onModeChanged(int currentMode);
    }

    /**
     * Holds 0 only until init runs, because init calls setCurrentMode(MODE_AUTO), so callers see 0
     * only from code that runs inside the superclass constructor.
     */
    private int mCurrentMode = 0;

    private TextView mManualModeTextView;
    private TextView mAutoModeTextView;

    private CameraModeSelectorView.ModeListener mModeListener;

    public CameraModeSelectorView(Context context) {
        super(context);
        init(context);
    }

    public CameraModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CameraModeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public int getCurrentMode(){
        return mCurrentMode;
    }

    public void setModeListener (ModeListener modeListener) {
        mModeListener = modeListener;
    }

    /**
     * The listener is called before the field is updated, so a listener that reads getCurrentMode
     * still sees the old mode. It also fires when the mode does not change. Any value other than
     * MODE_MANUAL, including 0 or an unknown int, is styled and announced as auto.
     */
    public void setCurrentMode(int currentMode) {
        if (mModeListener != null) {
            mModeListener.onModeChanged(currentMode);
        }
        mCurrentMode = currentMode;
        if (mCurrentMode != MODE_MANUAL) {
            mAutoModeTextView.setAlpha(1.0f);
            mManualModeTextView.setAlpha(0.7f);
            setContentDescription(getContext().getString(R.string.shm_proof_capture_mode_selector_auto_label));
            AccessibilityExtensionKt.setAccessibilityClick(this, R.string.shm_proof_capture_mode_selector_auto_tap_accessibility_android);
        } else {
            mManualModeTextView.setAlpha(1.0f);
            mAutoModeTextView.setAlpha(0.7f);
            setContentDescription(getContext().getString(R.string.shm_proof_capture_mode_selector_manual_label));
            AccessibilityExtensionKt.setAccessibilityClick(this, R.string.shm_proof_capture_mode_selector_manual_tap_accessibility_android);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.view_camera_mode_selector, this);
        setOrientation(VERTICAL);
        mManualModeTextView = findViewById(R.id.receipt_capture_manual_mode);
        mAutoModeTextView = findViewById(R.id.receipt_capture_auto_mode);
        // This must come after both findViewById calls, because setCurrentMode sets the alpha of
        // both labels. No listener can be set yet, so this first call notifies nobody.
        setCurrentMode(MODE_AUTO);
        // Each tap flips the mode: manual goes to auto, and any other value, auto included, goes
        // to manual.
        setOnClickListener((v) -> { setCurrentMode( (mCurrentMode == MODE_MANUAL) ? MODE_AUTO: MODE_MANUAL ); });
    }
}

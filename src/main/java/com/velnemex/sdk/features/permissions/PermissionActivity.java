/*
 * Hosts a single runtime permission request and reports whether it was granted. The activity is
 * both the view and the permission manager of its presenter. On creation it hides its content and
 * lets the presenter ask for the permission, and each start finishes with success if the
 * permission is already held. A refusal makes the presenter fill the description and button
 * through showContent. Closing through the cancel icon or back sets a canceled result and abandons
 * the process through the base activity helper.
 */
package com.velnemex.sdk.features.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.managers.IPermissionManager;
import com.velnemex.sdk.core.model.permission.PermissionConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.features.BaseActivity;
import com.velnemex.sdk.features.BaseActivityKt;
import com.velnemex.helper.ActivityHelper;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;
import com.velnemex.sparrow.utils.StringSource;

import java.util.Map;

public class PermissionActivity extends BaseActivity implements IPermissionManager, IPermissionView {

    private static final String PERMISSION_CONFIGURATION_KEY = "permission_configuration";
    /**
     * A custom result code returned on success, distinct from the platform's RESULT_OK and
     * RESULT_CANCELED, so callers must compare against this value.
     */
    public static final int PERMISSION_GRANTED_RESULT = 55;

    protected ImageView mCancelImageView;
    protected TextView mDescriptionTextView;
    protected SparrowOutlineButton mButton;
    protected PermissionPresenter mPresenter;

    public static Intent newIntent(Activity activity, PermissionConfiguration permissionConfiguration) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(PERMISSION_CONFIGURATION_KEY, permissionConfiguration);
        return intent;
    }

    @Override
    protected void onCreateSafe(@Nullable Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        setContentView(R.layout.activity_permission);
        PermissionConfiguration configuration = getIntent().getParcelableExtra(PERMISSION_CONFIGURATION_KEY);
        mPresenter = new PermissionPresenter(this, this, configuration);
        mCancelImageView = findViewById(R.id.permission_cancel_image_view);
        mCancelImageView.setOnClickListener(view -> {
            mPresenter.cancelClicked();
        });
        // The cancel icon, description and button stay hidden until the presenter shows content
        // after a refusal, so the screen shows none of them while the request is pending.
        mCancelImageView.setVisibility(View.GONE);
        mDescriptionTextView = findViewById(R.id.permission_description_text_view);
        mDescriptionTextView.setVisibility(View.GONE);
        mButton = findViewById(R.id.permission_button_view);
        mButton.setVisibility(View.GONE);
        mPresenter.onViewCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onViewStarted();
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean isPermissionGranted(PermissionConfiguration permission) {
        return checkSelfPermission(permission.getPermissionId()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean canShowPermissionRational(PermissionConfiguration permission) {
        // Blocks on the first emitted value. Without the inherited permissions helper, the
        // rationale is reported as unavailable, which steers the presenter to the settings action.
        if (rxPermissions != null) {
            return rxPermissions.shouldShowRequestPermissionRationale(this, permission.getPermissionId()).blockingFirst();
        } else {
            return false;
        }
    }

    @Override
    public void showContent(IPermissionView.Data data) {
        mCancelImageView.setVisibility(View.VISIBLE);
        mDescriptionTextView.setText(data.getDescription());
        mDescriptionTextView.setVisibility(View.VISIBLE);
        // A null button text, which comes from a configuration whose button text id is 0, hides
        // the button entirely.
        if (data.getButtonText() != null) {
            mButton.setButtonText(new StringSource.String(data.getButtonText()));
            mButton.setOnClickListener(data.getOnClickListener());
            mButton.setVisibility(View.VISIBLE);
            mButton.setLeftIconRes(data.getButtonIconRes());
        } else {
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void askForPermission(PermissionConfiguration permission) {
        // Both the result path and the error path re-read the permission with checkSelfPermission
        // instead of using the emitted value, so the presenter receives the current granted state
        // either way.
        rxPermissions.requestEach(permission.getPermissionId())
                .subscribe(__ -> mPresenter.onPermissionResult(isPermissionGranted(permission)),
                        __ -> mPresenter.onPermissionResult(isPermissionGranted(permission)));
    }

    @Override
    public void finishWithSuccess() {
        // Only the result code signals success; no data intent is attached.
        setResult(PermissionActivity.PERMISSION_GRANTED_RESULT);
        finish();
    }

    @Override
    public void goToBack() {
        setResult(RESULT_CANCELED);
        BaseActivityKt.abandonProcess(PermissionActivity.this);
    }

    @Override
    public void goToApplicationSettings() {
        ActivityHelper.INSTANCE.launchAppSettingsActivity(this);
    }

    @Override
    protected ShmAnalyticPage getPageName() {
        return null;
    }

    @Override
    protected Map<String, String> getPageParameters() {
        return null;
    }
}

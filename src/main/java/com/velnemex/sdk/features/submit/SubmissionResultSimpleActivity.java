/*
 * Shows the outcome of a submission as a full-screen result. When the launching intent carries a
 * submission, the screen uses the success layout; otherwise it uses the failure layout and shows a
 * readable message built from the throwable. The close button, and the back key through it, hands
 * the submission or throwable back to the caller with a matching result code and then finishes. On
 * success, a privacy policy link can end the screen with its own result code instead. Callers
 * build the intent with newIntentSuccess or newIntentError, and the analytics page name and
 * parameters follow the state set in onCreateSafe.
 */
package com.velnemex.sdk.features.submit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.velnemex.sdk.R;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.errors.ApiErrorObject;
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException;
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult;
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.features.BaseActivity;
import com.velnemex.sdk.helpers.ErrorHelper;
import com.velnemex.sparrow.atoms.PrimaryButton;

import java.util.HashMap;
import java.util.Map;

public class SubmissionResultSimpleActivity extends BaseActivity
{
    /**
     * True only when the intent carried a submission. It is set in onCreateSafe, so before that it
     * is false and the page name reads as FAIL.
     */
    private boolean                    mIsSuccess;
    private Throwable mThrowable;

    private ShmSubmission mSubmission;
    private PrimaryButton mCloseButton;

    public static final String SUBMISSION_KEY = "SUBMISSION_KEY";

    public static final String THROWABLE_KEY = "THROWABLE_KEY";

    @Override
    protected ShmAnalyticPage getPageName()
    {
        return mIsSuccess ? ShmAnalyticPage.SUCCESS : ShmAnalyticPage.FAIL;

    }

    @Override
    protected Map<String, String> getPageParameters()
    {
        Map<String, String> parameters = new HashMap();
        // On failure mSubmission is null, so the map holds only NbFail=0; on success with three
        // coupons it holds only NbSuccess=3.
        if (mSubmission != null && mSubmission.getCoupons() != null)
        {
            parameters.put("NbSuccess", String.valueOf(mSubmission.getCoupons().size()));
        }
        if (!mIsSuccess)
        {
            parameters.put("NbFail", String.valueOf(0));
        }

        return parameters;
    }

    @Override
    protected void onCreateSafe(Bundle savedInstanceState)
    {
        super.onCreateSafe(savedInstanceState);
        setContentView(R.layout.activity_simple_submission_result);

        // Either extra may be absent and then reads as null; newIntentError stores the throwable
        // in a Bundle under the same key, which ends up in the same extras.
        mSubmission = getIntent().getParcelableExtra(SUBMISSION_KEY);
        mThrowable = (Throwable) getIntent().getSerializableExtra(THROWABLE_KEY);

        // Success depends only on the submission being present; a throwable passed alongside it
        // does not change the layout but still drives the failure event below.
        mIsSuccess = mSubmission != null;
        final AppCompatImageView image = findViewById(R.id.simple_submission_result_image);
        final TextView title = findViewById(R.id.simple_submission_result_title);
        final TextView information = findViewById(R.id.simple_submission_result_information);
        final TextView privacyPolicy = findViewById(R.id.simple_submission_result_privacy_policy);
        final TextView privacyPolicyLink = findViewById(R.id.simple_submission_result_privacy_policy_link);
        mCloseButton = findViewById(R.id.simple_submission_result_button);
        if (mIsSuccess)
        {
            image.setImageResource(com.velnemex.sparrow.R.drawable.ic_check_circle);
            image.setColorFilter(ContextCompat.getColor(this, com.velnemex.sparrow.R.color.successPrimary), PorterDuff.Mode.SRC_IN);
            title.setText(R.string.shm_submit_interstitial_success_header_label);
            information.setText(R.string.shm_submit_interstitial_success_instructions_label_android);
            mCloseButton.setOnClickListener((View v) -> {
                Intent returnIntent = new Intent();
                // The returned extras use the keys "submission" and "throwable", not the keys this
                // screen reads its own input from.
                returnIntent.putExtra("submission", mSubmission);
                setResult(ShmActivityResult.RESULT_SUBMISSION, returnIntent);
                finish();
            });
            // One boolean resource shows or hides the privacy text and its link together; when
            // they are hidden the link cannot be tapped, so the privacy result code is reachable
            // only when the resource is enabled.
            boolean isPrivacyPolicyEnabled = getResources().getBoolean(R.bool.shm_submission_privacy_policy_visible);
            privacyPolicyLink.setVisibility(isPrivacyPolicyEnabled?View.VISIBLE:View.GONE);
            privacyPolicy.setVisibility(isPrivacyPolicyEnabled?View.VISIBLE:View.GONE);

            privacyPolicyLink.setOnClickListener((v) -> {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("submission", mSubmission);
                setResult(ShmActivityResult.RESULT_SUBMISSION_PRIVACY_POLICY, returnIntent);
                finish();

            });
        }
        else
        {
            image.setImageResource(com.velnemex.sparrow.R.drawable.ic_cross_circle);
            image.setColorFilter(ContextCompat.getColor(this, com.velnemex.sparrow.R.color.errorPrimary), PorterDuff.Mode.SRC_IN);
            title.setText(R.string.shm_submit_interstitial_fail_header_label);
            // getHumanMessage falls back to a generic unknown-error text, so a missing or
            // unrecognised throwable still yields a message.
            information.setText(ErrorHelper.getHumanMessage(mThrowable));
            mCloseButton.setOnClickListener((View v) -> {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("throwable", mThrowable);
                setResult(ShmActivityResult.RESULT_THROWABLE, returnIntent);
                finish();
            });
        }

        // Runs for either branch; only the code of the first API error is logged as FailReason,
        // and nothing is logged when the list is null or empty.
        if (mThrowable instanceof ShmFunctionalException)
        {
            ApiErrorObject[] errors = ((ShmFunctionalException) mThrowable).getApiErrorObjectList();

            if (errors != null && errors.length > 0)
            {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("FailReason", errors[0].getCode());
                ((VelnemexSdk) VelnemexSdk.getInstance()).onLogEvent(ShmAnalyticEvent.SUBMISSION_FAILED, parameters);
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Back is routed through the close button so it returns the same result code and extras as
        // tapping close; it relies on onCreateSafe having assigned mCloseButton.
        mCloseButton.performClick();
    }


    public static Intent newIntentSuccess(Activity activity, ShmSubmission submission)
    {
        Intent intent = new Intent(activity, SubmissionResultSimpleActivity.class);
        intent.putExtra(SUBMISSION_KEY, submission);
        return intent;
    }


    /**
     * The throwable travels as a Serializable, so everything it references must be serializable
     * for the intent to be delivered.
     */
    public static Intent newIntentError(Activity activity, Throwable throwable)
    {
        Intent intent = new Intent(activity, SubmissionResultSimpleActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(SubmissionResultSimpleActivity.THROWABLE_KEY, throwable);
        intent.putExtras(args);
        return intent;
    }
}

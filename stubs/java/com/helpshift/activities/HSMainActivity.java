/*
 * Stand-in for the Helpshift support SDK's screen (com.helpshift:helpshift-sdkx), for builds where
 * it is not served. The support service is not rebuilt: this plain screen only says what the app
 * asked the SDK to show (all FAQs, an FAQ section or a single FAQ by its publish id, or a
 * conversation with support).
 */
package com.helpshift.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HSMainActivity extends Activity {
    public static final String EXTRA_REQUEST = "helpshiftRequest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help center");
        TextView text = new TextView(this);
        text.setText("Support (Helpshift stand-in)\n" + getIntent().getStringExtra(EXTRA_REQUEST));
        setContentView(text);
    }
}

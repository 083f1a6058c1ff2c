/*
 * Stand-in for Google Play services OSS licenses (com.google.android.gms:play-services-oss-licenses),
 * which is not served here: the screen that lists the app's open source licences. With no licence
 * metadata generated into the build, it shows its title and a line saying there is none to list.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView text = new TextView(this);
        text.setText("No open source licences listed.");
        setContentView(text);
    }
}

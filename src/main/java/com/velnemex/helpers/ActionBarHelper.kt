/*
 * Sets the toolbar as the activity's support action bar, shows the up arrow without a title, tints
 * the navigation icon by toolbar type and sends navigation clicks to the activity's back handling.
 * Everything runs once in the constructor, so only the navigation icon the toolbar holds at that
 * moment gets tinted.
 */
package com.velnemex.helpers

import android.graphics.PorterDuff
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.velnemex.R
import com.velnemex.extensions.ToolbarType
import com.velnemex.extensions.type

class ActionBarHelper(val activity: AppCompatActivity, val toolbar: Toolbar) {
    init {
        activity.setSupportActionBar(toolbar)
        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            activity.supportActionBar!!.setDisplayUseLogoEnabled(true)
        }
        // The ONBOARDING type gets no color id, so its icon keeps its own colors.
        val buttonTintColorId = when (toolbar.type) {
            ToolbarType.DEFAULT -> R.color.main
            ToolbarType.ONBOARDING -> null
        }

        if (buttonTintColorId != null && toolbar.navigationIcon != null) {
            toolbar.navigationIcon!!.setColorFilter(
                ContextCompat.getColor(activity, buttonTintColorId), PorterDuff.Mode.MULTIPLY)
        }

        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}

/*
 * Hosts a four-page showcase in a ViewPager2 whose tab labels are the enum constant names, and
 * lets a button switch the app between forced night and day mode. The starting theme is read from
 * the app-wide default night mode, and changeThemeMode updates both the button icon and that
 * default. The tab mediator is created lazily, attached at the end of onCreate once the adapter
 * exists, and detached in onDestroy.
 */
package com.velnemex.sparrow.showcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ActivityShowcaseBinding

class ShowcaseActivity : AppCompatActivity() {

    private val binding: ActivityShowcaseBinding by ActivityViewBindingDelegate(this, ActivityShowcaseBinding::inflate)

    /**
     * True only for MODE_NIGHT_YES, so a follow-system or unspecified default counts as light and
     * the first changeThemeMode call forces MODE_NIGHT_NO; a new instance reads this again, so the
     * chosen mode carries over.
     */
    private var isDarkMode: Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    private val itemsList by lazy {
        listOf(
            ShowcaseViewPagerAdapter.ItemType.COLORS,
            ShowcaseViewPagerAdapter.ItemType.TYPOGRAPHY,
            ShowcaseViewPagerAdapter.ItemType.ACTIONS,
            ShowcaseViewPagerAdapter.ItemType.VIEWS,
        )
    }

    private val tabLayoutMediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = itemsList[position].name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeThemeMode()
        binding.viewpager.adapter = ShowcaseViewPagerAdapter(this, itemsList)
        //Disabling scroll
        binding.viewpager.isUserInputEnabled = false
        // Scrollable mode lets the four labels keep their natural width instead of being squeezed
        // into equal slots.
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.modeButton.setOnClickListener {
            isDarkMode = !isDarkMode
            changeThemeMode()
        }
        // Must come after the adapter is set, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        tabLayoutMediator.attach()
    }

    private fun changeThemeMode() {
        // The icon shows the mode the button switches to: a light bulb while dark, a moon while
        // light.
        if (isDarkMode) {
            binding.modeButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_light_bulb
                )
            )
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            binding.modeButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_moon
                )
            )
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun onDestroy() {
        // Detaching first removes the mediator's listeners from the pager and tab bar before the
        // activity is torn down.
        tabLayoutMediator.detach()
        super.onDestroy()
    }

    companion object {
        fun newIntent(activity: Activity) = Intent(activity, ShowcaseActivity::class.java)
    }
}

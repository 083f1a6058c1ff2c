/*
 * A floating bar whose five image buttons from its layout take the taps, each paired by position
 * with an item of the menu held by the BottomNavigationView in the same layout. The menu comes
 * from the advancedMenu attribute or setNavMenu, and setNavController links that view to a
 * NavController and listens for destination changes so the highlight follows navigation. Selection
 * lives in currentSelectedItem plus each button's isSelected flag, and is shared by taps,
 * destination changes and the perform and reset methods. An optional RecyclerView scroll listener
 * fades and slides the whole bar out and back.
 */
package com.velnemex.sparrow.actions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationBarView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.AdvancedFloatingNavBarViewBinding

class AdvancedFloatingNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Links one tap target to its menu item; navId is the button's position, and 2 marks the
     * submission button, which runs its own tasks instead of navigating. menuItem stays null until
     * a menu is bound.
     */
    private data class AdvancedItem(val view: ImageView, val navId: Int, var menuItem: MenuItem? = null)

    private companion object {
        const val FADE_ANIMATION_DURATION = 500L
        const val SCALE_ANIMATION_DURATION = 100L
    }

    private val binding: AdvancedFloatingNavBarViewBinding = AdvancedFloatingNavBarViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This order must match the menu's item order, because postMenuInflated pairs them by index.
     */
    private var navButtonList: List<AdvancedItem> = listOf(
        AdvancedItem(binding.couponNavAction, 0),
        AdvancedItem(binding.loyaltyNavAction, 1),
        AdvancedItem(binding.submissionNavAction, 2),
        AdvancedItem(binding.walletNavAction, 3),
        AdvancedItem(binding.peronNavAction, 4),
    )

    /**
     * Built by initAnimators from init, so hide and show work only after construction.
     */
    private lateinit var hideAnimatorSet: AnimatorSet
    private lateinit var showAnimatorSet: AnimatorSet

    /**
     * Holds the requested state, not what is on screen, so repeated hide or show calls during an
     * animation do nothing.
     */
    private var viewIsUp = true
    private var currentSelectedItem: MenuItem? = null
    /**
     * Set only when the submission button takes the selection, so resetLastSelectedState can hand
     * the highlight back.
     */
    private var previousSelectedItem: MenuItem? = null

    private var onNavigationItemSelectedListener: NavigationBarView.OnItemSelectedListener? = null
    private var onNavigationItemReselectedListener: NavigationBarView.OnItemReselectedListener? = null
    var submissionItemReselectedTask: (() -> Unit)? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }
    var submissionItemSelectedTask: (() -> Unit)? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Runs before destinationChangedListener and listener below are initialized, so it must not
     * use them. The menu is bound before initItemClickAnimation so the default button can record
     * its menu item; without the attribute, currentSelectedItem starts null.
     */
    init {
        val defaultSelectedItem: Int
        val advancedMenu: Int?
        context.obtainStyledAttributes(attrs, R.styleable.AdvancedFloatingNavBar).apply {
            defaultSelectedItem = getInt(R.styleable.AdvancedFloatingNavBar_initialSelectedItem, 0)
            advancedMenu = if (hasValue(R.styleable.AdvancedFloatingNavBar_advancedMenu)) {
                getResourceId(R.styleable.AdvancedFloatingNavBar_advancedMenu, 0)
            } else {
                null
            }
            recycle()
        }
        elevation = resources.getDimension(R.dimen.elevation_25)
        initAnimators()
        advancedMenu?.let {
            setNavMenu(it)
        }
        initItemClickAnimation(defaultSelectedItem)
    }

    /**
     * Moves the highlight when the destination changes without a tap here. It does nothing while
     * no item is current or when the destination already matches it, and reads every menuItem with
     * !!, so a menu must be bound first, as setNavController does.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        currentSelectedItem?.let {
            if (it.itemId != destination.id) {
                navButtonList.firstOrNull { item ->
                    item.menuItem!!.itemId == destination.id && !item.view.isSelected
                }?.apply {
                    currentSelectedItem = this.menuItem
                    this.view.isSelected = true
                    resetSelection(this)
                } ?: return@OnDestinationChangedListener
            }
        }
    }

    fun setNavMenu(@MenuRes menuId: Int): AdvancedFloatingNavBar {
        // Errors from inflating or from postMenuInflated, including the size mismatch, are logged
        // and swallowed; the bar is returned either way for chaining.
        try {
            binding.bottomNavigationView.inflateMenu(menuId)
            postMenuInflated(binding.bottomNavigationView.menu)
        } catch (ex: Exception) {
            Log.e("AdvancedFloatingNavBar", "Can't setNavMenu reason : $ex")
        }
        return this
    }

    fun setNavController(navController: NavController): AdvancedFloatingNavBar {
        binding.bottomNavigationView.setupWithNavController(navController)
        // Rebinds the buttons to the view's current menu before the destination listener starts
        // reading it.
        postMenuInflated(binding.bottomNavigationView.menu)
        navController.addOnDestinationChangedListener(destinationChangedListener)
        return this
    }

    fun addOnScrollListenerTo(recyclerView: RecyclerView): AdvancedFloatingNavBar {
        recyclerView.addOnScrollListener(listener)
        return this
    }

    private val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Last delta that triggered a change; starting at -100 means the first qualifying delta
        // acts unless it is exactly -100.
        private var defaultDy: Int = -100

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Deltas in -3..3 and a repeat of the last acted-on delta are ignored. Example: dy 10
            // hides, another 10 is skipped, 2 is skipped, -5 shows.
            if (defaultDy != dy && (dy !in -3..3)) {
                defaultDy = dy
                if (dy <= 0) {
                    showNavigationBar()
                } else {
                    hideNavigationBar()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Whenever scrolling stops, the bar comes back regardless of direction.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                showNavigationBar()
            }
        }
    }

    fun hideNavigationBar() {
        if (viewIsUp) {
            viewIsUp = false
            // Cancelling show keeps both sets from animating alpha and translationY at once.
            showAnimatorSet.cancel()
            hideAnimatorSet.start()
        }
    }

    fun showNavigationBar() {
        if (!viewIsUp) {
            viewIsUp = true
            if (hideAnimatorSet.isRunning) {
                // Wait for the running hide animation to finish before showing again
                hideAnimatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Fires at most once because it removes itself; the viewIsUp check covers a
                    // hide call in the meantime, which restarts hide and flips the flag back.
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeListener(this)
                        if (viewIsUp) {
                            showAnimatorSet.start()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            } else {
                showAnimatorSet.start()
            }
        }
    }

    fun setOnNavigationItemReselectedListener(listener: NavigationBarView.OnItemReselectedListener) {
        onNavigationItemReselectedListener = listener
    }

    fun setOnNavigationItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener) {
        onNavigationItemSelectedListener = listener
    }

    /**
     * An empty menu is logged and ignored; any other count besides the number of buttons throws
     * IllegalStateException.
     */
    private fun postMenuInflated(menu: Menu) {
        if (menu.size() == 0) {
            Log.e("AdvancedFloatingNavBar", "Can't inflate an empty Menu")
            return
        }
        if (menu.size() == navButtonList.size) {
            navButtonList.mapIndexed { index, item ->
                item.menuItem = menu.getItem(index)
            }
        } else {
            throw IllegalStateException("The new Menu don't contains the same element as nav")
        }
    }

    /**
     * Selects the button at the given index without firing listeners, then wires every button's
     * tap.
     */
    private fun initItemClickAnimation(selectedItemIndex: Int) {
        navButtonList.mapIndexed { index, item ->
            if (index == selectedItemIndex) {
                item.view.isSelected = true
                currentSelectedItem = item.menuItem
            }
            item.view.setOnClickListener {
                animateItem(it)
                item.view.isSelected = true
                resetSelection(item)
                // The submission button never touches the BottomNavigationView. A first tap saves
                // the old selection and runs submissionItemSelectedTask; a second tap runs the
                // reselect task and restores the saved highlight.
                if (item.navId == 2) {
                    if (currentSelectedItem != item.menuItem) {
                        previousSelectedItem = currentSelectedItem
                        currentSelectedItem = item.menuItem
                        submissionItemSelectedTask?.invoke()
                    } else {
                        submissionItemReselectedTask?.invoke()
                        resetLastSelectedState()
                    }
                } else if (item.menuItem != null) {
                    // Setting selectedItemId lets the BottomNavigationView apply its own selection
                    // handling, which after setNavController includes navigating.
                    binding.bottomNavigationView.selectedItemId = item.menuItem!!.itemId
                    // The stored listeners are never given to the BottomNavigationView, so they
                    // fire only from these taps.
                    if (currentSelectedItem != item.menuItem) {
                        currentSelectedItem = item.menuItem
                        onNavigationItemSelectedListener?.onNavigationItemSelected(item.menuItem!!)
                    } else {
                        onNavigationItemReselectedListener?.onNavigationItemReselected(item.menuItem!!)
                    }
                } else {
                    // The tapped button still shows as selected here, though nothing navigates.
                    Log.e("AdvancedFloatingNavBar", "No navigation because no menu inflated yet, please inflate a menu in XML or use setNavMenu()")
                }
            }
        }
    }

    /**
     * minus drops the one element equal to selectedItem; data-class equality includes navId, so
     * only the tapped entry is kept out.
     */
    private fun resetSelection(selectedItem: AdvancedItem) {
        navButtonList.minus(selectedItem).forEach { item ->
            item.view.isSelected = false
        }
    }

    private fun initAnimators() {
        hideAnimatorSet = AnimatorSet().apply {
            // Alpha reaches 0 between 250 and 500 ms; translationY moves 500 px between 500 and
            // 1000 ms, so the bar fades before it slides.
            playTogether(ObjectAnimator.ofFloat(this@AdvancedFloatingNavBar, "alpha", 0f).setDuration(FADE_ANIMATION_DURATION / 2L).apply { this.startDelay = 250L }, ObjectAnimator.ofFloat(this@AdvancedFloatingNavBar, "translationY", 500f).setDuration(FADE_ANIMATION_DURATION).apply { this.startDelay = FADE_ANIMATION_DURATION })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // GONE after hiding so the bar no longer takes space or touches.
                    this@AdvancedFloatingNavBar.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        showAnimatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible at start so the fade-in can be seen after a hide left it GONE.
                    this@AdvancedFloatingNavBar.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            // Both properties return together between 500 and 1000 ms after start.
            playTogether(ObjectAnimator.ofFloat(this@AdvancedFloatingNavBar, "alpha", 1f).setDuration(FADE_ANIMATION_DURATION).apply { this.startDelay = FADE_ANIMATION_DURATION }, ObjectAnimator.ofFloat(this@AdvancedFloatingNavBar, "translationY", 0f).setDuration(FADE_ANIMATION_DURATION).apply { this.startDelay = FADE_ANIMATION_DURATION })
        }
    }

    /**
     * Tap pulse: grows to 1.3x over 100 ms, then snaps back to full size at the end instead of
     * animating down.
     */
    private fun animateItem(view: View) {
        view.animate().apply {
            duration = SCALE_ANIMATION_DURATION
            scaleX(1.3f)
            scaleY(1.3f)
            withEndAction {
                view.apply {
                    scaleX = 1f
                    scaleY = 1f
                }
            }
            start()
        }
    }

    fun showWalletBadge() {
        binding.walletNavBadge.visibility = View.VISIBLE
    }

    fun hideWalletBadge() {
        binding.walletNavBadge.visibility = View.GONE
    }

    /**
     * Replays a real tap, listeners included; first throws NoSuchElementException when no button
     * holds that id, including before a menu is bound.
     */
    fun performClick(@IdRes itemId: Int) {
        navButtonList.first { item ->
            item.menuItem?.itemId == itemId
        }.view.performClick()
    }

    /**
     * Updates only the highlight and currentSelectedItem; no listener, task or navigation runs,
     * and an unknown id is ignored.
     */
    fun performSelection(@IdRes itemId: Int) {
        navButtonList.firstOrNull { item ->
            item.menuItem?.itemId == itemId
        }?.apply {
            currentSelectedItem = this.menuItem
            this.view.isSelected = true
            resetSelection(this)
        }
    }

    /**
     * previousSelectedItem is not cleared, so later calls restore the same item again.
     */
    fun resetLastSelectedState() {
        if (previousSelectedItem != null) {
            navButtonList.firstOrNull { item ->
                item.menuItem?.itemId == previousSelectedItem?.itemId
            }?.apply {
                currentSelectedItem = previousSelectedItem
                this.view.isSelected = true
                resetSelection(this)
            } ?: return
        }
    }
}

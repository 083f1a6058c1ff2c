/*
 * Profile header for a vertical LinearLayout. It inflates its layout once, and configure then
 * fills it from a HeaderAuthenticatedData object. configure chooses between a Facebook photo
 * loaded through Glide and a default avatar based on gender. It then shows or hides each optional
 * part by whether its field is null: the club status animation, the goal name, the goal message
 * and the falling-stars background. The ILoadableView methods only toggle the progress bar and
 * leave every other part unchanged.
 */
package com.velnemex.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.home.presenters.IDrawerHeaderView
import com.velnemex.features.profile.iviews.IProfileView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Each accessor calls findViewById on every read and finds the children inflated in init.
 */
private val View.profileHeaderCircleProgressBarFacebook: ProgressBar get() = findViewById(R.id.profile_header_circle_progress_bar_facebook)
private val View.profileHeaderClubStatusImage: AppCompatLottieAnimationView get() = findViewById(R.id.profile_header_club_status_image)
private val View.profileHeaderDefaultAvatar: ImageView get() = findViewById(R.id.profile_header_default_avatar)
private val View.profileHeaderFacebookProfileImage: ImageView get() = findViewById(R.id.profile_header_facebook_profile_image)
private val View.profileHeaderFallingStarsBackground: AppCompatLottieAnimationView get() = findViewById(R.id.profile_header_falling_stars_background)
private val View.profileHeaderFirstName: TextView get() = findViewById(R.id.profile_header_first_name)
private val View.profileHeaderGamificationMessage: TextView get() = findViewById(R.id.profile_header_gamification_message)
private val View.profileHeaderGamificationStatus: TextView get() = findViewById(R.id.profile_header_gamification_status)

class ProfileHeaderAuthenticatedView : LinearLayout, IDrawerHeaderView, ILoadableView {
  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    // The view gives itself full-width, wrap-height params. A parent that adds it with explicit
    // params replaces them.
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    gravity = Gravity.CENTER
    orientation = VERTICAL
    setBackgroundResource(android.R.color.transparent)
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_profile_header_authenticated, this)
    orientation = VERTICAL
  }

  // configure can be called more than once. On each call, every optional part is shown or hidden
  // again from the current data.
  fun configure(data: IProfileView.HeaderAuthenticatedData) {
    if (data.hasFacebookIntegration) {
      // INVISIBLE rather than GONE keeps the default avatar's space in the layout while the photo
      // is shown.
      profileHeaderDefaultAvatar.visibility = View.INVISIBLE
      profileHeaderFacebookProfileImage.visibility = View.VISIBLE
      // The application context ties the request to the application lifecycle, not this view's.
      // circleCropTransform crops the photo to a circle.
      Glide
          .with(getAppContext())
          .load(data.photoUrl)
          .apply(RequestOptions.circleCropTransform())
          .into(profileHeaderFacebookProfileImage)
          profileHeaderFacebookProfileImage.setOnClickListener(data.facebookOnClickListener)
    } else {
      profileHeaderDefaultAvatar.visibility = View.VISIBLE
      // MALE and FEMALE each get their own drawable. Any other value falls back to the neutral
      // avatar.
      val drawableRes = when(data.genderType) {
        GenderType.MALE -> R.drawable.img_default_avatar_man
        GenderType.FEMALE -> R.drawable.img_default_avatar_woman
        else -> R.drawable.img_default_avatar_neutral
      }
      profileHeaderDefaultAvatar.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))
      profileHeaderFacebookProfileImage.visibility = View.INVISIBLE
    }

    data.currentGoalIcon?.let {
      // The animation view gets the JSON and its cache key. A null icon hides the view with GONE,
      // so it takes no space.
      profileHeaderClubStatusImage.setAnimationFromJson(it.json, it.cacheKey)
      profileHeaderClubStatusImage.visibility = View.VISIBLE
    } ?: run {
      profileHeaderClubStatusImage.visibility = View.GONE
    }

    // The email is used only when firstName is null. An empty first name is still shown.
    profileHeaderFirstName.text = data.firstName ?: data.email

    data.currentGoalName?.let {
      // The goal name fills a formatted string resource, which is resolved from the status view's
      // own context.
      profileHeaderGamificationStatus.text = profileHeaderGamificationStatus.context.getString(R.string.profile_gamification_status_name_label, it)
      profileHeaderGamificationStatus.visibility = View.VISIBLE
    } ?: run {
      profileHeaderGamificationStatus.visibility = View.GONE
    }
    data.currentGoalMessage?.let {
      profileHeaderGamificationMessage.text = it
      profileHeaderGamificationMessage.visibility = View.VISIBLE
    } ?: run {
      profileHeaderGamificationMessage.visibility = View.GONE
    }
    data.fallingStarsBackground?.let {
      profileHeaderFallingStarsBackground.setAnimationFromJson(it.json, it.cacheKey)
      profileHeaderFallingStarsBackground.visibility = View.VISIBLE
    } ?: run {
      profileHeaderFallingStarsBackground.visibility = View.GONE
    }
  }

  override fun showLoadingState() {
    profileHeaderCircleProgressBarFacebook.visibility = View.VISIBLE
  }

  override fun hideLoadingState() {
    // INVISIBLE keeps the progress bar's space reserved while it is hidden.
    profileHeaderCircleProgressBarFacebook.visibility = View.INVISIBLE
  }
}

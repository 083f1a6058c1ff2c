/*
 * Builds the NavDirections objects that hand the navigation component an action id together with
 * its argument Bundle. Callers go only through the companion factory functions. Each factory
 * returns either a private data class that packs its fields into a new Bundle in getArguments, or
 * an ActionOnlyNavDirections when the action takes no arguments. Every getArguments call builds a
 * fresh Bundle from the object's own read-only fields, so a directions object can be passed around
 * and read more than once. Object arguments are stored as Parcelable or Serializable, depending on
 * which interface their declared class implements.
 */
package com.velnemex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point; this outer class is never
 * instantiated.
 */
class NavMainDirections private constructor() {
  /**
   * Like the other argument carriers here, it is private and returned typed as NavDirections, so
   * outside code cannot name it; as a data class, two carriers with equal arguments compare equal.
   */
  private data class ActionOffersRetailModeSwitchFragment(
    val instoreInitialTabId: Long = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offersRetailModeSwitchFragment

    /**
     * The Long is always written, so the receiver finds the key even when the caller relied on the
     * default of -1.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("instoreInitialTabId", this.instoreInitialTabId)
      return result
    }
  }

  /**
   * config is required while url and header may be null; Bundle.putString also stores a null
   * value, so both keys are present whether or not a value was given.
   */
  private data class ActionWebView(
    val config: WebViewConfiguration,
    val url: String? = null,
    val header: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_webView

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is made against the declared class WebViewConfiguration, not the runtime object,
      // so every instance takes the same branch. Parcelable is checked first, so a class
      // implementing both interfaces is stored as a Parcelable.
      if (Parcelable::class.java.isAssignableFrom(WebViewConfiguration::class.java)) {
        result.putParcelable("config", this.config as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WebViewConfiguration::class.java)) {
        result.putSerializable("config", this.config as Serializable)
      } else {
        // Reached only when the class implements neither interface; getArguments then throws as
        // the Bundle is being built, before any destination reads it.
        throw UnsupportedOperationException(WebViewConfiguration::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("url", this.url)
      result.putString("header", this.header)
      return result
    }
  }

  private data class ActionVelnemexClubAdvantages(
    val goalKey: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_velnemexClubAdvantages

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("goalKey", this.goalKey)
      return result
    }
  }

  private data class ActionProfileSettings(
    val continueWithPayment: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_profileSettings

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("continueWithPayment", this.continueWithPayment)
      return result
    }
  }

  private data class ActionForgotPassword(
    val email: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgotPassword

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      return result
    }
  }

  private data class ActionPaymentKindList(
    val backToProfileHome: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentKindList

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("backToProfileHome", this.backToProfileHome)
      return result
    }
  }

  private data class ActionSubmissionDetail(
    val submissionId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_submissionDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("submissionId", this.submissionId)
      return result
    }
  }

  /**
   * The image, animated and web-view teaser actions share this shape: a node id plus a
   * TrackingSource that defaults to ORGANIC. Only the action id differs among the three.
   */
  private data class ActionImageTeaser(
    val nodeId: Long,
    val source: TrackingSource = TrackingSource.ORGANIC
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_imageTeaser

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("nodeId", this.nodeId)
      // This chain has no else branch: if TrackingSource implemented neither interface, the Bundle
      // would simply have no source key and no exception would be raised.
      if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      return result
    }
  }

  private data class ActionAnimatedTeaser(
    val nodeId: Long,
    val source: TrackingSource = TrackingSource.ORGANIC
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_animatedTeaser

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("nodeId", this.nodeId)
      if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      return result
    }
  }

  private data class ActionWebViewTeaser(
    val nodeId: Long,
    val source: TrackingSource = TrackingSource.ORGANIC
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_webViewTeaser

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("nodeId", this.nodeId)
      if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      return result
    }
  }

  private data class ActionOfferDetails(
    val nodeId: Long,
    val source: TrackingSource = TrackingSource.ORGANIC,
    val headline: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("nodeId", this.nodeId)
      if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      result.putString("headline", this.headline)
      return result
    }
  }

  /**
   * The source here is an OfferReviewsActivity.Source. As with config, a type that implements
   * neither interface makes getArguments throw.
   */
  private data class ActionOfferReviews(
    val offerId: Long,
    val source: OfferReviewsActivity.Source,
    val reviewId: Long = -1,
    val heading: String,
    val productUrl: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerReviews

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("offerId", this.offerId)
      if (Parcelable::class.java.isAssignableFrom(OfferReviewsActivity.Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OfferReviewsActivity.Source::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(OfferReviewsActivity.Source::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // reviewId is written even when left at -1, so the key is always present. heading and
      // productUrl are non-null here, unlike the nullable heading in ActionShops.
      result.putLong("reviewId", this.reviewId)
      result.putString("heading", this.heading)
      result.putString("productUrl", this.productUrl)
      return result
    }
  }

  /**
   * heading is nullable; a null heading is still stored under its key as a null String.
   */
  private data class ActionShops(
    val offerId: Long,
    val heading: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shops

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("offerId", this.offerId)
      result.putString("heading", this.heading)
      return result
    }
  }

  /**
   * The shop detail and full-map actions carry the same single Shop under the key "shop" and fill
   * it the same way; only the action id tells them apart.
   */
  private data class ActionShopDetail(
    val shop: Shop
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shopDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends only on the Shop class. For a given build, every Shop is written as a
      // Parcelable, or every one as a Serializable, or every call throws.
      if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putParcelable("shop", this.shop as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putSerializable("shop", this.shop as Serializable)
      } else {
        throw UnsupportedOperationException(Shop::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionShopFullMap(
    val shop: Shop
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shopFullMap

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putParcelable("shop", this.shop as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
        result.putSerializable("shop", this.shop as Serializable)
      } else {
        throw UnsupportedOperationException(Shop::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The factories mirror the carrier constructors one to one, with the same defaults, and widen
   * the result to NavDirections. Actions without arguments go straight to ActionOnlyNavDirections
   * with just their id.
   */
  companion object {
    public fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1):
        NavDirections = ActionOffersRetailModeSwitchFragment(instoreInitialTabId)

    /**
     * An action without arguments needs no carrier class; ActionOnlyNavDirections supplies the id
     * and an empty argument Bundle.
     */
    public fun actionVelnemexClub(): NavDirections = ActionOnlyNavDirections(R.id.action_velnemexClub)

    public fun actionWebView(
      config: WebViewConfiguration,
      url: String? = null,
      header: String? = null
    ): NavDirections = ActionWebView(config, url, header)

    public fun actionGamificationHowItWorks(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gamificationHowItWorks)

    public fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
        ActionVelnemexClubAdvantages(goalKey)

    public fun actionHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_help)

    public fun actionTutorialSlideshow(): NavDirections = ActionOnlyNavDirections(R.id.action_tutorialSlideshow)

    public fun actionSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settings)

    public fun actionFacebookSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_facebookSettings)

    public fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
        ActionProfileSettings(continueWithPayment)

    public fun actionEmailSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_emailSettings)

    public fun actionPasswordSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordSettings)

    public fun actionForgotPassword(email: String): NavDirections = ActionForgotPassword(email)

    public fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        ActionPaymentKindList(backToProfileHome)

    public fun actionSubmissionDetail(submissionId: Int): NavDirections =
        ActionSubmissionDetail(submissionId)

    /**
     * If source is left out, TrackingSource.ORGANIC is used and written into the Bundle like any
     * value passed explicitly.
     */
    public fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = ActionImageTeaser(nodeId, source)

    public fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = ActionAnimatedTeaser(nodeId, source)

    public fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = ActionWebViewTeaser(nodeId, source)

    /**
     * headline comes after the defaulted source, so keeping the ORGANIC default means naming
     * headline, for example actionOfferDetails(42L, headline = "Sale"). A call using only
     * positions must pass all three arguments.
     */
    public fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String
    ): NavDirections = ActionOfferDetails(nodeId, source, headline)

    /**
     * The same holds for reviewId: to keep its -1 default, pass heading and productUrl by name, as
     * in actionOfferReviews(7L, src, heading = h, productUrl = u).
     */
    public fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsActivity.Source,
      reviewId: Long = -1,
      heading: String,
      productUrl: String
    ): NavDirections = ActionOfferReviews(offerId, source, reviewId, heading, productUrl)

    public fun actionShops(offerId: Long, heading: String?): NavDirections = ActionShops(offerId,
        heading)

    public fun actionShopDetail(shop: Shop): NavDirections = ActionShopDetail(shop)

    public fun actionShopFullMap(shop: Shop): NavDirections = ActionShopFullMap(shop)

    /**
     * Like the other actions without arguments, this builds a new ActionOnlyNavDirections on each
     * call.
     */
    public fun actionWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_wallet)
  }
}

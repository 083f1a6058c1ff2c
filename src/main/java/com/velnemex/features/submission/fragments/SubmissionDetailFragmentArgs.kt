/*
 * Holds the submission detail screen's one required argument, submissionId, and converts it to and
 * from a Bundle under the key "submissionId".
 */
package com.velnemex.features.submission.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmissionDetailFragmentArgs(
  val submissionId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("submissionId", this.submissionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubmissionDetailFragmentArgs {
      // The class loader is set on the bundle before any key is read.
      bundle.setClassLoader(SubmissionDetailFragmentArgs::class.java.classLoader)

      val __submissionId : Int
      // A missing key throws instead of falling back to 0, which getInt would otherwise return.
      if (bundle.containsKey("submissionId")) {
        __submissionId = bundle.getInt("submissionId")
      } else {
        throw IllegalArgumentException("Required argument \"submissionId\" is missing and does not have an android:defaultValue")
      }
      return SubmissionDetailFragmentArgs(__submissionId)
    }
  }
}

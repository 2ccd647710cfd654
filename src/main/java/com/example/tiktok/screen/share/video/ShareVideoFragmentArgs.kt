/*
 * Converts the single required videoId argument between a typed object and a Bundle or
 * SavedStateHandle, both keyed by "videoId". The write methods store the value as is. The read
 * methods never fall back to a default: a missing key or a stored null throws
 * IllegalArgumentException, so a built instance always holds a non-null videoId.
 */
package com.example.tiktok.screen.share.video

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareVideoFragmentArgs(
    val videoId: String
) : NavArgs {
  /**
   * The key written here must match the one read in fromBundle; with any other key, reading back
   * fails with the missing-argument exception.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoId", this.videoId)
    return result
  }

  /**
   * Same key as fromSavedStateHandle reads, so the two round-trip.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoId", this.videoId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareVideoFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = ShareVideoFragmentArgs::class.java.classLoader
      val __videoId : String?
      if (bundle.containsKey("videoId")) {
        __videoId = bundle.getString("videoId")
        // A key that is present but holds null is rejected just like an absent one, because the
        // videoId property is non-nullable.
        if (__videoId == null) {
          throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
      }
      return ShareVideoFragmentArgs(__videoId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareVideoFragmentArgs {
      val __videoId : String?
      if (savedStateHandle.contains("videoId")) {
        __videoId = savedStateHandle.get<String?>("videoId")
        if (__videoId == null) {
          throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
      }
      return ShareVideoFragmentArgs(__videoId)
    }
  }
}

/*
 * Holds the navigation arguments of the audio share screen: a required audioId and an autoPlay
 * flag that defaults to false. The arguments convert to and from a Bundle and a SavedStateHandle
 * under the same two keys, "audioId" and "autoPlay", so each pair of methods round-trips. Reading
 * rejects a missing or null audioId with IllegalArgumentException and falls back to false when
 * autoPlay is absent.
 */
package com.example.tiktok.screen.share.audio

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShareAudioFragmentArgs(
    val audioId: String,
    val autoPlay: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("audioId", this.audioId)
        result.putBoolean("autoPlay", this.autoPlay)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["audioId"] = this.audioId
        result["autoPlay"] = this.autoPlay
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareAudioFragmentArgs {
            // The class loader is set before any values are read, so the bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = ShareAudioFragmentArgs::class.java.classLoader
            val audioId : String?
            if (bundle.containsKey("audioId")) {
                audioId = bundle.getString("audioId")
                if (audioId == null) {
                  throw IllegalArgumentException("Argument \"audioId\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"audioId\" is missing and does not have an android:defaultValue")
            }
            // A missing autoPlay key gives false, and a present key is read with getBoolean.
            val autoPlay = if (bundle.containsKey("autoPlay")) bundle.getBoolean("autoPlay") else false
            return ShareAudioFragmentArgs(audioId, autoPlay)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareAudioFragmentArgs {
            val audioId : String?
            if (savedStateHandle.contains("audioId")) {
                // Unlike a Bundle, a SavedStateHandle can hold a key whose value is null, so
                // presence and null are checked separately.
                audioId = savedStateHandle["audioId"]
                if (audioId == null) {
                  throw IllegalArgumentException("Argument \"audioId\" is marked as non-null but was passed a null value")
                }
            } else {
              throw IllegalArgumentException("Required argument \"audioId\" is missing and does not have an android:defaultValue")
            }
            val autoPlay : Boolean?
            if (savedStateHandle.contains("autoPlay")) {
                autoPlay = savedStateHandle["autoPlay"]
                // A present but null autoPlay throws here, while an absent key falls back to false
                // below.
                if (autoPlay == null) {
                  throw IllegalArgumentException("Argument \"autoPlay\" of type boolean does not support null values")
                }
            } else {
                autoPlay = false
            }
            return ShareAudioFragmentArgs(audioId, autoPlay)
        }
    }
}

/*
 * Holds the single required "url" navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "url". Both readers throw IllegalArgumentException when the key
 * is absent or its value is null. Any instance they return therefore carries a non-null url.
 */
package com.example.tiktok.screen.popup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PopupCatcherFragmentArgs(
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupCatcherFragmentArgs {
            // Sets the class loader so bundle contents unparcel with this app's classes.
            bundle.classLoader = PopupCatcherFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                // A key that is present but holds null is reported with a different message from a
                // missing key.
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return PopupCatcherFragmentArgs(__url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PopupCatcherFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                // The same present-versus-null check as in fromBundle, applied to the saved-state
                // entry.
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return PopupCatcherFragmentArgs(__url)
        }
    }
}

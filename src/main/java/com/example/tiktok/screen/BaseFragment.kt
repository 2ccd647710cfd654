/*
 * Gives fragments an opt-in back-press hook: a dispatcher callback forwards presses to
 * onBackPressed only while enableBackPressed is true.
 */
package com.example.tiktok.screen

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    private lateinit var callback: OnBackPressedCallback

    /**
     * The setter touches callback, so assigning before onCreate throws because the lateinit field
     * is not yet set.
     */
    var enableBackPressed = false
        set(value) {
            callback.isEnabled = value
            field = value
        }

    open fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed()
        }
        enableBackPressed = false
    }
}

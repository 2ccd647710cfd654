/*
 * The class is open, so any subclass gets this dialog from onCreateDialog unless it overrides it.
 */
package com.example.tiktok.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A dialog fragment shown as a ButtonBottomSheetDialog.
 */
open class ButtonBottomSheetDialogFragment : AppCompatDialogFragment() {
    /**
     * theme is the fragment's dialog theme; requireContext throws if the fragment is not attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ButtonBottomSheetDialog(requireContext(), theme)
}

package dialog

import android.content.Context
import app.dialogs.ConfirmDialog

class ConfirmDialogHelper {
    companion object {
        /**
         * Shows a ConfirmDialog titled by titleRes; onConfirm runs when the user presses ok.
         */
        @JvmStatic
        fun show(context: Context, titleRes: Int, onConfirm: () -> Unit) {
            val dialog = ConfirmDialog(context, titleRes)
            dialog.onConfirm = onConfirm
            dialog.show()
        }
    }
}

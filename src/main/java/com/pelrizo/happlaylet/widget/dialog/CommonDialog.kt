/*
 * A confirm dialog. Builder writes title, message, cancel text and action straight into one
 * CommonDialog instance, and onCreateDialog reads those fields when the fragment is shown. Cancel
 * only dismisses the dialog, while OK runs confirmAction.
 */
package com.pelrizo.happlaylet.widget.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.*

class CommonDialog : DialogFragment() {
    private var title = ""
    private var message: CharSequence = ""
    private var cancelText = ""
    // Defaults to a no-op, so OK without setConfirmAction only closes the dialog.
    private var confirmAction = {}

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?) = AlertDialog.Builder(requireContext()).setTitle(title)
        .setMessage(message).setNegativeButton(cancelText, null).setPositiveButton(android.R.string.ok) { _, _ -> confirmAction() }.create()

    class Builder {
        private val dialog = CommonDialog()
        fun setTitle(title: String) = apply { dialog.title = title }
        fun setMessage(message: CharSequence) = apply { dialog.message = message }
        fun setCancelText(text: String) = apply { dialog.cancelText = text }
        fun setConfirmAction(action: () -> Unit) = apply { dialog.confirmAction = action }
        // showNow commits at once, so the dialog already exists when show returns, which the test
        // relies on when it clicks OK right away.
        fun show(manager: FragmentManager) = dialog.showNow(manager, null)
    }
}

/*
 * Listener for the confirm dialog: confirm submits the keys of non-empty cache lists, and dismiss
 * empties the cache and closes the activity.
 */
package com.dormerex.core

class SubmitDialogListener (private val fragment: DocumentUploadFragment) : ConfirmDialog.Listener {
    override fun onConfirm() {
        val keys = ArrayList<String>()
        for (key in ThemeManager.cachedFiles.keys) {
            val arr = ThemeManager.cachedFiles[key]
            if (arr != null && !arr.isEmpty()) {
                keys.add(key)
            }
        }
        // Keys follow the map's iteration order; if keys A and B hold files, the result is "A,B".
        val keysList = keys.joinToString(",")
        fragment.submitApplication(keysList)
    }

    override fun onDismiss() {
        ThemeManager.cachedFiles.clear()
        fragment.activity!!.finish()
    }
}

/*
 * Passed to refreshToken; hide() reruns submitApplication with the same keys.
 */
package com.dormerex.core

class ResubmitListener (private val fragment: DocumentUploadFragment, private val keys: String) : Toggleable {
    override fun show() {
    }

    override fun hide() {
        fragment.submitApplication(keys)
    }
}

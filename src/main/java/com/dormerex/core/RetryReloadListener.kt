/*
 * Passed to refreshToken; hide() reruns loadRequestStatus on the fragment.
 */
package com.dormerex.core

class RetryReloadListener (private val fragment: DocumentUploadFragment) : Toggleable {
    override fun show() {
    }

    override fun hide() {
        fragment.loadRequestStatus()
    }
}

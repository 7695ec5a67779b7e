/*
 * Shows a bottom sheet with camera, gallery, file and custom rows, and reports each chosen content
 * URI to a listener. Callers set the show flags and listener before the view is created, and
 * onViewCreated then wires each row or hides it. Camera and gallery go through a resolver built in
 * onCreate, while the file row starts a GET_CONTENT intent. Results for request code 99 become
 * URIs and types in onActivityResult, and the sheet dismisses after any activity result. Views are
 * found through a cache that onDestroyView clears.
 */
package com.dormerex.core;

import android.annotation.SuppressLint;
import android.app.Activity.RESULT_OK;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dormerex.android.umay.R;

open class FilePickerDialog : BottomSheetFragment() {

    /**
     * Called once per picked URI; isCameraResult can be true only for the single-URI branch, never
     * for clip-data items.
     */
    interface Listener {
        fun onFilePicked(uri: Uri, type: PickedType, isCameraResult: Boolean)
    }

    private val customViews = arrayListOf<PickerItem>()
    /**
     * Created in onCreate, and every click handler and result callback uses it, so none of them
     * may run before onCreate.
     */
    private lateinit var resolver : FilePickerResolver
    private var listener: Listener?=null
    /**
     * Adds EXTRA_ALLOW_MULTIPLE to the file intent and is passed to openGallery.
     */
    private var allowMultiple: Boolean = false
    /**
     * Set by the camera and gallery clicks, so a permission grant for request 99 reopens the
     * source that was last clicked.
     */
    private var cameraRequested = false


    /**
     * These flags are read only in onViewCreated, so changing them after the view exists does not
     * change the rows.
     */
    private var showCamera: Boolean = true
    private var showGallery: Boolean = true
    private var showFiles: Boolean = true

    companion object{

        fun newInstance(): FilePickerDialog {
            return FilePickerDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.file_picker_dialog_layout, container, false)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }


    fun setShowCamera(show: Boolean) {
        this.showCamera = show
    }

    fun setShowGallery(show: Boolean) {
        this.showGallery = show
    }

    fun setShowFiles(show: Boolean) {
        this.showFiles = show
    }

    /**
     * Casts the root to ViewGroup inside the loop and appends one view per item in list order, so
     * the cast only happens when there are items.
     */
    open fun addCustomViews(view: View) {
        customViews.forEach {
            val viewGroup = view as ViewGroup
            val customView = it.createView(requireContext(), viewGroup)
            viewGroup.addView(customView)
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 99 is the same request code that openFilePicker uses.
        if (requestCode == 99){
            // all returns true for an empty grant array, so a request that comes back with no
            // results counts as granted.
            val isOk = grantResults.all { it==PackageManager.PERMISSION_GRANTED }
            if (isOk){
                if (cameraRequested){
                    resolver.openCamera(this)
                }else{
                    resolver.openGallery(this, allowMultiple)
                }
            }else{
                // Any denied permission closes the sheet.
                dismissAllowingStateLoss()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dismissal is requested here but the method does not return, so the rows below are still
        // wired or hidden.
        if (!showCamera && !showGallery && !showFiles && customViews.isEmpty())
            dismissAllowingStateLoss()

        // Each row either gets a click handler or is set GONE, and the casts expect these ids to
        // be LinearLayouts in the inflated layout.
        if (showCamera){
            (findCachedView(ViewIds.file_picker_camera) as LinearLayout).setOnClickListener {
                cameraRequested = true
                resolver.openCamera(this)
            }
        }else{
            (findCachedView(ViewIds.file_picker_camera) as LinearLayout).visibility = View.GONE
        }

        if (showGallery){
            (findCachedView(ViewIds.file_picker_gallery) as LinearLayout).setOnClickListener {
                cameraRequested = false
                resolver.openGallery(this, allowMultiple)
            }
        }else{
            (findCachedView(ViewIds.file_picker_gallery) as LinearLayout).visibility = View.GONE
        }

        if (showFiles == true) {
            (findCachedView(ViewIds.file_picker_files) as LinearLayout).setOnClickListener {
                openFilePicker()
            }
        }else{
            (findCachedView(ViewIds.file_picker_files) as LinearLayout).visibility = View.GONE
        }
        // Custom views are appended after the built-in rows.
        addCustomViews(view)
    }

    //opens the system file picker via Intent.ACTION_GET_CONTENT
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // EXTRA_ALLOW_MULTIPLE exists from API 18, so older devices get single selection only.
            if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            type = "*/*"
        }
        // The result comes back through the request-code-99 branch of onActivityResult.
        startActivityForResult(intent, 99)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so this retained fragment's dialog has no dismiss
        // message left when the base class tears the view down.
        if (dialog != null && isAdded) {
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
        // Cleared after the view is gone, so a recreated view is looked up afresh instead of
        // reusing old references.
        clearViewCache()
    }

    @SuppressLint("NewApi")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // Computed once here, but resolveSourceType and extractUri each ask the resolver
            // again.
            val isCameraResult = resolver.isCameraResult(data)

            // A single data URI or a camera result takes this branch; a camera result gets its URI
            // from resolver.cameraUri and the type IMAGE.
            if (data?.data != null || isCameraResult) {
                val sourceType = resolveSourceType(data)
                val uri = extractUri(data)
                if (uri != null) {
                    listener?.onFilePicked(uri, sourceType, isCameraResult)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && data?.clipData != null) {
                val clipData = data.clipData!!
                (0 until clipData.itemCount).map {
                    clipData.getItemAt(it)
                }.map { it.uri }.distinct().forEach { uri ->
                    listener?.onFilePicked(uri, getSourceType(uri), false)
                }
            }
        }
        // Dismisses for any request code or result code, including cancellation.
        dismissAllowingStateLoss()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Maps a view id to its view and is filled lazily by findCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    open fun findCachedView(viewId: Int): View? {

        // On a miss the id is looked up in the current view, and only non-null hits are stored, so
        // an absent id or a missing view gives null each time.
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the resolver and its state
        // survive rotation.
        retainInstance = true

        // requireActivity throws when the fragment is not attached.
        resolver = FilePickerResolver(requireActivity())
    }

    /**
     * Camera results are always IMAGE, and other results are typed from their data URI.
     */
    fun resolveSourceType(data: Intent?): PickedType =
        if (resolver.isCameraResult(data)) PickedType.IMAGE else getSourceType(data?.data)


    /**
     * A URI is IMAGE only when the content resolver reports an image/ MIME type, such as
     * image/png; a null URI or an unknown type gives FILE.
     */
    fun getSourceType(uri: Uri?): PickedType =
        if (uri == null || requireContext().contentResolver.getType(uri)
                ?.startsWith("image/") != true
        ) PickedType.FILE else PickedType.IMAGE

    /**
     * Camera results use the resolver's stored camera URI instead of the intent's data, and other
     * results use data?.data.
     */
    fun extractUri(data: Intent?): Uri? = when {
        resolver.isCameraResult(data) -> resolver.cameraUri
        else -> data?.data
    }
}

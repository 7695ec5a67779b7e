/*
 * Collects one or more document images for one step of a multi-step request, shows them in a
 * ViewPager with a page counter, and on Next uploads them and opens the following step.
 * documentFiles, created in onCreate, is the list that onActivityResult adds to and
 * removeCurrentDocument removes from, and each DocumentPagerAdapter is built over it.
 * ThemeManager.cachedFiles keeps a copy under the key fileUploadType, so onViewCreated can restore
 * the list when the screen is shown again. Views are reached through getCachedView, whose map is
 * emptied in onDestroyView so that a new view hierarchy is looked up afresh.
 */
package com.dormerex.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.IDCardSampleActivity
import com.dormerex.android.umay.activitys.RequestLimitActivity
import com.dormerex.android.umay.activitys.RequestLimitStepTwoActivity
import com.dormerex.android.umay.views.NormalTextView

import java.io.File
import java.util.Date

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Keeps view references only in cachedViews; the rest of its state is the document list and the
 * transaction id read from the arguments.
 */
class AddDocumentFragment2 : ScreenFragment() {
    /**
     * Read from the "transactionFileId" argument in onCreate and stays empty when no arguments are
     * set; sent in the upload JSON and passed on to the next step's intent.
     */
    private var transactionFileId: String = ""
    /**
     * Last file received from a picker result; reused when a result arrives with
     * requestCodeDocument.
     */
    private var pendingFile: File? = null
    /**
     * Null until onCreate assigns an empty list, and every later use dereferences it with !!, so
     * onCreate must run first. Its order is the page order in the pager.
     */
    private var documentFiles: ArrayList<File>? = null
    /**
     * On this request code onActivityResult adds the current pendingFile instead of reading the
     * intent's extras.
     */
    private val requestCodeDocument = 178
    /**
     * Handled the same way as 179: the file is taken from the result's "file" extra.
     */
    private val requestCodeLegacy = 177
    /**
     * Used both as the key into ThemeManager.cachedFiles and as the file_upload_type value of the
     * upload JSON.
     */
    private val fileUploadType = "1"

    // Views looked up by id, kept until the view is destroyed.
    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    val layoutId: Int
        get() = R.layout.fragment_add_document

    fun initArguments(arguments: Bundle?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views so that lookups after a new onCreateView find the new hierarchy
        // instead of views from the destroyed one.
        clearViews()
    }

    /**
     * Opens IDCardSampleActivity with step 1; its result comes back through onActivityResult under
     * request code 179.
     */
    private fun openCamera(view: View?) {
        val openIDCardIntent = Intent(activity, IDCardSampleActivity::class.java)
        openIDCardIntent.putExtra("step", 1)
        startActivityForResult(openIDCardIntent, 179)
    }

    /**
     * Clears every cached file list, not only this step's, deletes the Doc folder, then returns to
     * RequestLimitActivity with the user's email and mobile number and finishes the current
     * activity.
     */
    private fun goBack(view: View?) {
        ThemeManager.cachedFiles.clear()
        deleteTempFiles()
        val intent = Intent(activity, RequestLimitActivity::class.java)
        intent.putExtra(
            "email",
            ThemeManager.userProfile.email
        )
        intent.putExtra(
            "mobileNumber",
            ThemeManager.userProfile.mobileNumber
        )
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Requires at least one document; with none, only a dialog is shown and the screen stays open.
     */
    private fun goNext(view: View?) {
        if (documentFiles!!.isNotEmpty()) {
            // uploadFiles only enqueues the request, so the caching, the next activity and the
            // finish below all run before any response arrives.
            uploadFiles()
            val cacheFile = ThemeManager.cachedFiles
            // An existing list under the key is cleared and reused, and a missing or empty one is
            // replaced, so the cached copy ends up holding exactly the files in documentFiles.
            if (cacheFile[fileUploadType].isNullOrEmpty()) {
                cacheFile[fileUploadType] = ArrayList()
            } else {
                (cacheFile[fileUploadType] as ArrayList<*>).clear()
            }
            (cacheFile[fileUploadType] as ArrayList<File>).addAll(
                documentFiles!!
            )

            // Only the transaction id is handed on; the files reach later steps through
            // ThemeManager.cachedFiles.
            val passDataToNextPageIntent = Intent(activity, RequestLimitStepTwoActivity::class.java)
            passDataToNextPageIntent.putExtra("transactionFileId", transactionFileId)
            startActivity(passDataToNextPageIntent)
            requireActivity().finish()
        } else {
            showFinishingDialog(getString(R.string.text_alert_require_document))
        }
    }

    private fun onDeleteClick(v: View) {
        removeCurrentDocument()
    }

    /**
     * Makes the same launch as openCamera, used by the add-more link once at least one document is
     * shown.
     */
    private fun onAddDocumentClick(v: View) {
        val openIDCardIntent = Intent(activity, IDCardSampleActivity::class.java)
        openIDCardIntent.putExtra("step", 1)
        startActivityForResult(openIDCardIntent, 179)
    }

    /** Turns the document pager one page back (-1) or on (1), as the arrows of the other steps do. */
    private fun showPage(step: Int) {
        val pager = getCachedView(ViewIds.viewPager) as ViewPager
        val target = pager.currentItem + step
        // Targets outside 0 up to the adapter's count are ignored. With 3 pages on index 2,
        // showPage(1) gives 3 and nothing moves. With no adapter the count is 0, so every step is
        // ignored.
        if (target >= 0 && target < (pager.adapter?.count ?: 0)) pager.setCurrentItem(target, true)
    }

    /**
     * Greys the connecting lines and the ovals of steps 2 to 5 and marks step 1's oval blue. Every
     * listed view must exist in the layout, as each one is dereferenced with !! or cast.
     */
    fun resetStepColors() {
        val gray = resources.getDrawable(R.color.colorBGGray9E)
        getCachedView(ViewIds.imageLineStep1R)!!.background = gray
        getCachedView(ViewIds.imageLineStep2L)!!.background = gray
        getCachedView(ViewIds.imageLineStep2R)!!.background = gray
        getCachedView(ViewIds.imageLineStep3L)!!.background = gray
        getCachedView(ViewIds.imageLineStep3R)!!.background = gray
        getCachedView(ViewIds.imageLineStep4L)!!.background = gray
        getCachedView(ViewIds.imageLineStep4R)!!.background = gray
        getCachedView(ViewIds.imageLineStep5L)!!.background = gray
        (getCachedView(ViewIds.imageOvalStep2) as ImageView).setImageResource(R.drawable.shape_ovel_gray)
        (getCachedView(ViewIds.imageOvalStep3) as ImageView).setImageResource(R.drawable.shape_ovel_gray)
        (getCachedView(ViewIds.imageOvalStep4) as ImageView).setImageResource(R.drawable.shape_ovel_gray)
        (getCachedView(ViewIds.imageOvalStep5) as ImageView).setImageResource(R.drawable.shape_ovel_gray)
        (getCachedView(ViewIds.imageOvalStep1) as ImageView).setImageResource(R.drawable.shape_ovel_blue)
    }

    /**
     * Builds one multipart part per file, all named "file[]", plus a separate text body carrying
     * the JSON metadata, then enqueues the call; only uploadCallback sees the outcome.
     */
    fun uploadFiles() {
        Log.e("apiupload", "uploadFile.....")
        // With no files nothing is sent and no callback runs.
        if (documentFiles.isNullOrEmpty()) {
            return
        }
        val parts = ArrayList<MultipartBody.Part>()
        val validCode = Decryptor()
        for (i in documentFiles!!.indices) {
            val imgFilePath = documentFiles!![i].path
            val imgFile = File(imgFilePath)
            // Each file is read whole into memory and passed through encodeBytes, and the result
            // is sent as a text/plain body.
            val fileData = validCode.encodeBytes(imgFile.readBytes())
            val data = RequestBody.create("text/plain".toMediaTypeOrNull(), fileData)
            // File names join the current time in milliseconds and the 1-based index. With time T,
            // three files become T_1.jpeg, T_2.jpeg and T_3.jpeg.
            parts.add(
                MultipartBody.Part.createFormData(
                    "file[]",
                    "" + Date().time + "_" + (i + 1) + ".jpeg", data
                )
            )
        }

        val jsonObject = JSONObject()
        // An exception while putting a field is swallowed, so the JSON goes out with whatever
        // fields were set before it.
        try {
            jsonObject.put("transaction_file_id", transactionFileId)
            jsonObject.put("file_upload_type", fileUploadType)
            jsonObject.put(
                "device_id",
                ThemeManager.appNameValue
            )
            jsonObject.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (_: Exception) {
        }
        // The metadata JSON is passed through encodeText and sent as its own text/plain body next
        // to the file parts.
        val fileData = RequestBody.create("text/plain".toMediaTypeOrNull(), validCode.encodeText(jsonObject.toString()))
        val apiService = ApiClient3.getApiService()
        val call = apiService.uploadEconsentFile(parts, fileData)
        call.enqueue(uploadCallback)
    }

    /**
     * Declared as a getter, so each read builds a new callback object; uploadFiles reads it once
     * per call.
     */
    private val uploadCallback: Callback<ResponseBody>
        get() = object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The step's screen is already closed, so a non-success response, a status other
                // than 1, or any exception is told in a toast.
                if (response.isSuccessful) {
                    try {
                        Log.e("apiupload", "success")
                        val resBody = response.body()
                        val json = resBody!!.string()
                        Log.e("apiupload", json)
                        val jsonData = JsonWrapper(json)
                        // A missing status counts as 0 and so leads to the friendly_msg_th toast;
                        // only 1 counts as success.
                        val status = jsonData.getIntOrDefault("status", 0)
                        if (status == 1) {
                            Log.e("apiupload", "status 1")
                            val d = jsonData.getString("data")
                            val code = Decryptor()
                            val jsonString = code.decodeText(d)
                            val json2 = JsonWrapper(jsonString)
                        } else AppContext2.showToast(jsonData.getString("friendly_msg_th", ThemeManager.noticeText))
                    } catch (e: Exception) {
                        AppContext2.showToast(ThemeManager.noticeText)
                    }
                } else AppContext2.showToast(ThemeManager.noticeText)
            }

            // Network or conversion failures show the same notice text as a failed response.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                AppContext2.showToast(ThemeManager.noticeText)
            }
        }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen starts in the empty state, with the camera button and hint shown, the
        // document frame hidden and the add link invisible. The block below switches to the list
        // state when cached files exist.
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.imageCamera) as LinearLayout?)!!.visibility = View.VISIBLE
        (getCachedView(ViewIds.textSign) as NormalTextView?)!!.visibility = View.VISIBLE
        (getCachedView(ViewIds.flDocument) as LinearLayout?)!!.visibility = View.GONE
        (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.visibility = View.INVISIBLE
        (getCachedView(ViewIds.textStepTitle) as NormalTextView?)!!.text =
            "1.สำเนาบัตรประชาชน (บังคับใช้)"
        (getCachedView(ViewIds.imageCamera) as LinearLayout?)!!.setOnClickListener { v: View -> openCamera(v) }
        (getCachedView(ViewIds.flBack) as FrameLayout?)!!.setOnClickListener { v: View -> this.goBack(v) }
        (getCachedView(ViewIds.flNext) as FrameLayout?)!!.setOnClickListener { v: View -> this.goNext(v) }
        (getCachedView(ViewIds.btnBack) as FrameLayout?)!!.setOnClickListener { showPage(-1) }
        (getCachedView(ViewIds.btnNext) as FrameLayout?)!!.setOnClickListener { showPage(1) }
        (getCachedView(ViewIds.imageDelete) as ImageView?)!!.setOnClickListener { v: View -> onDeleteClick(v) }
        (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.setOnClickListener { v: View -> onAddDocumentClick(v) }

        (getCachedView(ViewIds.viewPager) as ViewPager?)!!.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the counter in step with swipes; position is 0-based, so index 0 of 3 files
            // fills text_document_number with 1 and 3.
            override fun onPageSelected(position: Int) {
                (getCachedView(ViewIds.textImageNo) as NormalTextView?)!!.text = String.format(
                    getString(R.string.text_document_number),
                    +(position + 1),
                    +documentFiles!!.size
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Restores the files that goNext stored under fileUploadType, so coming back to this
        // screen shows them again.
        if (ThemeManager.cachedFiles[fileUploadType] != null && !ThemeManager
                .cachedFiles[fileUploadType]
                .isNullOrEmpty()
        ) {
            // Copies the files into documentFiles rather than sharing the cached list, so edits
            // here reach the cache only when goNext rewrites it.
            documentFiles!!.addAll(ThemeManager.cachedFiles[fileUploadType]!!)

            (getCachedView(ViewIds.imageCamera) as LinearLayout?)!!.visibility = View.GONE
            (getCachedView(ViewIds.textSign) as NormalTextView?)!!.visibility = View.GONE
            (getCachedView(ViewIds.flDocument) as LinearLayout?)!!.visibility = View.VISIBLE
            (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.visibility = if (documentFiles!!.size < 5) View.VISIBLE else View.INVISIBLE
            (getCachedView(ViewIds.textImageNo) as NormalTextView?)!!.text = String.format(
                getString(R.string.text_document_number),
                1,
                documentFiles!!.size
            )

            // The adapter is handed documentFiles itself, so later additions and removals show up
            // after notifyDataSetChanged.
            val adapter = DocumentPagerAdapter(childFragmentManager, documentFiles!!)
            (getCachedView(ViewIds.viewPager) as ViewPager?)!!.adapter = adapter
            (getCachedView(ViewIds.viewPager) as ViewPager?)!!.adapter!!.notifyDataSetChanged()
        }
        // Runs in both the empty and the list state, after the listeners and pager are set up.
        resetStepColors()
    }

    override fun clearViews() {
        cachedViews.clear()
    }

    @SuppressLint("StringFormatMatches")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing; on RESULT_OK the screen switches to the list state
        // before the file is added.
        if (resultCode == Activity.RESULT_OK) {
            (getCachedView(ViewIds.imageCamera) as LinearLayout?)!!.visibility = View.GONE
            (getCachedView(ViewIds.textSign) as NormalTextView?)!!.visibility = View.GONE
            (getCachedView(ViewIds.flDocument) as LinearLayout?)!!.visibility = View.VISIBLE
            when (requestCode) {
                179, requestCodeLegacy -> {
                    // The picker must return a File under the "file" extra; a missing extra or
                    // another type throws here.
                    val extra = data!!.extras
                    val photo = extra!!.get("file")
                    pendingFile = photo as File
                    documentFiles!!.add(pendingFile!!)
                }

                // pendingFile must already hold a file from an earlier result, or the !! throws.
                requestCodeDocument -> documentFiles!!.add(pendingFile!!)
            }
            // As in the other steps: more pages can be added until there are 5.
            (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.visibility = if (documentFiles!!.size < 5) View.VISIBLE else View.INVISIBLE

            // A new adapter is set on every result, and the counter is reset to page 1 of the new
            // size, e.g. 1 and 2 after a second document.
            val adapter = DocumentPagerAdapter(childFragmentManager, documentFiles!!)
            (getCachedView(ViewIds.viewPager) as ViewPager?)!!.adapter = adapter
            (getCachedView(ViewIds.textImageNo) as NormalTextView?)!!.text = String.format(
                getString(R.string.text_document_number),
                1,
                documentFiles!!.size
            )
            (getCachedView(ViewIds.viewPager) as ViewPager?)!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Looks up a view once and remembers it by id. It returns null when the fragment has no view
     * or the id is absent. Misses are not stored, so they are tried again on the next call.
     */
    fun getCachedView(resourceId: Int): View? {
        var cachedView = cachedViews[resourceId]
        if (cachedView == null) {
            val parentView = view
            if (parentView != null) {
                cachedView = parentView.findViewById(resourceId)
                if (cachedView != null) {
                    cachedViews[resourceId] = cachedView
                }
            }
        }
        return cachedView
    }

    /**
     * Removes the page currently shown in the pager, then updates the counter, the visibility of
     * the views and the adapter.
     */
    @SuppressLint("StringFormatMatches")
    fun removeCurrentDocument() {
        if (documentFiles!!.isNotEmpty()) {
            // The index is read from the pager before notifyDataSetChanged, so it names the page
            // the user was looking at.
            documentFiles!!.removeAt((getCachedView(ViewIds.viewPager) as ViewPager?)!!.currentItem)

            (getCachedView(ViewIds.textImageNo) as NormalTextView?)!!.text = String.format(
                getString(R.string.text_document_number),
                +(getCachedView(ViewIds.viewPager) as ViewPager?)!!.currentItem + 1,
                +documentFiles!!.size
            )

            // With the last document gone, the screen returns to the empty state, and the add link
            // is hidden with GONE rather than INVISIBLE.
            if (documentFiles!!.isEmpty()) {
                (getCachedView(ViewIds.imageCamera) as LinearLayout?)!!.visibility = View.VISIBLE
                (getCachedView(ViewIds.textSign) as NormalTextView?)!!.visibility = View.VISIBLE
                (getCachedView(ViewIds.flDocument) as LinearLayout?)!!.visibility = View.GONE
                (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.visibility =
                    View.GONE
            } else {
                // Dropping below 5 brings the add link back; at 5 or more its visibility is left
                // as it was.
                if (documentFiles!!.size < 5) {
                    (getCachedView(ViewIds.textAddDocument) as NormalTextView?)!!.visibility =
                        View.VISIBLE
                }
            }
            (getCachedView(ViewIds.viewPager) as ViewPager?)!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Deletes the Doc folder under the app's files directory together with its contents; an
     * exception here is ignored, so it does not stop goBack.
     */
    fun deleteTempFiles() {
        try {
            val storageDir = File(requireActivity().filesDir.toString() + File.separator + "Doc")
            if (storageDir.exists()) {
                storageDir.deleteRecursively()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Creates the empty documentFiles before any view callback uses it, then reads the transaction
     * id; with no arguments the id stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments(savedInstanceState)
        documentFiles = ArrayList()
        if (arguments != null) {
            // A missing key also yields the empty default.
            transactionFileId = requireArguments().getString("transactionFileId", "")
        }
    }

    companion object {
        /**
         * Readable from anywhere but settable only inside the class; nothing shown changes it.
         */
        var tag: String = "rlf1"
            private set

        /**
         * Puts the id in the fragment's arguments, which are kept when the fragment is re-created,
         * and onCreate reads it back from there.
         */
        fun newInstance(transactionFileId: String): AddDocumentFragment2 {
            val fragment = AddDocumentFragment2()
            val args = Bundle()
            args.putString("transactionFileId", transactionFileId)
            fragment.arguments = args
            return fragment
        }
    }
}

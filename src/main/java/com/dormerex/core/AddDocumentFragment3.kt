/*
 * Runs one step of a multi-step document flow, where the user adds up to five images that are
 * shown one per page in a ViewPager through DocumentPagerAdapter. The picked files live in
 * documentFiles and are mirrored into ThemeManager.instance.cachedFiles under the fileUploadType
 * key, so reopening the step restores them in onViewCreated. Capture results arrive in
 * onActivityResult, which appends the file and rebuilds the pager, while delete removes the file
 * on the current page. Next enqueues an asynchronous multipart upload, copies the list into the
 * cache, and opens step four. Back empties the cached list and opens step two.
 */
package com.dormerex.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.IDCardSampleActivity
import com.dormerex.android.umay.activitys.RequestLimitStepFourActivity
import com.dormerex.android.umay.activitys.RequestLimitStepTwoActivity
import com.dormerex.android.umay.views.NormalTextView
import java.io.File
import java.util.ArrayList
import java.util.Date
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddDocumentFragment3 : ScreenFragment() {
    companion object Factory {
        /**
         * TAG is a mutable companion property, so getTag returns whatever value it holds at call
         * time, not a fixed constant.
         */
        var TAG = "rlf3"
        fun getTag(): String {
            return TAG
        }

        /**
         * The id goes into the fragment arguments under the key "transactionFileId", and onCreate
         * reads it back under that same key, so both strings must stay equal.
         */
        fun newInstance(transactionFileId: String): AddDocumentFragment3 {
            val fragment = AddDocumentFragment3()

            val args = Bundle()
            args.putString("transactionFileId", transactionFileId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The order of this list is the ViewPager page order: page i shows documentFiles[i], and
     * deleteCurrentDocument removes by the pager's currentItem. The add button is hidden once the
     * list reaches five files.
     */
    private var documentFiles = ArrayList<File>()
    /**
     * This holds the file from the most recent capture result, and the gallery branch of
     * onActivityResult appends this same reference.
     */
    private var capturedFile: File? = null
    private val requestCodeGallery = 178
    /**
     * Both pickers start with requestCodeCapture + 2, which is 179 here, and onActivityResult
     * lists that exact sum as a case, so changing this value alone keeps the two in step.
     */
    private val requestCodeCapture = 177
    /**
     * The same value serves as the cache key in ThemeManager.instance.cachedFiles and as the
     * file_upload_type upload parameter.
     */
    private val fileUploadType = "3"
    private var transactionFileId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * This and onAddDocumentClicked start the same activity with the same extra and request code,
     * so their results take the same path through onActivityResult.
     */
    private fun openCamera(view: View) {
        val intent = Intent(activity, IDCardSampleActivity::class.java)
        intent.putExtra("step", 3)
        startActivityForResult(intent, requestCodeCapture + 2)
    }

    /**
     * Only the contents of the cached list are cleared and the list object stays in the map, so
     * this step's picks are dropped when the user goes back. Finishing the activity keeps it off
     * the back stack.
     */
    private fun onBackClicked(view: View) {
        if (ThemeManager.instance.cachedFiles[fileUploadType] != null &&
            ThemeManager.instance.cachedFiles[fileUploadType]!!.isNotEmpty()
        ) {
            ThemeManager.instance.cachedFiles[fileUploadType]!!.clear()
        }

        val intent = Intent(activity, RequestLimitStepTwoActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onDeleteClicked(view: View) {
        deleteCurrentDocument()
    }

    private fun onNextClicked(view: View) {
        val isDebugEnabled = ThemeManager.instance.isDebugEnabled
        // The empty check runs only while the debug flag is on. When the flag is off, an empty
        // list passes and uploadDocuments returns without sending anything.
        if (isDebugEnabled && documentFiles.isEmpty()) {
            showFinishingDialog("กรุณาใส่เอกสารประกอบการอนุมัติวงเงินการทำรายการถัดไป")
            return
        }

        // The upload is only enqueued here, and the activity is finished below before the response
        // arrives, so the callback can only report through toasts.
        uploadDocuments()

        // The cached list is created if it is missing or empty, otherwise it is cleared, and then
        // it is refilled from documentFiles. The cache therefore ends up as a copy of the current
        // picks, not the same list object.
        val cachedFilesList = ThemeManager.instance.cachedFiles[fileUploadType]
        if (cachedFilesList == null || cachedFilesList.isEmpty()) {
            ThemeManager.instance.cachedFiles[fileUploadType] = ArrayList<File>()
        } else {
            ThemeManager.instance.cachedFiles[fileUploadType]!!.clear()
        }
        ThemeManager.instance.cachedFiles[fileUploadType]!!.addAll(documentFiles)

        val intent = Intent(activity, RequestLimitStepFourActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onAddDocumentClicked(view: View) {
        val intent = Intent(activity, IDCardSampleActivity::class.java)
        intent.putExtra("step", 3)
        startActivityForResult(intent, requestCodeCapture + 2)
    }

    /**
     * This moves one page back with smooth scrolling and does nothing on the first page.
     */
    private fun onPreviousPage(view: View) {
        if (requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem != 0) {
            requireView().findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                requireView().findViewById<ViewPager>(
                    ViewIds.viewPager
                ).currentItem - 1, true
            )
        }
    }

    private fun onNextPage(view: View) {
        // The pager is looked up again on each access. The adapter is set only once files exist,
        // and the !! below throws if this runs before then.
        val currentItem = requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem
        val adapter = requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter
        if (currentItem < adapter!!.count) {
            requireView().findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                requireView().findViewById<ViewPager>(
                    ViewIds.viewPager
                ).currentItem + 1, true
            )
        }
    }

    /**
     * This paints the progress bar for step three. Ovals 1 to 3 and the connectors leading into
     * step 3 are blue, while ovals 4 and 5 and the connectors from step 3 onward are gray.
     */
    private fun updateStepIndicators() {
        var drawable = resources.getDrawable(R.color.colorBGGray9E)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3R).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4L).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4R).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep5L).background = drawable

        drawable = resources.getDrawable(R.color.colorBGBlue3)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep1R).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2L).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2R).background = drawable
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3L).background = drawable

        requireView().findViewById<ImageView>(ViewIds.imageOvalStep4)
            .setImageResource(R.drawable.shape_ovel_gray)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep5)
            .setImageResource(R.drawable.shape_ovel_gray)

        requireView().findViewById<ImageView>(ViewIds.imageOvalStep1)
            .setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep2)
            .setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep3)
            .setImageResource(R.drawable.shape_ovel_blue)
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_add_document
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initState(savedInstanceState)

        // The list is replaced with an empty one on every create, so files shown later come only
        // from the cache or from new capture results.
        documentFiles = ArrayList<File>()
        if (arguments != null) {
            transactionFileId = requireArguments().getString("transactionFileId", "")
        }
    }

    private fun initState(savedInstanceState: Bundle?) {
    }

    /**
     * The view starts in its empty state, with the camera prompt and hint visible and the document
     * area and add link gone. The title text depends on the debug flag. Cached files, if any,
     * switch the view to the document state.
     */
    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE

        if(ThemeManager.instance.isDebugEnabled)
            requireView().findViewById<NormalTextView>(ViewIds.textStepTitle).text = "3.บัญชีธนาคาร (บังคับใช้)"
        else
            requireView().findViewById<NormalTextView>(ViewIds.textStepTitle).text = "3.บัญชีธนาคาร (ไม่บังคับ)"

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera)
            .setOnClickListener(View.OnClickListener { view: View -> openCamera(view) })
        requireView().findViewById<FrameLayout>(ViewIds.flBack)
            .setOnClickListener(View.OnClickListener { view: View -> onBackClicked(view) })
        requireView().findViewById<ImageView>(ViewIds.imageDelete)
            .setOnClickListener(View.OnClickListener { view: View -> onDeleteClicked(view) })
        requireView().findViewById<FrameLayout>(ViewIds.flNext)
            .setOnClickListener(View.OnClickListener { view: View -> onNextClicked(view) })
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument)
            .setOnClickListener(View.OnClickListener { view: View ->
                onAddDocumentClicked(
                    view
                )
            })

        requireView().findViewById<FrameLayout>(ViewIds.btnBack)
            .setOnClickListener(View.OnClickListener { view: View ->
                onPreviousPage(
                    view
                )
            })
        requireView().findViewById<FrameLayout>(ViewIds.btnNext)
            .setOnClickListener(View.OnClickListener { view: View -> onNextPage(view) })

        requireView().findViewById<ViewPager>(ViewIds.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                }

                override fun onPageScrollStateChanged(i: Int) {
                }

                // The counter is 1-based. Selecting page index 2 with four files formats the
                // string with 3 and 4.
                override fun onPageSelected(i: Int) {
                    requireView().findViewById<NormalTextView?>(ViewIds.textImageNo).text =
                        String.format(getString(R.string.text_document_number), i + 1, documentFiles.size)
                }
            })

        // The cached list is appended to documentFiles, which onCreate emptied, so restored files
        // are not duplicated when the view is recreated within the same instance.
        if (ThemeManager.instance.cachedFiles[fileUploadType] != null && ThemeManager.instance.cachedFiles[fileUploadType]!!.isNotEmpty()) {
            documentFiles.addAll(ThemeManager.instance.cachedFiles[fileUploadType]!!)

            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            // INVISIBLE keeps the add link's layout space at the five-file limit, whereas GONE
            // would collapse it.
            if (documentFiles.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            }
            requireView().findViewById<NormalTextView?>(ViewIds.textImageNo).text =
                String.format(getString(R.string.text_document_number), 1, documentFiles.size)

            // The adapter receives the same documentFiles list, so later additions and removals
            // appear after notifyDataSetChanged without a new adapter.
            val adapter: PagerAdapter = DocumentPagerAdapter(childFragmentManager, documentFiles)
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
        }

        updateStepIndicators()
    }

    override fun clearViews() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed picker result leaves the view and the list unchanged. Any OK
        // result switches the view to document mode before the file is appended.
        if (resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            // Capture results carry the file in their extras; the gallery code adds the last stored file
            when (requestCode) {
                requestCodeCapture + 2, requestCodeCapture -> {
                    // The result intent must carry a File under the "file" extra. A missing
                    // intent, missing extras, or a missing extra throws at the !! or the cast.
                    capturedFile = data!!.getExtras()!!["file"] as File
                    documentFiles.add(capturedFile!!)
                }
                requestCodeGallery -> documentFiles.add(capturedFile!!)
            }

            // Reaching five files hides the add link. Below five it stays visible, since it was
            // set VISIBLE above.
            if (documentFiles.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            }
            // A fresh adapter is set on each result and the counter is reset to page 1 of the new
            // size. For example, adding a third file shows the values 1 and 3.
            val adapter: PagerAdapter = DocumentPagerAdapter(childFragmentManager, documentFiles)
            requireView().findViewById<ViewPager?>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<NormalTextView?>(ViewIds.textImageNo).text =
                String.format(getString(R.string.text_document_number), 1, documentFiles.size)
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * This removes the file on the current page, then computes the counter from currentItem before
     * the pager refreshes. Deleting page 2 of three files shows 2 of 2. An emptied list restores
     * the camera prompt, and a list below five re-shows the add link.
     */
    private fun deleteCurrentDocument() {
        if (!documentFiles.isEmpty()) {
            documentFiles.removeAt(requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem)
            requireView().findViewById<NormalTextView>(ViewIds.textImageNo).text =
                String.format(getString(R.string.text_document_number), requireView()
                    .findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1, documentFiles.size)
            if (documentFiles.isEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
                requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE
            } else if (documentFiles.size < 5) requireView().findViewById<NormalTextView?>(ViewIds.textAddDocument).visibility =
                View.VISIBLE
            // The existing adapter shares documentFiles, so notifying it is enough to drop the
            // removed page.
            val adapter = requireView().findViewById<ViewPager?>(ViewIds.viewPager).adapter
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun uploadDocuments() {
        // An empty list sends nothing, so no request is made when the step is skipped.
        if (documentFiles.isEmpty()) return

        // Each file is read fully into memory and passed through Decryptor.encodeBytes. The result
        // is added as a "file[]" part named with the current epoch milliseconds and a 1-based
        // index, so the second file becomes "<millis>_2.jpeg".
        val fileParts: MutableList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
        val encryptor = Decryptor()

        // Each file is sent encoded as a text part
        for (i in documentFiles.indices) {
            val file = File(documentFiles[i].path)
            val filePart = file.readBytes()
            val encString = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                encryptor.encodeBytes(filePart)
            )
            fileParts.add(
                MultipartBody.Part.createFormData(
                    "file[]",
                    "${Date().time}_${i + 1}." + "jpeg", encString
                )
            )
        }

        val paramsJson = JSONObject()
        // The first exception from put skips the remaining fields, and the request is still sent
        // with whatever fields were added before it.
        try {
            paramsJson.put("transaction_file_id", transactionFileId)
            paramsJson.put("file_upload_type", fileUploadType)
            paramsJson.put("device_id", ThemeManager.instance.getAppNameValue())
            paramsJson.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (e: Exception) {
        }

        // All parameters go out as one encrypted text/plain body next to the file parts, so the
        // receiving side must decrypt it before reading any field.
        val requestBody = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            encryptor.encrypt(paramsJson.toString())
        )

        // enqueue returns at once, and the response is handled on Retrofit's callback path by
        // UploadCallback, which holds no reference to this fragment.
        val apiService = ApiClient3.getApiService()
        val call = apiService.uploadEconsentFile(fileParts, requestBody)
        call.enqueue(UploadCallback())
    }

    /**
     * Only a successful HTTP response with status 1 has its "data" field decrypted. Any other
     * status, a null body, parse errors and network failures are told in a toast, as the step's
     * screen is already closed.
     */
    class UploadCallback : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                try {
                    val result = JsonWrapper(response.body()?.string()!!)
                    // A missing status reads as 0 and is handled like any other non-1 status. That
                    // path shows friendly_msg_th, or ThemeManager.noticeText when that field is
                    // absent.
                    val status = result.getIntOrDefault("status", 0)
                    if (status == 1) {
                        val encJsonString = result.getString("data")

                        // The "data" field must be in the format that Decryptor.decrypt accepts. A
                        // failure there, or while wrapping the result, falls into the catch
                        // block's generic toast.
                        val resultValue = Decryptor().decrypt(encJsonString)
                        JsonWrapper(resultValue)
                    } else AppContext2.showToast(result.getString("friendly_msg_th", ThemeManager.noticeText))
                } catch (e: Exception) {
                    AppContext2.showToast(ThemeManager.noticeText)
                }
            } else AppContext2.showToast(ThemeManager.noticeText)
        }

        /**
         * Network errors and request build errors give the same generic toast as a failed HTTP
         * response, so the user cannot tell these causes apart.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            AppContext2.showToast(ThemeManager.noticeText)
        }
    }
}

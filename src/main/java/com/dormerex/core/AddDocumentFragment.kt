/*
 * Runs step four of a five-step request flow: the user adds up to five document images, pages
 * through them, deletes them, and either goes back to step three or submits and moves on to step
 * five. Images come back from IDCardSampleActivity through onActivityResult and are appended to
 * the documents list, which backs a freshly built DocumentPagerAdapter and the page-count label.
 * The same list is mirrored into AppConfig.instance.cachedFiles under the key fileType, so
 * onViewCreated can restore it when the screen is shown again. On submit, uploadDocuments builds a
 * multipart request from the files and metadata and queues it through ApiClient3, and
 * UploadCallback reports errors as toasts.
 */
package com.dormerex.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.IDCardSampleActivity
import com.dormerex.android.umay.activitys.RequestLimitStepFiveActivity
import com.dormerex.android.umay.activitys.RequestLimitStepThreeActivity
import com.dormerex.android.umay.views.NormalTextView
import java.io.File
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
import com.dormerex.core.JsonWrapper as JsonObjectWrapper

/**
 * Click handlers are wired in onViewCreated; documents must be created in onCreate before any
 * handler or onActivityResult touches it.
 */
class AddDocumentFragment : ScreenFragment() {
    /**
     * Also the key into AppConfig.instance.cachedFiles, so this step's cache is read and written
     * under the same string that is sent as file_upload_type.
     */
    private val fileType = "4" // The type of the uploaded file.
    /**
     * Request codes compared in onActivityResult; both launch methods use requestCodeCamera + 2,
     * that is 179, which the camera branch accepts alongside 177.
     */
    private val requestCodeGallery = 178
    private val requestCodeCamera = 177
    /**
     * Last file received from a camera result; the gallery branch of onActivityResult appends
     * whatever this holds.
     */
    private var pendingFile: File? = null
    /**
     * Ordered list shown by the pager, where a list index equals a pager position, which
     * deleteCurrentDocument relies on. Growth stops at five because the add button is hidden then.
     */
    private lateinit var documents: ArrayList<File>
    /**
     * Filled from the arguments in onCreate, empty when none were passed, and forwarded to the
     * next screen and into the upload metadata.
     */
    private var transactionFileId = ""
    companion object {
        private var tag = "rlf4"

        fun getTag(): String = tag

        /**
         * Stores the id in the arguments bundle so it survives fragment recreation; onCreate reads
         * it back under the same key.
         */
        fun newInstance(transactionFileId: String): AddDocumentFragment {
            val fragment = AddDocumentFragment()
            val args = Bundle()
            args.putString("transactionFileId", transactionFileId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Launches the capture screen with step 4 and request code 179; the result returns to
     * onActivityResult, which reads the file extra.
     */
    fun openCamera(view: View) {
        val takePictureIntent = Intent(context, IDCardSampleActivity::class.java)
        takePictureIntent.putExtra("step", 4)
        startActivityForResult(takePictureIntent, requestCodeCamera + 2)
    }

    /**
     * Discards this step's cached documents before leaving, so a later visit starts empty; a
     * missing or already empty entry is left as it is.
     */
    fun goBackToStepThree(view: View) {
        val cachedFiles = AppConfig.instance.cachedFiles
        if (cachedFiles[fileType] == null || (cachedFiles[fileType] as ArrayList).isEmpty()) {

        } else {
            cachedFiles[fileType]!!.clear()
        }
        // Passes the id on so step three keeps the same transaction, then finishes the host
        // activity so back navigation does not return here.
        val intent = Intent(context, RequestLimitStepThreeActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId)
        startActivity(intent)
        // finish current screen and go back to step3
        requireActivity().finish()
    }

    fun onDeleteClicked(view: View) {
        deleteCurrentDocument()
    }

    /**
     * Queues the upload, then replaces the cached list with the current documents so this step can
     * restore them if shown again. The upload is asynchronous, so the navigation below runs
     * without waiting for its result. With no documents the cached entry is only cleared, and a
     * missing entry stays missing.
     */
    fun submitAndGoToStepFive(view: View) {
        // upload all files at this step
        if (documents.isNotEmpty()) {
            uploadDocuments()
            // store the updated cached files.
            val cachedFiles = AppConfig.instance.cachedFiles
            if (cachedFiles[fileType] == null || (cachedFiles[fileType] as ArrayList).isEmpty()) {
                // A missing or empty entry gets a new list; otherwise the existing list is cleared
                // and refilled in place.
                cachedFiles[fileType] = ArrayList<File>()
            } else {
                cachedFiles[fileType]!!.clear()
            }
            (cachedFiles[fileType] as ArrayList<File>).addAll(documents)

        } else {
            AppConfig.instance.cachedFiles[fileType]?.clear()
        }
        val intent = Intent(context, RequestLimitStepFiveActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId);
        // finish current screen and go to step5
        startActivity(intent)
        requireActivity().finish()
    }

    fun openAddDocument(view: View) {
        val takePictureIntent = Intent(context, IDCardSampleActivity::class.java)
        takePictureIntent.putExtra("step", 4)
        startActivityForResult(takePictureIntent, requestCodeCamera + 2)
    }

    /**
     * Moves one page left with animation; on the first page nothing happens.
     */
    fun onPreviousPage(view: View?) {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPager)
        if (viewPager.currentItem != 0) viewPager.setCurrentItem(
            viewPager.currentItem - 1,
            true
        )
    }

    /**
     * Moves one page right with animation while the current index is below the adapter count; it
     * relies on the adapter that is set once documents exist.
     */
    fun onNextPage(view: View?) {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPager)
        if (viewPager.currentItem < viewPager.adapter!!.count
        ) viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        return view
    }

    /**
     * Calls clearViews after the view is torn down; clearViews does nothing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
    }

    /**
     * Only RESULT_OK changes anything: the empty-state camera prompt and sign text are hidden, and
     * the document area and add button are shown. For codes 177 and 179 the File in the file extra
     * is appended; for 178 pendingFile is appended. A new adapter is built over the same list each
     * time and the label is reset to page 1 of the new total, for example 1 and 3 after the third
     * image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).setVisibility(View.GONE)
            requireView().findViewById<NormalTextView>(ViewIds.textSign).setVisibility(View.GONE)

            requireView().findViewById<LinearLayout>(ViewIds.flDocument)
                .setVisibility(View.VISIBLE)

            val textAddDocument = requireView()
                .findViewById<NormalTextView>(ViewIds.textAddDocument)

            textAddDocument.setVisibility(View.VISIBLE)



            when (requestCode) {
                requestCodeCamera, requestCodeCamera + 2 -> {
                    val extras = data!!.extras
                    pendingFile = extras!!["file"] as File
                    documents.add(pendingFile!!)

                }

                requestCodeGallery -> documents.add(pendingFile!!)
            }
            // At five documents the add button becomes INVISIBLE, keeping its layout space but
            // blocking further additions.
            if (documents.size == 5) {
                textAddDocument.setVisibility(View.INVISIBLE)
            }
            val pagerAdapter = DocumentPagerAdapter(childFragmentManager, documents)
            val viewPager =
                requireView().findViewById<ViewPager>(ViewIds.viewPager)
            viewPager.adapter = pagerAdapter
            val textImageNo = requireView().findViewById<NormalTextView>(ViewIds.textImageNo)
            textImageNo.text = String.format(
                getString(R.string.text_document_number),
                1,
                documents.size
            )

            viewPager.adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Paints the progress bar for step four: the dots for steps one to four and the lines between
     * them blue, and the line from four to five and the step five dot gray.
     */
    fun updateStepIndicators() {
        var docLineId: Drawable = resources.getDrawable(R.color.colorBGGray9E)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4R)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep5L)
            .setBackground(docLineId)

        docLineId = resources.getDrawable(R.color.colorBGBlue3)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep1R)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2L)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2R)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3L)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3R)
            .setBackground(docLineId)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4L)
            .setBackground(docLineId)

        requireView().findViewById<ImageView>(ViewIds.imageOvalStep5)
            .setImageResource(R.drawable.shape_ovel_gray)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep1)
            .setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep2)
            .setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep3)
            .setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep4)
            .setImageResource(R.drawable.shape_ovel_blue)
    }

    /**
     * Removes the page currently shown. Example: with three documents on index 1, removal leaves
     * two and the label gets 2 and 2. When the list empties, the empty-state prompt returns and
     * the document area hides; below five the add button is visible again. The adapter is notified
     * last so the pager rereads the shortened list.
     */
    fun deleteCurrentDocument() {
        if (documents.isNotEmpty()) {
            val viewPager =
                requireView().findViewById<ViewPager>(ViewIds.viewPager)
            documents.removeAt(viewPager.currentItem)
            val textImageNo =
                requireView().findViewById<NormalTextView>(ViewIds.textImageNo)
            textImageNo
                .text = String.format(
                getString(R.string.text_document_number), viewPager.currentItem + 1,
                documents.size
            )

            if (documents.isEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
                requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                    View.GONE
            } else if (documents.size < 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                    View.VISIBLE
            }
            viewPager.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Upload all the documents of this step.
     */
    fun uploadDocuments() {
        // Nothing is sent for an empty list; submitAndGoToStepFive also checks this before
        // calling.
        if (documents.isEmpty()) return
        val files = ArrayList<MultipartBody.Part>()
        val decryptor = Decryptor()
        // Each file is read fully into memory, passed through encodeBytes and sent as a text/plain
        // part named file[]. Names are the current millisecond time, an underscore, a 1-based
        // index and .jpeg, so the second file becomes <millis>_2.jpeg.
        for (i in documents.indices) {
            val imageFile = File(documents[i].path)
            val bytes = imageFile.readBytes()
            val encryptedData = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                decryptor.encodeBytes(bytes)
            )
            val fileName = Date().time.toString() + "_" + (i + 1) + ".jpeg"
            val filePart = MultipartBody.Part.createFormData("file[]", fileName, encryptedData)
            files.add(filePart)
        }
        val jsonObject = JSONObject()
        // Exceptions from put are swallowed, so the metadata may be sent with fewer keys than
        // listed.
        try {
            jsonObject.put("transaction_file_id", transactionFileId)
            jsonObject.put("file_upload_type", fileType)
            jsonObject.put("device_id", AppConfig.instance.getAppNameValue())
            jsonObject.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (e: Exception) {
        }
        // The metadata JSON string is passed through encrypt and sent as its own text/plain body
        // beside the file parts.
        val data = decryptor.encrypt(jsonObject.toString())
        val encryptedData = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            data
        )

        // call api to upload the documents.
        ApiClient3.getApiService().uploadEconsentFile(files, encryptedData)
            .enqueue(UploadCallback())

    }

    /**
     * HTTP failure, network failure and any exception while reading the body show
     * ThemeManager.noticeText. A status other than 1 shows friendly_msg_th, or noticeText when
     * that field is absent. On status 1 the data field is decrypted and parsed, and nothing is
     * shown.
     */
    class UploadCallback : Callback<ResponseBody?> {
        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            if (response.isSuccessful) {
                try {
                    val body = response.body()
                    val responseString = body?.string()
                    val jsonObject =
                        JsonObjectWrapper(responseString!!)
                    val status = jsonObject.getInt("status", 0)
                    if (status == 1) {
                        val data = jsonObject.getString("data")
                        val decryptor = Decryptor()
                        val jsonResult = decryptor.decrypt(data)
                        val jsonResultObject =
                            JsonObjectWrapper(jsonResult)
                    } else AppContext2.showToast(jsonObject.getString("friendly_msg_th", ThemeManager.noticeText))
                } catch (e: java.lang.Exception) {
                    AppContext2.showToast(ThemeManager.noticeText)
                }
            } else AppContext2.showToast(ThemeManager.noticeText)
        }

        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            AppContext2.showToast(ThemeManager.noticeText)
        }


    }

    fun getLayoutResId(): Int {
        return R.layout.fragment_add_document
    }

    /**
     * documents is created here, before onViewCreated restores cached files into it; initState
     * does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initState(savedInstanceState)
        documents = ArrayList()

        if (arguments != null) {
            transactionFileId = requireArguments().getString("transactionFileId", "");
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
    /**
     * Starts in the empty state, wires every button to its handler, and keeps the page label in
     * step with swipes.
     */
    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE

        // Fixed step title shown at the top of this screen.
        requireView().findViewById<NormalTextView>(ViewIds.textStepTitle).text = "4.เอกสารแสดงรายได้อื่นๆ (ไม่บังคับ)"

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera)
            .setOnClickListener(View.OnClickListener { v: View -> openCamera(v) })
        requireView().findViewById<FrameLayout>(ViewIds.flBack)
            .setOnClickListener(View.OnClickListener { view: View ->
                goBackToStepThree(view)
            })

        requireView().findViewById<ImageView>(ViewIds.imageDelete)
            .setOnClickListener(View.OnClickListener { v: View -> onDeleteClicked(v) })

        requireView().findViewById<FrameLayout>(ViewIds.flNext)
            .setOnClickListener(View.OnClickListener { view: View ->
                submitAndGoToStepFive(view)
            })

        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument)
            .setOnClickListener(
                View.OnClickListener { v: View -> openAddDocument(v) })

        requireView().findViewById<FrameLayout>(ViewIds.btnBack)
            .setOnClickListener(View.OnClickListener { v: View -> onPreviousPage(v) })

        requireView().findViewById<FrameLayout>(ViewIds.btnNext)
            .setOnClickListener(View.OnClickListener { v -> onNextPage(v) })

        val viewPager =
            requireView().findViewById<ViewPager>(ViewIds.viewPager)

        viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The label gets the 1-based position and the total, so position 0 of 4 documents
            // gives 1 and 4.
            override fun onPageSelected(position: Int) {
                val textImageNo = requireView().findViewById<NormalTextView>(ViewIds.textImageNo)
                textImageNo.text = String.format(
                    getString(R.string.text_document_number), position + 1,
                    documents.size
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Restoring copies the cached elements into documents, so clearing the cached entry later
        // leaves this screen's list intact. The visible state then matches what onActivityResult
        // sets, including hiding the add button at five.
        var cachedFiles = AppConfig.instance.cachedFiles
        if (cachedFiles[fileType] != null && !((cachedFiles[fileType]) as Collection<File>).isEmpty()) {
            // restore the documents cached for this step.
            documents.addAll((cachedFiles[fileType]) as Collection<File>)

            requireView().findViewById<LinearLayout>(ViewIds.imageCamera)
                .setVisibility(View.GONE)
            requireView().findViewById<NormalTextView>(ViewIds.textSign)
                .setVisibility(View.GONE)


            requireView().findViewById<LinearLayout>(ViewIds.flDocument)
                .setVisibility(View.VISIBLE)

            if (documents.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument)
                    .setVisibility(View.INVISIBLE)
            } else {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument)
                    .setVisibility(View.VISIBLE)
            }

            val textImageNo = requireView().findViewById<NormalTextView>(ViewIds.textImageNo)
            textImageNo.text = String.format(
                getString(R.string.text_document_number),
                1,
                documents.size
            )

            val pagerAdapter = DocumentPagerAdapter(childFragmentManager, documents)
            val viewPager =
                requireView().findViewById<ViewPager>(ViewIds.viewPager)
            viewPager.adapter = pagerAdapter
            viewPager.adapter!!.notifyDataSetChanged()


        }

        // Runs whether or not documents were restored.
        updateStepIndicators()
    }

    private fun initState(savedInstanceState: Bundle?) {
    }
}

/*
 * Finishes a notification fetch. On a successful response with status 1, the decrypted "noti"
 * array is parsed entry by entry into the fragment's notification list. Each entry whose id is
 * above "read_ind_noti_id" adds one to the count passed in. The badge shows that total only when
 * it is above zero, and refreshBubbleFrom runs afterwards. On a transport failure, only the
 * starting count is shown.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.view.View
import com.dormerex.android.umay.views.NormalTextView
import okhttp3.ResponseBody
import org.json.JSONArray

/**
 * Notification fetch callback: adds the received notifications to the
 * fragment's list, counts those with an id above the server's read pointer,
 * and shows the unread count on the badge.
 */
internal class NotificationCountCallback(private val count: Int, private val account: AccountFragment) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The count starts from the caller's value. For example, a count of 2, a read pointer of
        // 10 and ids 9, 11 and 12 give 4.
        var unread = count
        if (response.isSuccessful) {
            try {
                val json = JsonWrapper(response.body()!!.string())
                if (json.getInt("status", 0) == 1) {
                    val raw = Decryptor().decrypt(json.getString("data"))
                    val obj = JsonWrapper(raw)
                    val list = obj.getArray("noti", JSONArray())
                    // When the read id is absent, -1 is used, so every id of 0 or more counts as
                    // unread.
                    val readId = obj.getObject("read").getInt("read_ind_noti_id", -1)
                    for (i in 0 until list.length()) {
                        // A malformed entry is skipped and the loop goes on; entries added before
                        // it stay in the list.
                        try {
                            val dao = NotificationDao(JsonWrapper(list.getString(i)))
                            account.getNotifications().add(dao)
                            if (readId < dao.id) unread++
                        } catch (_: Exception) {}
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        try {
            if (unread > 0) {
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).text = unread.toString()
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).visibility = View.VISIBLE
            } else {
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).text = ""
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).visibility = View.GONE
            }
        } catch (_: Exception) {}
        account.refreshBubbleFrom()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        try {
            account.refreshBubbleFrom()
            if (count > 0) {
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).text = count.toString()
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).visibility = View.VISIBLE
            } else {
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).text = ""
                (account.findCachedViewById(ViewIds.textNumOfNotigication) as NormalTextView).visibility = View.GONE
            }
        } catch (_: Exception) {}
    }
}

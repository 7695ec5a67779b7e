/*
 * Opens the payment detail screen for a tapped row. It sends the item as the Parcelable extra
 * "obj" and starts the activity for a result with request code 111.
 */
package com.dormerex.core;

import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.ComponentActivity;

import com.dormerex.android.umay.activitys.CheckPaymentDetailActivity;

import java.util.ArrayList;

public final class PaymentItemClickListener implements CheckPaymentAdapter.OnItemClickListener {
   public final CheckPaymentFragment fragment;
   public final ArrayList<CheckPaymentDao> items;

   public PaymentItemClickListener(CheckPaymentFragment fragment, ArrayList<CheckPaymentDao> items) {
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public void onItemClick(int position, CheckPaymentDao data) {
      Intent intent = new Intent(this.fragment.getActivity(), CheckPaymentDetailActivity.class);
      // The item is read from the shared list by position, not from the data argument, so it
      // relies on that list matching the adapter's rows.
      intent.putExtra("obj", (Parcelable) this.items.get(position));
      ComponentActivity activity = this.fragment.getActivity();
      activity.startActivityForResult(intent, 111);
   }
}

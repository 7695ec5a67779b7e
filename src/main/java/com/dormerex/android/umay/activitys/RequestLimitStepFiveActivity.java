/*
 * Fifth step of a credit-limit document flow: it shows DocumentUploadFragment for the
 * transactionFileId from the intent and hosts a back button. Going back by that button or by the
 * system back key empties this step's cached file list in ThemeManager under stepKey "5". It then
 * starts RequestLimitStepFourActivity with the same transactionFileId and finishes this activity.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dormerex.core.DocumentUploadFragment;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestLimitStepFiveActivity extends BaseActivity {

    public String transactionFileId;
    /**
     * This step's key in ThemeManager's cached file map; the back paths clear the list stored
     * under it.
     */
    public final String stepKey;

    public RequestLimitStepFiveActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.transactionFileId = "";
        this.stepKey = "5";
    }

    /**
     * Clears the list in place rather than removing the key, so any code that still holds the list
     * sees it empty; a null or already empty entry is skipped.
     */
    public static final void onBackClicked(RequestLimitStepFiveActivity requestLimitStepFiveActivity, View view) {
        Intrinsics.checkNotNullParameter(requestLimitStepFiveActivity, "this$0");
        ThemeManager themeManager = ThemeManager.instance;
        Collection collection = (Collection) themeManager.getCachedFiles().get(requestLimitStepFiveActivity.stepKey);
        if (!(collection == null || collection.isEmpty())) {
            ArrayList<File> list = themeManager.getCachedFiles().get(requestLimitStepFiveActivity.stepKey);
            Intrinsics.checkNotNull(list);
            list.clear();
        }
        // transactionFileId is passed on so step four carries on with the same transaction.
        Intent intent = new Intent(requestLimitStepFiveActivity.getActivity(), RequestLimitStepFourActivity.class);
        intent.putExtra("transactionFileId", requestLimitStepFiveActivity.transactionFileId);
        requestLimitStepFiveActivity.startActivity(intent);
        requestLimitStepFiveActivity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_limit;
    }

    @Override
    public void setupViews() {
        setScreenName("เอกสารเพิ่มวงเงิน5");
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        DocumentUploadFragment.Companion companion = DocumentUploadFragment.Companion;
        showFragment(companion.newInstance(this.transactionFileId), companion.getSessionKey());
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(RequestLimitStepFiveActivity.this, view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does the same clean-up and navigation as onBackClicked, so leaving by the system back
        // key leaves the file cache in the same state as leaving by the button.
        ThemeManager themeManager = ThemeManager.instance;
        Collection collection = (Collection) themeManager.getCachedFiles().get(this.stepKey);
        if (!(collection == null || collection.isEmpty())) {
            ArrayList<File> list = themeManager.getCachedFiles().get(this.stepKey);
            Intrinsics.checkNotNull(list);
            list.clear();
        }
        Intent intent = new Intent(getActivity(), RequestLimitStepFourActivity.class);
        intent.putExtra("transactionFileId", this.transactionFileId);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    public Map<Integer, View> viewCache;
    /**
     * The same lazy id-to-view cache used by the other screens; a view that is not found returns
     * null and is not stored.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById != null) {
            map.put(id, findViewById);
            return findViewById;
        }
        return null;
    }
}

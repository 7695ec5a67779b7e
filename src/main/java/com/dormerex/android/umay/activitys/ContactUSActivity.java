/*
 * Shows the contact-us screen by wiring the back button, swapping the header text for the logo
 * image, and then displaying ContactUsFragment. View lookups go through findCachedView, which
 * stores each view it finds in viewCache by id.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dormerex.core.ViewIds;
import com.dormerex.core.ContactUsFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ContactUSActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClicked(ContactUSActivity activity, View it) {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void setupViews() {
        // Listeners are set before the header views are touched; every lookup assumes its id
        // exists in the layout, since the results are dereferenced with no null check.
        setupListeners();
        int imageViewId = ViewIds.logoHeader;
        ImageView imageView = (ImageView) findCachedView(imageViewId);
        // The logo is shown and the text header hidden, so only one header element is visible.
        imageView.setVisibility(View.VISIBLE);
        int textHeaderId = ViewIds.textHeader;
        NormalTextView textHeader = (NormalTextView) findCachedView(textHeaderId);
        textHeader.setVisibility(View.GONE);
        ContactUsFragment.Companion companion = ContactUsFragment.companion;
        ContactUsFragment fragment = companion.newInstance();
        showFragment(fragment, companion.getTag());
    }

    /**
     * Returns the cached view or finds and caches it; null results are not stored, so an absent id
     * is looked up again each time.
     */
    public View findCachedView(final int viewId) {
        Map<Integer, View> map = viewCache;
        View result = map.get(Integer.valueOf(viewId));
        if (result == null) {
            View findViewById = findViewById(viewId);
            if (findViewById != null) {
                map.put(Integer.valueOf(viewId), findViewById);
                return findViewById;
            } else {
                return null;
            }
        } else {
            return result;
        }
    }

    public final void setupListeners() {
        ContactUSActivity activity = ContactUSActivity.this;
        Button buttonBack = (Button) findCachedView(ViewIds.buttonBack);

        buttonBack.setOnClickListener(view -> onBackClicked(activity, view));
    }
}

/*
 * Shows an untitled, undimmed dialog with a transparent background and no cancel by back press or
 * outside touch, which pages through theme items with dot tabs and rewires one accept button for
 * each page. The constructor builds the views, so setThemes can bind data once the dialog exists.
 * After binding, a delayed task moves to the item whose code matches ThemeManager's current app
 * info and sets up that page. Accepting starts TermActivity or ConfirmChangeThemeActivity and
 * dismisses the dialog.
 */
package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ConfirmChangeThemeActivity;
import com.dormerex.android.umay.activitys.TermActivity;
import com.dormerex.android.umay.views.WrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AccountListDialog extends Dialog {

    public ArrayList<ThemeItem> themes;
    public ThemePagerAdapter pagerAdapter;
    public DismissListener dismissListener;
    /**
     * When true, dismiss skips the dismiss listener.
     */
    public Boolean confirmed = false;

    public WrapContentHeightViewPager viewPager;
    public FrameLayout acceptButton, closeButton;
    public TextView acceptText, closeText;

    public TabLayout tabDots;

    public AccountListDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs only after the window is gone, and only if one is set and confirmed is
        // false.
        if(dismissListener != null && !confirmed) {
            dismissListener.onDismiss();
        }
    }

    public final void initViews() {
        viewPager = findViewById(R.id.viewPager);
        acceptButton = findViewById(R.id.flAccept);
        acceptText = findViewById(R.id.textAccept);
        closeButton = findViewById(R.id.flClose);
        closeText = findViewById(R.id.textClose);
        tabDots = findViewById(R.id.tabDots);

        // The close button is one way out, since setCancelable(false) in init blocks back press
        // and outside touch.
        closeButton.setOnClickListener(view -> dismiss());
    }

    public final void init() {
        Window window = getWindow();

        // This has to come before setContentView, as Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.dialog_change_theme);
        setCancelable(false);

        initViews();
    }

    public void setThemes(ArrayList<ThemeItem> themes) {
        this.themes = themes;
        this.pagerAdapter = new ThemePagerAdapter(themes);

        viewPager.setAdapter(pagerAdapter);
        tabDots.setupWithViewPager(viewPager);
        final ViewPager.OnPageChangeListener pageListener;
        viewPager.setOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position) {

                // Position indexes the same list given to the adapter, so page and item stay in
                // step.
                String themeCode = AccountListDialog.this.themes.get(position).getCode();

                if(themeCode.equals(ThemeManager.INSTANCE.getAppInfo().getCode())) {

                    acceptText.setText("ใช้งานอยู่");
                    acceptButton.setBackgroundResource(R.drawable.shape_btn_gray_4dp);

                } else {
                    if(themeCode.equals("001") || themeCode.equals("002")) {
                        acceptText.setText("ต้องการใช้งาน (ฟรี)");
                        acceptButton.setBackgroundResource(R.drawable.shape_btn_pink_4dp);
                        // The lambda captures this page's code and position, so a click acts on
                        // the page that set it up.
                        acceptButton.setOnClickListener(view -> {

                            Intent intent;
                            // Code "002" defers to TermActivity with the item attached. Code "001"
                            // applies and saves the item at once, then opens the confirm screen
                            // with its code.
                            if(themeCode.equals("002")) {
                                intent = new Intent(getContext(), TermActivity.class);
                                intent.putExtra("isChangeTheme", true);
                                intent.putExtra("theme", (Parcelable) AccountListDialog.this.themes.get(position));
                            } else {
                                ThemeManager.INSTANCE.setAppInfo(AccountListDialog.this.themes.get(position));
                                // track theme change
                                SessionManager.saveAppInfo(getContext(), AccountListDialog.this.themes.get(position));
                                intent = new Intent(getContext(), ConfirmChangeThemeActivity.class);
                                intent.putExtra("code", themeCode);
                            }
                            getContext().startActivity(intent);
                            AccountListDialog.this.dismiss();
                        });
                        return;
                    }

                    // Any code other than the current one, "001" or "002" gets a gray button with
                    // no action.
                    acceptText.setText("ไม่พร้อมใช้งาน");
                    acceptButton.setBackgroundResource(R.drawable.shape_btn_gray_4dp);
                }

                // Clears any listener left by a page seen earlier, since the button is shared by
                // all pages.
                acceptButton.setOnClickListener(null);
            }
        });

        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with codes [A, B, C] and B current, the pager moves to index 1.
                // With no match it stays at 0.
                for(int i=0;i<AccountListDialog.this.themes.size();i++) {
                    if(AccountListDialog.this.themes.get(i).getCode().equals(ThemeManager.INSTANCE.getAppInfo().getCode())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
                // onPageSelected runs only when the page changes, so the page shown now is set up here.
                if (!AccountListDialog.this.themes.isEmpty()) pageListener.onPageSelected(viewPager.getCurrentItem());
            }
        }, 200);

    }

    /**
     * Called when the dialog closes while confirmed is false.
     */
    public interface DismissListener {
        void onDismiss();
    }
}

/*
 * Shows dialog content inside a bottom sheet: setContentView wraps the caller's view in a lazily
 * inflated container whose sheet view is driven by a BottomSheetBehavior. ensureContainer builds
 * that container once and registers bottomSheetCallback, so reaching state 5 cancels the dialog.
 * When dismissWithAnimation is set, cancel() can ask the behavior to slide to state 5 first. The
 * cancelable and touch-outside flags are shared by the outside-tap listener, the accessibility
 * delegate and the behavior's hideable setting. With edge-to-edge enabled by the theme,
 * EdgeToEdgeCallback pads the sheet under the status bar and picks the status bar style as the
 * sheet moves.
 */
package com.dormerex.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.R;
import com.google.android.material.shape.MaterialShapeDrawable;

public class AppBottomSheetDialog extends AppCompatDialog {
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    /**
     * Calls cancel() when the sheet reaches state 5. This is also how an animated dismissal
     * started in cancel() finally reaches super.cancel().
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == 5) {
                AppBottomSheetDialog.this.cancel();
            }
        }
    };
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Once true, canCancelOnTouchOutside returns the stored flag instead of reading the theme.
     */
    public boolean canceledOnTouchOutsideSet;
    public FrameLayout container;
    public CoordinatorLayout coordinator;
    /**
     * The inset callback currently registered on the behavior, kept so the next inset dispatch can
     * remove it before adding a replacement.
     */
    public BottomSheetBehavior.BottomSheetCallback edgeToEdgeCallback;
    public boolean edgeToEdgeEnabled;
    public boolean dismissWithAnimation;

    public AppBottomSheetDialog(Context context, int theme) {
        super(context, getThemeResId(context, theme));
        supportRequestWindowFeature(1);
        // Edge-to-edge stays off unless the resolved theme sets enableEdgeToEdge.
        this.edgeToEdgeEnabled = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
    }


    /**
     * A themeId of 0 means no explicit theme: the method resolves bottomSheetDialogTheme from the
     * context and falls back to the library's light bottom-sheet style. Any nonzero id is returned
     * unchanged.
     */
    public static int getThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                themeId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }

    @Override
    public void setCancelable(boolean cancelable2) {
        super.setCancelable(cancelable2);
        // The behavior is updated only when the value changes. Before ensureContainer has run, the
        // behavior is null; ensureContainer applies the stored flag when it creates the behavior.
        if (this.cancelable != cancelable2) {
            this.cancelable = cancelable2;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable2);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside2) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside2);
        // Allowing cancel on outside touch also turns cancelable on, because the outside-tap
        // listener checks cancelable first.
        if (canceledOnTouchOutside2 && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside2;
        // Marks the flag as explicit so canCancelOnTouchOutside stops consulting the theme.
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public void cancel() {
        BottomSheetBehavior<FrameLayout> behavior2 = getBehavior();
        // With dismissWithAnimation, super.cancel() is skipped while getState() is not 5. The callback
        // registered in ensureContainer calls cancel() again on state 5, and that second call
        // reaches super.cancel().
        if (!this.dismissWithAnimation || behavior2.getState() == 5) {
            super.cancel();
        } else {
            behavior2.setState(5);
        }
    }

    public final FrameLayout ensureContainer() {
        // Builds the views only on the first call and returns the same container later, so
        // bottomSheetCallback is added to the behavior once.
        if (this.container == null) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            this.container = frameLayout;
            this.coordinator = (CoordinatorLayout) frameLayout.findViewById(R.id.coordinator);
            FrameLayout bottomSheet2 = (FrameLayout) this.container.findViewById(R.id.design_bottom_sheet);
            this.bottomSheet = bottomSheet2;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet2);
            this.behavior = bottomSheetBehavior;
            bottomSheetBehavior.addBottomSheetCallback(this.bottomSheetCallback);
            // Hideable follows cancelable, so a non-cancelable sheet is not made hideable by the
            // behavior.
            this.behavior.setHideable(this.cancelable);
        }
        return this.container;
    }

    public final View createContentContainer(int layoutResId, View view, ViewGroup.LayoutParams params) {
        ensureContainer();
        CoordinatorLayout coordinator2 = (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
        // A layout id is inflated only when no view was passed. Inflation uses the coordinator for
        // layout params but does not attach to it, because the view is added to the sheet below.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator2, false);
        }
        if (this.edgeToEdgeEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(this.bottomSheet, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Each inset dispatch removes the previous callback and registers one built
                    // from the new insets, so at most one EdgeToEdgeCallback is attached at a
                    // time.
                    if (AppBottomSheetDialog.this.edgeToEdgeCallback != null) {
                        AppBottomSheetDialog.this.behavior.removeBottomSheetCallback(AppBottomSheetDialog.this.edgeToEdgeCallback);
                    }
                    if (insets != null) {
                        edgeToEdgeCallback = new EdgeToEdgeCallback(bottomSheet, insets);
                        AppBottomSheetDialog.this.behavior.addBottomSheetCallback(edgeToEdgeCallback);
                    }
                    return insets;
                }
            });
        }
        // Clearing the sheet first makes a second setContentView replace the earlier content
        // rather than stack it.
        this.bottomSheet.removeAllViews();
        if (params == null) {
            this.bottomSheet.addView(view);
        } else {
            this.bottomSheet.addView(view, params);
        }
        coordinator2.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An outside tap cancels only when the dialog is cancelable, currently showing,
                // and allowed to cancel on outside touch by its flag or the theme.
                if (cancelable && isShowing() && canCancelOnTouchOutside()) {
                    cancel();
                }
            }
        });
        ViewCompat.setAccessibilityDelegate(this.bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // While cancelable, the sheet is marked dismissable and offers action 1048576,
                // which performAccessibilityAction maps to cancel(). Otherwise that action falls
                // through to the default handling.
                if (cancelable) {
                    info.addAction(1048576);
                    info.setDismissable(true);
                    return;
                }
                info.setDismissable(false);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action != 1048576 || !cancelable) {
                    return super.performAccessibilityAction(host, action, args);
                }
                cancel();
                return true;
            }
        });
        this.bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the sheet so it is not passed on to views beneath it.
                return true;
            }
        });
        return this.container;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each overload hands the framework the wrapping container rather than the caller's view,
        // so the coordinator, sheet and outside-tap view are always part of the content.
        super.setContentView(createContentContainer(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(createContentContainer(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContentContainer(0, view, params));
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        // Creating the container on demand gives callers a non-null behavior even before
        // setContentView.
        if (this.behavior == null) {
            ensureContainer();
        }
        return this.behavior;
    }

    public boolean isDismissWithAnimation() {
        return this.dismissWithAnimation;
    }

    public void removeBottomSheetCallback() {
        // Reads the field directly, so getBehavior or ensureContainer must have run first. After
        // removal, reaching state 5 no longer cancels the dialog, and an animated cancel() only
        // moves the sheet to state 5.
        this.behavior.removeBottomSheetCallback(this.bottomSheetCallback);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            // Edge-to-edge drawing is used only if the theme enables it and the navigation bar
            // color is not fully opaque (alpha below 255). In that case the container and
            // coordinator stop fitting system windows.
            boolean drawEdgeToEdge = this.edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;
            FrameLayout container2 = this.container;
            if (container2 != null) {
                container2.setFitsSystemWindows(!drawEdgeToEdge);
            }
            CoordinatorLayout coordinator2 = this.coordinator;
            if (coordinator2 != null) {
                coordinator2.setFitsSystemWindows(!drawEdgeToEdge);
            }
            if (drawEdgeToEdge) {
                window.getDecorView().setSystemUiVisibility(768);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(0);
                // Needed for the transparent status bar color to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT < 23) {
                    // Used only on API 21–22.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
        // A sheet left in state 5, for example after an animated dismissal, is put back to state 4
        // when the dialog starts again, rather than starting in state 5.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 5) {
            this.behavior.setState(4);
        }
    }

    public static void setLightStatusBar(View view, boolean isLightColor) {
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = view.getSystemUiVisibility();
            // Sets or clears only bit 8192 and keeps the other flags; -8193 is the bitwise
            // complement of 8192. Below API 23 nothing changes.
            view.setSystemUiVisibility(isLightColor ? flags | 8192 : flags & -8193);
        }
    }

    public boolean canCancelOnTouchOutside() {
        // The theme attribute is read once, with a default of true, and then cached. An explicit
        // setCanceledOnTouchOutside call sets the same guard, so after it the theme is never read.
        if (!this.canceledOnTouchOutsideSet) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{16843611});
            this.canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            this.canceledOnTouchOutsideSet = true;
        }
        return this.canceledOnTouchOutside;
    }

    public static class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
        public final WindowInsetsCompat insets;
        public final boolean lightStatusBarWhenCollapsed;
        public final boolean lightStatusBarWhenExpanded;

        public EdgeToEdgeCallback(View bottomSheet, WindowInsetsCompat insets2) {
            int defaultColor;
            this.insets = insets2;
            // The collapsed style keeps whatever bit 8192 the sheet view already has when the
            // callback is built; below API 23 it is false.
            this.lightStatusBarWhenCollapsed = Build.VERSION.SDK_INT >= 23 && (bottomSheet.getSystemUiVisibility() & 8192) != 0;
            ColorStateList bottomSheetBackground = null;
            MaterialShapeDrawable materialShapeDrawable = bottomSheet.getBackground() instanceof MaterialShapeDrawable ? (MaterialShapeDrawable) bottomSheet.getBackground() : null;
            // The expanded style is derived from the sheet's background color. It uses the fill of
            // a MaterialShapeDrawable, else the background tint list, else a ColorDrawable's
            // color. With none of these it copies the collapsed value.
            if (materialShapeDrawable != null) {
                bottomSheetBackground = materialShapeDrawable.getFillColor();
            } else {
                bottomSheetBackground = ViewCompat.getBackgroundTintList(bottomSheet);
            }
            if (bottomSheetBackground != null) {
                defaultColor = bottomSheetBackground.getDefaultColor();
            } else if (!(bottomSheet.getBackground() instanceof ColorDrawable)) {
                this.lightStatusBarWhenExpanded = this.lightStatusBarWhenCollapsed;
                return;
            } else {
                defaultColor = ((ColorDrawable) bottomSheet.getBackground()).getColor();
            }
            // ThemeColors.isLightColor turns that color into the flag passed to setLightStatusBar
            // while the sheet overlaps the status bar.
            this.lightStatusBarWhenExpanded = ThemeColors.isLightColor(defaultColor);
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Slide, state change and layout all recompute the padding the same way, so it tracks
            // the sheet's top while the sheet moves.
            applyPaddingForInsets(bottomSheet);
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            applyPaddingForInsets(bottomSheet);
        }

        public void onLayout(View bottomSheet) {
            applyPaddingForInsets(bottomSheet);
        }

        public final void applyPaddingForInsets(View bottomSheet) {
            int i;
            // The top padding equals the overlap. For example, getSystemWindowInsetTop() = 63 and top = 20 gives padding
            // 43.
            if (bottomSheet.getTop() < this.insets.getSystemWindowInsetTop()) {
                AppBottomSheetDialog.setLightStatusBar(bottomSheet, this.lightStatusBarWhenExpanded);
                i = this.insets.getSystemWindowInsetTop() - bottomSheet.getTop();
            } else if (bottomSheet.getTop() == 0) {
                return;
            } else {
                AppBottomSheetDialog.setLightStatusBar(bottomSheet, this.lightStatusBarWhenCollapsed);
                // Below the status bar the sheet needs no extra top padding and uses the collapsed
                // status bar style.
                i = 0;
            }
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), i, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }

}

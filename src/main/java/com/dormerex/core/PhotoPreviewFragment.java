/*
 * Displays a single photo from a Uri passed in the arguments. newInstance stores the Uri under the
 * key photoUri, onCreate reads it back into photoUri, and onViewCreated loads it with Glide into
 * the imageDocument view. Views are looked up through viewCache, which onDestroyView clears so
 * that a recreated view hierarchy is searched afresh.
 */
package com.dormerex.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PhotoPreviewFragment extends ScreenFragment {

    public static final Companion Companion = new Companion(null);
    public static String defaultType = "vcf";
    /**
     * Maps view id to view; findCachedView fills it lazily, and it is valid only for the current
     * view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public Uri photoUri;

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The argument key must match the one that onCreate reads.
         */
        public final PhotoPreviewFragment newInstance(Uri photoUri) {
            Intrinsics.checkNotNullParameter(photoUri, "photoUri");
            PhotoPreviewFragment photoPreviewFragment = new PhotoPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("photoUri", photoUri);
            photoPreviewFragment.setArguments(bundle);
            return photoPreviewFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both caches are skipped, so each load reads the Uri again and picks up a file rewritten
        // at the same Uri.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       …   .skipMemoryCache(true)");
        // Calls getPhotoUri, which throws if onCreate found no arguments. If the view id is
        // missing, findCachedView returns null and the cast target is null.
        Glide.with(((ImageView) findCachedView(ViewIds.imageDocument)).getContext()).load(getPhotoUri()).apply(requestOptions).into((ImageView) findCachedView(ViewIds.imageDocument));
    }

    @Override
    public void clearViews() {
        // Called from onDestroyView so that no view from the destroyed hierarchy is returned
        // later.
        this.viewCache.clear();
    }

    /**
     * Checks the cache first, then the root view. Found views are cached, but a miss (no root view
     * yet, or no such id) returns null and is not cached, so a later call tries again.
     */
    public View findCachedView(int viewId) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null || (findViewById = root.findViewById(viewId)) == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(viewId), findViewById);
                view = findViewById;
            }
        }
        return view;
    }

    public final Uri getPhotoUri() {
        Uri uri = this.photoUri;
        if (uri != null) {
            return uri;
        }
        // Throws when photoUri was never set; the return after it is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("photoUri");
        return null;
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.fragment_add_document_pager;
    }

    public final void parseArguments(Bundle args) {
    }

    public final void setPhotoUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        this.photoUri = uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseArguments is empty, so this call reads nothing.
        parseArguments(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            Parcelable parcelable = arguments.getParcelable("photoUri");
            // Throws a NullPointerException when the arguments lack a photoUri entry, for example
            // when the fragment was not built with newInstance.
            Intrinsics.checkNotNull(parcelable);
            setPhotoUri((Uri) parcelable);
        }
    }
}

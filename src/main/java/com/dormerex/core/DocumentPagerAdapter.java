package com.dormerex.core;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The document pages of the request-limit steps (AddDocumentFragment*, DocumentUploadFragment):
 * one PhotoPreviewFragment per picked file. Every page is rebuilt on notifyDataSetChanged, so a
 * deleted or added file shows at once.
 */
public final class DocumentPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<File> files;

    public DocumentPagerAdapter(FragmentManager fragmentManager, ArrayList<File> files) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.files = files;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPreviewFragment.Companion.newInstance(Uri.fromFile(files.get(position)));
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

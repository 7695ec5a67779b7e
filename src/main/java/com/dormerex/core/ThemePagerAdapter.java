package com.dormerex.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dormerex.android.umay.R;

import java.util.ArrayList;

/**
 * Pages of the theme dialog (AccountListDialog): one preview picture per theme, its imageUrl.
 */
public final class ThemePagerAdapter extends PagerAdapter {
    private final ArrayList<ThemeItem> themes;

    public ThemePagerAdapter(ArrayList<ThemeItem> themes) {
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_image, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        String url = themes.get(position).getImageUrl();
        if (url != null && !url.isEmpty()) {
            Glide.with(container.getContext()).load(url).into(image);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

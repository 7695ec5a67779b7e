package com.dormerex.core;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dormerex.android.umay.R;

import java.util.ArrayList;

/**
 * Pages of the promotion banners (PromotionFragment): the three lists are parallel, entry i of each
 * belonging to banner i. Each page shows the banner image; tapping it opens the banner's link, when
 * it has one, in the browser.
 */
public final class PromotionPagerAdapter extends PagerAdapter {
    private final ArrayList<String> imageUrls;
    private final ArrayList<String> links;
    private final ArrayList<String> names;

    public PromotionPagerAdapter(ArrayList<String> imageUrls, ArrayList<String> links, ArrayList<String> names) {
        this.imageUrls = imageUrls;
        this.links = links;
        this.names = names;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_promotion_pager, container, false);
        ImageView image = page.findViewById(R.id.image);
        image.setContentDescription(names.get(position));
        Glide.with(image.getContext()).load(imageUrls.get(position)).into(image);
        String link = links.get(position);
        if (link != null && !link.trim().isEmpty()) {
            page.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()))));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Supplies the three tabs of a page detail pager (about, gallery and video links), all fed from
 * one Page. Each getItem call packs the page and its about fields into a new argument bundle.
 * addPage swaps in a new page and forces every tab fragment to be rebuilt with it.
 */
package com.talsarix.page.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.talsarix.R;
import com.talsarix.page.entity.Page;
import com.talsarix.page.fragment.AboutMeFragment;
import com.talsarix.page.fragment.GalleryFragment;
import com.talsarix.page.fragment.LinkFragment;

public class PageAdapter extends FragmentStatePagerAdapter {

    private Page page;
    private Context context;

    public PageAdapter(Context context, FragmentManager fragmentManager, Page p) {
        super(fragmentManager);
        page = p;
        this.context = context;
    }

    public void addPage(Page p) {
        page = p;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // Requires page and page.getAbout() to be non-null whenever the pager asks for a fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);

        bundle.putString("article_1", page.getAbout().getArticle1());
        bundle.putString("article_2", page.getAbout().getArticle2());

        bundle.putString("image_url", page.getAbout().getImage());

        Fragment fragment = null;

        if (position == 0) {
            fragment = new AboutMeFragment();
        } else if (position == 1) {
            fragment = new GalleryFragment();
        } else if (position == 2) {
            fragment = new LinkFragment();
        }

        if (fragment != null)
            fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {    // recreate all pages on notifyDataSetChanged
        // Without this, the pager would keep fragments whose arguments still hold the previous
        // page.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The link tab at position 2 uses the video title string.
        return position == 0 ? context.getString(R.string.about_me) :
                position == 1 ? context.getString(R.string.gallery) :
                        position == 2 ? context.getString(R.string.video) : "null";
    }

    @Override
    public int getCount() {
        return 3;
    }

}

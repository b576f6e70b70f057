/*
 * Adapts a list of Member objects to row views for an Activity, wrapping each view in a
 * MemberHolder. createdView returns each view unchanged, so no member field is written onto the
 * row here.
 */
package com.talsarix.share.adapter;

import android.app.Activity;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.share.holder.MemberHolder;
import com.talsarix.share.stockiest.entity.Member;

import java.util.List;

public class MemberAdapter extends DefaultAdapter<Member, MemberHolder> {

    public MemberAdapter(Activity activity, int id, List<Member> contents) {
        super(activity, id, contents);
        // Fills an empty list with placeholder members; a list of members is shown as given
        if (contents.isEmpty())
            for (int i = 0;i<11;i++){
                add(new Member());
            }
    }

    @Override
    public MemberHolder ViewHolder(View view) {
        return new MemberHolder(view);
    }

    @Override
    public View createdView(View view, MemberHolder holder, Member member, int position) {
        return view;
    }
}

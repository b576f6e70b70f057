/*
 * Holds the five text views of one member row, each tied by its annotation to the layout id that
 * MemberHolder$$ViewInjector looks up, while the row view itself goes to DefaultHolder.
 */
package com.talsarix.share.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class MemberHolder extends DefaultHolder{

    @InjectView(R.id.text_register_date)
    public TextView registerDate;
    @InjectView(R.id.text_invoice_number)
    public TextView invoiceNumber;
    @InjectView(R.id.text_placement_id)
    public TextView placementId;
    @InjectView(R.id.text_id_number)
    public TextView memberId;
    @InjectView(R.id.text_sponsor_code)
    public TextView sponsorCode;

    public MemberHolder(View pView) {
        super(pView);
    }
}

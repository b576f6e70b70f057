/*
 * Binds the five text views of a member row to the fields of a MemberHolder and later clears them.
 * inject looks each view up by its id in the source and casts it to the field's type, and reset
 * sets every field back to null so the holder stops referring to the views.
 */
package com.talsarix.share.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class MemberHolder$$ViewInjector<T extends MemberHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // findRequiredView fails, naming the quoted field, when the id is absent from the source,
        // so the layout must hold all five ids.
        view = finder.findRequiredView(source, R.id.text_register_date, "field 'registerDate'");
        target.registerDate = finder.castView(view, R.id.text_register_date, "field 'registerDate'");

        view = finder.findRequiredView(source, R.id.text_invoice_number, "field 'invoiceNumber'");
        target.invoiceNumber = finder.castView(view, R.id.text_invoice_number, "field 'invoiceNumber'");

        view = finder.findRequiredView(source, R.id.text_placement_id, "field 'placementId'");
        target.placementId = finder.castView(view, R.id.text_placement_id, "field 'placementId'");

        view = finder.findRequiredView(source, R.id.text_id_number, "field 'memberId'");
        target.memberId = finder.castView(view, R.id.text_id_number, "field 'memberId'");

        view = finder.findRequiredView(source, R.id.text_sponsor_code, "field 'sponsorCode'");
        target.sponsorCode = finder.castView(view, R.id.text_sponsor_code, "field 'sponsorCode'");
    }

    @Override
    public void reset(T target) {
        target.registerDate = null;
        target.invoiceNumber = null;
        target.placementId = null;
        target.memberId = null;
        target.sponsorCode = null;
    }
}

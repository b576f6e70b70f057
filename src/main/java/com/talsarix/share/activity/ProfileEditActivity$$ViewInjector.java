/*
 * Binds the profile edit screen's views into the activity's fields and clears them again. inject
 * looks up each of 21 views by resource id, casts it to the type of the matching field and assigns
 * it. It also attaches the province spinner's selection listener, which forwards the chosen
 * position to the activity's onItemClick. reset sets those same 21 fields back to null but leaves
 * the listener on the spinner. The activity can use none of these fields until inject has run.
 */
package com.talsarix.share.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.talsarix.R;

/**
 * Generic over T so the same binder serves ProfileEditActivity and any subclass; it writes the
 * activity's package-private fields directly, which only works because it lives in the same
 * package.
 */
public class ProfileEditActivity$$ViewInjector<T extends ProfileEditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, holding each view between the find and the cast.
        View view;
        // findRequiredView throws when the id is absent from source, so a layout lacking any of
        // these views stops binding at that view; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView casts to the type of the assigned field (here Toolbar), so an id that points at
        // a view of another type fails during binding rather than later inside the activity.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.field_register_date, "field 'tanggalDaftar'");
        target.tanggalDaftar = finder.castView(view, R.id.field_register_date, "field 'tanggalDaftar'");
        view = finder.findRequiredView(source, R.id.field_address, "field 'alamat'");
        target.alamat = finder.castView(view, R.id.field_address, "field 'alamat'");
        // The description names both the field and the method because this one view also receives
        // the selection listener set just below.
        view = finder.findRequiredView(source, R.id.spinner_province, "field 'provinsi' and method 'onItemClick'");
        target.provinsi = finder.castView(view, R.id.spinner_province, "field 'provinsi'");
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Only the position p2 is passed on; the activity looks up the Province at that index
            // in its own adapter. A spinner can also report a selection after setSelection is
            // called from code, so loading data can trigger this too.
            @Override public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }

            // Nothing happens when the selection is cleared, for example when the province adapter
            // is emptied; the last city job stays as queued.
            @Override public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.spinner_city, "field 'kota'");
        target.kota = finder.castView(view, R.id.spinner_city, "field 'kota'");
        view = finder.findRequiredView(source, R.id.field_post_code, "field 'kodePos'");
        target.kodePos = finder.castView(view, R.id.field_post_code, "field 'kodePos'");
        view = finder.findRequiredView(source, R.id.field_birth_date, "field 'tanggalLahir'");
        target.tanggalLahir = finder.castView(view, R.id.field_birth_date, "field 'tanggalLahir'");
        view = finder.findRequiredView(source, R.id.field_id_number, "field 'nomorId'");
        target.nomorId = finder.castView(view, R.id.field_id_number, "field 'nomorId'");
        view = finder.findRequiredView(source, R.id.field_heir_name, "field 'namaWaris'");
        target.namaWaris = finder.castView(view, R.id.field_heir_name, "field 'namaWaris'");
        view = finder.findRequiredView(source, R.id.field_relationship_heir, "field 'hubunganWaris'");
        target.hubunganWaris = finder.castView(view, R.id.field_relationship_heir, "field 'hubunganWaris'");
        view = finder.findRequiredView(source, R.id.field_identity_number_heir, "field 'nomorIdentitasWaris'");
        target.nomorIdentitasWaris = finder.castView(view, R.id.field_identity_number_heir, "field 'nomorIdentitasWaris'");
        view = finder.findRequiredView(source, R.id.field_email, "field 'email'");
        target.email = finder.castView(view, R.id.field_email, "field 'email'");
        view = finder.findRequiredView(source, R.id.field_phone_number, "field 'handphone'");
        target.handphone = finder.castView(view, R.id.field_phone_number, "field 'handphone'");
        // Unlike the province spinner, the bank spinner gets no listener; its selection is only
        // read when the user saves.
        view = finder.findRequiredView(source, R.id.spinner_bank, "field 'namaBank'");
        target.namaBank = finder.castView(view, R.id.spinner_bank, "field 'namaBank'");
        view = finder.findRequiredView(source, R.id.field_account_number, "field 'nomorRekening'");
        target.nomorRekening = finder.castView(view, R.id.field_account_number, "field 'nomorRekening'");
        view = finder.findRequiredView(source, R.id.field_account_name, "field 'namaNasabah'");
        target.namaNasabah = finder.castView(view, R.id.field_account_name, "field 'namaNasabah'");
        view = finder.findRequiredView(source, R.id.field_branch_location, "field 'cabangBank'");
        target.cabangBank = finder.castView(view, R.id.field_branch_location, "field 'cabangBank'");
        view = finder.findRequiredView(source, R.id.field_sponsor_code, "field 'kodeSponsor'");
        target.kodeSponsor = finder.castView(view, R.id.field_sponsor_code, "field 'kodeSponsor'");
        view = finder.findRequiredView(source, R.id.field_sponsor_name, "field 'namaSponsor'");
        target.namaSponsor = finder.castView(view, R.id.field_sponsor_name, "field 'namaSponsor'");
        view = finder.findRequiredView(source, R.id.radio_gender_man, "field 'genderMan'");
        target.genderMan = finder.castView(view, R.id.radio_gender_man, "field 'genderMan'");
        view = finder.findRequiredView(source, R.id.radio_gender_women, "field 'genderWoman'");
        target.genderWoman = finder.castView(view, R.id.radio_gender_women, "field 'genderWoman'");
    }

    /**
     * Nulls every field that inject assigned, so the activity no longer references the views after
     * unbinding; the province listener is not removed from the spinner.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.tanggalDaftar = null;
        target.alamat = null;
        target.provinsi = null;
        target.kota = null;
        target.kodePos = null;
        target.tanggalLahir = null;
        target.nomorId = null;
        target.namaWaris = null;
        target.hubunganWaris = null;
        target.nomorIdentitasWaris = null;
        target.email = null;
        target.handphone = null;
        target.namaBank = null;
        target.nomorRekening = null;
        target.namaNasabah = null;
        target.cabangBank = null;
        target.kodeSponsor = null;
        target.namaSponsor = null;
        target.genderMan = null;
        target.genderWoman = null;
    }
}

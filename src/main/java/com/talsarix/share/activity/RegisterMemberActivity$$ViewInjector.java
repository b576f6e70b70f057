/*
 * Binds the registration form's views into a RegisterMemberActivity and wires their callbacks,
 * using ButterKnife's Finder. inject runs one find-then-cast pair per field in a fixed order and
 * stores each result in a package-visible field of the target. Selection changes on the province
 * spinner go to the target's onItemClick with the chosen position. Clicks on both search buttons
 * go to the single onClick method, which tells them apart by id. inject must run before any code
 * reads these fields, and after reset those fields are null until inject runs again.
 */
package com.talsarix.share.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

/**
 * The class is generic over T, so a subclass of RegisterMemberActivity can use the same binding;
 * the bound type only needs these fields and the two callback methods.
 */
public class RegisterMemberActivity$$ViewInjector<T extends RegisterMemberActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the finder searches, such as the activity or a root view. If an id is
   * absent, findRequiredView fails with the quoted description, so injection stops at that field
   * and every later field stays unset.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused to hold each found view between the lookup and the cast, and for the
    // listener calls that need the raw View.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method because this view also gets a listener
    // below.
    view = finder.findRequiredView(source, R.id.spinner_province, "field 'provinsi' and method 'onItemClick'");
    target.provinsi = finder.castView(view, R.id.spinner_province, "field 'provinsi'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the position is passed on; onItemClick reads the item from its own adapter. A Spinner
      // also reports its initial selection once items are present, so this can fire without any
      // touch from the user.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }

      // Nothing happens when the selection clears, so the city list keeps whatever was loaded
      // last.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The remaining spinners, radio buttons and text fields get no listeners here. The activity
    // attaches click and focus listeners to the two date fields itself.
    view = finder.findRequiredView(source, R.id.spinner_bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.spinner_bank, "field 'bank'");
    view = finder.findRequiredView(source, R.id.spinner_city, "field 'kota'");
    target.kota = finder.castView(view, R.id.spinner_city, "field 'kota'");
    view = finder.findRequiredView(source, R.id.radio_gender_man, "field 'genderMan'");
    target.genderMan = finder.castView(view, R.id.radio_gender_man, "field 'genderMan'");
    view = finder.findRequiredView(source, R.id.radio_gender_women, "field 'genderWoman'");
    target.genderWoman = finder.castView(view, R.id.radio_gender_women, "field 'genderWoman'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'positionLeft'");
    target.positionLeft = finder.castView(view, R.id.radio_left, "field 'positionLeft'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'positionRight'");
    target.positionRight = finder.castView(view, R.id.radio_right, "field 'positionRight'");
    view = finder.findRequiredView(source, R.id.field_register_date, "field 'tanggalDaftar'");
    target.tanggalDaftar = finder.castView(view, R.id.field_register_date, "field 'tanggalDaftar'");
    view = finder.findRequiredView(source, R.id.field_address, "field 'alamat'");
    target.alamat = finder.castView(view, R.id.field_address, "field 'alamat'");
    view = finder.findRequiredView(source, R.id.field_post_code, "field 'kodePos'");
    target.kodePos = finder.castView(view, R.id.field_post_code, "field 'kodePos'");
    view = finder.findRequiredView(source, R.id.field_birth_date, "field 'tanggalLahir'");
    target.tanggalLahir = finder.castView(view, R.id.field_birth_date, "field 'tanggalLahir'");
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
    view = finder.findRequiredView(source, R.id.field_home_phone_number, "field 'telponRumah'");
    target.telponRumah = finder.castView(view, R.id.field_home_phone_number, "field 'telponRumah'");
    view = finder.findRequiredView(source, R.id.field_office_phone_number, "field 'telponKantor'");
    target.telponKantor = finder.castView(view, R.id.field_office_phone_number, "field 'telponKantor'");
    view = finder.findRequiredView(source, R.id.field_account_number, "field 'nomorRekening'");
    target.nomorRekening = finder.castView(view, R.id.field_account_number, "field 'nomorRekening'");
    view = finder.findRequiredView(source, R.id.field_account_name, "field 'namaNasabah'");
    target.namaNasabah = finder.castView(view, R.id.field_account_name, "field 'namaNasabah'");
    view = finder.findRequiredView(source, R.id.field_branch_location, "field 'cabangBank'");
    target.cabangBank = finder.castView(view, R.id.field_branch_location, "field 'cabangBank'");
    view = finder.findRequiredView(source, R.id.field_sponsor_code, "field 'kodeSponsor'");
    target.kodeSponsor = finder.castView(view, R.id.field_sponsor_code, "field 'kodeSponsor'");
    view = finder.findRequiredView(source, R.id.field_username, "field 'username'");
    target.username = finder.castView(view, R.id.field_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'password'");
    target.password = finder.castView(view, R.id.field_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.field_identity_number, "field 'nomorIdentitas'");
    target.nomorIdentitas = finder.castView(view, R.id.field_identity_number, "field 'nomorIdentitas'");
    view = finder.findRequiredView(source, R.id.field_placement_id, "field 'placementId'");
    target.placementId = finder.castView(view, R.id.field_placement_id, "field 'placementId'");
    view = finder.findRequiredView(source, R.id.field_full_name, "field 'namaLengkap'");
    target.namaLengkap = finder.castView(view, R.id.field_full_name, "field 'namaLengkap'");
    view = finder.findRequiredView(source, R.id.button_placement_id, "field 'searchPlacementId' and method 'onClick'");
    target.searchPlacementId = finder.castView(view, R.id.button_placement_id, "field 'searchPlacementId'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending. A double tap therefore starts one search, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageButton before onClick receives it; the
        // name and index arguments appear only in its error message.
        target.onClick(finder.<ImageButton>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.button_sponsor_code, "field 'searchSponsorCode' and method 'onClick'");
    target.searchSponsorCode = finder.castView(view, R.id.button_sponsor_code, "field 'searchSponsorCode'");
    // This uses the same shared onClick as the placement button, and the target branches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ImageButton>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // The progress bars and name labels are bound last, and the activity's event handlers toggle
    // their visibility.
    view = finder.findRequiredView(source, R.id.progressBar_placement_id, "field 'progressBarPlacementId'");
    target.progressBarPlacementId = finder.castView(view, R.id.progressBar_placement_id, "field 'progressBarPlacementId'");
    view = finder.findRequiredView(source, R.id.progressBar_sponsor_code, "field 'progressBarSponsorCode'");
    target.progressBarSponsorCode = finder.castView(view, R.id.progressBar_sponsor_code, "field 'progressBarSponsorCode'");
    view = finder.findRequiredView(source, R.id.text_sponsor_name, "field 'sponsorName'");
    target.sponsorName = finder.castView(view, R.id.text_sponsor_name, "field 'sponsorName'");
    view = finder.findRequiredView(source, R.id.text_placement_name, "field 'placementName'");
    target.placementName = finder.castView(view, R.id.text_placement_name, "field 'placementName'");
  }

  /**
   * reset clears exactly the fields that inject set, dropping the target's view references. It
   * does not remove listeners already attached to the views.
   */
  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.provinsi = null;
    target.bank = null;
    target.kota = null;
    target.genderMan = null;
    target.genderWoman = null;
    target.positionLeft = null;
    target.positionRight = null;
    target.tanggalDaftar = null;
    target.alamat = null;
    target.kodePos = null;
    target.tanggalLahir = null;
    target.namaWaris = null;
    target.hubunganWaris = null;
    target.nomorIdentitasWaris = null;
    target.email = null;
    target.handphone = null;
    target.telponRumah = null;
    target.telponKantor = null;
    target.nomorRekening = null;
    target.namaNasabah = null;
    target.cabangBank = null;
    target.kodeSponsor = null;
    target.username = null;
    target.password = null;
    target.nomorIdentitas = null;
    target.placementId = null;
    target.namaLengkap = null;
    target.searchPlacementId = null;
    target.searchSponsorCode = null;
    target.progressBarPlacementId = null;
    target.progressBarSponsorCode = null;
    target.sponsorName = null;
    target.placementName = null;
  }
}

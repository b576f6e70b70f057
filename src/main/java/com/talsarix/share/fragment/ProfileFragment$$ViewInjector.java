/*
 * Binds the eighteen text fields of ProfileFragment to views looked up by id in a source, and
 * clears them all in reset. Each field is found with findRequiredView and then cast to its
 * declared type with castView. One local view variable is reused between the steps.
 */
package com.talsarix.share.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * target receives the views, and source is what finder searches for each id; every id used below
   * must be present there.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a failed lookup or cast can report which field it
    // was.
    view = finder.findRequiredView(source, R.id.text_tanggal_daftar, "field 'tanggalDaftar'");
    target.tanggalDaftar = finder.castView(view, R.id.text_tanggal_daftar, "field 'tanggalDaftar'");
    view = finder.findRequiredView(source, R.id.text_alamat, "field 'alamat'");
    target.alamat = finder.castView(view, R.id.text_alamat, "field 'alamat'");
    view = finder.findRequiredView(source, R.id.text_kota, "field 'kota'");
    target.kota = finder.castView(view, R.id.text_kota, "field 'kota'");
    view = finder.findRequiredView(source, R.id.text_kode_pos, "field 'kodePos'");
    target.kodePos = finder.castView(view, R.id.text_kode_pos, "field 'kodePos'");
    // The steps run in this fixed order, so a lookup that fails ends the method and leaves this
    // field and every field after it, through namaSponsor, unassigned.
    view = finder.findRequiredView(source, R.id.text_jenis_kelamin, "field 'jenisKelamin'");
    target.jenisKelamin = finder.castView(view, R.id.text_jenis_kelamin, "field 'jenisKelamin'");
    view = finder.findRequiredView(source, R.id.text_tanggal_lahir, "field 'tanggalLahir'");
    target.tanggalLahir = finder.castView(view, R.id.text_tanggal_lahir, "field 'tanggalLahir'");
    view = finder.findRequiredView(source, R.id.text_nomor_id, "field 'nomorId'");
    target.nomorId = finder.castView(view, R.id.text_nomor_id, "field 'nomorId'");
    // Each id here must match the @InjectView annotation on the same field in ProfileFragment, or
    // the view would land in the wrong field.
    view = finder.findRequiredView(source, R.id.text_nama_waris, "field 'namaWaris'");
    target.namaWaris = finder.castView(view, R.id.text_nama_waris, "field 'namaWaris'");
    view = finder.findRequiredView(source, R.id.text_hubungan_waris, "field 'hubunganWaris'");
    target.hubunganWaris = finder.castView(view, R.id.text_hubungan_waris, "field 'hubunganWaris'");
    view = finder.findRequiredView(source, R.id.text_identitas_waris, "field 'identitasWaris'");
    target.identitasWaris = finder.castView(view, R.id.text_identitas_waris, "field 'identitasWaris'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'email'");
    target.email = finder.castView(view, R.id.text_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.text_handphone, "field 'handphone'");
    target.handphone = finder.castView(view, R.id.text_handphone, "field 'handphone'");
    view = finder.findRequiredView(source, R.id.text_nama_bank, "field 'namaBank'");
    target.namaBank = finder.castView(view, R.id.text_nama_bank, "field 'namaBank'");
    view = finder.findRequiredView(source, R.id.text_nomor_rekening, "field 'nomorRekening'");
    target.nomorRekening = finder.castView(view, R.id.text_nomor_rekening, "field 'nomorRekening'");
    view = finder.findRequiredView(source, R.id.text_nama_nasabah, "field 'namaNasabah'");
    target.namaNasabah = finder.castView(view, R.id.text_nama_nasabah, "field 'namaNasabah'");
    view = finder.findRequiredView(source, R.id.text_cabang_bank, "field 'cabangBank'");
    target.cabangBank = finder.castView(view, R.id.text_cabang_bank, "field 'cabangBank'");
    view = finder.findRequiredView(source, R.id.text_kode_sponsor, "field 'kodeSponsor'");
    target.kodeSponsor = finder.castView(view, R.id.text_kode_sponsor, "field 'kodeSponsor'");
    view = finder.findRequiredView(source, R.id.text_nama_sponsor, "field 'namaSponsor'");
    target.namaSponsor = finder.castView(view, R.id.text_nama_sponsor, "field 'namaSponsor'");
  }

  /**
   * Sets every field bound in inject back to null, so the target keeps no reference to the old
   * views; reading a field before the next inject gives null.
   */
  @Override public void reset(T target) {
    target.tanggalDaftar = null;
    target.alamat = null;
    target.kota = null;
    target.kodePos = null;
    target.jenisKelamin = null;
    target.tanggalLahir = null;
    target.nomorId = null;
    target.namaWaris = null;
    target.hubunganWaris = null;
    target.identitasWaris = null;
    target.email = null;
    target.handphone = null;
    target.namaBank = null;
    target.nomorRekening = null;
    target.namaNasabah = null;
    target.cabangBank = null;
    target.kodeSponsor = null;
    // namaSponsor is the last binding in inject, so each of the eighteen bound fields is cleared
    // by this point.
    target.namaSponsor = null;
  }
}

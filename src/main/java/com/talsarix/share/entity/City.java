/*
 * Holds one city record as mutable fields behind plain getters and setters, on top of
 * DefaultEntity. Its string form is nama alone, so code that renders a City as text shows only
 * that field.
 */
package com.talsarix.share.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

public class City extends DefaultEntity{
    private String idProvinsi;
    private String kode;
    private String nama;
    /**
     * A primitive boolean, unlike Member's text flags, so it reads false until set and can never
     * be null; namaKotamadya is stored independently of it.
     */
    private boolean kotamadya;
    private String namaKotamadya;
    private String area;
    private String idBaseLokasi;

    public String getIdProvinsi() {
        return idProvinsi;
    }

    public void setIdProvinsi(String idProvinsi) {
        this.idProvinsi = idProvinsi;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public boolean isKotamadya() {
        return kotamadya;
    }

    public void setKotamadya(boolean kotamadya) {
        this.kotamadya = kotamadya;
    }

    public String getNamaKotamadya() {
        return namaKotamadya;
    }

    public void setNamaKotamadya(String namaKotamadya) {
        this.namaKotamadya = namaKotamadya;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIdBaseLokasi() {
        return idBaseLokasi;
    }

    public void setIdBaseLokasi(String idBaseLokasi) {
        this.idBaseLokasi = idBaseLokasi;
    }

    /**
     * Returns null rather than an empty string when nama was never set, and string concatenation
     * then prints "null".
     */
    @Override
    public String toString() {
        return nama;
    }
}

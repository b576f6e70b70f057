/*
 * A plain record filled field by field through setters, with no constructor arguments, so a field
 * that is never set stays null, or 0 for jumlahKota.
 */
package com.talsarix.share.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

/**
 * A province of the member's address. toString gives the name, which the province spinners show.
 */
public class Province extends DefaultEntity {
    private String idNegara;
    private String idPulau;
    private String kodeProvinsi;
    private String nama;
    private String ibukota;
    private String area;
    private int jumlahKota;

    public void setIdNegara(String idNegara) {
        this.idNegara = idNegara;
    }

    public void setIdPulau(String idPulau) {
        this.idPulau = idPulau;
    }

    public void setKodeProvinsi(String kodeProvinsi) {
        this.kodeProvinsi = kodeProvinsi;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setIbukota(String ibukota) {
        this.ibukota = ibukota;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setJumlahKota(int jumlahKota) {
        this.jumlahKota = jumlahKota;
    }

    @Override
    public String toString() {
        // Returns null until setNama has been called, since no other field stands in for the name.
        return nama;
    }
}

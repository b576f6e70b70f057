/*
 * Holds one member's registration record as a flat set of String fields, each with a plain getter
 * and setter and no other logic. Every field starts as null, and each setter stores the given
 * reference as is, with no trimming, parsing or validation, so flags, counts, dates and codes all
 * arrive and leave as text. Related groups, such as the Sponsor, Upline, Pasangan, Waris and bank
 * fields, are independent, and nothing here keeps a group consistent. Setters may be called in any
 * order, since no field depends on another.
 */
package com.talsarix.share.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

/**
 * Defines no toString, equals or hashCode of its own, so any such behaviour comes from
 * DefaultEntity or Object; unlike City, no field here is chosen as the text form.
 */
public class Member extends DefaultEntity {
    /**
     * placementId is stored apart from kodeUpline and posisi, and setting it changes neither.
     */
    private String placementId;
    private String nomorIdentitas;
    private String password;
    /**
     * ktpWaris and identitasWaris are two separate fields, and a value written to one is never
     * copied to the other.
     */
    private String ktpWaris;
    private String namaBank;
    private String tempatLahirWaris;
    private String tanggalLahirWaris;
    private String identitasWaris;
    private String jenisKelaminWaris;
    private String hubunganWaris;
    private String username;
    /**
     * tipeIdentitas sits beside nomorIdentitas as free text, and nothing checks that the number
     * suits the type.
     */
    private String tipeIdentitas;
    private String kodeMember;
    /**
     * blokir and aktif are Strings rather than booleans, so compare them with equals, since ==
     * tests reference identity, and expect null when no value was set.
     */
    private String blokir;
    private String aktif;
    private String pin;
    /**
     * tanggalDaftar and the other tanggal fields hold raw text with no format check; compareTo
     * orders them by characters, which matches time order only when both values share one
     * zero-padded, year-first layout.
     */
    private String tanggalDaftar;
    private String tanggalAktif;
    private String namaLengkap;
    private String jenisKelamin;
    private String agama;
    private String alamatRumah;
    /**
     * kota and provinsi are plain text, not City objects or ids, so nothing ties them to City.kode
     * or City.idProvinsi.
     */
    private String kota;
    private String provinsi;
    private String kodePos;
    private String negara;
    /**
     * Phone and fax numbers stay Strings, so leading zeros and a leading plus sign are kept; no
     * digit check is made.
     */
    private String telponRumah;
    private String telponKantor;
    private String nomorFax;
    private String handphone;
    /**
     * idBank and namaBank are set independently; changing idBank leaves namaBank as it was, so
     * both need setting together to stay matched.
     */
    private String idBank;
    private String nasabahBank;
    private String cabangBank;
    private String kotaBank;
    /**
     * nomorRekening stays text so leading zeros survive; parsing it to a number would turn "0123"
     * into 123 and lose them.
     */
    private String nomorRekening;
    private String nomorId;
    /**
     * npwp and namaNpwp are independent, so clearing npwp to null leaves namaNpwp in place.
     */
    private String npwp;
    private String namaNpwp;
    /**
     * menikah is text like blokir, and the Pasangan fields below keep their values whatever
     * menikah holds.
     */
    private String menikah;
    private String namaPasangan;
    private String identitasPasangan;
    private String tempatLahirPasangan;
    private String tanggalLahirPasangan;
    /**
     * jumlahAnak is held as text, so numeric use needs parsing by the caller. String.compareTo
     * orders it by characters, so "10" sorts before "9".
     */
    private String jumlahAnak;
    private String namaWaris;
    /**
     * usernameSponsor, kodeSponsor and namaSponsor are three independent fields; setting one
     * neither looks up nor changes the others.
     */
    private String usernameSponsor;
    private String kodeSponsor;
    private String namaSponsor;
    /**
     * The Upline fields follow the same rule and are kept apart from the Sponsor ones, so nothing
     * forces the two sets to match or to differ.
     */
    private String usernameUpline;
    private String kodeUpline;
    private String namaUpline;
    /**
     * posisi and defaultPosisi are separate; a null posisi does not fall back to defaultPosisi,
     * and writing posisi leaves defaultPosisi unchanged.
     */
    private String posisi;
    private String tempatLahir;
    private String tanggalLahir;
    private String tanggalValid;
    /**
     * email is stored without any format check, so an empty string or a value with no @ is
     * accepted.
     */
    private String email;
    private String pekerjaan;
    private String pendidikan;
    private String keterangan;
    private String kodeTransaksi;
    private String kodeStokist;
    /**
     * akumulasiDownline is text as well; Integer.parseInt throws NumberFormatException for null,
     * an empty string or a value such as "1,200", so a caller summing it has to handle that.
     */
    private String akumulasiDownline;
    private String defaultPosisi;
    private String tanggalAsuransi;
    /**
     * jenjang is free text with no fixed set of values enforced here, so a level check needs
     * equals against an agreed string.
     */
    private String jenjang;
    private String kebangsaan;

    /**
     * Getters hand back the stored String itself; since String is immutable, the field can change
     * only through its setter.
     */
    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getNomorIdentitas() {
        return nomorIdentitas;
    }

    public void setNomorIdentitas(String nomorIdentitas) {
        this.nomorIdentitas = nomorIdentitas;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKtpWaris() {
        return ktpWaris;
    }

    public void setKtpWaris(String ktpWaris) {
        this.ktpWaris = ktpWaris;
    }

    public String getNamaBank() {
        return namaBank;
    }

    public void setNamaBank(String namaBank) {
        this.namaBank = namaBank;
    }

    public String getTempatLahirWaris() {
        return tempatLahirWaris;
    }

    public void setTempatLahirWaris(String tempatLahirWaris) {
        this.tempatLahirWaris = tempatLahirWaris;
    }

    public String getTanggalLahirWaris() {
        return tanggalLahirWaris;
    }

    public void setTanggalLahirWaris(String tanggalLahirWaris) {
        this.tanggalLahirWaris = tanggalLahirWaris;
    }

    public String getIdentitasWaris() {
        return identitasWaris;
    }

    public void setIdentitasWaris(String identitasWaris) {
        this.identitasWaris = identitasWaris;
    }

    public String getJenisKelaminWaris() {
        return jenisKelaminWaris;
    }

    public void setJenisKelaminWaris(String jenisKelaminWaris) {
        this.jenisKelaminWaris = jenisKelaminWaris;
    }

    public String getHubunganWaris() {
        return hubunganWaris;
    }

    public void setHubunganWaris(String hubunganWaris) {
        this.hubunganWaris = hubunganWaris;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Like every setter here, this keeps whatever reference it receives, null included, so
     * setUsername(null) clears the value.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getTipeIdentitas() {
        return tipeIdentitas;
    }

    public void setTipeIdentitas(String tipeIdentitas) {
        this.tipeIdentitas = tipeIdentitas;
    }

    public String getKodeMember() {
        return kodeMember;
    }

    public void setKodeMember(String kodeMember) {
        this.kodeMember = kodeMember;
    }

    public String getBlokir() {
        return blokir;
    }

    public void setBlokir(String blokir) {
        this.blokir = blokir;
    }

    public String getAktif() {
        return aktif;
    }

    /**
     * No normalisation happens, so "1" and " 1" are stored as different values and equals tells
     * them apart.
     */
    public void setAktif(String aktif) {
        this.aktif = aktif;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getTanggalDaftar() {
        return tanggalDaftar;
    }

    public void setTanggalDaftar(String tanggalDaftar) {
        this.tanggalDaftar = tanggalDaftar;
    }

    public String getTanggalAktif() {
        return tanggalAktif;
    }

    public void setTanggalAktif(String tanggalAktif) {
        this.tanggalAktif = tanggalAktif;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getAgama() {
        return agama;
    }

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getAlamatRumah() {
        return alamatRumah;
    }

    public void setAlamatRumah(String alamatRumah) {
        this.alamatRumah = alamatRumah;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    public String getKodePos() {
        return kodePos;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public String getNegara() {
        return negara;
    }

    public void setNegara(String negara) {
        this.negara = negara;
    }

    public String getTelponRumah() {
        return telponRumah;
    }

    public void setTelponRumah(String telponRumah) {
        this.telponRumah = telponRumah;
    }

    public String getTelponKantor() {
        return telponKantor;
    }

    public void setTelponKantor(String telponKantor) {
        this.telponKantor = telponKantor;
    }

    public String getNomorFax() {
        return nomorFax;
    }

    public void setNomorFax(String nomorFax) {
        this.nomorFax = nomorFax;
    }

    public String getHandphone() {
        return handphone;
    }

    public void setHandphone(String handphone) {
        this.handphone = handphone;
    }

    public String getIdBank() {
        return idBank;
    }

    public void setIdBank(String idBank) {
        this.idBank = idBank;
    }

    public String getNasabahBank() {
        return nasabahBank;
    }

    public void setNasabahBank(String nasabahBank) {
        this.nasabahBank = nasabahBank;
    }

    public String getCabangBank() {
        return cabangBank;
    }

    public void setCabangBank(String cabangBank) {
        this.cabangBank = cabangBank;
    }

    public String getKotaBank() {
        return kotaBank;
    }

    public void setKotaBank(String kotaBank) {
        this.kotaBank = kotaBank;
    }

    public String getNomorRekening() {
        return nomorRekening;
    }

    /**
     * nomorRekening is kept exactly as given, spaces and dashes included, since nothing strips
     * them before storage.
     */
    public void setNomorRekening(String nomorRekening) {
        this.nomorRekening = nomorRekening;
    }

    public String getNomorId() {
        return nomorId;
    }

    public void setNomorId(String nomorId) {
        this.nomorId = nomorId;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getNamaNpwp() {
        return namaNpwp;
    }

    public void setNamaNpwp(String namaNpwp) {
        this.namaNpwp = namaNpwp;
    }

    public String getMenikah() {
        return menikah;
    }

    public void setMenikah(String menikah) {
        this.menikah = menikah;
    }

    public String getNamaPasangan() {
        return namaPasangan;
    }

    public void setNamaPasangan(String namaPasangan) {
        this.namaPasangan = namaPasangan;
    }

    public String getIdentitasPasangan() {
        return identitasPasangan;
    }

    public void setIdentitasPasangan(String identitasPasangan) {
        this.identitasPasangan = identitasPasangan;
    }

    public String getTempatLahirPasangan() {
        return tempatLahirPasangan;
    }

    public void setTempatLahirPasangan(String tempatLahirPasangan) {
        this.tempatLahirPasangan = tempatLahirPasangan;
    }

    public String getTanggalLahirPasangan() {
        return tanggalLahirPasangan;
    }

    public void setTanggalLahirPasangan(String tanggalLahirPasangan) {
        this.tanggalLahirPasangan = tanggalLahirPasangan;
    }

    /**
     * Returns null for a record where jumlahAnak was never set, so Integer.parseInt on the result
     * throws NumberFormatException.
     */
    public String getJumlahAnak() {
        return jumlahAnak;
    }

    /**
     * Accepts any text, such as "two" or "-1"; nothing checks that it parses or is non-negative.
     */
    public void setJumlahAnak(String jumlahAnak) {
        this.jumlahAnak = jumlahAnak;
    }

    public String getNamaWaris() {
        return namaWaris;
    }

    public void setNamaWaris(String namaWaris) {
        this.namaWaris = namaWaris;
    }

    public String getUsernameSponsor() {
        return usernameSponsor;
    }

    public void setUsernameSponsor(String usernameSponsor) {
        this.usernameSponsor = usernameSponsor;
    }

    public String getKodeSponsor() {
        return kodeSponsor;
    }

    public void setKodeSponsor(String kodeSponsor) {
        this.kodeSponsor = kodeSponsor;
    }

    public String getNamaSponsor() {
        return namaSponsor;
    }

    public void setNamaSponsor(String namaSponsor) {
        this.namaSponsor = namaSponsor;
    }

    public String getUsernameUpline() {
        return usernameUpline;
    }

    public void setUsernameUpline(String usernameUpline) {
        this.usernameUpline = usernameUpline;
    }

    public String getKodeUpline() {
        return kodeUpline;
    }

    /**
     * A record given only kodeUpline reads null from getUsernameUpline and getNamaUpline until
     * those are set as well.
     */
    public void setKodeUpline(String kodeUpline) {
        this.kodeUpline = kodeUpline;
    }

    public String getNamaUpline() {
        return namaUpline;
    }

    public void setNamaUpline(String namaUpline) {
        this.namaUpline = namaUpline;
    }

    public String getPosisi() {
        return posisi;
    }

    public void setPosisi(String posisi) {
        this.posisi = posisi;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public String getTanggalValid() {
        return tanggalValid;
    }

    public void setTanggalValid(String tanggalValid) {
        this.tanggalValid = tanggalValid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPekerjaan() {
        return pekerjaan;
    }

    public void setPekerjaan(String pekerjaan) {
        this.pekerjaan = pekerjaan;
    }

    public String getPendidikan() {
        return pendidikan;
    }

    public void setPendidikan(String pendidikan) {
        this.pendidikan = pendidikan;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getKodeTransaksi() {
        return kodeTransaksi;
    }

    public void setKodeTransaksi(String kodeTransaksi) {
        this.kodeTransaksi = kodeTransaksi;
    }

    public String getKodeStokist() {
        return kodeStokist;
    }

    public void setKodeStokist(String kodeStokist) {
        this.kodeStokist = kodeStokist;
    }

    public String getAkumulasiDownline() {
        return akumulasiDownline;
    }

    /**
     * Stores the text as is, so an increase means parsing, adding and writing the new total back
     * as a String, for example "41" plus 1 stored as "42".
     */
    public void setAkumulasiDownline(String akumulasiDownline) {
        this.akumulasiDownline = akumulasiDownline;
    }

    public String getDefaultPosisi() {
        return defaultPosisi;
    }

    public void setDefaultPosisi(String defaultPosisi) {
        this.defaultPosisi = defaultPosisi;
    }

    public String getTanggalAsuransi() {
        return tanggalAsuransi;
    }

    /**
     * tanggalAsuransi follows the same text rule as the other tanggal fields, and an empty string
     * and null are two different stored states.
     */
    public void setTanggalAsuransi(String tanggalAsuransi) {
        this.tanggalAsuransi = tanggalAsuransi;
    }

    public String getJenjang() {
        return jenjang;
    }

    public void setJenjang(String jenjang) {
        this.jenjang = jenjang;
    }

    public String getKebangsaan() {
        return kebangsaan;
    }

    /**
     * Like the rest, this setter touches only its own field, so kebangsaan and negara are never
     * reconciled with each other.
     */
    public void setKebangsaan(String kebangsaan) {
        this.kebangsaan = kebangsaan;
    }
}

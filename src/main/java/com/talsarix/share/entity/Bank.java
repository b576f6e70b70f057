package com.talsarix.share.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

/**
 * A bank of the member's account. toString gives the name, which the bank spinners show.
 */
public class Bank extends DefaultEntity {
    private String name;
    private String kodeBank;

    public void setName(String name) {
        this.name = name;
    }

    public void setKodeBank(String kodeBank) {
        this.kodeBank = kodeBank;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Holds address, city, post code, gender and birth date as strings, plus a register Date, on top
 * of DefaultEntity.
 */
package com.talsarix.share.stockiest.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

import java.util.Date;

public class Member extends DefaultEntity {

    private String address;
    private String city;
    private String postCode;
    private String gender;
    private String birthDate;
    private Date registerDate;

}

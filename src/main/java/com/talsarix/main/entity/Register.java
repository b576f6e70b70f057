/*
 * Plain holder of eight strings whose setters do no checks or trimming; each getter returns the
 * last value set, or null if none was.
 */
package com.talsarix.main.entity;

import java.io.Serializable;

/**
 * The registration form as RegisterJob sends it to the four services. Serializable because the job
 * that holds it is persisted; referral stays null when none was entered.
 */
public class Register implements Serializable {
    private String username;
    private String password;
    private String email;
    private String phoneNumber;
    private String firstName;
    private String lastName;
    /**
     * The birth date is kept as text; no format is checked here, so whatever the form put in is
     * what is sent.
     */
    private String birthDate;
    /**
     * Null means no referral was entered, which a sender must tell apart from an empty string.
     */
    private String referral;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }
}

/*
 * Plain mutable bean of seventeen String fields with paired getters and setters and a toString. No
 * value is validated, trimmed or normalized, so phone numbers, zip codes and the cpf and cnpj
 * values keep whatever format the caller gave.
 */
package com.obroro.callcenter.report.entities;

/**
 * Mailing contact of a dialer call or agent refusal, filled from JDialerMailingContactDto through
 * the setters. Every value is kept as text. mailingId, name and mainPhoneNumber make up the
 * contact key, where a null part is written as the text "null".
 */
public class JDialerMailingContact {

    private String mailingId;
    private String name;
    private String mainPhoneNumber;
    /**
     * Kept apart from mainPhoneNumber and outside the contact key, so dialing a different number
     * of the same contact does not change its key.
     */
    private String dialedPhoneNumber;
    private String address;
    private String number;
    private String complement;
    private String district;
    private String city;
    private String state;
    private String country;
    /**
     * As text, a zip code keeps any leading zeros that a numeric type would drop.
     */
    private String zipCode;
    /**
     * cpf and cnpj are independent fields; nothing here requires exactly one of them to be set.
     */
    private String cpf;
    private String cnpj;
    private String email;
    private String responsibleContact;
    private String codeContact;

    public String getMailingId() {
        return mailingId;
    }

    /**
     * No null or blank check is made. A null id reaches the key as the text null, so two contacts
     * without ids that have the same name and main phone share one key.
     */
    public void setMailingId(String mailingId) {
        this.mailingId = mailingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    /**
     * Stored exactly as given, so the same number written once with a space or dash and once
     * without gives two different strings and therefore two different keys.
     */
    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResponsibleContact() {
        return responsibleContact;
    }

    public void setResponsibleContact(String responsibleContact) {
        this.responsibleContact = responsibleContact;
    }

    public String getCodeContact() {
        return codeContact;
    }

    public void setCodeContact(String codeContact) {
        this.codeContact = codeContact;
    }

    /**
     * Any null field prints as the word null.
     */
    @Override
    public String toString() {
        // Every field, including cpf, cnpj, email and the phone numbers, goes into this string, so
        // logging the object writes all of them to the log.
        return "JDialerMailingContact{" +
                "mailingId=" + mailingId +
                ", name=" + name +
                ", mainPhoneNumber=" + mainPhoneNumber +
                ", dialedPhoneNumber=" + dialedPhoneNumber +
                ", address=" + address +
                ", number=" + number +
                ", complement=" + complement +
                ", district=" + district +
                ", city=" + city +
                ", state=" + state +
                ", country=" + country +
                ", zipCode=" + zipCode +
                ", cpf=" + cpf +
                ", cnpj=" + cnpj +
                ", email=" + email +
                ", responsibleContact=" + responsibleContact +
                ", codeContact=" + codeContact +
                '}';
    }
}

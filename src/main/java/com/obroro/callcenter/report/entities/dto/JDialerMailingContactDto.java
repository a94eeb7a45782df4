/*
 * A mailing contact as it travels with a dialer call or a refusal. Every field is a String, so
 * phone numbers, zip codes and document numbers keep leading zeros and never lose digits. Only the
 * three key fields are annotated as required. The other fields may be null or empty and are only
 * carried along. Validation happens only where a caller validates the object, for example through
 * @Valid on a request body. This class itself never checks anything.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * Mailing contact of a dialer call or agent refusal. Every value is text. mailingId, name and
 * mainPhoneNumber are required: together they make up the contact key that tells contacts apart
 * in the campaign statistics.
 */
public class JDialerMailingContactDto {
    @ApiModelProperty(position = 0, value = "Id do mailing", example = "1", required = true)
    @NotNull
    private String mailingId;

    /**
     * Part of the contact key, so two contacts with the same mailing id and phone number but
     * different spellings of the name count as different contacts.
     */
    @ApiModelProperty(position = 1, value = "Nome do contato", example = "Fulano de Tal", required = true)
    @NotNull
    private String name;

    /**
     * The number that identifies the contact. dialedPhoneNumber holds the number actually called
     * on this attempt, and the two may differ.
     */
    @ApiModelProperty(position = 2, value = "Telefone principal do contato", example = "'35550000'", required = true)
    @NotNull
    private String mainPhoneNumber;

    /**
     * Optional and not part of the key. The test helpers set it equal to mainPhoneNumber, for
     * example 11911110001 for both.
     */
    @ApiModelProperty(position = 3, value = "Telefone discado", example = "'35550001'")
    private String dialedPhoneNumber;

    @ApiModelProperty(position = 4, value = "Endereço", example = "Rua A")
    private String address;

    /**
     * House number as text, so values such as 100A fit.
     */
    @ApiModelProperty(position = 5, value = "Número do endereço", example = "'100'")
    private String number;

    @ApiModelProperty(position = 6, value = "Complemento do endereço", example = "Sala 1")
    private String complement;

    @ApiModelProperty(position = 7, value = "Bairro", example = "Centro")
    private String district;

    @ApiModelProperty(position = 8, value = "Cidade", example = "Belo Horizonte")
    private String city;

    @ApiModelProperty(position = 9, value = "Estado", example = "MG")
    private String state;

    @ApiModelProperty(position = 10, value = "País", example = "Brasil")
    private String country;

    /**
     * Text, so a zip code such as '01000000' keeps its leading zero.
     */
    @ApiModelProperty(position = 11, value = "CEP", example = "'30000000'")
    private String zipCode;

    /**
     * Brazilian individual taxpayer number. The example has 11 digits and no punctuation, but
     * neither length nor format is checked.
     */
    @ApiModelProperty(position = 12, value = "CPF", example = "'00000000000'")
    private String cpf;

    /**
     * Brazilian company taxpayer number. The example has 14 digits, and nothing checks it.
     */
    @ApiModelProperty(position = 13, value = "CNPJ", example = "'00000000000000'")
    private String cnpj;

    @ApiModelProperty(position = 14, value = "E-mail", example = "fulano@example.com")
    private String email;

    @ApiModelProperty(position = 15, value = "Responsável pelo contato", example = "Beltrano")
    private String responsibleContact;

    /**
     * Free text code for the contact, separate from mailingId and not part of the key.
     */
    @ApiModelProperty(position = 16, value = "Código do contato", example = "'123'")
    private String codeContact;

    public String getMailingId() {
        return mailingId;
    }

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
     * Values are joined without quotes, so a null field prints as null.
     */
    @Override
    public String toString() {
        return "JDialerMailingContactDto{" +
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

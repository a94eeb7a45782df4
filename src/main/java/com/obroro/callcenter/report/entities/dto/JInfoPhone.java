/*
 * Request body with no validation. Either field is null if the JSON leaves it out, and phoneList
 * keeps the order in which the numbers arrive.
 */
package com.obroro.callcenter.report.entities.dto;

import java.util.List;

/**
 * Body of the phone-type request: the local number that the lookups are made relative to, and the
 * numbers to classify.
 */
public class JInfoPhone {

    private String phoneLocal;
    private List<String> phoneList;

    public String getPhoneLocal() {
        return phoneLocal;
    }

    public void setPhoneLocal(String phoneLocal) {
        this.phoneLocal = phoneLocal;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }
}

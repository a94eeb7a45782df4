/*
 * Declares one read that returns the abandon types as a list of Strings.
 */
package com.obroro.callcenter.report.service;

import java.util.List;

public interface ITypeAbandon {

    List<String> getTypesAbandon();
}

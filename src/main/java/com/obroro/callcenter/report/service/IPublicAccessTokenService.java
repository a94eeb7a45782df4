/*
 * Declares storage operations for public access tokens: lookup by id or by value as an Optional,
 * listing all tokens or those matching a visibility flag, save, delete by id, and a generator of
 * random hex strings of a given length.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPublicAccessToken;

import java.util.List;
import java.util.Optional;

public interface IPublicAccessTokenService {

    Optional<JPublicAccessToken> findById(String id);

    Optional<JPublicAccessToken> findByValue(String value);

    List<JPublicAccessToken> findByVisible(Boolean visible);

    List<JPublicAccessToken> findAll();

    JPublicAccessToken save(JPublicAccessToken entity);

    void deleteById(String id);

    String getRandomHexString(int length);
}

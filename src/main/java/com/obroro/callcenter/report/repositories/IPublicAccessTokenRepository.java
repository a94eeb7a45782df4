/*
 * Spring Data JPA repository for public access tokens, keyed by a String id. Spring derives the
 * two queries from the method names.
 */
package com.obroro.callcenter.report.repositories;

import com.obroro.callcenter.report.entities.JPublicAccessToken;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface IPublicAccessTokenRepository extends JpaRepository<JPublicAccessToken, String>,
        JpaSpecificationExecutor<JPublicAccessToken> {

    /**
     * The result is empty when no token has this value. If several rows match, Spring Data throws
     * instead of choosing one.
     */
    Optional<JPublicAccessToken> findByValue(String value);

    /**
     * Returns an empty list when nothing matches.
     */
    List<JPublicAccessToken> findByVisible(Boolean visible);
}

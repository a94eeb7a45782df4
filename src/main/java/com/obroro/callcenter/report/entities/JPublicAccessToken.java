/*
 * JPA entity whose @Id sits on a field, so the provider reads and writes the private fields
 * directly. There are only getters, so instances come from the persistence provider rather than
 * being built here.
 */
package com.obroro.callcenter.report.entities;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A stored public access token, keyed by its name. A visible token is accepted whatever its
 * expiration date; a hidden one only while expirationDate is set and still in the future.
 */
@Entity
@Table(name = "public_access_token")
public class JPublicAccessToken {

	@Id
	private String name;
	private String value;
	private Boolean visible;
	/**
	 * Stored as a full timestamp, so the expiry check depends on the time of day as well as the
	 * date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date expirationDate;

	public String getName() {
		return name;
	}

	public Boolean getVisible() {
		return visible;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}
}

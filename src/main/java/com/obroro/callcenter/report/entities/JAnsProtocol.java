/*
 * Pairs an ansProtocol string with a linkedid, a group id, a queue, a call type and a numeric
 * ansDate. Three constructors fill different subsets of these fields. Fields a constructor skips
 * stay null, and toString prints all seven.
 */
package com.obroro.callcenter.report.entities;

public class JAnsProtocol {
	private Long id;
	private String ansProtocol;
	private String linkedid;
	private Integer idGroupAns;
	private String queue;
	private Integer callType;
	/**
	 * Stored as a Long rather than a formatted string, and nothing here converts it.
	 */
	private Long ansDate;

	public JAnsProtocol() {
	}

	/**
	 * Sets only ansProtocol and idGroupAns. id, linkedid, queue, callType and ansDate stay null.
	 */
	public JAnsProtocol(String ansProtocol, Integer idGroupAns) {
		this.ansProtocol = ansProtocol;
		this.idGroupAns = idGroupAns;
	}

	public JAnsProtocol(Long id, String ansProtocol, String linkedid, Integer idGroupAns, String queue, Integer callType, Long ansDate) {
		this.id = id;
		this.ansProtocol = ansProtocol;
		this.linkedid = linkedid;
		this.idGroupAns = idGroupAns;
		this.queue = queue;
		this.callType = callType;
		this.ansDate = ansDate;
	}

	/**
	 * Sets only ansProtocol, linkedid and ansDate. id, idGroupAns, queue and callType stay null.
	 */
	public JAnsProtocol(String ansProtocol, String linkedid, Long ansDate) {
		this.ansProtocol = ansProtocol;
		this.linkedid = linkedid;
		this.ansDate = ansDate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAnsProtocol() {
		return ansProtocol;
	}

	public void setAnsProtocol(String ansProtocol) {
		this.ansProtocol = ansProtocol;
	}

	public String getLinkedid() {
		return linkedid;
	}

	public void setLinkedid(String linkedid) {
		this.linkedid = linkedid;
	}

	public Integer getIdGroupAns() {
		return idGroupAns;
	}

	public void setIdGroupAns(Integer idGroupAns) {
		this.idGroupAns = idGroupAns;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public Integer getCallType() {
		return callType;
	}

	public void setCallType(Integer callType) {
		this.callType = callType;
	}

	public Long getAnsDate() {
		return ansDate;
	}

	public void setAnsDate(Long ansDate) {
		this.ansDate = ansDate;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, and null values print as null.
		return "JAnsProtocol{" +
				"id=" + id +
				", ansProtocol=" + ansProtocol +
				", linkedid=" + linkedid +
				", idGroupAns=" + idGroupAns +
				", queue=" + queue +
				", callType=" + callType +
				", ansDate=" + ansDate +
				'}';
	}
}

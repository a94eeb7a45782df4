/*
 * Holds a queue's identifier, description, member list, wrapuptime and weight. With no declared
 * constructor, every field starts as null until its setter is called.
 */
package com.obroro.callcenter.report.entities;

import java.util.List;

public class JQueues {

	private String queue;
	private String descr;
	private List<JMembers> members;
	private Integer wrapuptime;
	private Integer weight;

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<JMembers> getMembers() {
		return members;
	}

	public void setMembers(List<JMembers> members) {
		this.members = members;
	}

	public Integer getWrapuptime() {
		return wrapuptime;
	}

	public void setWrapuptime(Integer wrapuptime) {
		this.wrapuptime = wrapuptime;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}



}

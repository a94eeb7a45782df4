/*
 * Holds one pause-reason statistic row: a date, queue and reason, with a duration string and a
 * count.
 */
package com.obroro.callcenter.report.entities;

public class JAgentStatisticPausedReason {
	private String date;
	private String queue;
	private String pausedreason;
	private String duration;
	/**
	 * A boxed Integer, so it is null after the no-argument constructor and may stay null.
	 */
	private Integer qty;

	/**
	 * Leaves every field null so that setters can fill them one by one.
	 */
	public JAgentStatisticPausedReason() {
	}

	public JAgentStatisticPausedReason(String date, String queue, String pausedreason, String duration, Integer qty) {
		this.date = date;
		this.queue = queue;
		this.pausedreason = pausedreason;
		this.duration = duration;
		this.qty = qty;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getPausedreason() {
		return pausedreason;
	}

	public void setPausedreason(String pausedreason) {
		this.pausedreason = pausedreason;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public Integer getQty() {
		return qty;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}
}

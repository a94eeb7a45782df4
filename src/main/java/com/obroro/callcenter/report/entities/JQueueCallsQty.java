/*
 * Holds one queue's call totals: abandoned and answered counts, three averages, and two matching
 * series of seven counters each for abandons and holds, suffixed 10, 20, 30, 40, 50, 60 and 90.
 * All values are set at once through the constructor and can be changed one by one through
 * setters; nothing is computed or checked here.
 */
package com.obroro.callcenter.report.entities;

public class JQueueCallsQty {

	private String queue;
	/**
	 * Numeric fields are boxed Long, so any of them may be null; a caller that unboxes one into a
	 * long gets a NullPointerException.
	 */
	private Long qtyAbandoned;
	private Long qtyAnswered;
	/**
	 * The averages are whole Long values, so any fraction is already gone before they reach this
	 * object.
	 */
	private Long averageAbandonTime;
	private Long averageHoldTime;
	private Long averageTalkTime;
	/**
	 * The abandon series steps by 10 up to 60 and then jumps to 90; the hold series below uses the
	 * same seven suffixes, so the two can be read side by side.
	 */
	private Long qtyAbandon10;
	private Long qtyAbandon20;
	private Long qtyAbandon30;
	private Long qtyAbandon40;
	private Long qtyAbandon50;
	private Long qtyAbandon60;
	private Long qtyAbandon90;
	private Long qtyHold10;
	private Long qtyHold20;
	private Long qtyHold30;
	private Long qtyHold40;
	private Long qtyHold50;
	private Long qtyHold60;
	private Long qtyHold90;

	/**
	 * Construtor
	 * 
	 * @param queue
	 * @param qtyAbandoned
	 * @param qtyAnswered
	 * @param averageAbandonTime
	 * @param averageHoldTime
	 * @param averageTalkTime
	 * @param qtyAbandon10
	 * @param qtyAbandon20
	 * @param qtyAbandon30
	 * @param qtyAbandon40
	 * @param qtyAbandon50
	 * @param qtyAbandon60
	 * @param qtyAbandon90
	 * @param qtyHold10
	 * @param qtyHold20
	 * @param qtyHold30
	 * @param qtyHold40
	 * @param qtyHold50
	 * @param qtyHold60
	 * @param qtyHold90
	 */
	public JQueueCallsQty(String queue, Long qtyAbandoned, Long qtyAnswered, Long averageAbandonTime,
			Long averageHoldTime, Long averageTalkTime, Long qtyAbandon10, Long qtyAbandon20, Long qtyAbandon30,
			Long qtyAbandon40, Long qtyAbandon50, Long qtyAbandon60, Long qtyAbandon90, Long qtyHold10, Long qtyHold20,
			Long qtyHold30, Long qtyHold40, Long qtyHold50, Long qtyHold60, Long qtyHold90) {
		// The constructor takes a String followed by nineteen Long values, so swapping two
		// arguments at a call site still compiles and silently files a count under the wrong
		// field; keep the argument order matched to the field order.
		super();
		this.queue = queue;
		this.qtyAbandoned = qtyAbandoned;
		this.qtyAnswered = qtyAnswered;
		this.averageAbandonTime = averageAbandonTime;
		this.averageHoldTime = averageHoldTime;
		this.averageTalkTime = averageTalkTime;
		this.qtyAbandon10 = qtyAbandon10;
		this.qtyAbandon20 = qtyAbandon20;
		this.qtyAbandon30 = qtyAbandon30;
		this.qtyAbandon40 = qtyAbandon40;
		this.qtyAbandon50 = qtyAbandon50;
		this.qtyAbandon60 = qtyAbandon60;
		this.qtyAbandon90 = qtyAbandon90;
		this.qtyHold10 = qtyHold10;
		this.qtyHold20 = qtyHold20;
		this.qtyHold30 = qtyHold30;
		this.qtyHold40 = qtyHold40;
		this.qtyHold50 = qtyHold50;
		this.qtyHold60 = qtyHold60;
		this.qtyHold90 = qtyHold90;
	}

	// GETTERS / SETTER

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	/**
	 * Getters return the stored reference as is, including null.
	 */
	public Long getQtyAbandoned() {
		return qtyAbandoned;
	}

	public void setQtyAbandoned(Long qtyAbandoned) {
		this.qtyAbandoned = qtyAbandoned;
	}

	public Long getQtyAnswered() {
		return qtyAnswered;
	}

	public void setQtyAnswered(Long qtyAnswered) {
		this.qtyAnswered = qtyAnswered;
	}

	public Long getAverageAbandonTime() {
		return averageAbandonTime;
	}

	public void setAverageAbandonTime(Long averageAbandonTime) {
		this.averageAbandonTime = averageAbandonTime;
	}

	public Long getAverageHoldTime() {
		return averageHoldTime;
	}

	public void setAverageHoldTime(Long averageHoldTime) {
		this.averageHoldTime = averageHoldTime;
	}

	public Long getAverageTalkTime() {
		return averageTalkTime;
	}

	public void setAverageTalkTime(Long averageTalkTime) {
		this.averageTalkTime = averageTalkTime;
	}

	/**
	 * Each counter getter and setter pair touches only its own field, so setting one counter does
	 * not update qtyAbandoned or any related total.
	 */
	public Long getQtyAbandon10() {
		return qtyAbandon10;
	}

	public void setQtyAbandon10(Long qtyAbandon10) {
		this.qtyAbandon10 = qtyAbandon10;
	}

	public Long getQtyAbandon20() {
		return qtyAbandon20;
	}

	public void setQtyAbandon20(Long qtyAbandon20) {
		this.qtyAbandon20 = qtyAbandon20;
	}

	public Long getQtyAbandon30() {
		return qtyAbandon30;
	}

	public void setQtyAbandon30(Long qtyAbandon30) {
		this.qtyAbandon30 = qtyAbandon30;
	}

	public Long getQtyAbandon40() {
		return qtyAbandon40;
	}

	public void setQtyAbandon40(Long qtyAbandon40) {
		this.qtyAbandon40 = qtyAbandon40;
	}

	public Long getQtyAbandon50() {
		return qtyAbandon50;
	}

	public void setQtyAbandon50(Long qtyAbandon50) {
		this.qtyAbandon50 = qtyAbandon50;
	}

	public Long getQtyAbandon60() {
		return qtyAbandon60;
	}

	public void setQtyAbandon60(Long qtyAbandon60) {
		this.qtyAbandon60 = qtyAbandon60;
	}

	public Long getQtyAbandon90() {
		return qtyAbandon90;
	}

	public void setQtyAbandon90(Long qtyAbandon90) {
		this.qtyAbandon90 = qtyAbandon90;
	}

	public Long getQtyHold10() {
		return qtyHold10;
	}

	public void setQtyHold10(Long qtyHold10) {
		this.qtyHold10 = qtyHold10;
	}

	public Long getQtyHold20() {
		return qtyHold20;
	}

	public void setQtyHold20(Long qtyHold20) {
		this.qtyHold20 = qtyHold20;
	}

	public Long getQtyHold30() {
		return qtyHold30;
	}

	public void setQtyHold30(Long qtyHold30) {
		this.qtyHold30 = qtyHold30;
	}

	public Long getQtyHold40() {
		return qtyHold40;
	}

	public void setQtyHold40(Long qtyHold40) {
		this.qtyHold40 = qtyHold40;
	}

	public Long getQtyHold50() {
		return qtyHold50;
	}

	public void setQtyHold50(Long qtyHold50) {
		this.qtyHold50 = qtyHold50;
	}

	public Long getQtyHold60() {
		return qtyHold60;
	}

	public void setQtyHold60(Long qtyHold60) {
		this.qtyHold60 = qtyHold60;
	}

	public Long getQtyHold90() {
		return qtyHold90;
	}

	public void setQtyHold90(Long qtyHold90) {
		this.qtyHold90 = qtyHold90;
	}
}

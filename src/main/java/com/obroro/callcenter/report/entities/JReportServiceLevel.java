package com.obroro.callcenter.report.entities;

/**
 * One row of the service level report for a queue, with its date and hour kept as text. All values
 * are supplied by the caller; this class computes nothing.
 */
public class JReportServiceLevel 
{
	private String queue;
	private String queueDescription;
	/**
	 * date, hour and startHour are Strings with no format enforced. Ordering them compares
	 * characters, not time values.
	 */
	private String date;
	private String hour;
	private String startHour;
	private Integer receivedAbandoned;
	private Integer receivedAnswered;
	/**
	 * receivedTotal is passed in, not derived. If a caller wants it consistent, for example 3
	 * abandoned and 7 answered giving 10, it must compute that itself. The same applies to the two
	 * percentages and serviceLevel.
	 */
	private Integer receivedTotal;
	private Double receivedAbandonedPercentage;
	private Double receivedAnsweredPercentage;
	/**
	 * The threshold these counts refer to is not held in this object, so a row cannot tell which
	 * threshold produced it.
	 */
	private Integer receivedAbandonedWithinThreshold;
	private Integer receivedAnsweredWithinThreshold;
	private String receivedAvgAbandonTime;
	private String receivedAvgHoldTime;
	private String receivedAvgTalkTime;
	private Double serviceLevel;

	/**
	 * Sixteen positional arguments with runs of the same type: Strings, then Integers, then
	 * Doubles. A swapped pair compiles and lands in the wrong field.
	 */
	public JReportServiceLevel(String queue, String queueDescription, String date,
			String hour, String startHour, Integer receivedAbandoned,
			Integer receivedAnswered, Integer receivedTotal,
			Double receivedAbandonedPercentage,
			Double receivedAnsweredPercentage,
			Integer receivedAbandonedWithinThreshold,
			Integer receivedAnsweredWithinThreshold,
			String receivedAvgAbandonTime, String receivedAvgHoldTime,
			String receivedAvgTalkTime, Double serviceLevel) {
		super();
		this.queue = queue;
		this.queueDescription = queueDescription;
		this.date = date;
		this.hour = hour;
		this.startHour = startHour;
		this.receivedAbandoned = receivedAbandoned;
		this.receivedAnswered = receivedAnswered;
		this.receivedTotal = receivedTotal;
		this.receivedAbandonedPercentage = receivedAbandonedPercentage;
		this.receivedAnsweredPercentage = receivedAnsweredPercentage;
		this.receivedAbandonedWithinThreshold = receivedAbandonedWithinThreshold;
		this.receivedAnsweredWithinThreshold = receivedAnsweredWithinThreshold;
		this.receivedAvgAbandonTime = receivedAvgAbandonTime;
		this.receivedAvgHoldTime = receivedAvgHoldTime;
		this.receivedAvgTalkTime = receivedAvgTalkTime;
		this.serviceLevel = serviceLevel;
	}
	
	// GETTERS / SETTER
	
	/**
	 * @return the queue
	 */
	public String getQueue() {
		return queue;
	}

	/**
	 * @param queue the queue to set
	 */
	public void setQueue(String queue) {
		this.queue = queue;
	}

	/**
	 * @return the queueDescription
	 */
	public String getQueueDescription() {
		return queueDescription;
	}

	/**
	 * @param queueDescription the queueDescription to set
	 */
	public void setQueueDescription(String queueDescription) {
		this.queueDescription = queueDescription;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the hour
	 */
	public String getHour() {
		return hour;
	}

	/**
	 * @param hour the hour to set
	 */
	public void setHour(String hour) {
		this.hour = hour;
	}

	/**
	 * @return the startHour
	 */
	public String getStartHour() {
		return startHour;
	}

	/**
	 * @param startHour the startHour to set
	 */
	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	/**
	 * @return the receivedAbandoned
	 */
	public Integer getReceivedAbandoned() {
		return receivedAbandoned;
	}

	/**
	 * @param receivedAbandoned the receivedAbandoned to set
	 */
	public void setReceivedAbandoned(Integer receivedAbandoned) {
		this.receivedAbandoned = receivedAbandoned;
	}

	/**
	 * @return the receivedAnswered
	 */
	public Integer getReceivedAnswered() {
		return receivedAnswered;
	}

	/**
	 * @param receivedAnswered the receivedAnswered to set
	 */
	public void setReceivedAnswered(Integer receivedAnswered) {
		this.receivedAnswered = receivedAnswered;
	}

	/**
	 * @return the receivedTotal
	 */
	public Integer getReceivedTotal() {
		return receivedTotal;
	}

	/**
	 * @param receivedTotal the receivedTotal to set
	 */
	public void setReceivedTotal(Integer receivedTotal) {
		this.receivedTotal = receivedTotal;
	}

	/**
	 * @return the receivedAbandonedPercentage
	 */
	public Double getReceivedAbandonedPercentage() {
		return receivedAbandonedPercentage;
	}

	/**
	 * @param receivedAbandonedPercentage the receivedAbandonedPercentage to
	 *            set
	 */
	public void setReceivedAbandonedPercentage(
			Double receivedAbandonedPercentage) {
		this.receivedAbandonedPercentage = receivedAbandonedPercentage;
	}

	/**
	 * @return the receivedAnsweredPercentage
	 */
	public Double getReceivedAnsweredPercentage() {
		return receivedAnsweredPercentage;
	}

	/**
	 * @param receivedAnsweredPercentage the receivedAnsweredPercentage to set
	 */
	public void setReceivedAnsweredPercentage(Double receivedAnsweredPercentage) {
		this.receivedAnsweredPercentage = receivedAnsweredPercentage;
	}

	/**
	 * @return the receivedAbandonedWithinThreshold
	 */
	public Integer getReceivedAbandonedWithinThreshold() {
		return receivedAbandonedWithinThreshold;
	}

	/**
	 * @param receivedAbandonedWithinThreshold the
	 *            receivedAbandonedWithinThreshold to set
	 */
	public void setReceivedAbandonedWithinThreshold(
			Integer receivedAbandonedWithinThreshold) {
		this.receivedAbandonedWithinThreshold = receivedAbandonedWithinThreshold;
	}

	/**
	 * @return the receivedAnsweredWithinThreshold
	 */
	public Integer getReceivedAnsweredWithinThreshold() {
		return receivedAnsweredWithinThreshold;
	}

	/**
	 * @param receivedAnsweredWithinThreshold the
	 *            receivedAnsweredWithinThreshold to set
	 */
	public void setReceivedAnsweredWithinThreshold(
			Integer receivedAnsweredWithinThreshold) {
		this.receivedAnsweredWithinThreshold = receivedAnsweredWithinThreshold;
	}

	/**
	 * @return the receivedAvgAbandonTime
	 */
	public String getReceivedAvgAbandonTime() {
		return receivedAvgAbandonTime;
	}

	/**
	 * @param receivedAvgAbandonTime the receivedAvgAbandonTime to set
	 */
	public void setReceivedAvgAbandonTime(String receivedAvgAbandonTime) {
		this.receivedAvgAbandonTime = receivedAvgAbandonTime;
	}

	/**
	 * @return the receivedAvgHoldTime
	 */
	public String getReceivedAvgHoldTime() {
		return receivedAvgHoldTime;
	}

	/**
	 * @param receivedAvgHoldTime the receivedAvgHoldTime to set
	 */
	public void setReceivedAvgHoldTime(String receivedAvgHoldTime) {
		this.receivedAvgHoldTime = receivedAvgHoldTime;
	}

	/**
	 * @return the receivedAvgTalkTime
	 */
	public String getReceivedAvgTalkTime() {
		return receivedAvgTalkTime;
	}

	/**
	 * @param receivedAvgTalkTime the receivedAvgTalkTime to set
	 */
	public void setReceivedAvgTalkTime(String receivedAvgTalkTime) {
		this.receivedAvgTalkTime = receivedAvgTalkTime;
	}

	/**
	 * @return the serviceLevel
	 */
	public Double getServiceLevel() {
		return serviceLevel;
	}

	/**
	 * @param serviceLevel the serviceLevel to set
	 */
	public void setServiceLevel(Double serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	// ToString

	@Override
	public String toString() {
		// This lists every field by hand, so a new field will not appear here until it is added.
		// Null values print as the text "null" through string concatenation.
		return "JReportServiceLevel{" +
                "queue=" + queue + ", " +
                "queueDescription=" + queueDescription + ", " +
                "date=" + date + ", " +
                "hour=" + hour + ", " +                
                "startHour=" + startHour + ", " +
                "receivedAbandoned=" + receivedAbandoned + ", " +
                "receivedAnswered=" + receivedAnswered + ", " +
                "receivedTotal=" + receivedTotal + ", " +
                "receivedAbandonedPercentage=" + receivedAbandonedPercentage + ", " +
                "receivedAnsweredPercentage=" + receivedAnsweredPercentage + ", " +
                "receivedAbandonedWithinThreshold=" + receivedAbandonedWithinThreshold + ", " +
                "receivedAnsweredWithinThreshold=" + receivedAnsweredWithinThreshold + ", " +
                "receivedAvgAbandonTime=" + receivedAvgAbandonTime + ", " +
                "receivedAvgHoldTime=" + receivedAvgHoldTime + ", " +
                "receivedAvgTalkTime=" + receivedAvgTalkTime + ", " +
                "serviceLevel=" + serviceLevel +
                '}';
	}

}

package com.obroro.callcenter.report.entities;

/**
 * One agent row of the performance report. Every field is a boxed type or a String, so any of them
 * may be null, and nothing here validates or cross-checks the values. Instances are mutable
 * through the setters.
 */
public class JPerformanceAgent 
{	
	/**
	 * Durations in this class are Strings and are kept exactly as passed in. No time format is
	 * parsed or enforced here, so sorting or summing them needs parsing elsewhere.
	 */
	private String memberName;				// Ramal 
	private String queue;					// Fila
	private String connectedTotalTime;		// Tempo total conectado
	private String availableTotalTime;		// Tempo total disponível
	private String notAvailableTotalTime;	// Tempo total pausado
	private String idleTotalTime;			// Tempo total ocioso
	private String busyTotalTime;			// Tempo total fora ocioso
	private String ringAvgTime;				// Tempo médio de toque
	private String pausedAvgTime;			// Tempo médio de pausa
	/**
	 * The two percentages are stored independently. This class does not require them to add up to
	 * a whole, and it does not fix whether they are on a 0–1 or 0–100 scale.
	 */
	private Double idlePercentage;			// Percentual ocioso
	private Double busyPercentage;			// Percentual fora ocioso
	private String answeredTotalTime;		// Tempo total de conversação
	private String answeredAvgTime;			// Tempo de conversação média
	/**
	 * The counts are not checked against each other. For example, offeredQty 10 with answeredQty 7
	 * and notAnsweredQty 2 is accepted as is.
	 */
	private Integer offeredQty;				// Qtd total de chamadas oferecidas
	private Integer answeredQty;			// Qtd total de chamadas atendidas	
	private Integer notAnsweredQty;			// Qtd total de chamadas não atendidas	
	/**
	 * The dialer and tracked fields sit beside the general answered fields. Whether one set
	 * includes the other is decided by whoever fills them, not here.
	 */
	private String dialerAnsweredTotalTime;	// Tempo total das chamadas atendidas do discador
	private String dialerAnsweredAvgTime;	// Tempo médio de conversação das chamadas atendidas do discador
	private Integer dialerAnsweredQty;		// Qtd total de chamadas atendidas do discador
	private Integer dialerNotAnsweredQty;	// Qtd total de chamadas não atendidas do discador
	private Integer refusalQty;				// Qtd de chamadas recusadas	
	private String trackedTotalTime;		// Tempo total de chamadas monitoradas
	private String trackedAvgTime;			// Tempo médio de chamadas monitoradas
	private Integer trackedAnsweredQty;		// Qtd de chamadas monitoradas com sucesso
	private Integer trackedNotAnsweredQty;	// Qtd de chamadas monitoradas sem sucesso

	// CONSTRUTOR
	public JPerformanceAgent(
			String memberName,
			String queue,
			String connectedTotalTime,
			String availableTotalTime,
			String notAvailableTotalTime,
			String idleTotalTime,
			String busyTotalTime,
			String ringAvgTime,
			String pausedAvgTime,
			Double idlePercentage,
			Double busyPercentage,
			String answeredTotalTime,
			String answeredAvgTime,
			Integer offeredQty,
			Integer answeredQty,
			Integer notAnsweredQty,
			String dialerAnsweredTotalTime,
			String dialerAnsweredAvgTime,
			Integer dialerAnsweredQty,
			Integer dialerNotAnsweredQty,
			Integer refusalQty,
			String trackedTotalTime,
			String trackedAvgTime,
			Integer trackedAnsweredQty,
			Integer trackedNotAnsweredQty
		) 
	{
		// The constructor takes 25 positional arguments in the same order as the fields. Many
		// neighbours share a type (runs of Strings and Integers), so swapping two arguments still
		// compiles and silently puts a value in the wrong column. Keep the caller's order in step
		// with this list when adding or moving a field.
		this.memberName = memberName;
		this.queue = queue;
		this.connectedTotalTime = connectedTotalTime;
		this.availableTotalTime = availableTotalTime;
		this.notAvailableTotalTime = notAvailableTotalTime;
		this.idleTotalTime = idleTotalTime;
		this.busyTotalTime = busyTotalTime;
		this.ringAvgTime = ringAvgTime;
		this.pausedAvgTime = pausedAvgTime;
		this.idlePercentage = idlePercentage;
		this.busyPercentage = busyPercentage;
		this.answeredTotalTime = answeredTotalTime;
		this.answeredAvgTime = answeredAvgTime;
		this.offeredQty = offeredQty;
		this.answeredQty = answeredQty;
		this.notAnsweredQty = notAnsweredQty;
		this.dialerAnsweredTotalTime = dialerAnsweredTotalTime;
		this.dialerAnsweredAvgTime = dialerAnsweredAvgTime;
		this.dialerAnsweredQty = dialerAnsweredQty;
		this.dialerNotAnsweredQty = dialerNotAnsweredQty;
		this.refusalQty = refusalQty;
		this.trackedTotalTime = trackedTotalTime;
		this.trackedAvgTime = trackedAvgTime;
		this.trackedAnsweredQty = trackedAnsweredQty;
		this.trackedNotAnsweredQty = trackedNotAnsweredQty;
	}
	
	// GETTERS / SETTER

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * @param memberName the memberName to set
	 */
	public void setMemberName(String memberName) {
		// Setters assign without any check, so a value set after construction may contradict the
		// others.
		this.memberName = memberName;
	}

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
	 * @return the connectedTotalTime
	 */
	public String getConnectedTotalTime() {
		return connectedTotalTime;
	}

	/**
	 * @param connectedTotalTime the connectedTotalTime to set
	 */
	public void setConnectedTotalTime(String connectedTotalTime) {
		this.connectedTotalTime = connectedTotalTime;
	}

	/**
	 * @return the availableTotalTime
	 */
	public String getAvailableTotalTime() {
		return availableTotalTime;
	}

	/**
	 * @param availableTotalTime the availableTotalTime to set
	 */
	public void setAvailableTotalTime(String availableTotalTime) {
		this.availableTotalTime = availableTotalTime;
	}

	/**
	 * @return the notAvailableTotalTime
	 */
	public String getNotAvailableTotalTime() {
		return notAvailableTotalTime;
	}

	/**
	 * @param notAvailableTotalTime the notAvailableTotalTime to set
	 */
	public void setNotAvailableTotalTime(String notAvailableTotalTime) {
		this.notAvailableTotalTime = notAvailableTotalTime;
	}

	/**
	 * @return the idleTotalTime
	 */
	public String getIdleTotalTime() {
		return idleTotalTime;
	}

	/**
	 * @param idleTotalTime the idleTotalTime to set
	 */
	public void setIdleTotalTime(String idleTotalTime) {
		this.idleTotalTime = idleTotalTime;
	}

	/**
	 * @return the busyTotalTime
	 */
	public String getBusyTotalTime() {
		return busyTotalTime;
	}

	/**
	 * @param busyTotalTime the busyTotalTime to set
	 */
	public void setBusyTotalTime(String busyTotalTime) {
		this.busyTotalTime = busyTotalTime;
	}

	/**
	 * @return the ringAvgTime
	 */
	public String getRingAvgTime() {
		return ringAvgTime;
	}

	/**
	 * @param ringAvgTime the ringAvgTime to set
	 */
	public void setRingAvgTime(String ringAvgTime) {
		this.ringAvgTime = ringAvgTime;
	}

	/**
	 * @return the pausedAvgTime
	 */
	public String getPausedAvgTime() {
		return pausedAvgTime;
	}

	/**
	 * @param pausedAvgTime the pausedAvgTime to set
	 */
	public void setPausedAvgTime(String pausedAvgTime) {
		this.pausedAvgTime = pausedAvgTime;
	}

	/**
	 * @return the idlePercentage
	 */
	public Double getIdlePercentage() {
		return idlePercentage;
	}

	/**
	 * @param idlePercentage the idlePercentage to set
	 */
	public void setIdlePercentage(Double idlePercentage) {
		this.idlePercentage = idlePercentage;
	}

	/**
	 * @return the busyPercentage
	 */
	public Double getBusyPercentage() {
		return busyPercentage;
	}

	/**
	 * @param busyPercentage the busyPercentage to set
	 */
	public void setBusyPercentage(Double busyPercentage) {
		this.busyPercentage = busyPercentage;
	}

	/**
	 * @return the answeredTotalTime
	 */
	public String getAnsweredTotalTime() {
		return answeredTotalTime;
	}

	/**
	 * @param answeredTotalTime the answeredTotalTime to set
	 */
	public void setAnsweredTotalTime(String answeredTotalTime) {
		this.answeredTotalTime = answeredTotalTime;
	}

	/**
	 * @return the answeredAvgTime
	 */
	public String getAnsweredAvgTime() {
		return answeredAvgTime;
	}

	/**
	 * @param answeredAvgTime the answeredAvgTime to set
	 */
	public void setAnsweredAvgTime(String answeredAvgTime) {
		this.answeredAvgTime = answeredAvgTime;
	}

	/**
	 * @return the offeredQty
	 */
	public Integer getOfferedQty() {
		return offeredQty;
	}

	/**
	 * @param offeredQty the offeredQty to set
	 */
	public void setOfferedQty(Integer offeredQty) {
		this.offeredQty = offeredQty;
	}

	/**
	 * @return the answeredQty
	 */
	public Integer getAnsweredQty() {
		return answeredQty;
	}

	/**
	 * @param answeredQty the answeredQty to set
	 */
	public void setAnsweredQty(Integer answeredQty) {
		this.answeredQty = answeredQty;
	}

	/**
	 * @return the notAnsweredQty
	 */
	public Integer getNotAnsweredQty() {
		return notAnsweredQty;
	}

	/**
	 * @param notAnsweredQty the notAnsweredQty to set
	 */
	public void setNotAnsweredQty(Integer notAnsweredQty) {
		this.notAnsweredQty = notAnsweredQty;
	}

	/**
	 * @return the dialerAnsweredTotalTime
	 */
	public String getDialerAnsweredTotalTime() {
		return dialerAnsweredTotalTime;
	}

	/**
	 * @param dialerAnsweredTotalTime the dialerAnsweredTotalTime to set
	 */
	public void setDialerAnsweredTotalTime(String dialerAnsweredTotalTime) {
		this.dialerAnsweredTotalTime = dialerAnsweredTotalTime;
	}

	/**
	 * @return the dialerAnsweredAvgTime
	 */
	public String getDialerAnsweredAvgTime() {
		return dialerAnsweredAvgTime;
	}

	/**
	 * @param dialerAnsweredAvgTime the dialerAnsweredAvgTime to set
	 */
	public void setDialerAnsweredAvgTime(String dialerAnsweredAvgTime) {
		this.dialerAnsweredAvgTime = dialerAnsweredAvgTime;
	}

	/**
	 * @return the dialerAnsweredQty
	 */
	public Integer getDialerAnsweredQty() {
		return dialerAnsweredQty;
	}

	/**
	 * @param dialerAnsweredQty the dialerAnsweredQty to set
	 */
	public void setDialerAnsweredQty(Integer dialerAnsweredQty) {
		this.dialerAnsweredQty = dialerAnsweredQty;
	}

	/**
	 * @return the dialerNotAnsweredQty
	 */
	public Integer getDialerNotAnsweredQty() {
		return dialerNotAnsweredQty;
	}

	/**
	 * @param dialerNotAnsweredQty the dialerNotAnsweredQty to set
	 */
	public void setDialerNotAnsweredQty(Integer dialerNotAnsweredQty) {
		this.dialerNotAnsweredQty = dialerNotAnsweredQty;
	}

	/**
	 * @return the refusalQty
	 */
	public Integer getRefusalQty() {
		return refusalQty;
	}

	/**
	 * @param refusalQty the refusalQty to set
	 */
	public void setRefusalQty(Integer refusalQty) {
		this.refusalQty = refusalQty;
	}

	/**
	 * @return the trackedTotalTime
	 */
	public String getTrackedTotalTime() {
		return trackedTotalTime;
	}

	/**
	 * @param trackedTotalTime the trackedTotalTime to set
	 */
	public void setTrackedTotalTime(String trackedTotalTime) {
		this.trackedTotalTime = trackedTotalTime;
	}

	/**
	 * @return the trackedAvgTime
	 */
	public String getTrackedAvgTime() {
		return trackedAvgTime;
	}

	/**
	 * @param trackedAvgTime the trackedAvgTime to set
	 */
	public void setTrackedAvgTime(String trackedAvgTime) {
		this.trackedAvgTime = trackedAvgTime;
	}

	/**
	 * @return the trackedAnsweredQty
	 */
	public Integer getTrackedAnsweredQty() {
		return trackedAnsweredQty;
	}

	/**
	 * @param trackedAnsweredQty the trackedAnsweredQty to set
	 */
	public void setTrackedAnsweredQty(Integer trackedAnsweredQty) {
		this.trackedAnsweredQty = trackedAnsweredQty;
	}

	/**
	 * @return the trackedNotAnsweredQty
	 */
	public Integer getTrackedNotAnsweredQty() {
		return trackedNotAnsweredQty;
	}

	/**
	 * @param trackedNotAnsweredQty the trackedNotAnsweredQty to set
	 */
	public void setTrackedNotAnsweredQty(Integer trackedNotAnsweredQty) {
		this.trackedNotAnsweredQty = trackedNotAnsweredQty;
	}
}

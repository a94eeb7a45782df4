/*
 * Holds one agent pause interval as strings. It records the agent, queue and extension, when the
 * pause started and ended as separate date and time values, the paused duration and the reason. A
 * single nine-argument constructor fills every field, and plain getters and setters read and
 * replace them.
 */
package com.obroro.callcenter.report.entities;

public class JAgentPause {
	private String memberName;
	private String queue;

	private String extension;
	private String datePause;
	private String timePause;
	private String dateResume;
	private String timeResume;
	/**
	 * Stored as given and never derived from the pause and resume fields here, so callers must
	 * keep the three consistent.
	 */
	private String pausedTime;
	private String pausedreason;

	/**
	 * All nine parameters are Strings in field declaration order, so swapped arguments still
	 * compile.
	 */
	public JAgentPause(String memberName, String queue, String extension, String datePause, String timePause, String dateResume, String timeResume, String pausedTime, String pausedreason) {
		this.memberName = memberName;
		this.queue = queue;
		this.extension = extension;
		this.datePause = datePause;
		this.timePause = timePause;
		this.dateResume = dateResume;
		this.timeResume = timeResume;
		this.pausedTime = pausedTime;
		this.pausedreason = pausedreason;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getDatePause() {
		return datePause;
	}

	public void setDatePause(String datePause) {
		this.datePause = datePause;
	}

	public String getTimePause() {
		return timePause;
	}

	public void setTimePause(String timePause) {
		this.timePause = timePause;
	}

	public String getDateResume() {
		return dateResume;
	}

	public void setDateResume(String dateResume) {
		this.dateResume = dateResume;
	}

	public String getTimeResume() {
		return timeResume;
	}

	public void setTimeResume(String timeResume) {
		this.timeResume = timeResume;
	}

	public String getPausedTime() {
		return pausedTime;
	}

	public void setPausedTime(String pausedTime) {
		this.pausedTime = pausedTime;
	}

	public String getPausedreason() {
		return pausedreason;
	}

	public void setPausedreason(String pausedreason) {
		this.pausedreason = pausedreason;
	}
}

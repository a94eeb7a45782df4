/*
 * Pairs one linkedId with a list of JTalkTime entries. The constructor and setter store the list
 * reference as given, so later changes to that list show through getTalkTime.
 */
package com.obroro.callcenter.report.entities;

import com.obroro.callcenter.report.ws.entities.JTalkTime;

import java.util.List;

public class JLogTalkTime {
	
	private String linkedId;
	private List<JTalkTime> talkTime;
	
	public JLogTalkTime(String linkedId,List<JTalkTime> talkTime){
		this.linkedId = linkedId;
		this.talkTime = talkTime;
	}

	public String getLinkedId() {
		return linkedId;
	}

	public void setLinkedId(String linkedId) {
		this.linkedId = linkedId;
	}

	public List<JTalkTime> getTalkTime() {
		return talkTime;
	}

	public void setTalkTime(List<JTalkTime> talkTime) {
		this.talkTime = talkTime;
	}
}

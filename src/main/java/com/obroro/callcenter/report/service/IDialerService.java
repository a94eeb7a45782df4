/*
 * Declares the dialer writes: saving calls, agent refusals and campaigns, reading
 * classification-complete records by linkedid, and updating call classifications. The save methods
 * return the DTO type they receive, except saveCampaign, which returns an Integer.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JDialerAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallDto;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignDto;

import java.util.List;

public interface IDialerService {

    JDialerCallDto saveDialerCall(JDialerCallDto dialerCall);

    JDialerAgentRefusalDto saveAgentRefusal(JDialerAgentRefusalDto agentRefusal);

    Integer saveCampaign(JDialerCampaignDto campaign);

    List<JCallsClassificationCompleteDto> getCallsDialedByLinkedid(String linkedid);

    List<JDialerCallClassificationDto> updateCallClassification(List<JCallClassificationDto> calls);
}

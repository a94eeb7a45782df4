package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignStatisticsDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCampaignDto;

import java.util.List;

public interface IDialerReportService {

    /**
     * Ten positional parameters; the talk-time bounds are boxed Integer, while size and page are
     * primitive int.
     */
    JPagination<JDialerReportCallWithMultipleRecordsInfoDto> getDialerCalls(
            String initialDate,
            String finalDate,
            String campaignKeys,
            String status,
            String classifications,
            Integer talkTimeMinDuration,
            Integer talkTimeMaxDuration,
            String queues,
            int size,
            int page
    );

    /**
     * Filtered only by campaign keys and queues, with no date range, and returns a plain list.
     */
    List<JDialerCampaignStatisticsDto> getCampaignStatistics(
            String campaignKeys,
            String queues
    );

    JPagination<JDialerReportAgentRefusalDto> getAgentRefusals(
            String initialDate,
            String finalDate,
            String campaignKeys,
            String agents,
            String queues,
            int size,
            int page
    );

    /**
     * Filtered only by queues.
     */
    List<JDialerReportCampaignDto> getCampaignList(String queues);
}

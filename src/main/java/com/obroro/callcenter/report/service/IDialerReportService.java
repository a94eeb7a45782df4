package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignStatisticsDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCampaignDto;

import java.util.List;

public interface IDialerReportService {

    /**
     * Ten positional parameters; the talk-time bounds are boxed Integer, while pag and size are
     * primitive int.
     */
    JPagination<JDialerReportCallWithMultipleRecordsInfoDto> getDialerCalls(
            String startDate,
            String endDate,
            String queue,
            String phoneNumber,
            String campaignNameOrId,
            Integer minTalkTime,
            Integer maxTalkTime,
            String didNumber,
            int pag,
            int size
    );

    /**
     * Filtered only by the date range, and returns a plain list.
     */
    List<JDialerCampaignStatisticsDto> getCampaignStatistics(
            String startDate,
            String endDate
    );

    JPagination<JDialerReportAgentRefusalDto> getAgentRefusals(
            String startDate,
            String endDate,
            String queue,
            String agent,
            String didNumber,
            int pag,
            int size
    );

    /**
     * Filtered only by didNumber.
     */
    List<JDialerReportCampaignDto> getCampaignList(String didNumber);
}

/*
 * Declares five lookups keyed by a single protocol String. Each returns a list of a different
 * record kind: answered calls, abandons, dialer calls, tracked calls and call records.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.dto.JCallAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallDto;

import java.util.List;

public interface IReportProtocolService {

    List<JCallAnsweredDto> getCallAnsweredByProtocol(String protocol);

    List<JCallAbandonDto> getCallAbandonByProtocol(String protocol);

    List<JDialerReportCallDto> getDialerCallByProtocol(String protocol);

    List<JTrackedActiveReportCallDto> getTrackedCallByProtocol(String protocol);

    List<JCallRecordDto> getCallRecordsByProtocol(String protocol);
}

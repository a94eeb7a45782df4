/*
 * Serves GET endpoints under api/v1/protocol that find call records sharing one protocol number,
 * across four kinds: answered and abandoned inbound calls, dialer campaign calls and tracked
 * outbound calls. Each single-kind endpoint forwards the required protocolNumber to the matching
 * JReportProtocolImpl lookup and returns the list in a JResponse with HTTP 200. Two endpoints
 * combine the kinds. /all-calls runs the four lookups one after another and keeps them apart in a
 * JReportProtocolDto, while /call-records asks the service for one merged list. Apart from the
 * injected service, no state is kept between requests.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JCallAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallDto;
import com.obroro.callcenter.report.entities.dto.JReportProtocolDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallDto;
import com.obroro.callcenter.report.service.impl.JReportProtocolImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The CORS setting accepts any origin, so browser pages on any host can query these lookups.
 */
@Api(tags = "Relatórios por protocolo")
@RestController
@RequestMapping("api/v1/protocol")
@CrossOrigin(origins = "*")
public class JReportProtocolController {

    private static final Logger log = LoggerFactory.getLogger(JReportProtocolController.class);

    /**
     * This field-injected service performs the four per-kind lookups as well as the merged lookup
     * used by /call-records.
     */
    @Autowired
    private JReportProtocolImpl jReportProtocolImpl;

    /**
     * protocolNumber is required and has no default, so Spring rejects a request without it with a
     * 400 before this method runs. The value is forwarded as a plain string, neither trimmed nor
     * parsed.
     */
    @ApiOperation(value = "Busca registros de chamada recebida atendida por meio do número de protocolo (ANS ou do Flux)")
    @GetMapping(value = "/call-answered", produces = "application/json")
    public ResponseEntity<JResponse<List<JCallAnsweredDto>>> readCallAnsweredByProtocol(
            @ApiParam(value = "Protocolo ANS ou do Flux.", example = "1654540246.1846", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /call-answered");
        JResponse response = new JResponse<>();

        List<JCallAnsweredDto> list = jReportProtocolImpl.getCallAnsweredByProtocol(protocolNumber);

        response.setData(list);
        // The list is logged through a placeholder, so it is rendered only when debug logging is
        // on.
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    @ApiOperation(value = "Busca registros de chamada recebida abandonada por meio do número de protocolo (ANS ou do Flux)")
    @GetMapping(value = "/call-abandon", produces = "application/json")
    public ResponseEntity<JResponse<List<JCallAbandonDto>>> readCallAbandondByProtocol(
            @ApiParam(value = "Protocolo ANS ou do Flux.", example = "1654540246.1846", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /call-abandon");
        JResponse response = new JResponse<>();

        List<JCallAbandonDto> list = jReportProtocolImpl.getCallAbandonByProtocol(protocolNumber);

        response.setData(list);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    @ApiOperation(value = "Busca registros de chamada de campanha por meio do número de protocolo (ANS ou do Flux)")
    @GetMapping(value = "/call-dialer", produces = "application/json")
    public ResponseEntity<JResponse<List<JDialerReportCallDto>>> readDialerCallByProtocol(
            @ApiParam(value = "Protocolo ANS ou do Flux.", example = "1654540246.1846", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /call-dialer");
        JResponse response = new JResponse<>();

        List<JDialerReportCallDto> list = jReportProtocolImpl.getDialerCallByProtocol(protocolNumber);

        response.setData(list);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Its description limits it to Flux protocol numbers, unlike the other lookups, but the
     * controller passes any string through without checking its form.
     */
    @ApiOperation(value = "Busca registros de chamada originada rastreada por meio do número de protocolo do Flux")
    @GetMapping(value = "/call-tracked-active", produces = "application/json")
    public ResponseEntity<JResponse<List<JTrackedActiveReportCallDto>>> readTrackedActiveCallByProtocol(
            @ApiParam(value = "Protocolo do Flux.", example = "1673638732.4378", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /call-tracked-active");
        JResponse response = new JResponse<>();

        List<JTrackedActiveReportCallDto> list = jReportProtocolImpl.getTrackedCallByProtocol(protocolNumber);

        response.setData(list);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * This endpoint makes four independent service calls in a fixed order, so one request costs
     * four lookups. An exception from any of them aborts the request and discards the lists
     * already fetched.
     */
    @ApiOperation(value = "Busca todos os registros da chamada (recebida atendida / recebida desistida / de campanha / originadas rastreadas) por meio do número de protocolo (ANS ou do Flux)")
    @GetMapping(value = "/all-calls", produces = "application/json")
    public ResponseEntity<JResponse<JReportProtocolDto>> readAllcallsByProtocol(
            @ApiParam(value = "Protocolo ANS ou do Flux.", example = "1654540246.1846", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /all-calls");
        JResponse response = new JResponse<>();

        List<JCallAnsweredDto> answeredList = jReportProtocolImpl.getCallAnsweredByProtocol(protocolNumber);
        List<JCallAbandonDto> abandonList = jReportProtocolImpl.getCallAbandonByProtocol(protocolNumber);
        List<JDialerReportCallDto> dialerList = jReportProtocolImpl.getDialerCallByProtocol(protocolNumber);
        List<JTrackedActiveReportCallDto> trackedActiveList = jReportProtocolImpl.getTrackedCallByProtocol(protocolNumber);

        // The protocol number is echoed beside the four lists, in constructor order answered,
        // abandoned, dialer and tracked, so the client can see which key produced them.
        JReportProtocolDto jReportProtocolDto = new JReportProtocolDto(protocolNumber, answeredList, abandonList,
                dialerList, trackedActiveList);

        response.setData(jReportProtocolDto);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Unlike /all-calls, this endpoint leaves the merge into one JCallRecordDto list to the
     * service in a single call, so the response does not group records by kind.
     */
    @ApiOperation(value = "Busca todos os registros da chamada (recebida atendida / recebida desistida / de campanha / originadas rastreadas) por meio do número de protocolo (ANS ou do Flux). Os registros encontrados são retornados em uma única lista")
    @GetMapping(value = "/call-records", produces = "application/json")
    public ResponseEntity<JResponse<List<JCallRecordDto>>> readCallRecordsByProtocol(
            @ApiParam(value = "Protocolo ANS ou do Flux.", example = "1654540246.1846", required = true) @RequestParam(value = "protocolNumber", required = true) String protocolNumber) {
        log.debug("Controller = /call-records");
        JResponse response = new JResponse<>();

        List<JCallRecordDto> list = jReportProtocolImpl.getCallRecordsByProtocol(protocolNumber);

        response.setData(list);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }
}

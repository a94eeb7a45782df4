/*
 * Serves a read-only GET endpoint that returns a page of tracked originated-call records filtered
 * by period, queues, agents, status, classifications and talk-time bounds. The handler first
 * normalises the two date bounds through JDateUtils. It forwards every other filter unchanged to
 * the injected JTrackerActiveReportImpl and wraps the returned JPagination in a JResponse sent
 * with HTTP 200. Between requests it keeps no state beyond the injected service and the logger.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.service.impl.JTrackerActiveReportImpl;
import com.obroro.callcenter.report.util.JDateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
 * Maps the handler under api/v1/tracker-active-report, and the wildcard CrossOrigin lets browsers
 * call it from any origin.
 */
@Api(tags = "Relatórios de chamadas originadas")
@RestController
@RequestMapping("api/v1/tracker-active-report")
@CrossOrigin(origins = "*")
public class JReportTrackerActiveController {

	@Autowired
	private JTrackerActiveReportImpl trackerReportService;
	
	private static final Logger log = LoggerFactory.getLogger(JReportTrackerActiveController.class);
	
	/**
	 * Omitted parameters differ. initialDate takes its declared default, the four list filters
	 * become empty strings rather than null, and page and size become 0. finalDate and both
	 * talk-time bounds arrive as null. A value that cannot be converted to Long or Integer makes
	 * Spring reject the request before this body runs.
	 */
	@ApiOperation("Lista os registros de chamadas originadas rastreadas")
	@GetMapping(value = "/calls", produces = "application/json")
	public ResponseEntity<JResponse<JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto>>> readTrackedActiveCalls(
			@ApiParam(value = "Data inicial em milissegundos. Valor padrão: 01/01/2020 00:00:00",example = "1609470000000")
			@RequestParam(value = "initialDate", defaultValue="1577847600000", required=false) Long initialDate,
			@ApiParam(value = "Data final em milissegundos. Valor padrão: data e hora atual", example = "1611284399000")
			@RequestParam(value = "finalDate", required=false) Long finalDate,
			@ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "800,801")
			@RequestParam(value = "queues", defaultValue="", required=false) String queues,
			@ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "alice,bruno")
			@RequestParam(value = "agents", defaultValue="", required=false) String agents,
			@ApiParam(value = "Lista de códigos dos status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida) ", allowableValues = "1,2", example = "1")
			@RequestParam(value = "status", defaultValue="", required=false) String status,
			@ApiParam(value = "Lista de classificações. Para chamadas sem classificação use o valor `__NO_CLASSIFICATION__`. Para mais de um valor, separá-los por vírgula.", example = "Classificação A,Classificação B")
			@RequestParam(value = "classifications", defaultValue="", required=false) String classifications,
			@ApiParam(value = "Duração mínima do tempo de atendimento da chamada. Tempo em segundos", example = "5")
			@RequestParam(value = "talkTimeMinDuration", required=false) Integer talkTimeMinDuration,
			@ApiParam(value = "Duração máxima do tempo de atendimento da chamada. Tempo em segundos", example = "3600")
			@RequestParam(value = "talkTimeMaxDuration", required=false) Integer talkTimeMaxDuration,
			@ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0", example = "0")
			@RequestParam(value = "page", defaultValue="0", required =false) Integer page,
			@ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados", example = "20")
			@RequestParam(value = "size", defaultValue="0", required =false) Integer size){

		log.debug("Controller = /tracker-active-report/calls");
		
		JResponse<JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto>> response = new JResponse<>();
		// The service takes size before page, the reverse of the declaration order above, so a
		// change to either signature must keep these positions aligned. The comma-separated
		// filters go through as raw strings, and splitting them is left to the service.
		JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto> callsList = trackerReportService.getTrackedActiveCalls(
				JDateUtils.getInitialDate(initialDate),
				JDateUtils.getFinalDateorDateNow(finalDate),		
				queues, agents,status,classifications,
				talkTimeMinDuration,
				talkTimeMaxDuration,
				size, page);
		
		response.setData(callsList);
		
		log.debug("Response = {}",response);
		
		// Answers 200 whenever the service returns. The handler has no try/catch, so an exception
		// from the service leaves this method instead of being recorded in the JResponse.
		return ResponseEntity.ok(response);
	}

}

/*
 * Serves a GET endpoint that lists unclassified calls through JSharedImpl.getUnclassifiedCalls,
 * filtered by period, queues and agents. It returns the JPagination result inside a JResponse with
 * HTTP 200. Date bounds pass through JDateUtils first, while queue and agent lists reach the
 * service as raw comma-separated strings. It follows the same parameter conventions as the
 * tracked-active report endpoint but has no status, classification or talk-time filters.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JUnclassifiedCallDto;
import com.obroro.callcenter.report.service.impl.JSharedImpl;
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

@Api(tags = "Chamadas não classificadas")
@RestController
@RequestMapping("api/v1/unclassified-calls")
@CrossOrigin(origins = "*")
public class JUnclassifiedCallsController {

	@Autowired
	private JSharedImpl sharedService;
	
	private static final Logger log = LoggerFactory.getLogger(JUnclassifiedCallsController.class);
	
	/**
	 * When omitted, queues and agents become empty strings, page and size become 0, and
	 * initialDate takes its declared default. finalDate stays null and is left for
	 * JDateUtils.getFinalDateorDateNow to handle.
	 */
	@ApiOperation("Lista os registros de chamadas recebidas, originadas rastreadas e de campanha que estão sem classificação")
	@GetMapping(produces = "application/json")
	public ResponseEntity<JResponse<JPagination<JUnclassifiedCallDto>>> readUnclassifiedCalls(
			@ApiParam(value = "Data inicial em milissegundos. Valor padrão: 01/01/2020 00:00:00",example = "1609470000000")
			@RequestParam(value = "initialDate", defaultValue="1577847600000", required=false) Long initialDate,
			@ApiParam(value = "Data final em milissegundos. Valor padrão: data e hora atual", example = "1611284399000")
			@RequestParam(value = "finalDate", required=false) Long finalDate,
			@ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "800,801")
			@RequestParam(value = "queues", defaultValue="", required=false) String queues,
			@ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "alice,bruno")
			@RequestParam(value = "agents", defaultValue="", required=false) String agents,			
			@ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0", example = "0")
			@RequestParam(value = "page", defaultValue="0", required =false) Integer page,
			@ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados", example = "20")
			@RequestParam(value = "size", defaultValue="0", required =false) Integer size) {


		log.debug("Controller = /unclassified-calls");
		
		JResponse<JPagination<JUnclassifiedCallDto>> response = new JResponse<>();
		// size is passed before page, the opposite of the declaration order above, so the two
		// positions must stay aligned with the service signature. Per the size description, 0
		// returns every matching record and makes page irrelevant.
		JPagination<JUnclassifiedCallDto> callsList = sharedService.getUnclassifiedCalls(
				JDateUtils.getInitialDate(initialDate),
				JDateUtils.getFinalDateorDateNow(finalDate),	
				queues, agents,			
				size, page);
		
		
		// The service result is stored without checks or changes. A service exception propagates
		// out of the handler rather than being captured in the response.
		response.setData(callsList);
		
		log.debug("Response = {}",response);
		
		return ResponseEntity.ok(response);


	}

}

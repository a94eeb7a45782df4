/*
 * Exposes REST endpoints under api/v1/dialer that record dialer calls, agent refusals and
 * campaigns, and read or update call classifications. Each handler logs the request and passes the
 * body or query parameter straight to the injected dialer service. It then wraps the service
 * result as the data of a JResponse and returns it with HTTP 200. Every endpoint is hidden from
 * the generated Swagger docs by @ApiIgnore.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JDialerAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallDto;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignDto;
import com.obroro.callcenter.report.service.impl.JDialerImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Allows cross-origin requests from any origin, so browser clients served from other hosts can
 * call these endpoints directly.
 */
@Api(tags = "Dialer call controller")
@RestController
@RequestMapping("api/v1/dialer")
@CrossOrigin(origins = "*")
public class JDialerCallController {

	@Autowired
	private JDialerImpl dialerService;

	private static final Logger log = LoggerFactory.getLogger(JDialerCallController.class);

	@ApiIgnore
	@ApiOperation(value = "Salva registro de ligação do discador")
	@PostMapping(value = "/call", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<JDialerCallDto>> saveDialerCall(@Valid @RequestBody JDialerCallDto dto) {

		log.info("Save dialer call" + dto.toString());
		// The object returned by the service, not the incoming DTO, is what the caller receives,
		// so any values the service fills in show up in the response.
		JDialerCallDto inserted = dialerService.saveDialerCall(dto);
		JResponse<JDialerCallDto> response = new JResponse<>();
		response.setData(inserted);
		return ResponseEntity.ok(response);
	}

	@ApiIgnore
	@ApiOperation(value = "Salva registro de ligação (discador) recusada pelo agente")
	@PostMapping(value = "/agent-refusal", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<JDialerAgentRefusalDto>> saveAgentRefusal(
			@Valid @RequestBody JDialerAgentRefusalDto dto) {
		log.info("Save agent refusal " + dto.toString());
		JDialerAgentRefusalDto inserted = dialerService.saveAgentRefusal(dto);
		JResponse<JDialerAgentRefusalDto> response = new JResponse<>();
		response.setData(inserted);
		return ResponseEntity.ok(response);
	}

	/**
	 * The integer is the service's affected-row count, passed through unchanged; the operation
	 * notes state that 1 means the campaign was inserted or nothing changed, and 2 means an
	 * existing campaign was updated with addedContacts added to its contact total.
	 */
	@ApiIgnore
	@ApiOperation(value = "Insere/atualiza registro de campanha do discador",
			notes = ("Insere campanha, ou caso campanha já exista, atualiza grupo e total de contatos "
					+ "(soma \"addedContacts\" ao total de contatos). \n\nRetorna 1 se campanha foi inserida ou "
					+ "a atualização não gerou modificação. \nRetorna 2 se campanha foi atualizada."))
	@PostMapping(value = "/campaign", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<Integer>> saveDialerCampaign(@Valid @RequestBody JDialerCampaignDto dto) {
		log.info("Save/update dialer campaign" + dto.toString());
		Integer affectedRows = dialerService.saveCampaign(dto);
		JResponse<Integer> response = new JResponse<>();
		response.setData(affectedRows);
		return ResponseEntity.ok(response);
	}

	/**
	 * The linkedid query parameter is required, so a request without it is rejected by Spring
	 * before this method runs; one protocol can map to several classification records.
	 */
	@ApiIgnore
	@ApiOperation(value = "Lista os registros de ligação do discador por protocolo")
	@GetMapping(value = "/classification", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<List<JCallsClassificationCompleteDto>>> readCallByProtocol(
			@ApiParam(value = "Protocolo da chamada", required = true, example = "1671813124.2590") @RequestParam(value = "linkedid", required = true) String linkedId) {

		log.debug("Controller GET = /dialer/classification");

		JResponse<List<JCallsClassificationCompleteDto>> response = new JResponse<>();
		List<JCallsClassificationCompleteDto> listDialerCallDto = dialerService.getCallsDialedByLinkedid(linkedId);
		response.setData(listDialerCallDto);
		// The placeholder form means the response is only turned into text when debug logging is
		// enabled.
		log.debug("Response = {}", response);

		return ResponseEntity.ok(response);
	}

	@ApiIgnore
	@ApiOperation(value = "Salva a classificação da chamada")
	@PostMapping(value = "/classification", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<List<JDialerCallClassificationDto>>> classifyCallsDialed(
			@RequestBody List<JCallClassificationDto> callsClassification) {

		log.debug("Controller POST = /dialer/classification");

		JResponse<List<JDialerCallClassificationDto>> response = new JResponse<>();

		List<JDialerCallClassificationDto> updatedCalls = dialerService.updateCallClassification(callsClassification);

		// size() is called on the service result, so the service must return a list, possibly
		// empty, and not null.
		log.debug(updatedCalls.size() + " records updated in the DIALER_CALLS table ");
		response.setData(updatedCalls);
		log.debug("Response = {}", response);

		return ResponseEntity.ok(response);
	}

}

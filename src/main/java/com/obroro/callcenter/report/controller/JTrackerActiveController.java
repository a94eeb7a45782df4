/*
 * Handles three operations on tracked originated calls: saving a call record, listing
 * classification details for one linkedid, and applying a batch of classifications. Each handler
 * delegates straight to the injected JTrackerActiveImpl and wraps the result in a JResponse
 * returned with HTTP 200. No handler relies on another having run first. All three carry
 * ApiIgnore, so springfox leaves them out of the generated documentation while Spring still serves
 * them.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveCallDto;
import com.obroro.callcenter.report.service.impl.JTrackerActiveImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Rastreamento de chamadas ativas")
@RestController
@RequestMapping("api/v1/tracker-active")
@CrossOrigin(origins = "*")
public class JTrackerActiveController {

	@Autowired
	private JTrackerActiveImpl trackerActiveService;
	
	private static final Logger log = LoggerFactory.getLogger(JTrackerActiveController.class);

	/**
	 * Valid triggers bean validation of the JSON body before the method runs, so a constraint
	 * violation declared on JTrackedActiveCallDto rejects the request without reaching the
	 * service.
	 */
	@ApiIgnore
	@ApiOperation("Salva registro de ligação originada")
	@PostMapping(value = "/call",produces = "application/json",  consumes =  "application/json")
	public ResponseEntity<JResponse<JTrackedActiveCallDto>> saveActiveCall(@Valid @RequestBody JTrackedActiveCallDto dto) {
		
		log.info("Save active call " + dto.toString());
		
		// The response carries the DTO returned by the service, not the request body, so the
		// caller sees the record as the service produced it.
		JTrackedActiveCallDto inserted = trackerActiveService.saveActiveCall(dto);
		
		JResponse<JTrackedActiveCallDto> response = new JResponse<>();
		response.setData(inserted);
		return ResponseEntity.ok(response);
		
	}
	
	
	@ApiIgnore
	@ApiOperation("Lista os registros de chamadas originadas por protocolo")
	@GetMapping(value = "/classification", produces = "application/json")
	public ResponseEntity<JResponse<List<JCallsClassificationCompleteDto>>> readCallClassification(
			@ApiParam(value = "Protocolo da chamada", example = "1671797615.2588", required = true) @RequestParam(value = "linkedid", required = true) String linkedId) {

		log.debug("Controller GET = /tracker-active/classification");

		JResponse<List<JCallsClassificationCompleteDto>> response = new JResponse<>();
		
		// linkedid is a required query parameter, so Spring refuses a request without it before
		// this lookup runs. The service answers with a list for that single linkedid, and the list
		// is returned as given.
		List<JCallsClassificationCompleteDto> listActiveCallDto = trackerActiveService.getTrackedActiveCallsByLinkedid(linkedId);
		
		response.setData(listActiveCallDto);
		log.debug("Response = {}", response);
		return ResponseEntity.ok(response);
	}
	
	@ApiIgnore
	@ApiOperation("Salva a classificação da chamada")
	@PostMapping(value = "/classification",produces = "application/json", consumes =  "application/json")
	public ResponseEntity<JResponse<List<JTrackedActiveCallDto>>> classifyTrackedActiveCalls(
				@RequestBody List<JCallClassificationDto> callsClassification) {
		
		log.debug("Controller POST = /tracker-active/classification");
		
		JResponse<List<JTrackedActiveCallDto>> response = new JResponse<>();
		
		// The whole batch goes to the service in one call. The count logged below is the size of
		// the returned list, not of the request body.
		List<JTrackedActiveCallDto> updatedCalls = trackerActiveService.updateCallClassification(callsClassification);			 	
		
		log.debug(updatedCalls.size() + " records updated in the TRACKED_ACTIVE_CALLS table ");
		
		response.setData(updatedCalls);
		log.debug("Response = {}",response);
		
		return ResponseEntity.ok(response);
		
	}
	

}

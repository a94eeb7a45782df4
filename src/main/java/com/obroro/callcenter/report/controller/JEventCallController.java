/*
 * Records abandoned calls and updates their callback status through endpoints under api/v1/event.
 * Saving an abandon first stores it through the call service. It then posts a NEW status for the
 * same call to the call center API, stamped with the current server time. The status endpoint
 * forwards its body to the service and turns the returned row count into a readable message. Both
 * endpoints answer HTTP 200 when they return normally.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JEventCallAbandonDto;
import com.obroro.callcenter.report.retrofit.service.JCallCenterClientService;
import com.obroro.callcenter.report.service.impl.JCallImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Registro de ligações")
@RestController
@RequestMapping("api/v1/event")
@CrossOrigin(origins = "*")
public class JEventCallController {

	private static final Logger log = LoggerFactory.getLogger(JEventCallController.class);
	/**
	 * FastDateFormat is thread-safe, so this one static instance is shared by all requests; it
	 * formats in the JVM's default time zone.
	 */
	private static final FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

	@Autowired
	private JCallImpl callerService;

	@Autowired
	private JCallCenterClientService callCenterServiceApi;

	@ApiOperation(value = "Salva registro de ligações desistidas em URA's, IVR'S e Avalie")
	@PostMapping(value = "/abandon", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<String>> saveEventAbandon(@Validated @RequestBody JEventCallAbandonDto dto) {

		log.info("Saved abandon " + dto.toString());
		JResponse<String> response = new JResponse<>();

		// Storing comes before notifying, so if this call throws nothing is posted. If the post
		// below throws, the exception reaches the caller even though this call has already
		// returned.
		callerService.saveEventAbandon(dto);

		// dto.getQueue() is passed twice, as the second and the seventh constructor argument, and
		// the status is fixed to NEW because the abandon has just been saved.
		callCenterServiceApi.postCallCenterApiStatusAbandon(new JCallBackAbandonStatusDto(sdf.format(new Date()),
				dto.getQueue(), dto.getCallerId(), dto.getType(), dto.getLinkedId(), "NEW", dto.getQueue()));

		response.setData("ABANDON SAVED WITH SUCCESS");

		return ResponseEntity.ok(response);
	}

	@ApiIgnore
	@ApiOperation(value = "Salva registro do status de ligações desistidas FAIL, CALLBACK_SUCCESS, RETURNING_CALL")
	@PostMapping(value = "/abandon/status", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JResponse<String>> updateStatusAbandon(
			@Validated @RequestBody JCallBackAbandonStatusDto dto) {

		log.debug("Saved STATUS abandon " + dto.toString());
		JResponse<String> response = new JResponse<>();

		int updateStatusAbandon = callerService.updateStatusAbandon(dto);

		// A zero count is not treated as an error: the caller still gets HTTP 200, only with a
		// message saying nothing matched that callerId and status.
		if (updateStatusAbandon == 0) {

			response.setData("No records updated in the QUEUE_CALLER_ABANDON table from callerId = " + dto.getCallerId()
					+ " with status " + dto.getStatus());
			log.debug("No records updated in the QUEUE_CALLER_ABANDON table from callerId = " + dto.getCallerId()
					+ " with status " + dto.getStatus());
			return ResponseEntity.ok(response);
		}

		response.setData(updateStatusAbandon + " records updated in the QUEUE_CALLER_ABANDON table ");

		log.debug(updateStatusAbandon + " records updatedfrom callerId = " + dto.getCallerId() + " with status "
				+ dto.getStatus() + " in the ABANDON table");

		return ResponseEntity.ok(response);
	}

}

/*
 * Serves one GET endpoint that returns the list of abandonment type names supplied by
 * JTypeAbandonImpl, wrapped in a JResponse and sent with HTTP 200. It takes no parameters, keeps
 * no logger and passes the list through unchanged. ApiIgnore hides it from the Swagger
 * documentation, which also hides the hand-written sample response in its notes.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.service.impl.JTypeAbandonImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Tipos de desistência")
@RestController
@RequestMapping("api/v1/type/abandon")
@CrossOrigin(origins = "*")
public class JTypeAbandonController {

	@Autowired
	private JTypeAbandonImpl typesService;

	
	@ApiIgnore
	@ApiOperation(
			value = "Lista os tipos de desistência", 
			notes = "Retorna todos os tipos de desistência que aparecem nos registros de chamadas desistentes.  \n\n"
					+ "Usar o exemplo abaixo para o reponse 200 deste endpoint:  \n\n"
					+ " ``` \n"
					+ "{\n"
					+ "    \"data\": [\n"
					+ "        \"IVR\",\n"
					+ "        \"QUEUE\",\n"
					+ "        \"URA\"\n"
					+ "    ],\n"
					+ "    \"errors\": []\n"
					+ "}  \n"
					+ "``` "
			)
	@GetMapping
	public ResponseEntity<JResponse<List<String>>> readTypeAbandon() {
		
		// No sorting or deduplication happens here, so the order and contents are exactly what the
		// service returns.
		List<String> typesAbandon= typesService.getTypesAbandon();
		
		JResponse<List<String>> response = new JResponse<>();		
		
		response.setData(typesAbandon);
		
		return ResponseEntity.ok(response);
	}
}

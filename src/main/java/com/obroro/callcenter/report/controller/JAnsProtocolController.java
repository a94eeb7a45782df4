/*
 * Exposes ANS protocol records over REST under api/v1/ans, with one endpoint to save a record and
 * three to read them. Each endpoint delegates straight to JAnsProtocolImpl and wraps the result in
 * a JResponse with HTTP 200. Two endpoints are hidden from the Swagger docs, and CORS is opened to
 * any origin at the controller level.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JAnsProtocolDto;
import com.obroro.callcenter.report.service.impl.JAnsProtocolImpl;
import com.obroro.callcenter.report.util.JDateUtils;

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

@Api(tags = "Informações do protocolo ANS")
@RestController
@RequestMapping("api/v1/ans")
@CrossOrigin(origins = "*")
public class JAnsProtocolController {

    @Autowired
    private JAnsProtocolImpl ansService;

    private static final Logger log = LoggerFactory.getLogger(JAnsProtocolController.class);

    @ApiIgnore
    @ApiOperation(value = "Salva protocolo ANS", notes = "Salva protocolo ANS junto com a informação do protocolo original, grupo e tipo de ligação")
    @PostMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JAnsProtocolDto>> saveAnsProtocol(@Valid @RequestBody JAnsProtocolDto dto) {
        // The whole DTO is logged at info level on every save.
        log.info("Save ANS protocol" + dto.toString());
        // Bean validation on the request body has already run, so an invalid body is rejected
        // before reaching the service.
        JAnsProtocolDto inserted = ansService.saveAnsProtocol(dto);
        JResponse<JAnsProtocolDto> response = new JResponse<>();
        response.setData(inserted);

        return ResponseEntity.ok(response);
    }

    @ApiIgnore
    @ApiOperation(value = "Lista o protocolo ANS mais recente do dia atual para cada identificador de grupo")
    @GetMapping(value = "/last", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<List<JAnsProtocolDto>>> readLastProtocolByQueue() {
        log.debug("Controller = /ans/last");
        JResponse<List<JAnsProtocolDto>> response = new JResponse<>();
        // Returns the list as produced by the service, with no filtering or sorting here.
        List<JAnsProtocolDto> list = ansService.getLastProtocolByQueue();
        response.setData(list);

        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    @ApiOperation(value = "Busca informações por meio do protocolo ANS")
    @GetMapping(value = "/protocol-info", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JAnsProtocolDto>> readProtocolByAnsProtocol(
        @ApiParam(value = "Protocolo ANS", required = true, example = "1111112022060700001") @RequestParam(value = "ansProtocol", required = true) String ansNumber
    ) {
        log.debug("Controller = /ans/protocol-info");
        // The raw JResponse lets the list returned by the service be stored as the response data.
        JResponse response = new JResponse<>();
        List<JAnsProtocolDto> list = ansService.getProtocolByAnsProtocol(ansNumber);
        response.setData(list);

        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    @ApiOperation(value = "Lista protocolos ANS")
    @GetMapping(value = "/protocol-by-date", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JAnsProtocolDto>>> readProtocolAnsByDate(
        @ApiParam(value = "Data inicial em milissegundos", example = "1641006000000") @RequestParam(value = "initialDate", defaultValue = "1641006000000", required = false) Long initialDate,
        @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
        @ApiParam(value = "Protocolo ANS da chamada", example = "1111112022060700001") @RequestParam(value = "ansProtocol", defaultValue = "", required = false) String ansNumber,
        @ApiParam(value = "Número da página", example = "1") @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
        @ApiParam(value = "Número de elementos por páginas", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) Integer size,
        @ApiParam(value = "Ordem dos itens por data, valores possíveis: d (DESC) ou a (ASC).") @RequestParam(value = "dataOrder", defaultValue = "d", required = false) String dateOrder,
        @ApiParam(value = "Ordem dos itens por protocolo ANS, valores possíveis: d (DESC) ou a (ASC).") @RequestParam(value = "ansOrder", defaultValue = "d", required = false) String ansOrder
    ) {
        log.debug("Controller = /ans/protocol-by-date");
        JResponse<JPagination<JAnsProtocolDto>> response = new JResponse<>();
        // Date defaults are applied by JDateUtils before the query; finalDate may be null. The
        // service takes size before page, so the argument order differs from the request
        // parameters, and both order flags are passed through unchecked.
        JPagination<JAnsProtocolDto> list = ansService.getProtocolAnsByDate(JDateUtils.getInitialDate(initialDate), JDateUtils.getFinalDateorDateNow(finalDate), ansNumber, size, page, dateOrder, ansOrder);
        response.setData(list);

        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }
}

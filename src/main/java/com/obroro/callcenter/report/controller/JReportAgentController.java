/*
 * Serves read-only agent report queries over HTTP GET under api/v1/agent and returns JSON. Each
 * handler follows the same path: it resolves the date bounds through JDateUtils.getInitialDate and
 * JDateUtils.getFinalDateorDateNow, passes the filters and paging values to the injected
 * JAgentImpl, and puts the result into a new JResponse. It then logs the result at debug level and
 * returns it with HTTP 200 through ResponseEntity.ok. Apart from the service and the logger,
 * handlers share no state, so requests do not depend on each other or on call order.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JActionAgentQueueDto;
import com.obroro.callcenter.report.entities.dto.JAgentHistoryCallDto;
import com.obroro.callcenter.report.entities.dto.JAgentLoginLogoutDto;
import com.obroro.callcenter.report.entities.dto.JAgentPauseDto;
import com.obroro.callcenter.report.entities.dto.JHistoryCallReceivedOriginatedDto;
import com.obroro.callcenter.report.entities.dto.JPerformanceAgentDto;
import com.obroro.callcenter.report.service.impl.JAgentImpl;
import com.obroro.callcenter.report.util.JDateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Swagger tag and ApiParam texts only document the API, and Spring does not enforce them.
 * CrossOrigin with "*" lets browser pages from any origin call every endpoint here.
 */
@Api(tags = "Relatórios do agente")
@RestController
@RequestMapping("api/v1/agent")
@CrossOrigin(origins = "*")
public class JReportAgentController {

    /**
     * Spring field-injects this single service instance, and every handler delegates all querying,
     * filtering and paging to it.
     */
    @Autowired
    private JAgentImpl agentService;

    /**
     * All output goes to debug level, so response logging appears only when this logger's level is
     * debug or finer.
     */
    private static final Logger log = LoggerFactory.getLogger(JReportAgentController.class);

    /**
     * Both date bounds are epoch milliseconds. initialDate falls back to the fixed default when
     * the parameter is omitted. finalDate and the four duration bounds have no default and arrive
     * as null when omitted, and they reach the service unchanged. queues and agents default to an
     * empty string rather than null, and are comma-separated lists that are passed through
     * unsplit.
     */
    @ApiOperation("Lista a performance do agente em cada grupo")
    @GetMapping(value = "/performance", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<List<JPerformanceAgentDto>>> readPerformanceAgent(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.",
                    example = "600,601", required = false)
            @RequestParam(value = "queues", defaultValue = "", required = false) String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Duração mínima do tempo de atendimento da chamada. Tempo em segundos",
                    example = "5")
            @RequestParam(value = "talkTimeMinDuration",  required = false) Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima do tempo de atendimento da chamada. Tempo em segundos",
                    example = "3600")
            @RequestParam(value = "talkTimeMaxDuration",  required = false) Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima do tempo de ring de chamada não atendida pelo agente. Tempo em segundos",
                    example = "3")
            @RequestParam(value = "ringNoAnswerTimeMinDuration",  required = false) Integer ringNoAnswerTimeMinDuration,

            @ApiParam(value = "Duração máxima do tempo de ring de chamada não atendida pelo agente. Tempo em segundos",
                    example = "15")
            @RequestParam(value = "ringNoAnswerTimeMaxDuration",  required = false) Integer ringNoAnswerTimeMaxDuration) {

        log.debug("Controller = /performance");

        // The raw JResponse type lets setData accept any payload, and it is returned where
        // JResponse<List<...>> is expected through an unchecked conversion. Changing the payload
        // type therefore causes no compile error here.
        JResponse response = new JResponse();

        // Arguments are positional: resolved dates, then queues, agents, talk-time min and max,
        // then ring-no-answer min and max. Swapping two Integer bounds of the same type would
        // still compile but would filter on the wrong range. For example, talkTimeMinDuration=5
        // with talkTimeMaxDuration=3600 must arrive in that order.
        List<JPerformanceAgentDto> listPerformanceAgent = agentService.getPerformanceAgent(JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues, agents, talkTimeMinDuration, talkTimeMaxDuration,  ringNoAnswerTimeMinDuration, ringNoAnswerTimeMaxDuration);

        response.setData(listPerformanceAgent);

        // Each element is logged on its own line between bracket markers. This relies on the
        // service returning a non-null list, because forEach on null throws NullPointerException
        // before the response is sent.
        log.debug("Response = [");
        // The argument dto.toString() is evaluated before log.debug checks the level, so this loop
        // calls toString on every element whatever the log level is.
        listPerformanceAgent.forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        return ResponseEntity.ok(response);
    }

    /**
     * Returns one page of agent action records. page and size default to 0 and are passed through
     * without validation, so how a size of 0 is read is up to the service.
     */
    @ApiOperation("Lista os registros de ações do agente")
    @GetMapping(value = "/action", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JActionAgentQueueDto>>> readActionAgentQueue(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.",
                    example = "600,601")
            @RequestParam(value = "queues", defaultValue = "", required = false) String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Número da página",
                    example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,

            @ApiParam(value = "Quantidade de registros por página",
                    example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) Integer size) {

        log.debug("Controller = /action");

        JResponse response = new JResponse();

        // The service takes size before page, the reverse of the request parameter order. A
        // request with page=2&size=50 becomes getActionAgentQueue(initial, final, queues, agents,
        // 50, 2). Both are Integer, so swapping them would still compile.
        JPagination<JActionAgentQueueDto> listActionAgentQueue = agentService.getActionAgentQueue(JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues, agents, size, page);

        response.setData(listActionAgentQueue);

        // The parameterized form means JResponse.toString is called only when debug is enabled,
        // unlike the per-element loops in the call-history handlers.
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }


    /**
     * Same parameters, defaults and size-before-page call order as the action endpoint, applied to
     * login/logout records.
     */
    @ApiOperation("Lista os registros de login/logout do agente")
    @GetMapping(value = "/login-logout", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JAgentLoginLogoutDto>>> readLoginLogoutAgentQueue(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.",
                    example = "600,601")
            @RequestParam(value = "queues", defaultValue = "", required = false) String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Número da página",
                    example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,

            @ApiParam(value = "Quantidade de registros por página",
                    example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) Integer size) {

        log.debug("Controller = /login-logout");

        JResponse response = new JResponse();

        // Arguments are positional, in the order dates, queues, agents, size, page. For example,
        // page=1&size=20 becomes (..., queues, agents, 20, 1).
        JPagination<JAgentLoginLogoutDto> listLoginLogoutAgentQueue = agentService.getLoginLogoutAgentQueue(JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues, agents, size, page);

        response.setData(listLoginLogoutAgentQueue);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Same parameters, defaults and size-before-page call order as the action endpoint, applied to
     * pause/resume records.
     */
    @ApiOperation("Lista os registros de pausa/retomada do agente")
    @GetMapping(value = "/pause", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JAgentPauseDto>>> readPauseAgentQueue(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.",
                    example = "600,601")
            @RequestParam(value = "queues", defaultValue = "", required = false) String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Número da página",
                    example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,

            @ApiParam(value = "Quantidade de registros por página",
                    example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) Integer size) {

        log.debug("Controller = /pause");

        JResponse response = new JResponse();

        // The order is again size then page. A request with page=0&size=10 becomes (..., 10, 0).
        JPagination<JAgentPauseDto> listPauseAgentQueue = agentService.getPauseAgentQueue(JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues, agents, size, page);

        response.setData(listPauseAgentQueue);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * The annotation marks the method deprecated for Java callers and in the generated docs, but
     * the mapping stays active and keeps answering requests. Besides the queue and agent filters,
     * it accepts linkedId, callerId, exten and classification, all defaulting to an empty string.
     * The classification sentinel described in the parameter doc is passed to the service as an
     * ordinary string, and the controller does not interpret it. dir defaults to "ASC".
     * allowableValues only documents the choices, so any other string also reaches the service.
     */
    @Deprecated
    @ApiOperation(value = "Lista o histórico de chamadas atendidas do agente", notes = "Este endpoint foi descontinuado na versão 1.1.0-218, utilize o GET /api/v1/agent/history/call/received-originated")
    @GetMapping(value = "/history/call", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JAgentHistoryCallDto>>> readAgentHistoryCall(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.",
                    example = "600,601")
            @RequestParam(value = "queues", defaultValue = "", required = false) String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Protocolo da chamada",
                    example = "1654540246.1846")
            @RequestParam(value = "linkedId", defaultValue = "", required = false) String linkedId,

            @ApiParam(value = "Número do chamador",
                    example = "55550100")
            @RequestParam(value = "callerId", defaultValue = "", required = false) String callerId,

            @ApiParam(value = "Ramal do agente",
                    example = "6002")
            @RequestParam(value = "exten", defaultValue = "", required = false) String exten,

            @ApiParam(value = "Classificação. Para chamadas sem classificação use o valor `__NO_CLASSIFICATION__`",
                    example = "Classificação A")
            @RequestParam(value = "classification", defaultValue = "", required = false) String classification,

            @ApiParam(value = "Número da páginas",
                    example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,

            @ApiParam(value = "Quantidade de registros por página",
                    example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) Integer size,

            @ApiParam(value = "Ordenação da lista",
                    allowableValues = "ASC, DESC")
            @RequestParam(value = "dir", defaultValue = "ASC") String dir) {

        log.debug("Controller = /history/call");

        JResponse response = new JResponse();

        // The eleven arguments are positional: dates, queues, agents, linkedId, callerId, exten,
        // classification, size, page, dir. Six of them are Strings, so a reorder would compile and
        // silently filter on the wrong field.
        JPagination<JAgentHistoryCallDto> listHistoryCall = agentService.getAgentHistoryCall(JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues, agents, linkedId, callerId, exten, classification, size, page, dir);

        // The whole JPagination object becomes the payload, so clients receive its paging data
        // along with the page content.
        response.setData(listHistoryCall);

        log.debug("Response = [");
        // Only the page content is logged, not the paging fields. getContent must return non-null,
        // or forEach throws NullPointerException.
        listHistoryCall.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        return ResponseEntity.ok(response);
    }

    /**
     * Replaces the deprecated history endpoint with a narrower filter set: there are no queue,
     * protocol, caller, extension or classification parameters, only agents, the date range,
     * paging and dir. dir is documented as ordering by date, and as elsewhere its allowed values
     * are not enforced here.
     */
    @ApiOperation("Lista o histórico de chamadas do agente (chamadas recebidas atendidas e chamadas originadas rastreadas)")
    @GetMapping(value = "/history/call/received-originated", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JHistoryCallReceivedOriginatedDto>>> readHistoryCallReceivedOriginated(
            @ApiParam(value = "Data inicial em milissegundos",
                    example = "1577847600000")
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,

            @ApiParam(value = "Data final em milissegundos",
                    example = "1654782527821")
            @RequestParam(value = "finalDate", required = false) Long finalDate,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.",
                    example = "ana,bruno")
            @RequestParam(value = "agents", defaultValue = "", required = false) String agents,

            @ApiParam(value = "Número da páginas",
                    example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,

            @ApiParam(value = "Quantidade de registros por página",
                    example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) Integer size,

            @ApiParam(value = "Ordenação da lista por data",
                    allowableValues = "ASC, DESC")
            @RequestParam(value = "dir", defaultValue = "ASC") String dir) {

        log.debug("Controller = /history/call/received-originated");

        JResponse response = new JResponse();

        // Arguments are dates, agents, size, page, dir. For example,
        // agents=ana&page=3&size=25&dir=DESC becomes (initial, final, "ana", 25, 3, "DESC").
        JPagination<JHistoryCallReceivedOriginatedDto> listHistoryCall = agentService.getAgentHistoryCallReceivedOriginated(
                JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                agents, size, page, dir);

        response.setData(listHistoryCall);

        log.debug("Response = [");
        // Logs each entry of the returned page between bracket markers. As in the other history
        // handler, toString is evaluated for each entry whatever the log level is.
        listHistoryCall.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Any exception thrown by the service or by JDateUtils propagates out of the handler
        // before this line, so this 200 response is built only after the query succeeds.
        return ResponseEntity.ok(response);
    }

}

/*
 * Serves REST endpoints under api/v1/call that report on call-center calls: abandoned calls, their
 * callback status, answered calls and their classification, today's per-queue counts and received
 * calls. Each handler follows the same path: it reads query, path or body parameters and converts
 * epoch-millisecond dates through JDateUtils.getInitialDate and JDateUtils.getFinalDateorDateNow.
 * It then calls one JCallImpl method, places the result in a new JResponse's data, logs it at
 * debug level and returns HTTP 200. Comma-separated lists such as queues, types, status and agents
 * are forwarded as unsplit strings. No state is shared across requests beyond the injected service
 * and the logger.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JCallAbandonEntryNumberDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonLastIdDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonTypeDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordForReceivedCallsDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JQueueCallsQtyDto;
import com.obroro.callcenter.report.service.impl.JCallImpl;
import com.obroro.callcenter.report.util.JDateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The wildcard CrossOrigin lets browser pages from any origin call these endpoints, and the Api
 * tag groups every operation below under one Swagger heading.
 */
@Api(tags = "Relatórios de chamada")
@RestController
@RequestMapping(value = "api/v1/call")
@CrossOrigin(origins = "*")
public class JReportCallController {
    /**
     * Every log call in this class is at debug level, so route names and full responses appear
     * only when debug logging is enabled for this class.
     */
    private static final Logger log = LoggerFactory.getLogger(JReportCallController.class);

    /**
     * This is the only collaborator. Every handler delegates its query or update to it, so the
     * controller works only when Spring injects it.
     */
    @Autowired
    private JCallImpl callerService;

    /**
     * When initialDate is omitted, Spring substitutes 1577847600000 ms before JDateUtils sees it.
     * A missing finalDate, minDuration or maxDuration has no default and arrives as null. Omitted
     * queues and types arrive as empty strings, not null, and page and size default to 0.
     */
    @ApiOperation(value = "Lista os registros de chamadas desistentes")
    @GetMapping(value = "/abandon", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallAbandonTypeDto>>> readEventCallAbandon (
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000") @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,
            @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", defaultValue = "", required = false) String queues,
            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA") @RequestParam(value = "types", defaultValue = "", required = false) String types,
            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0") @RequestParam(value = "minDuration", required = false) Integer minDuration,
            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15") @RequestParam(value = "maxDuration", required = false) Integer maxDuration,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @ApiParam(value = "Quantidade de registros por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) Integer size
    )
    {

        log.debug("Controller = /abandon");
        // The raw JResponse type lets setData take the pagination object without a generic check
        // against the declared return type.
        JResponse response = new JResponse<>();
        // The service takes size before page, which is the reverse of the request parameter order.
        // Swapping these two arguments would still compile, because both are Integer, but it would
        // silently exchange page number and page size.
        JPagination<JCallAbandonTypeDto> listCallAbandonDto = callerService.getCallAbandons(
                JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues,
                types,
                minDuration,
                maxDuration,
                size,
                page);

        response.setData(listCallAbandonDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * ApiIgnore hides this operation from the generated Swagger docs, but Spring still maps the
     * route, so it stays callable.
     */
    @ApiIgnore()
    @ApiOperation(value = "Lista os registros das chamadas desistentes por número atendedor")
    @GetMapping(value = "/abandon/cdrmirror/asteriskcdr", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallAbandonEntryNumberDto>>> readEventCallAbandonInCdrMirrorAsterisk (
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000") @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,
            @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de números dos grupos", example = "600,601") @RequestParam(value = "queues", defaultValue = "", required = false) String queues,
            @ApiParam(value = "Número atendedor", example = "8500") @RequestParam(value = "entryNumber", defaultValue = "", required = false) String entryNumber,
            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0") @RequestParam(value = "minDuration", required = false) Integer minDuration,
            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15") @RequestParam(value = "maxDuration", required = false) Integer maxDuration,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @ApiParam(value = "Quantidade de agentes por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) Integer size
    )
    {

        log.debug("Controller = /abandon/cdrmirror/asteriskcdr");
        JResponse response = new JResponse<>();
        // The argument order matches getCallAbandons except that entryNumber takes the place of
        // types. Size again precedes page.
        JPagination<JCallAbandonEntryNumberDto> listCallAbandonDto = callerService.getCallAbandonsByEntryNumber(
                JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues,
                entryNumber,
                minDuration,
                maxDuration,
                size,
                page);

        response.setData(listCallAbandonDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * This endpoint is read from a given id onward instead of by page number and returns a plain
     * List, not a JPagination. lastId is a required path segment. pageSize is a primitive int
     * defaulting to 100, so a non-numeric value fails Spring's conversion before this method runs.
     */
    @ApiOperation(value = "Lista os registros das chamadas desistentes a partir do id solicitado")
    @GetMapping(value = "/abandon/lastId/{lastId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<List<JCallAbandonLastIdDto>>> readCallAbandonByLastId (
            @PathVariable(value = "lastId") Long lastId,
            @ApiParam(value = "Tamanho da página", example = "100") @RequestParam(value = "pageSize", defaultValue = "100", required = false) int pageSize
    ){

        log.debug("Controller = /abandon/lastId/{}", lastId);
        log.debug("Searching tickets by sessions by lastId = {}", lastId);
        // Only lastId and pageSize reach the service. No date, queue or type filter applies to
        // this endpoint.
        List<JCallAbandonLastIdDto> pageListAbandon = callerService.getCallAbandonsByLastId(lastId, pageSize);
        JResponse<List<JCallAbandonLastIdDto>> response = new JResponse<>();
        response.setData(pageListAbandon);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * Unlike the other abandon endpoints, this one has no date range and reads its queue list from
     * the singular parameter name "queue". Page and size are primitive ints with default 0, so
     * they are never null.
     */
    @ApiIgnore()
    @ApiOperation(value = "Lista os números desistidos em cada grupo que ainda estão pendentes de callback manual")
    @GetMapping(value = "/abandon/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallBackAbandonStatusDto>>> readListCallBackAbandonFromAgent (
            @ApiParam(value = "Lista de números dos grupos", example = "600,601") @RequestParam(value = "queue", defaultValue = "", required = false) String queue,
            @ApiParam(value = "Status do callback", example = "NEW", allowableValues = "NEW, FAIL, RETURNING_CALL") @RequestParam(value = "status", defaultValue = "", required = false) String status,
            @ApiParam(value = "Lista de tipos de desistência", example = "QUEUE,URA") @RequestParam(value = "types", defaultValue = "", required = false) String types,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) int page,
            @ApiParam(value = "Quantidade de registros por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) int size
    )
    {

        log.debug("Controller = /abandon/callback");
        JResponse response = new JResponse<>();

        // The service expects types before status, although the request declares status before
        // types. Both are Strings, so a swapped order would compile and filter on the wrong field.
        JPagination<JCallBackAbandonStatusDto> listCallAbandonDto = callerService.getCallAbandonsByStatusFromAgent(
                queue,
                types,
                status,
                size,
                page);

        response.setData(listCallAbandonDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }


    /**
     * This endpoint extends the abandon report with callback filters: status, and the agents who
     * updated the callback. Status defaults to an empty string, so it is never null when the
     * toUpperCase check below runs.
     */
    @ApiOperation(value = "Lista os registros de chamadas desistentes, inclui informação de callback")
    @GetMapping(value = "/abandon/supervisor/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallBackAbandonDto>>> readListCallBackAbandonFromSupervisor (
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000") @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,
            @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", defaultValue = "", required = false) String queues,
            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA") @RequestParam(value = "types", defaultValue = "", required = false) String types,
            @ApiParam(value = "Lista de status do callback. Para mais de um valor, separá-los por vírgula.", example = "NEW,FAIL") @RequestParam(value = "status", defaultValue = "", required = false) String status,
            @ApiParam(value = "Lista de agentes que atualizaram o callback. Para mais de um valor, separá-los por vírgula.", example = "agente1,agente2") @RequestParam(value = "agents", defaultValue = "", required = false) String agents,
            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0") @RequestParam(value = "minDuration", required = false) Integer minDuration,
            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15") @RequestParam(value = "maxDuration", required = false) Integer maxDuration,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) int page,
            @ApiParam(value = "Quantidade de registros por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) int size
    )
    {

        log.debug("Controller = /abandon/supervisor/callback");

        // The pseudo-status RETURNED, in any letter case, is expanded into the two stored statuses
        // ANSWERED and CALLBACK_SUCCESS before the query. The match is on the whole parameter
        // only. For example, "returned" becomes "ANSWERED,CALLBACK_SUCCESS", while "RETURNED,FAIL"
        // is passed unchanged.
        if (status.toUpperCase().equals("RETURNED")){
            status = "ANSWERED,CALLBACK_SUCCESS";
        }

        JResponse response = new JResponse<>();
        // The service takes eight filters followed by size and then page. The date values are
        // resolved here, so the service never sees the raw millisecond parameters.
        JPagination<JCallBackAbandonDto> listCallAbandonDto = callerService.getCallAbandonsByStatusFromSupervisor(
                JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues,
                types,
                status,
                agents,
                minDuration,
                maxDuration,
                size,
                page);

        response.setData(listCallAbandonDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * The classifications value, including the marker __NO_CLASSIFICATION__ for unclassified
     * calls, is forwarded as one unsplit string. The controller never inspects it.
     */
    @ApiOperation(value = "Lista os registros das chamadas atendidas")
    @GetMapping(value = "/answered", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallAnsweredWithMultipleRecordsInfoDto>>> readEventCallAnswered (
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000") @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,
            @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", defaultValue = "", required = false) String queues,
            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "agente1,agente2") @RequestParam(value = "agents", defaultValue = "", required = false) String agents,
            @ApiParam(value = "Lista de classificações. Para chamadas sem classificação use o valor `__NO_CLASSIFICATION__`. Para mais de um valor, separá-los por vírgula.", example = "Classificação A,Classificação B") @RequestParam(value = "classifications", defaultValue = "", required = false) String classifications,
            @ApiParam(value = "Duração mínima da chamada. Tempo em segundos", example = "0") @RequestParam(value = "minDuration", required = false) Integer minDuration,
            @ApiParam(value = "Duração máxima da chamada. Tempo em segundos", example = "3600") @RequestParam(value = "maxDuration", required = false) Integer maxDuration,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @ApiParam(value = "Quantidade de registros por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) Integer size
    )
    {
        log.debug("Controller = /answered");
        JResponse response = new JResponse<>();
        // agents and classifications sit between queues and the duration bounds. As in the other
        // paged reports, size comes before page.
        JPagination<JCallAnsweredWithMultipleRecordsInfoDto> listCallAnsweredDto = callerService.getCallAnswered(
                JDateUtils.getInitialDate(initialDate),
                JDateUtils.getFinalDateorDateNow(finalDate),
                queues,
                agents,
                classifications,
                minDuration,
                maxDuration,
                size,
                page);

        response.setData(listCallAnsweredDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * linkedid is optional. When it is absent, null is passed straight to
     * getCallAnsweredByLinkedid, and the result is an unpaged List.
     */
    @ApiIgnore
    @ApiOperation(value = "Lista as chamadas classificadas por protocolo")
    @GetMapping(value = "/answered/classification", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<List<JCallsClassificationCompleteDto>>> readCallClassification (
            @ApiParam(value = "Protocolo da chamada", example = "1654540246.1846") @RequestParam(value = "linkedid", required = false) String linkedId)
    {
        log.debug("Controller GET = /answered/classification");
        JResponse response = new JResponse<>();
        List<JCallsClassificationCompleteDto> listCallAnsweredDto = callerService.getCallAnsweredByLinkedid(linkedId);

        response.setData(listCallAnsweredDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * This endpoint shares its path with the GET above and is told apart only by the POST method.
     * It accepts a JSON array of classification DTOs, hands the whole list to
     * updateCallClassification, and returns whatever calls the service reports as updated.
     */
    @ApiIgnore
    @ApiOperation(value = "Salva a classificação da chamada")
    @PostMapping(value = "/answered/classification", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<List<JCallAnsweredDto>>> classifyAnsweredCalls(@RequestBody List<JCallClassificationDto> callsClassification)
    {
        log.debug("Controller POST = /answered/classification");
        JResponse<List<JCallAnsweredDto>> response = new JResponse<>();
        List<JCallAnsweredDto> updatedCalls = callerService.updateCallClassification(callsClassification);
        // size() is called before the result is wrapped, so this line requires the service to
        // return a non-null list.
        log.debug(updatedCalls.size() + " records updated in the AGENT_COMPLETE table ");
        response.setData(updatedCalls);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }

    /**
     * Unlike the other reports, this one builds its own date window instead of accepting dates,
     * and it sends the bounds to the service as formatted strings, not epoch milliseconds.
     */
    @ApiIgnore
    @ApiOperation(value = "Lista a quantidade de chamadas, tempos de atendimento, espera e desistência, " +
            "nos grupos informados no dia atual. Também informa a quantidade de chamadas atendidas e abandonadas " +
            "dentro dos limites de tempo de 10, 20, 30, 40, 50, 60 e 90 segundos para serem usadas no cálculo do " +
            "nível de serviço.")
    @GetMapping(value = "/today-qty",produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JQueueCallsQtyDto>> readTodayCallsQtyByQueue (
            @ApiParam(value = "Lista de números dos grupos", example = "600,601") @RequestParam(value = "queues", defaultValue = "", required = false) String queues
    ){
        log.debug("Controller = /today-qty");

        // The window runs from local midnight to the current instant, both read from the system
        // clock in the JVM default time zone. The two separate now() calls mean a request made
        // exactly at midnight could see startOfDay from the earlier day.
        LocalDateTime startOfDay = LocalDate.now().atStartOfDay();
        LocalDateTime now = LocalDateTime.now();

        // The pattern drops fractional seconds. For example, a request at 14:05:30.789 yields an
        // initialDate ending " 00:00:00" and a finalDate ending " 14:05:30".
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String initialDate = startOfDay.format(dtf);
        String finalDate = now.format(dtf);

        log.debug("INITIAL_DATE: " + initialDate);
        log.debug("FINAL_DATE: " + finalDate);

        JResponse response = new JResponse<>();

        // queues is the only caller-supplied filter, and it defaults to an empty string when
        // omitted.
        List <JQueueCallsQtyDto> listDto = callerService.getQueueCallsQty(initialDate,finalDate, queues);

        response.setData(listDto);
        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }
    /**
     * Only the date range and paging come from the request. Like the other paged reports, page and
     * size default to 0.
     */
    @ApiOperation(value = "Lista os registros atendidos e não atendidos (desistentes) das chamadas recebidas")
    @GetMapping(value = "/received", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<JResponse<JPagination<JCallRecordForReceivedCallsDto>>> readReceivedCalls(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000") @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = false) Long initialDate,
            @ApiParam(value = "Data final em milissegundos", example = "1654782527821") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @ApiParam(value = "Quantidade de registros por página", example = "0") @RequestParam(value = "size", defaultValue = "0", required = false) Integer size
    ) {

        log.debug("Controller = /received");
        //filters
        //talktime e holdtime são sempre vazios
        Integer talkTimeMinDuration = null;
        Integer talkTimeMaxDuration = null;
        Integer holdTimeMinDuration = null;
        Integer holdTimeMaxDuration = null;

        JResponse response = new JResponse<>();

        // The arguments are positional: the two resolved dates, talk-time minimum and maximum,
        // hold-time minimum and maximum, then size and page. The named null locals keep those
        // positions readable.
        JPagination<JCallRecordForReceivedCallsDto> listDto =
                callerService.getReceivedCalls(JDateUtils.getInitialDate(initialDate),
                        JDateUtils.getFinalDateorDateNow(finalDate),
                        talkTimeMinDuration,
                        talkTimeMaxDuration,
                        holdTimeMinDuration,
                        holdTimeMaxDuration,
                        size,
                        page
                );

        response.setData(listDto);
        log.debug("Response = {}", response);
        return ResponseEntity.ok(response);
    }
}

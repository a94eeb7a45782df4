/*
 * Serves read-only GET endpoints under api/v1/statistic that return call-center statistics as
 * JSON: call counts by period, day and time interval, counts per answering number, agent pause
 * figures, average times and call classification. Every handler follows the same path. It reads
 * millisecond timestamps and comma-separated filter strings from the query, passes the two dates
 * through getInitialDate and getFinalDateorDateNow, and hands everything to one JStatisticImpl
 * method. It then wraps the result in a new JResponse, logs each returned DTO at debug level and
 * answers 200 OK. No state is shared between requests except the injected service and the static
 * logger, so handlers can be called in any order.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JAgentStatisticPausedReasonDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticDayDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticPeriodDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDetailedDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticTimeDto;
import com.obroro.callcenter.report.service.impl.JStatisticImpl;

import static com.obroro.callcenter.report.util.JDateUtils.getFinalDateorDateNow;
import static com.obroro.callcenter.report.util.JDateUtils.getInitialDate;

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

import springfox.documentation.annotations.ApiIgnore;

/**
 * Swagger lists all endpoints of this class under one tag. The class-level RequestMapping prefixes
 * every GetMapping path below, so /call/day is served at api/v1/statistic/call/day. CrossOrigin
 * with origins "*" lets browser pages from any origin call these routes.
 */
@Api(tags= "Relatórios estatísticos")
@RestController
@RequestMapping(value = "api/v1/statistic")
@CrossOrigin(origins = "*")
public class JReportStatisticController {

    /**
     * All calls on this logger use debug level, so this controller writes nothing unless debug is
     * enabled for this class.
     */
    private static final Logger log = LoggerFactory.getLogger(JReportStatisticController.class);

    /**
     * Spring injects the concrete JStatisticImpl class here, not an interface. Every handler
     * delegates all filtering, grouping, paging and totalling to it. Because Autowired is required
     * by default, the application context fails to start if no such bean exists. The controller is
     * a singleton under Spring's default scope, so concurrent requests share this one service
     * instance.
     */
    @Autowired
    private JStatisticImpl statisticService;


    /**
     * Handles the deprecated /call/period route; its notes direct callers to
     * /call/interval/detailed, which takes the same parameters. The consolidated flag picks
     * between counting whole calls and counting per-group records. Because finalDate has a
     * defaultValue, Spring treats it as optional despite required = true, and the empty default
     * converts to a null Long. Omitting finalDate therefore sends null into getFinalDateorDateNow
     * rather than causing a 400. The duration bounds have no default and arrive as null when
     * absent. An absent queue or types arrives as an empty string.
     */
    @ApiOperation(
            value =  "Lista as chamadas (recebidas) totalizadas por período",
            notes = "Este endpoint foi descontinuado na versão 1.1.0-222, utilize o GET /api/v1/statistic/call/interval/detailed \n\n\n" +
                    "- Se consulta for feita __COM AGRUPAMENTO__  será retornada a quantidade de __chamadas__ oferecidas, desistidas e atendidas " +
                    "a cada hora do dia e também mais um registro contendo a quantidade total de chamadas do dia. Não importa a quantidade de atendimentos " +
                    "de uma chamada (ex: chamada foi atendida em um grupo e depois transferida e atendida em outro grupo), a chamada será contada apenas uma " +
                    "vez. E caso a chamada seja atendida e depois desistida, ela será considerada como uma chamada atendida.\n\n" +
                    "- Se consulta for feita __SEM AGRUPAMENTO__ será retornada a quantidade de __registros__ oferecidos, desistidos e atendidos em cada grupo e a " +
                    "cada hora do dia. Nesta opção não é feito o agrupamento dos atendimentos e desistência da chamada. Se a chamada foi atendida mais de uma vez serão " +
                    "contados todos os atendimentos desta chamada; caso tenha sido atendida e depois desistida, será contado o atendimento e a desistência.\n\n"
    )
    @Deprecated
    @GetMapping(
            value = "/call/period",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticPeriodDto>>> readStatisticsByPeriod(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA")
            @RequestParam(value = "types", defaultValue = "", required = false) final String types,

            @ApiParam(value = "Duração mínima da chamada. Tempo em segundos", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada. Tempo em segundos", example = "3600")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration,

            @ApiParam(value = "Indica se a consulta será feita __COM AGRUPAMENTO__")
            @RequestParam(value = "consolidated", defaultValue = "false", required = false) final Boolean consolidated,

            @ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0. \n" +
                    "_Este valor é desconsiderado se consulta for feita sem agrupamento_", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os " +
                    "registros encontrados. \n_Este valor é desconsiderado se consulta for feita sem agrupamento_", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Marks which route produced the content lines logged below, since all handlers log DTOs
        // in the same format.
        log.debug("Controller = /call/period");
        // JResponse is created without a type argument, so setData accepts any value. The declared
        // return type JResponse<JPagination<JCallStatisticPeriodDto>> is met only through
        // unchecked conversion when it is returned.
        JResponse response = new JResponse();

        // The service expects its arguments in a different order from the request: consolidated
        // first, then the converted dates, filters and duration bounds, and size before page.
        // Since page and size are both Integer, swapping them still compiles but changes paging.
        // For example, page=2&size=50 must reach the service as (..., 50, 2).
        final JPagination<JCallStatisticPeriodDto>
                listCallPeriodDto = statisticService.getCallByPeriod(consolidated, getInitialDate(initialDate),
                    getFinalDateorDateNow(finalDate), queues, types, talkTimeMinDuration, talkTimeMaxDuration,
                abandonTimeMinDuration, abandonTimeMaxDuration, size, page
        );
        // Only the data part of the response is set. Whatever else JResponse carries, such as the
        // errors list in the documented example, keeps the value its constructor gives it.
        response.setData(listCallPeriodDto);

        log.debug("Response.content = [");
        // getContent() is read once and each DTO is logged on its own line. dto.toString() is
        // evaluated before log.debug checks the level, so the content list is walked and every
        // string built even when debug is off. For an empty page, only the two bracket lines are
        // logged.
        listCallPeriodDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Sends the wrapper with status 200 and the JSON media type declared in produces. An
        // exception thrown by the service earlier skips this line and is left to Spring's
        // exception handling.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/day, returning per-day statistics plus a total record, as the notes describe.
     * Unlike /call/period it takes no page or size, yet the service still returns a JPagination,
     * whose shape is decided entirely by the service. Spring binds parameters by name, so
     * consolidated being declared after the talk-time bounds does not matter to callers. The same
     * finalDate default rule applies: omitting it yields null, not an error.
     */
    @ApiOperation(
            value =  "Lista as estatísticas de chamadas",
            notes = "- Se consulta for feita __COM AGRUPAMENTO__  serão retornadas as estatísticas das __chamadas__ oferecidas, desistidas e atendidas para cada " +
                    "dia do período selecionado. Também retorna mais um registro contendo as estatísticas do período total. Não importa a quantidade de atendimentos de uma " +
                    "chamada (ex: chamada foi atendida em um grupo e depois transferida e atendida em outro grupo), a chamada será contada apenas uma vez. E caso a chamada " +
                    "seja atendida e depois desistida, ela será considerada como uma chamada atendida.\n\n" +
                    "- Se consulta for feita __SEM AGRUPAMENTO__ serão retornadas as estatísticas dos __registros__ oferecidos, desistidos e atendidos em cada grupo para " +
                    "cada dia do período selecionado. Também retorna mais um registro contendo as estatísticas do período total. Nesta opção não é feito o agrupamento dos " +
                    "atendimentos e desistência da chamada. Se a chamada foi atendida mais de uma vez serão contados todos os atendimentos desta chamada; caso tenha sido " +
                    "atendida e depois desistida, será contado o atendimento e a desistência.\n\n"
    )
    @GetMapping(
            value = "/call/day",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticDayDto>>> readStatisticsByDay(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de tipos da desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA")
            @RequestParam(value = "types", defaultValue = "", required = false) final String types,

            @ApiParam(value = "Duração mínima do tempo de atendimento da chamada. Tempo em segundos", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima do tempo de atendimento da chamada. Tempo em segundos", example = "3600")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Indica se a consulta será feita __COM AGRUPAMENTO__")
            @RequestParam(value = "consolidated", defaultValue = "false", required = false) final Boolean consolidated,

            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration
    ) {
        // Names the route so the DTO lines that follow can be traced to /call/day.
        log.debug("Controller = /call/day");
        // Same raw JResponse as the other handlers; the generic type is not checked when data is
        // set.
        final JResponse response = new JResponse();

        // consolidated is declared after the talk-time bounds but is passed first here. Apart from
        // that, the order matches the service signature: dates, queues, types, talk-time bounds,
        // then abandon-time bounds. Reordering these Integer arguments would compile and silently
        // apply a bound to the wrong duration.
        final JPagination<JCallStatisticDayDto> listCallDayDto = statisticService.getCallStatisticByDay(
                consolidated, getInitialDate(initialDate), getFinalDateorDateNow(finalDate), queues, types,
                talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration
        );
        // The JPagination returned by the service is placed in the response exactly as received,
        // with no paging applied here.
        response.setData(listCallDayDto);

        log.debug("Response.content = [");
        // Each DTO string is built before the debug check, so this loop costs time even when debug
        // logging is off.
        listCallDayDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON body; exceptions from the service never reach this line.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles the deprecated /call/offered route; its notes point to /call/interval, which has the
     * same parameters. interval is in minutes and defaults to 5, so the default 13:00 bucket is
     * labelled "13:00 - 13:05" as in the documented example. No talk-time or abandon-time bounds
     * are accepted here. The one-page-per-day rule described for size > 0 is applied by the
     * service; this handler only forwards size and page.
     */
    @ApiOperation(
            value =  "Lista as chamadas oferecidas (recebidas) por período",
            notes =  "Este endpoint foi descontinuado na versão 1.1.0-222, utilize o GET /api/v1/statistic/call/interval " +
                     "\n\nRetorna a quantidade de chamadas oferecidas a cada intervalo de tempo e também mais um registro contendo a quantidade total de " +
                     "chamadas oferecidas do dia. " +
                     " \nO intervalo é definido pelo parâmetro `interval`.  " +
                    "\n\n__Usar o exemplo abaixo para o reponse 200 deste endpoint:__  \n\n" +
                    " ``` \n" +
                    "{\n" +
                    "    \"data\": {\n" +
                    "        \"content\": [\n" +
                    "            {\n" +
                    "                \"date\": \"09/06/2022\",\n" +
                    "                \"hour\": \"13:00 - 13:05\",\n" +
                    "                \"startHour\": \"13:00\",\n" +
                    "                \"queue\": null,\n" +
                    "                \"abandoned\": null,\n" +
                    "                \"abandonedDistinct\": null,\n" +
                    "                \"answered\": null,\n" +
                    "                \"answeredDistinct\": null,\n" +
                    "                \"offered\": 7,\n" +
                    "                \"offeredDistinct\": null,\n" +
                    "                \"abandonedPercentage\": null,\n" +
                    "                \"answeredPercentage\": null,\n" +
                    "                \"abandonedDistinctPercentage\": null,\n" +
                    "                \"answeredDistinctPercentage\": null\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"firstPage\": false,\n" +
                    "        \"lastPage\": false,\n" +
                    "        \"pageNumber\": 1,\n" +
                    "        \"size\": 100,\n" +
                    "        \"totalElements\": 100,\n" +
                    "        \"totalPages\": 2\n" +
                    "    },\n" +
                    "    \"errors\": []\n" +
                    "} \n" +
                    "``` "
    )
    @Deprecated
    @GetMapping(
            value = "/call/offered",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticPeriodDto>>> readStatisticsOfferedByPeriod(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA")
            @RequestParam(value = "types", defaultValue = "", required = false) final String types,

            @ApiParam(value = "Intervalo de tempo em minutos", example = "5", required = true)
            @RequestParam(value = "interval", defaultValue = "5", required = true) final Integer interval,

            @ApiParam(value = "Número da página", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os " +
                    "registros encontrados. Qualquer número maior que zero indica que o resultado será " +
                    "paginado com uma página por dia. Neste caso o número de registros por página irá " +
                    "depender do intervalo escolhido.", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/offered");
        // Raw JResponse, as in the other handlers.
        JResponse response = new JResponse();

        // Arguments go in the order dates, queues, types, interval, size, page. interval is
        // forwarded unchanged with no range check in this handler, so 0 or a negative value
        // reaches the service as given.
        final JPagination<JCallStatisticPeriodDto>
                listOfferedPeriodDto = statisticService.getCallOfferedByPeriod(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, types, interval, size, page);
        // The paginated result is stored as-is; page numbering comes from the service.
        response.setData(listOfferedPeriodDto);

        log.debug("Response.content = [");
        // Builds and logs every DTO string, even when debug is disabled.
        listOfferedPeriodDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/cdr/period. ApiIgnore only hides it from the generated Swagger docs; Spring
     * still maps and serves the route. It filters by an answering number (entryNumber) instead of
     * abandon types and takes no consolidated flag. queue is documented as a single group but is a
     * String like the other routes, passed as given. An absent entryNumber arrives as an empty
     * string, and absent duration bounds arrive as null.
     */
    @ApiIgnore
    @ApiOperation("Lista as chamadas totalizadas por período e número atendedor")
    @GetMapping(
            value = "/call/cdr/period",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticPeriodDto>>> readStatisticsCdrByPeriod(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Número do grupo", example = "600")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Número atendedor", example = "6001")
            @RequestParam(value = "entryNumber", defaultValue = "", required = false) final String entryNumber,

            @ApiParam(value = "Duração mínima da chamada", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada", example = "1")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima da chamada na fila de espera", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera", example = "1")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration,

            @ApiParam(value = "Número da página", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de agentes por página", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/cdr/period");
        // Holds the service result; only data is set on it.
        final JResponse response = new JResponse();

        // The service takes entryNumber where the period routes take types, and again size before
        // page. For example, page=1&size=20 reaches the service as (..., 20, 1).
        final JPagination<JCallStatisticPeriodDto>
                listCallPeriodDto = statisticService.getCallCdrByPeriod(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, entryNumber, talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, page);
        // Stores the service's pagination unchanged.
        response.setData(listCallPeriodDto);

        log.debug("Response.content = [");
        // Logs each DTO's text; the strings are built regardless of log level.
        listCallPeriodDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/cdr/day, which is hidden from Swagger docs but still served. It takes the same
     * filters as /call/cdr/period but has no page or size, so any paging in the returned
     * JPagination comes from the service. Omitting finalDate gives null because of its empty
     * default.
     */
    @ApiIgnore
    @ApiOperation("Lista as estatísticas de chamadas por número atendedor")
    @GetMapping(
            value = "/call/cdr/day",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticDayDto>>> readStatisticsCdrByDay(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Número do grupo", example = "600")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Número atendedor", example = "6001")
            @RequestParam(value = "entryNumber", defaultValue = "", required = false) final String entryNumber,

            @ApiParam(value = "Duração mínima da chamada", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada", example = "1")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima da chamada na fila de espera", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera", example = "1")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/cdr/day");
        // Raw JResponse wrapper; data is its only field set here.
        final JResponse response = new JResponse();

        // Arguments are dates, queues, entryNumber, talk-time bounds, then abandon-time bounds.
        // There is no paging pair, unlike the period variant.
        final JPagination<JCallStatisticDayDto>
                listCallDayDto = statisticService.getCallCdrStatisticByDay(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, entryNumber, talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        // Result stored as returned by the service.
        response.setData(listCallDayDto);

        log.debug("Response.content = [");
        // Walks the content and builds each string even when debug is off.
        listCallDayDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/cdr/offered, which is hidden from Swagger docs but still served. It counts
     * offered calls per interval for an answering number. interval defaults to 5 and, per the
     * other offered route, is in minutes, though this parameter's description gives no unit. There
     * are no abandon types or duration bounds here. The size description speaks of agents per
     * page, but the value is simply forwarded with page.
     */
    @ApiIgnore
    @ApiOperation("Lista as chamadas oferecidas por período e número atendedor")
    @GetMapping(
            value = "/call/cdr/offered",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticPeriodDto>>> readStatisticsCdrOfferedByPeriod(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Número do grupo", example = "600")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Número atendedor", example = "6001")
            @RequestParam(value = "entryNumber", defaultValue = "", required = false) final String entryNumber,

            @ApiParam(value = "Intervalo desejado para consulta", example = "5", required = true)
            @RequestParam(value = "interval", defaultValue = "5", required = true) final Integer interval,

            @ApiParam(value = "Número da página", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de agentes por página", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/cdr/offered");
        // Raw JResponse wrapper filled only with data.
        final JResponse response = new JResponse();

        // Arguments are dates, queues, entryNumber, interval, size, page. No range check is
        // applied to interval or size in this handler.
        final JPagination<JCallStatisticPeriodDto>
                listOfferedPeriodDto = statisticService.getCallCdrOfferedByPeriod(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, entryNumber, interval, size, page);
        // Stores the pagination unchanged.
        response.setData(listOfferedPeriodDto);

        log.debug("Response.content = [");
        // Each DTO string is built before the level check.
        listOfferedPeriodDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /agent/paused/reason. It returns a plain List rather than a JPagination, so there
     * are no page or size parameters and the whole result is sent in one response. agents and
     * reasons are comma-separated strings forwarded unsplit, and each becomes an empty string when
     * absent. finalDate is final here but binds the same way: when omitted, its empty default
     * converts to null.
     */
    @ApiOperation(
            value =  "Lista as estatísticas de pausas dos agentes",
            notes = "Retorna as estatísticas para cada dia, grupo e motivo de pausa. Também retorna mais um registro com as " +
                    "estatísticas do período total."
    )
    @GetMapping(
            value = "/agent/paused/reason",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<List<JAgentStatisticPausedReasonDto>>> readStatisticsAgentByPauseReason(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) final Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "agente1,agente2")
            @RequestParam(value = "agents", defaultValue = "", required = false) final String agents,

            @ApiParam(value = "Lista de motivos de pausa. Para mais de um valor, separá-los por vírgula.", example = "Almoço,Treinamento")
            @RequestParam(value = "reasons", defaultValue = "", required = false) final String reasons
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /agent/paused/reason");
        // Raw JResponse wrapper; the List is stored as its data.
        final JResponse response = new JResponse();

        // Arguments are dates, queues, agents, reasons. Agents and reasons are both String, so
        // swapping them compiles and filters on the wrong field.
        final List<JAgentStatisticPausedReasonDto>
                listPausedReasonDto = statisticService.getPausedReasonStatisticAgent(getInitialDate(initialDate),
                getFinalDateorDateNow(finalDate), queues, agents, reasons);
        response.setData(listPausedReasonDto);

        log.debug("Response.content = [");
        // Iterates the List directly, since there is no getContent wrapper; each string is built
        // even when debug is off.
        listPausedReasonDto.forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/time, returning per-day average times for each group plus a total record, as
     * the notes describe. It accepts talk-time and abandon-time bounds but no abandon types,
     * consolidated flag or paging. The result is a plain List. Absent bounds arrive as null and
     * are passed on unchanged.
     */
    @ApiOperation(
            value =  "Lista os TMD, TME e TMA",
            notes = "Retorna os tempos médios em cada grupo para cada dia do período selecionado. Também retorna mais um registro com os tempos " +
                    "médios calculados para o período total."
    )
    @GetMapping(
            value = "/call/time",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<List<JCallStatisticTimeDto>>> readStatisticsCallByAverageTimes(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) final Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Duração mínima da chamada. Tempo em segundos", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada. Tempo em segundos", example = "3600")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/time");
        // Raw JResponse wrapper for the List result.
        final JResponse response = new JResponse();

        // Arguments are dates, queues, talk-time bounds, then abandon-time bounds. All four bounds
        // are Integer, so their order here must match the service's parameter order exactly.
        final List<JCallStatisticTimeDto>
                listTimesDto = statisticService.getAverageTimesStatisticCall(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        // Stores the List as the response data.
        response.setData(listTimesDto);

        log.debug("Response.content = [");
        // Builds and logs every DTO string regardless of level.
        listTimesDto.forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/classification, returning per-type classification counts and percentages plus
     * a total record. Only the date range, queues and agents filter it. There are no duration
     * bounds or paging, and the result is a plain List.
     */
    @ApiOperation(
            value =  "Lista as estatísticas de classificação de chamadas",
            notes = "Retorna a quantidade e porcentagem de cada classificação para cada tipo de chamada no período selecionado. Também retorna " +
                    "mais um registro com as quantidades e porcentagens totais."
    )
    @GetMapping(
            value = "/call/classification",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<List<JCallStatisticClassificationDto>>> readStatisticsCallByClassification(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) final Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "agente1,agente2")
            @RequestParam(value = "agents", defaultValue = "", required = false) final String agents
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/classification");
        // Raw JResponse wrapper holding the List.
        final JResponse response = new JResponse();

        // Arguments are dates, queues, agents; both filters are comma-separated strings passed
        // unsplit.
        final List<JCallStatisticClassificationDto>
                listDto = statisticService.getClassificationStatistic(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, agents);
        // Stores the List as the response data.
        response.setData(listDto);

        log.debug("Response.content = [");
        // Each DTO is converted to a string before the debug check.
        listDto.forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/interval, the route the deprecated /call/offered notes point to. It takes the
     * same parameters in the same meaning. The result covers received, originated and campaign
     * calls per interval of `interval` minutes, plus a daily total record. As with the other date
     * parameters, omitting finalDate yields null rather than a 400.
     */
    @ApiOperation(
            value =  "Lista as chamadas por intervalo de tempo (\"Chamadas por período\")",
            notes =  "Retorna a quantidade de chamadas (recebidas, originadas e de campanha) a cada intervalo de tempo " +
                    "e também mais um registro contendo a quantidade total de chamadas do dia.  \n" +
                    "O intervalo é definido pelo parâmetro `interval`. "
    )
    @GetMapping(
            value = "/call/interval",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticQuantityByIntervalDto>>> readStatisticsQuantityByInterval(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA")
            @RequestParam(value = "types", defaultValue = "", required = false) final String types,

            @ApiParam(value = "Intervalo de tempo em minutos", example = "5", required = true)
            @RequestParam(value = "interval", defaultValue = "5", required = true) final Integer interval,

            @ApiParam(value = "Número da página", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os " +
                    "registros encontrados. Qualquer número maior que zero indica que o resultado será " +
                    "paginado com uma página por dia. Neste caso o número de registros por página irá " +
                    "depender do intervalo escolhido.", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/interval");
        // Raw JResponse wrapper, as elsewhere.
        JResponse response = new JResponse();

        // Arguments are dates, queues, types, interval, size, page, the same order as the offered
        // route. Callers moving from /call/offered keep identical query strings.
        final JPagination<JCallStatisticQuantityByIntervalDto>
                listQuantityByIntervalDto = statisticService.getCallQuantityByInterval(getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, types, interval, size, page);
        // Stores the service's pagination unchanged.
        response.setData(listQuantityByIntervalDto);

        log.debug("Response.content = [");
        // Builds and logs each DTO string even when debug logging is off.
        listQuantityByIntervalDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper.
        return ResponseEntity.ok(response);
    }

    /**
     * Handles /call/interval/detailed, the route the deprecated /call/period notes point to. It
     * accepts the same parameters, so its query strings carry over directly. With
     * consolidated=true it counts whole calls per hour plus a daily total. With the default false
     * it counts per-group records, and the size and page descriptions say both are then ignored.
     * That rule lives in the service, since this handler forwards both in every case.
     */
    @ApiOperation(
            value =  "Lista as chamadas totalizadas por período",
            notes = "Retorna quantidade e porcentagem de chamadas (recebidas, originadas e de campanha) a cada hora do dia. " +
                    "As quantidades e porcentagens são calculadas considerando todos os números chamadores e de destino e " +
                    "também considerando apenas os números chamadores e de destinos distintos (números únicos). \n\n " +
                    "Para consulta feita com agrupamento retorna mais um registro com quantidades e porcentagens do dia.  \n\n\n" +

                    "- Se consulta for feita __COM AGRUPAMENTO__  será retornada a quantidade de __chamadas__ oferecidas, desistidas e atendidas " +
                    "a cada hora do dia e também mais um registro contendo a quantidade total de chamadas do dia. Não importa a quantidade de atendimentos " +
                    "de uma chamada (ex: chamada foi atendida em um grupo e depois transferida e atendida em outro grupo), a chamada será contada apenas uma " +
                    "vez. E caso a chamada seja atendida e depois desistida, ela será considerada como uma chamada atendida.\n\n" +

                    "- Se consulta for feita __SEM AGRUPAMENTO__ será retornada a quantidade de __registros__ oferecidos, desistidos e atendidos em cada grupo e a " +
                    "cada hora do dia. Nesta opção não é feito o agrupamento dos atendimentos e desistência da chamada. Se a chamada foi atendida mais de uma vez serão " +
                    "contados todos os atendimentos desta chamada; caso tenha sido atendida e depois desistida, será contado o atendimento e a desistência.\n\n"
    )
    @GetMapping(
            value = "/call/interval/detailed",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<JResponse<JPagination<JCallStatisticQuantityByIntervalDetailedDto>>> readStatisticsQuantityByIntervalDetailed(
            @ApiParam(value = "Data inicial em milissegundos", example = "1577847600000", required = true)
            @RequestParam(value = "initialDate", defaultValue = "1577847600000", required = true) final Long initialDate,

            @ApiParam(value = "Data final em milissegundos", example = "1654782527821", required = true)
            @RequestParam(value = "finalDate", defaultValue = "", required = true) Long finalDate,

            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601")
            @RequestParam(value = "queue", defaultValue = "", required = false) final String queues,

            @ApiParam(value = "Lista de tipos de desistência. Para mais de um valor, separá-los por vírgula.", example = "QUEUE,URA")
            @RequestParam(value = "types", defaultValue = "", required = false) final String types,

            @ApiParam(value = "Duração mínima do tempo de atendimento da chamada. Tempo em segundos", example = "0")
            @RequestParam(value = "talkTimeMinDuration", required = false) final Integer talkTimeMinDuration,

            @ApiParam(value = "Duração máxima do tempo de atendimento da chamada. Tempo em segundos", example = "3600")
            @RequestParam(value = "talkTimeMaxDuration", required = false) final Integer talkTimeMaxDuration,

            @ApiParam(value = "Duração mínima da chamada na fila de espera. Tempo em segundos", example = "0")
            @RequestParam(value = "abandonTimeMinDuration", required = false) final Integer abandonTimeMinDuration,

            @ApiParam(value = "Duração máxima da chamada na fila de espera. Tempo em segundos", example = "15")
            @RequestParam(value = "abandonTimeMaxDuration", required = false) final Integer abandonTimeMaxDuration,

            @ApiParam(value = "Indica se a consulta será feita __COM AGRUPAMENTO__")
            @RequestParam(value = "consolidated", defaultValue = "false", required = false) final Boolean consolidated,

            @ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0. \n" +
                    "_Este valor é desconsiderado se consulta for feita sem agrupamento_", example = "0")
            @RequestParam(value = "page", defaultValue = "0", required = false) final Integer page,

            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os " +
                    "registros encontrados. \n_Este valor é desconsiderado se consulta for feita sem agrupamento_", example = "0")
            @RequestParam(value = "size", defaultValue = "0", required = false) final Integer size
    ) {
        // Names the route for the content lines logged below.
        log.debug("Controller = /call/interval/detailed");
        // Raw JResponse wrapper, as elsewhere.
        JResponse response = new JResponse();

        // The argument order matches /call/period exactly: consolidated, dates, queues, types, the
        // four duration bounds, then size before page. For example, page=0&size=24 reaches the
        // service as (..., 24, 0).
        final JPagination<JCallStatisticQuantityByIntervalDetailedDto>
                listQuantityByIntervalDetailedDto = statisticService.getCallQuantityByIntervalDetailed(consolidated, getInitialDate(initialDate), getFinalDateorDateNow(finalDate),
                queues, types, talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, page);
        // Stores the service's pagination unchanged.
        response.setData(listQuantityByIntervalDetailedDto);

        log.debug("Response.content = [");
        // Each DTO string is built before the debug check, so the content is walked on every call.
        listQuantityByIntervalDetailedDto.getContent().forEach(dto -> log.debug(dto.toString()));
        log.debug("]");

        // Returns 200 with the JSON wrapper; exceptions from the service skip it.
        return ResponseEntity.ok(response);
    }

}

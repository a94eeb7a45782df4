/*
 * Serves two GET endpoints under api/v1/service-level that report service-level figures for
 * received calls. One groups them into time intervals within each day, the other groups them by
 * day. Both read an epoch-millisecond range, a threshold in seconds and a comma-separated queue
 * filter, then pass the dates through JDateUtils. They delegate to the injected
 * JReportServiceLevelImpl and return its JPagination inside a JResponse with HTTP 200. The two
 * handlers share only that service and the logger, and differ only in the interval parameter and
 * the service method they call.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JReportServiceLevelDto;
import com.obroro.callcenter.report.service.impl.JReportServiceLevelImpl;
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

@Api(tags = "Relatórios de Nível de Serviço")
@RestController
@RequestMapping("api/v1/service-level")
@CrossOrigin(origins = "*")
public class JReportServiceLevelController {
    private static final Logger log = LoggerFactory.getLogger(JReportServiceLevelController.class);

    /**
     * This field-injected service computes both reports, and the controller only adapts the
     * parameters.
     */
    @Autowired
    private JReportServiceLevelImpl reportService;

    /**
     * Although initialDate, finalDate and interval declare required = true, each also has a
     * defaultValue, which makes Spring treat it as optional. An omitted initialDate becomes the
     * fixed default, interval becomes 30 minutes, and finalDate's empty default converts to null
     * for a Long. threshold has no default, so omitting it yields a 400. Per the size text, a
     * positive size pages by day and queue, so with a 30-minute interval a page holds 48 slots
     * plus the daily total row.
     */
    @ApiOperation(value = "Lista o nível de serviço por intervalo de tempo", notes = "Retorna o nível de serviço e estatísticas das chamadas recebidas, por grupo, dia e a cada intervalo de tempo. Retorna também mais um registro com o total do dia. \n"
            + "O intervalo é definido pelo parâmetro `interval`. ")
    @GetMapping(value = "/interval", produces = "application/json")
    public ResponseEntity<JResponse<JPagination<JReportServiceLevelDto>>> readServiceLevelByInterval(
            @ApiParam(value = "Data inicial em milissegundos", required = true, example = "1577847600000") @RequestParam(value = "initialDate", required = true, defaultValue = "1577847600000") Long initialDate,
            @ApiParam(value = "Data final em milissegundos", required = true, example = "1654782527821") @RequestParam(value = "finalDate", required = true, defaultValue = "") Long finalDate,
            @ApiParam(value = "Base de cálculo. É o tempo em segundos para cálculo do nível de serviço", required = true, example = "20") @RequestParam(value = "threshold", required = true) Integer threshold,
            @ApiParam(value = "Intervalo de tempo em minutos", required = true, example = "30") @RequestParam(value = "interval", required = true, defaultValue = "30") Integer interval,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados. "
                    + "Qualquer número maior que zero indica que o resultado será paginado com uma página por dia e por grupo. Neste caso "
                    + "o número de registros por página irá depender do intervalo de tempo escolhido.", example = "0") @RequestParam(value = "size", required = false, defaultValue = "0") Integer size) {

        log.debug("Controller = /service-level/interval");

        JResponse response = new JResponse<>();

        // threshold and interval come before queues, and size again precedes page, the reverse of
        // the request parameter order.
        JPagination<JReportServiceLevelDto> listByInterval = reportService.getServiceLevelByInterval(
                JDateUtils.getInitialDate(initialDate), JDateUtils.getFinalDateorDateNow(finalDate), threshold,
                interval, queues, size, page);

        response.setData(listByInterval);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Parameters are handled as in /interval, minus the interval argument, and threshold remains
     * the only parameter Spring insists on. Per the size text, a positive size pages by queue, so
     * a range covering three calendar days gives three daily rows per page plus that queue's total
     * row.
     */
    @ApiOperation(value = "Lista o nível de serviço por dia", notes = "Retorna o nível de serviço e estatísticas das chamadas recebidas, por grupo e a cada dia. Retorna também mais um registro com o total do grupo. ")
    @GetMapping(value = "/day", produces = "application/json")
    public ResponseEntity<JResponse<JPagination<JReportServiceLevelDto>>> readServiceLevelByDay(
            @ApiParam(value = "Data inicial em milissegundos", required = true, example = "1577847600000") @RequestParam(value = "initialDate", required = true, defaultValue = "1577847600000") Long initialDate,
            @ApiParam(value = "Data final em milissegundos", required = true, example = "1654782527821") @RequestParam(value = "finalDate", required = true, defaultValue = "") Long finalDate,
            @ApiParam(value = "Base de cálculo. É o tempo em segundos para cálculo do nível de serviço", required = true, example = "20") @RequestParam(value = "threshold", required = true) Integer threshold,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues,
            @ApiParam(value = "Número da página", example = "0") @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados. "
                    + "Qualquer número maior que zero indica que o resultado será paginado com uma página por grupo. Neste caso "
                    + "o número de registros por página irá depender do número de dias do período escolhido, incluindo data inicial e final.", example = "0") @RequestParam(value = "size", required = false, defaultValue = "0") Integer size) {

        log.debug("Controller = /service-level/day");

        JResponse response = new JResponse<>();

        // As in the interval report, the service receives size before page.
        JPagination<JReportServiceLevelDto> listByDay = reportService.getServiceLevelByDay(
                JDateUtils.getInitialDate(initialDate), JDateUtils.getFinalDateorDateNow(finalDate), threshold, queues,
                size, page);

        response.setData(listByDay);

        log.debug("Response = {}", response);

        // Once the service returns, the answer is always 200, whether or not any rows were found.
        return ResponseEntity.ok(response);
    }
}

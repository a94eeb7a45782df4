/*
 * Serves four read-only GET endpoints under api/v1/dialer-report for dialer campaign reports:
 * paged call records, per-campaign statistics, paged agent refusals and the campaign list. Each
 * handler reads its filters from request parameters and passes them to the one injected
 * JDialerReportImpl, running the date range through JDateUtils first. Whatever the service returns
 * is wrapped in a JResponse and sent with HTTP 200. Multi-value filters arrive as one
 * comma-separated string that the controller never splits. Apart from that service and the logger,
 * the handlers share no state.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JResponse;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignStatisticsDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCampaignDto;
import com.obroro.callcenter.report.service.impl.JDialerReportImpl;
import com.obroro.callcenter.report.util.JDateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The CORS setting below accepts requests from any origin, so browser clients on any host can call
 * these endpoints directly.
 */
@Api(tags = "Relatórios de campanha")
@RestController
@RequestMapping(value = "api/v1/dialer-report")
@CrossOrigin(origins = "*")
public class JReportDialerController {

    /**
     * This concrete service is field-injected, and every endpoint hands all querying to it, so the
     * controller holds no report logic of its own.
     */
    @Autowired
    private JDialerReportImpl dialerReportService;

    private static final Logger log = LoggerFactory.getLogger(JReportDialerController.class);

    /**
     * Dates are epoch milliseconds. An omitted initialDate becomes the fixed default below, but
     * finalDate has no default and reaches JDateUtils as null. The list filters campaignKeys,
     * status, classifications and queues default to an empty string, never null, while the
     * talk-time bounds stay null when absent. Both page and size default to 0, and the size text
     * describes 0 as returning every record.
     */
    @ApiOperation(value = "Lista os registros de chamadas das campanhas")
    @GetMapping(value = "/calls", produces = "application/json")
    public ResponseEntity<JResponse<JPagination<JDialerReportCallWithMultipleRecordsInfoDto>>> readDialerCalls(
            @ApiParam(value = "Data inicial em milissegundos. Valor padrão: 01/01/2020 00:00:00", example = "1609470000000") @RequestParam(value = "initialDate", required = false, defaultValue = "1577847600000") Long initialDate,
            @ApiParam(value = "Data final em milissegundos. Valor padrão: data e hora atual", example = "1611284399000") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de chaves das campanhas. \n" + "Formato da chave: {data_criacao_em_unix_timestamp}___{nome_campanha}. \n" + "Para mais de um valor, separá-los por vírgula.", example = "1612825360___Campanha 1,1612825200___Campanha 2") @RequestParam(value = "campaignKeys", required = false, defaultValue = "") String campaignKeys,
            @ApiParam(value = "Lista de códigos dos status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida) ", allowableValues = "1,2", example = "1") @RequestParam(value = "status", required = false, defaultValue = "") String status,
            @ApiParam(value = "Lista de classificações. Para chamadas sem classificação use o valor `__NO_CLASSIFICATION__`. Para mais de um valor, separá-los por vírgula.", example = "Classificação A,Classificação B") @RequestParam(value = "classifications", required = false, defaultValue = "") String classifications,
            @ApiParam(value = "Duração mínima do tempo de atendimento da chamada. Tempo em segundos", example = "5") @RequestParam(value = "talkTimeMinDuration", required = false) Integer talkTimeMinDuration,
            @ApiParam(value = "Duração máxima do tempo de atendimento da chamada. Tempo em segundos", example = "3600") @RequestParam(value = "talkTimeMaxDuration", required = false) Integer talkTimeMaxDuration,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues,
            @ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0", example = "0") @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados", example = "20") @RequestParam(value = "size", required = false, defaultValue = "0") Integer size) {

        log.debug("Controller = /dialer-report/calls");

        // The envelope is built before the query and is filled only by setData. Nothing here
        // catches exceptions, so a failure in the service propagates out of the handler instead of
        // producing an error envelope.
        JResponse response = new JResponse<>();

        // The service takes size before page, the reverse of the request parameter order. For
        // example, page=2&size=20 reaches it as (..., 20, 2), so keep this order when editing the
        // call.
        JPagination<JDialerReportCallWithMultipleRecordsInfoDto> listDialerCalls = dialerReportService
                .getDialerCalls(JDateUtils.getInitialDate(initialDate), JDateUtils.getFinalDateorDateNow(finalDate),
                        campaignKeys, status, classifications, talkTimeMinDuration, talkTimeMaxDuration, queues, size,
                        page);

        // The pagination object is stored exactly as the service built it, so any page metadata in
        // the response comes from the service.
        response.setData(listDialerCalls);

        // SLF4J formats the response's toString only when debug logging is enabled, so the full
        // payload is rendered only in that case.
        log.debug("Response = {}", response);

        // Once the service returns, the answer is always 200, including for an empty result.
        return ResponseEntity.ok(response);
    }

    /**
     * This endpoint takes no date range and no paging. Both filters default to empty strings and
     * go to the service as given.
     */
    @ApiOperation(value = "Relatório de estatísticas das campanhas", notes = "Campanhas cadastradas sem contatos (mailings) e campanhas já excluídas que nunca tiveram contatos não aparecem neste relatório")
    @GetMapping(value = "/campaign/statistics", produces = "application/json")
    public ResponseEntity<JResponse<List<JDialerCampaignStatisticsDto>>> readCampaignStatistics(
            @ApiParam(value = "Lista de chaves das campanhas. \n" + "Formato da chave: {data_criacao_em_unix_timestamp}___{nome_campanha}. \n" + "Para mais de um valor, separá-los por vírgula.", example = "1612825360___Campanha 1,1612825200___Campanha 2") @RequestParam(value = "campaignKeys", required = false, defaultValue = "") String campaignKeys,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues) {
        log.debug("Controller = /dialer-report/campaign/statistics");

        JResponse response = new JResponse<>();

        // campaignKeys is passed before queues, the same order as the parameters.
        List<JDialerCampaignStatisticsDto> listStatistics = dialerReportService.getCampaignStatistics(campaignKeys,
                queues);

        response.setData(listStatistics);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Dates and paging follow the same rules as /calls, and an agents filter takes the place of
     * the status, classification and talk-time filters.
     */
    @ApiOperation(value = "Lista os registros de chamadas de campanha rejeitadas pelo agente")
    @GetMapping(value = "/agent-refusals", produces = "application/json")
    public ResponseEntity<JResponse<JPagination<JDialerReportAgentRefusalDto>>> readAgentRefusalCalls(
            @ApiParam(value = "Data inicial em milissegundos. Valor padrão: 01/01/2020 00:00:00", example = "1609470000000") @RequestParam(value = "initialDate", required = false, defaultValue = "1577847600000") Long initialDate,
            @ApiParam(value = "Data final em milissegundos. Valor padrão: data e hora atual", example = "1611284399000") @RequestParam(value = "finalDate", required = false) Long finalDate,
            @ApiParam(value = "Lista de chaves das campanhas. \n" + "Formato da chave: {data_criacao_em_unix_timestamp}___{nome_campanha}. \n" + "Para mais de um valor, separá-los por vírgula.", example = "1612825360___Campanha 1,1612825200___Campanha 2") @RequestParam(value = "campaignKeys", required = false, defaultValue = "") String campaignKeys,
            @ApiParam(value = "Lista de agentes. Para mais de um valor, separá-los por vírgula.", example = "agente1,agente2") @RequestParam(value = "agents", required = false, defaultValue = "") String agents,
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues,
            @ApiParam(value = "Número da página, começando em zero. Este valor é desconsiderado caso size = 0", example = "0") @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @ApiParam(value = "Quantidade de registros por página. Se for zero, serão retornados todos os registros encontrados", example = "20") @RequestParam(value = "size", required = false, defaultValue = "0") Integer size) {

        log.debug("Controller = /dialer-report/agent-refusals");

        JResponse response = new JResponse<>();

        // As in the /calls query, size is passed ahead of page.
        JPagination<JDialerReportAgentRefusalDto> listAgentRefusals = dialerReportService.getAgentRefusals(
                JDateUtils.getInitialDate(initialDate), JDateUtils.getFinalDateorDateNow(finalDate), campaignKeys,
                agents, queues, size, page);

        response.setData(listAgentRefusals);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }

    /**
     * Only a queue filter is accepted, defaulting to an empty string, and the result is a plain
     * list with no pagination wrapper.
     */
    @ApiOperation(value = "Lista as campanhas", notes = "Contém todas as campanhas já cadastradas no Call Center que contenham, ou contiveram, pelo menos um contato (mailing)")
    @GetMapping(value = "/campaign/list", produces = "application/json")
    public ResponseEntity<JResponse<List<JDialerReportCampaignDto>>> readCampaignList(
            @ApiParam(value = "Lista de números dos grupos. Para mais de um valor, separá-los por vírgula.", example = "600,601") @RequestParam(value = "queues", required = false, defaultValue = "") String queues) {

        log.debug("Controller = /dialer-report/campaign/list");

        JResponse response = new JResponse<>();

        // queues is the only argument, passed as the raw comma-separated string.
        List<JDialerReportCampaignDto> list = dialerReportService.getCampaignList(queues);

        response.setData(list);

        log.debug("Response = {}", response);

        return ResponseEntity.ok(response);
    }
}

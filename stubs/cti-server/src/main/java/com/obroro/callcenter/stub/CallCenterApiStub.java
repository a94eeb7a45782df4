// Stand-in for the call-center API, for local runs of callcenter-report only. Agents and pause
// types come from agents.json and pause-types.json; the three POSTs are logged and answered 200
// (saved-dialer-call 204, the only success the service counts there).
package com.obroro.callcenter.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1")
public class CallCenterApiStub {
    private static final Logger log = LoggerFactory.getLogger("call-center-api-stub");

    private final JsonNode agents = CtiServerStub.readJson("agents.json");
    private final JsonNode pauseTypes = CtiServerStub.readJson("pause-types.json");

    /** JPage<JAgent>: {"content": [{"user": ...}]}, empty content for an unknown extension. */
    @GetMapping("/agent")
    Map<String, Object> agent(@RequestParam String extension) {
        JsonNode user = agents.get(extension);
        log.info("GET /api/v1/agent?extension={} -> {}", extension, user);
        return Map.of("content", user == null ? List.of() : List.of(Map.of("user", user.asText(), "extension", extension)));
    }

    /** JPage<JReasonPause>: every pause type, whatever pag and size say (the service asks pag=1&size=0). */
    @GetMapping("/pause-type")
    Map<String, Object> pauseTypes(@RequestParam(required = false) String pag, @RequestParam(required = false) String size) {
        log.info("GET /api/v1/pause-type?pag={}&size={} -> {} types", pag, size, pauseTypes.size());
        return Map.of("content", pauseTypes);
    }

    @PostMapping("/call/abandon")
    ResponseEntity<Void> callAbandon(@RequestBody(required = false) byte[] body) {
        return logged("/api/v1/call/abandon", body);
    }

    @PostMapping("/agent/complete")
    ResponseEntity<Void> agentComplete(@RequestBody(required = false) byte[] body) {
        return logged("/api/v1/agent/complete", body);
    }

    @PostMapping("/dialer/saved-dialer-call")
    ResponseEntity<Void> savedDialerCall(@RequestBody(required = false) byte[] body) {
        logged("/api/v1/dialer/saved-dialer-call", body);
        return ResponseEntity.noContent().build();
    }

    private ResponseEntity<Void> logged(String path, byte[] body) {
        log.info("POST {} body: {}", path, body == null ? "" : new String(body, StandardCharsets.UTF_8));
        return ResponseEntity.ok().build();
    }
}

/*
 * Caches queue numbers mapped to queue descriptions, fetched from the CTI service. The cache is
 * refilled on a daily schedule and also on demand whenever a lookup misses. Fetched entries only
 * add to or overwrite the map and are never removed.
 */
package com.obroro.callcenter.report.retrofit.schedule;

import com.obroro.callcenter.report.retrofit.service.JCtiClientService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class JGetQueuesDescription {
    private Map<String, String> mapQueueDescription = new HashMap<>();

    private final Logger log = LoggerFactory.getLogger(JGetQueuesDescription.class);

    @Autowired
    private JCtiClientService api;

    @Scheduled(cron = "0 0 0 * * *")//Everyday in 00:00
    public void insertQueuesDescriptions() {
        apiGetQueues();
    }

    public String getMapQueueDescription(String queue) {
        // On a miss, the full queue list is fetched synchronously and the lookup is retried once.
        // An unknown queue therefore costs one CTI call on every lookup and then yields null.
        if(mapQueueDescription.containsKey(queue))
            return mapQueueDescription.get(queue);
        else{
            apiGetQueues();
            if(mapQueueDescription.containsKey(queue))
                return mapQueueDescription.get(queue);
            else
                return null;
        }
    }

    private void apiGetQueues(){
        log.info("Get queue descriptions from CTI ...");
        // Queues with a duplicate number overwrite each other, and the last one fetched wins.
        api.getQueues().forEach(q -> mapQueueDescription.put(q.getQueue(), q.getDescr()));
    }

    /**
     * This returns the live map, not a copy.
     */
    public Map<String, String> getMapQueueDescription() {
        return mapQueueDescription;
    }
}

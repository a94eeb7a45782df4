/*
 * Fetches queue members from the CTI service synchronously through ICtiAPI and returns the list.
 * It falls back to an empty list when the call throws, the body is null or the data is null.
 */
package com.obroro.callcenter.report.retrofit.service;

import com.obroro.callcenter.report.entities.JQueues;
import com.obroro.callcenter.report.entities.JResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit2.Call;

@Service
public class JCtiClientService {

    @Autowired
    private ICtiAPI ctiApi;

    private final Logger log = LoggerFactory.getLogger(JCtiClientService.class);

    public List<JQueues> getQueues() {

        JResponse<List<JQueues>> response = new JResponse<>();

        try {

            Call<JResponse<List<JQueues>>> call = ctiApi.getQueuesMembers();
            // execute blocks the calling thread; body() is null on a non-2xx reply, and the check
            // below sends that case to the empty-list fallback.
            response = call.execute().body();

            if (
                response != null &&
                response.getData() != null
            ) return response.getData();

        } catch (Exception ex) {

            // When execute throws, response still holds the fresh JResponse created above; the
            // recorded errors are not returned to the caller.
            response.setErrors(Arrays.asList(ex.getMessage()));
            log.error("API getQueuesMembers - {}", ex.getMessage());
        }

        // This is reached on an exception, a null body or null data, so callers get an empty list
        // and never null.
        return new ArrayList<>();
    }

}

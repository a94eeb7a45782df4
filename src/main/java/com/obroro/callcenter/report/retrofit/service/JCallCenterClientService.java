/*
 * Sends abandon-status updates to the call-center API without blocking. It builds the POST through
 * the injected ICallCenterApi and enqueues it, so outcomes reach only the log and never the
 * caller.
 */
package com.obroro.callcenter.report.retrofit.service;

import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Service
public class JCallCenterClientService {

    private static final Logger log = LoggerFactory.getLogger(JCallCenterClientService.class);

    @Autowired
    private ICallCenterApi callCenterService;

    public void postCallCenterApiStatusAbandon(JCallBackAbandonStatusDto statusAbandonDto) {

        // The relative path goes through @Url and is resolved against the client's base URL.
        Call<ResponseBody> call = callCenterService.postEventStatusAbandon(
            "api/v1/call/abandon", statusAbandonDto
        );

        // enqueue returns at once and the method returns void, so the caller learns nothing of the
        // request's result; the callbacks run later.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(
                Call<ResponseBody> call,
                Response<ResponseBody> response
            ) {
                // A reply outside the 2xx range is only logged with its status code, and no retry
                // follows.
                if (!response.isSuccessful()) {
                    log.error("POST: not possible status abandon! error http " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                log.error(t.getLocalizedMessage());
            }
        });
    }

}

/*
 * Every 300000 ms (5 minutes), asks the call center API for pause reasons and caches each reason's
 * rest time by type, in seconds. The request is asynchronous. The map is filled on Retrofit's
 * callback thread and read by other beans through the getter, with no synchronization. Entries are
 * added or overwritten and never removed, so a reason deleted remotely keeps its last value.
 */
package com.obroro.callcenter.report.retrofit.schedule;

import com.obroro.callcenter.report.entities.JPage;
import com.obroro.callcenter.report.entities.JReasonPause;
import com.obroro.callcenter.report.retrofit.service.ICallCenterApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Component
public class JGetPauseReason {
    private static final Logger log = LoggerFactory.getLogger(JGetPauseReason.class);

    @Autowired
    private ICallCenterApi callCenterApi;

    private Map<String, Long> mapTimeReasonPaused = new HashMap<>();

    @Scheduled(fixedRate = 300000)
    public void getTimeReasonPause(){
        // enqueue returns at once, so the map is not yet updated when this method ends.
        callCenterApi.getReasonPaused(1, 0).enqueue(new Callback<JPage<JReasonPause>>() {
            @Override
            public void onResponse(Call<JPage<JReasonPause>> call, Response<JPage<JReasonPause>> response) {
                // Responses other than 200 are ignored without logging, and the previous map
                // contents stay in place.
                if(response.code() == 200){
                    List<JReasonPause> reasonPause = response.body().getContent();
                    reasonPause.forEach(rp -> {
                        // rest is divided by 1000 with integer division, e.g. 90000 becomes 90 and
                        // 1500 becomes 1.
                        mapTimeReasonPaused.put(rp.getType(), rp.getRest() / 1000);
                    });
                }
            }

            @Override
            public void onFailure(Call<JPage<JReasonPause>> call, Throwable throwable) {
                // Only the message is logged, not the stack trace.
                log.error(throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * This returns the live map itself, so callers see later updates and can also change it.
     */
    public Map<String, Long> getMapTimeReasonPaused() {
        return mapTimeReasonPaused;
    }
}

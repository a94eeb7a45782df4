/*
 * Declares the Retrofit endpoints of a call-center HTTP API. There is a lookup of agents by
 * extension, a paged read of pause reasons, and three POSTs that push abandon status, completed
 * classifications and saved dialer calls. Each method returns an unexecuted Call, so the caller
 * chooses between blocking execute and asynchronous enqueue.
 */
package com.obroro.callcenter.report.retrofit.service;

import com.obroro.callcenter.report.entities.JAgent;
import com.obroro.callcenter.report.entities.JPage;
import com.obroro.callcenter.report.entities.JReasonPause;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallDto;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ICallCenterApi {

    @POST()
    Call<ResponseBody> postEventStatusAbandon(
        @Url String url,
        @Body JCallBackAbandonStatusDto statusAbandonDto
    );

    @GET("api/v1/agent")
    Call<JPage<JAgent>> getAgentByExtension(
        @Query("extension") String extension
    );

    @POST("api/v1/agent/complete")
    Call<ResponseBody> postEventClassificationComplete(@Body List<JCallsClassificationCompleteDto> calls);

    @POST("api/v1/dialer/saved-dialer-call")
    Call<ResponseBody> postEventDialerCallSaved(@Body JDialerCallDto call);

    /**
     * The page number is sent under the query key pag, not page.
     */
    @GET("api/v1/pause-type")
    Call<JPage<JReasonPause>> getReasonPaused(
        @Query("pag") int page,
        @Query("size") int size
    );

}

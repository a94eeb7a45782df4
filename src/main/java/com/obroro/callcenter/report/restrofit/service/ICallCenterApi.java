/*
 * Declares the Retrofit calls to the call center service. Each returns a Call that sends nothing
 * until executed or enqueued, and fixed paths resolve against the base URL the Retrofit instance
 * was built with.
 */
package com.obroro.callcenter.report.restrofit.service;

import com.obroro.callcenter.report.entities.JAgent;
import com.obroro.callcenter.report.entities.JPage;
import com.obroro.callcenter.report.entities.dto.JCallAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ICallCenterApi {
  
  @POST
  public Call<ResponseBody> postEventStatusAbandon(@Url String url, @Body JCallAbandonStatusDto statusabandon);
  
  
  @GET("api/v1/agent")
  Call<JPage<JAgent>> getAgentByExtension(
    @Query("extension") String extension);
  
  
  @POST("api/v1/agent/complete")
  Call<ResponseBody> postEventClassificationComplete(
      @Body List<JCallsClassificationCompleteDto> classifications);
}

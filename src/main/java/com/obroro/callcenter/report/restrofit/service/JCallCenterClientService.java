/*
 * Posts an abandoned-call status to the call center service without blocking the caller. The
 * request goes to a fixed relative path on the injected API and is queued to run on a background
 * thread.
 */
package com.obroro.callcenter.report.restrofit.service;

import com.obroro.callcenter.report.entities.dto.JCallAbandonStatusDto;

import okhttp3.ResponseBody;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Service
public class JCallCenterClientService {
  
  @Autowired
  private ICallCenterApi callCenterService;
  
  /**
   * Sends the abandoned call status to the call center API asynchronously
   * @param statusAbandonDto status of the abandoned call
   */
  public void postCallCenterApiStatusAbandon(JCallAbandonStatusDto statusAbandonDto) {
    // enqueue returns at once. Both callbacks are empty, so the HTTP status and any network error
    // are dropped and the caller is not told the outcome.
    callCenterService.postEventStatusAbandon("api/v1/call/abandon", statusAbandonDto)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
          }
        });
  }
}

/*
 * Declares a single Retrofit GET that reads queue members from a CTI service, wrapped in a
 * JResponse whose payload is a list of queues.
 */
package com.obroro.callcenter.report.retrofit.service;

import com.obroro.callcenter.report.entities.JQueues;
import com.obroro.callcenter.report.entities.JResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ICtiAPI {

    @GET("api/v1/queues/members")
    Call<JResponse<List<JQueues>>> getQueuesMembers();

}

/*
 * Calls the CTI service synchronously for its queues and returns only the data list from the
 * response wrapper, or null.
 */
package com.obroro.callcenter.report.restrofit.service;

import com.obroro.callcenter.report.entities.JQueues;
import com.obroro.callcenter.report.entities.JResponse;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit2.Response;

@Service
public class JCtiClientService {

  @Autowired
  private ICtiAPI ctiApi;
  
  private final Logger log = LoggerFactory.getLogger(JCtiClientService.class);
  
  /**
   * Método para retornar as filas de atendimento
   * 
   */
  public List<JQueues> getQueues() {

    // Starts with an empty wrapper so the catch block has an object to record the error on. After
    // an exception, this fresh wrapper's getData is what gets returned.
    JResponse<List<JQueues>> body = new JResponse<>();

    try {
      Response<JResponse<List<JQueues>>> response = ctiApi.getQueuesMembers().execute();

      // Retrofit gives a null body for a non-success status, which makes the method return null.
      body = response.body();
    } catch (Exception ex) {
      // The error list stays on this local wrapper; callers only see the data list.
      body.setErrors(Arrays.asList(ex.getMessage()));

      this.log.error("API getQueuesMembers", ex);
    }

    return body == null ? null : body.getData();
  }
}

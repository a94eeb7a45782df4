/*
 * Once an hour, starting three seconds after startup, fetches the queue list through the CTI
 * client and writes each queue's name and description through the repository's insert-or-update
 * method.
 */
package com.obroro.callcenter.report.restrofit.schedule;

import com.obroro.callcenter.report.databases.repository.JQueuesDescriptionsRepository;
import com.obroro.callcenter.report.retrofit.service.JCtiClientService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class JQueuesDescriptionSchedule {
  
  @Autowired
  private JQueuesDescriptionsRepository repository;
  
  @Autowired
  private JCtiClientService api;


  // Initial delay at 3000 ms and repeat every hour
  @Scheduled(fixedRate = 3600000, initialDelay = 3000)
  public void insertQueuesDescriptions() {
    // Each queue gets its own repository call; nothing here batches the writes or wraps them in
    // one transaction.
    api.getQueues().forEach(q -> {
      repository.insertOrUpdateQueuesDescriptions(q.getQueue(), q.getDescr());
    });
  }
}

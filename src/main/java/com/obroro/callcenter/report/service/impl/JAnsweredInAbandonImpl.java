/*
 * Marks abandoned calls from a caller as answered by sending a status update through
 * JQueueCallerRepository, then logs how many records the repository reported changing.
 */
package com.obroro.callcenter.report.service.impl;

import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.service.IAnsweredInAbandon;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JAnsweredInAbandonImpl implements IAnsweredInAbandon {

	@Autowired
	private JQueueCallerRepository queueCallerRepo;
		
	private static final Logger log = LoggerFactory.getLogger(JAnsweredInAbandonImpl.class);
	
	@Override
	public void setAnsweredInAbandonByCallerId(String callerId, String queue, String agent, String exten) {
		// Builds the update with status "ANSWERED", the current time in epoch milliseconds, and
		// the given queue, caller id, agent and extension, leaving the other three fields null.
		int updateStatusAbandon = queueCallerRepo.updateStatusCallAbandon(new JCallBackAbandonStatusDto(null, queue, callerId, null, null, "ANSWERED", new Date().getTime(), agent, exten));
		log.debug(updateStatusAbandon + " records updated from callerId = " + callerId + " with status ANSWERED in the ABANDON table");
	}

}

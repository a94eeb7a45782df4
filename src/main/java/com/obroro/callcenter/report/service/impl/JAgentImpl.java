/*
 * Serves agent report queries by calling one of two injected repositories and turning each
 * returned entity into its DTO with the shared Dozer mapper. The paged methods all follow one
 * order: derive an offset from page and size, run a count query only when size is positive, fetch
 * the page, map it, then wrap rows and total in a JPagination. When no count ran or the count came
 * back zero, the total reported is the number of rows fetched. The performance report is the only
 * unpaged query here. The received/originated history skips mapping because its repository already
 * returns DTOs.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.entities.JActionAgentQueue;
import com.obroro.callcenter.report.entities.JAgentHistoryCall;
import com.obroro.callcenter.report.entities.JAgentLoginLogout;
import com.obroro.callcenter.report.entities.JAgentPause;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JPerformanceAgent;
import com.obroro.callcenter.report.entities.dto.JActionAgentQueueDto;
import com.obroro.callcenter.report.entities.dto.JAgentHistoryCallDto;
import com.obroro.callcenter.report.entities.dto.JAgentLoginLogoutDto;
import com.obroro.callcenter.report.entities.dto.JAgentPauseDto;
import com.obroro.callcenter.report.entities.dto.JHistoryCallReceivedOriginatedDto;
import com.obroro.callcenter.report.entities.dto.JPerformanceAgentDto;
import com.obroro.callcenter.report.service.IAgent;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JAgentImpl implements IAgent {

	/**
	 * Repository for the performance, queue action, login/logout and pause queries; the two
	 * history reports use queueCallerRepo instead.
	 */
	@Autowired
	private JQueueCallerAgentRepository agentRepo;
	
	@Autowired
	private JQueueCallerRepository queueCallerRepo;
	
	@Autowired
	private Mapper dozerMapper;

	/**
	 * Unpaged: all eight filters go straight to the repository, and every returned row is mapped
	 * to a JPerformanceAgentDto in repository order.
	 */
	@Override
	public List<JPerformanceAgentDto> getPerformanceAgent(String dateInitial, String dateFinal, String queue, String memberName, Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer ringNoAnswerTimeMinDuration, Integer ringNoAnswerTimeMaxDuration) {
		List<JPerformanceAgent> list = agentRepo.selectPerformanceAgent(dateInitial, dateFinal, queue, memberName, talkTimeMinDuration, talkTimeMaxDuration, ringNoAnswerTimeMinDuration, ringNoAnswerTimeMaxDuration);
		List<JPerformanceAgentDto> listDto = new ArrayList<JPerformanceAgentDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JPerformanceAgentDto.class))); 
		return listDto;
    }
	
	@Override
	public JPagination<JActionAgentQueueDto> getActionAgentQueue(String dateInitial, String dateFinal, String queue, String memberName, Integer size, Integer page) {
		int totalResults = 0;
		int offset = 0;
				
		// size is an Integer unboxed here, so it must not be null; with size 0 or negative, both
		// offset and count stay 0 and the select still runs with that size.
		if(size > 0) {
			if(page != 0) {
				// Zero-based pages: size 20 and page 3 give offset 60, skipping rows 0 to 59; page
				// 0 leaves offset at 0, which the product would give anyway.
				offset = page * size;
			}
			
			totalResults = agentRepo.countActionAgent(dateInitial, dateFinal, queue, memberName);
		}
		
		List<JActionAgentQueue> list = agentRepo.selectActionAgentQueue(dateInitial, dateFinal, queue, memberName, size, offset);
		List<JActionAgentQueueDto> listDto = new ArrayList<JActionAgentQueueDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JActionAgentQueueDto.class)));
		
		// Falls back to the fetched row count when the count query was skipped or returned 0, e.g.
		// size 0 with 7 rows returned yields a total of 7.
		return new JPagination<JActionAgentQueueDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

	@Override
	public JPagination<JAgentLoginLogoutDto> getLoginLogoutAgentQueue(String initialDate, String finalDate, String queues, String agents, Integer size, Integer page) {
		int totalResults = 0;
		int offset = 0;
				
		if(size > 0) {
			if(page != 0) {
				offset = page * size;
			}
			
			totalResults = agentRepo.countLoginLogoutAgent(initialDate, finalDate, queues, agents);
		}
		
		List<JAgentLoginLogout> list = agentRepo.selectLoginLogoutAgentQueue(initialDate, finalDate, queues, agents, size, offset);
		List<JAgentLoginLogoutDto> listDto = new ArrayList<JAgentLoginLogoutDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAgentLoginLogoutDto.class)));
		
		return new JPagination<JAgentLoginLogoutDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}

	@Override
	public JPagination<JAgentPauseDto> getPauseAgentQueue(String initialDate, String finalDate, String queues, String agents, Integer size, Integer page) {
		int totalResults = 0;
		int offset = 0;
				
		if(size > 0) {
			if(page != 0) {
				offset = page * size;
			}
			
			// Same paging rules as getActionAgentQueue; the pause count takes only the date, queue
			// and agent filters, without size or offset.
			totalResults = agentRepo.countPauseAgent(initialDate, finalDate, queues, agents);
		}
		
		List<JAgentPause> list = agentRepo.selectPauseAgentQueue(initialDate, finalDate, queues, agents, size, offset);
		List<JAgentPauseDto> listDto = new ArrayList<JAgentPauseDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAgentPauseDto.class)));
		
		return new JPagination<JAgentPauseDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}

	@Override
	public JPagination<JAgentHistoryCallDto> getAgentHistoryCall(String initialDate, String finalDate, String queues, String agents, String linkedId, String callerId, String exten, String classification, Integer size, Integer page, String dir) {
		int totalResults = 0;
		int offset = 0;
				
		if(size > 0) {
			if(page != 0) {
				offset = page * size;
			}
			
			// Counts with the same eight filters as the select below but without size, offset or
			// dir, so the total covers every page.
			totalResults = queueCallerRepo.countCallHistoryAgent(initialDate, finalDate, queues, agents, linkedId, callerId, exten, classification);
		}
		
		// dir reaches only the select, never the count, so it cannot change the reported total.
		List<JAgentHistoryCall> list = queueCallerRepo.selectCallHistoryAgent(initialDate, finalDate, queues, agents, linkedId, callerId, exten, classification, size, offset, dir);
		List<JAgentHistoryCallDto> listDto = new ArrayList<JAgentHistoryCallDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAgentHistoryCallDto.class)));
		
		return new JPagination<JAgentHistoryCallDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
	
	@Override
	public JPagination<JHistoryCallReceivedOriginatedDto> getAgentHistoryCallReceivedOriginated(String initialDate, String finalDate, String agents, Integer size, Integer page, String dir) {
		int totalResults = 0;
		int offset = 0;
				
		if(size > 0) {
			if(page != 0) {
				offset = page * size;
			}
			
			totalResults = queueCallerRepo.countCallHistoryReceivedAndOriginated(initialDate, finalDate, agents);
		}
		
		// The repository already returns JHistoryCallReceivedOriginatedDto rows, so they go into
		// the pagination without a Dozer pass.
		List<JHistoryCallReceivedOriginatedDto> list = queueCallerRepo.selectCallHistoryReceivedAndOriginated(initialDate, finalDate, agents, size, offset, dir);
		
		return new JPagination<JHistoryCallReceivedOriginatedDto>(totalResults != 0 ? totalResults : list.size(), list, page, size);
	}
}

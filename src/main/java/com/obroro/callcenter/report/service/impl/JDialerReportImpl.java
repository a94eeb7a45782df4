/*
 * Serves paged dialer report queries for calls and agent refusals, plus unpaged lists of campaign
 * statistics and campaigns. The paged methods share one scheme: a positive size turns on a
 * separate count query and an offset, then the select query is run and each row is mapped to a DTO
 * with Dozer. The count and the rows come from two separate repository calls with the same
 * filters.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JDialerRepository;
import com.obroro.callcenter.report.entities.JDialerCampaignStatistics;
import com.obroro.callcenter.report.entities.JDialerReportAgentRefusal;
import com.obroro.callcenter.report.entities.JDialerReportCall;
import com.obroro.callcenter.report.entities.JDialerReportCampaign;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignStatisticsDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCampaignDto;
import com.obroro.callcenter.report.service.IDialerReportService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JDialerReportImpl implements IDialerReportService 
{	
	@Autowired
	private JDialerRepository dialerRepo;
	
	@Autowired
	private Mapper dozerMapper;	

	@Override
	public JPagination<JDialerReportCallWithMultipleRecordsInfoDto> getDialerCalls(String initialDate, String finalDate, String campaignKeys, String status, String classifications, Integer talkTimeMinDuration, Integer talkTimeMaxDuration, String queues, int size, int page) 
	{		
		int totalResults = 0;
		int offset = 0;
		
		// Only a positive size runs the count and computes an offset; with zero or a negative size
		// the offset stays 0 and size is passed to the repository unchanged.
		if(size > 0) 
		{
			// Pages start at 0: page 2 with size 50 gives offset 100, and page 0 keeps offset 0.
			if(page != 0) offset = page * size; 
			totalResults = dialerRepo.countDialerCalls(initialDate, finalDate, campaignKeys, status, classifications, talkTimeMinDuration, talkTimeMaxDuration, queues);			
		}

		List<JDialerReportCall> list = dialerRepo.selectDialerCalls(initialDate, finalDate, campaignKeys, status, classifications, talkTimeMinDuration, talkTimeMaxDuration, queues, size, offset);						
		List<JDialerReportCallWithMultipleRecordsInfoDto> listDto = new ArrayList<>();
		
		list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerReportCallWithMultipleRecordsInfoDto.class)));		
		
		// When no count was taken, or the count came back 0, the total falls back to the number of
		// rows actually returned.
		return new JPagination<JDialerReportCallWithMultipleRecordsInfoDto>( totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}

	@Override
	public List<JDialerCampaignStatisticsDto> getCampaignStatistics(String campaignKeys, String queues) 
	{
		// The filters are passed through as the same strings the caller sent; no splitting or
		// parsing happens here.
		List<JDialerCampaignStatistics> list = dialerRepo.selectCampaignStatistics(campaignKeys, queues);
		List<JDialerCampaignStatisticsDto> listDto = new ArrayList<>();
		list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerCampaignStatisticsDto.class)));						
		return listDto;
	}	
	
	@Override
	public JPagination<JDialerReportAgentRefusalDto> getAgentRefusals(String initialDate, String finalDate, String campaignKeys, String agents, String queues, int size, int page)
	{
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) 
		{
			// Uses the same offset rule as getDialerCalls: page 3 with size 20 skips 60 rows.
			if(page != 0) offset = page * size; 
			totalResults = dialerRepo.countAgentRefusals(initialDate, finalDate, campaignKeys, agents, queues);			
		}

		List<JDialerReportAgentRefusal> list = dialerRepo.selectAgentRefusals(initialDate, finalDate, campaignKeys, agents, queues, size, offset);						
		List<JDialerReportAgentRefusalDto> listDto = new ArrayList<>();
		
		list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerReportAgentRefusalDto.class)));		
		
		// As in getDialerCalls, a zero or skipped count makes the total equal the size of this
		// page.
		return new JPagination<JDialerReportAgentRefusalDto>( totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);		
	}

	@Override
	public List<JDialerReportCampaignDto> getCampaignList(String queues) 
	{
		// Only queues filters this list; there is no paging or count.
		List<JDialerReportCampaign> list = dialerRepo.selectCampaignList(queues);
		List<JDialerReportCampaignDto> listDto = new ArrayList<>();
		list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerReportCampaignDto.class)));						
		return listDto;		
	}
}

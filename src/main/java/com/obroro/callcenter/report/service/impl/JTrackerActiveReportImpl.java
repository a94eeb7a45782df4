/*
 * Returns one page of tracked call report rows for the given filters, mapped to DTOs. The page is
 * wrapped with a total count and the requested page and size, and the offset is derived from page
 * and size.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JTrackerActiveRepository;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JTrackedActiveReportCall;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.service.ITrackerActiveReportService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JTrackerActiveReportImpl implements ITrackerActiveReportService {

	@Autowired
	private JTrackerActiveRepository trackerRepo;
	
	@Autowired
	private Mapper dozerMapper;
	
	@Override
	public JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto> getTrackedActiveCalls(
			String initialDate, String finalDate, String queues, String agents, String status, String classifications, 
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, int size, int page) {
		
		int totalResults = 0;
		
		int offset = 0;
		
		// Only a positive size pages and counts: page 2 with size 20 gives offset 40. Page 0, or a
		// size of 0 or less, keeps offset 0, and a size of 0 or less also skips the count query.
		if(size > 0) {
			if(page != 0) {
				offset = page * size;
			}
			totalResults = trackerRepo.countTrackedActiveCalls(initialDate, finalDate, queues, agents, status, 
					classifications, talkTimeMinDuration, talkTimeMaxDuration);
		}	
		
		List<JTrackedActiveReportCall> list = trackerRepo.selectTrackedActiveCalls(initialDate, finalDate, queues, agents, status, 
				classifications, talkTimeMinDuration, talkTimeMaxDuration, size, offset);
		
		List<JTrackedActiveReportCallWithMultipleRecordsInfoDto> listDto = new ArrayList<>();
		list.forEach(trackedCall -> {
			listDto.add(dozerMapper.map(trackedCall, JTrackedActiveReportCallWithMultipleRecordsInfoDto.class));
		});
		
		// A count of 0, whether skipped or real, is replaced by the number of rows returned.
		return new JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto>(
			totalResults != 0 ? totalResults : listDto.size(), 
			listDto, 
			page, 
			size
		);
	}
	
}

/*
 * Pages service-level rows by interval or by day from one repository query, with two flags
 * choosing which subtotals are hidden. Both methods replace the caller's page size with a computed
 * row count and derive the total from days, rows and the number of queue groups rather than
 * counting rows. Dates must match yyyy-MM-dd HH:mm:ss when paging is on.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JReportServiceLevelRepository;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JReportServiceLevel;
import com.obroro.callcenter.report.entities.dto.JReportServiceLevelDto;
import com.obroro.callcenter.report.service.IReportServiceLevel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JReportServiceLevelImpl implements IReportServiceLevel 
{	
	@Autowired
	private JReportServiceLevelRepository repo;
	
	@Autowired
	private Mapper dozerMapper;	
	
	@Override
	public JPagination<JReportServiceLevelDto> getServiceLevelByInterval(String initialDate, String finalDate, Integer threshold, Integer interval, String queues, Integer size, Integer page)
	{
		// The interval report hides per-group subtotals and keeps per-day ones;
		// getServiceLevelByDay uses the opposite pair.
		final boolean hideSubtotalByGroup = true;
		final boolean hideSubtotalByDay = false;
		
		int totalResults = 0;
		int offset = 0;
		
		// The caller's size only switches counting on. It is replaced by rows per day: interval 30
		// gives 48 + 1 = 49, and interval 25 gives 58 + 1 = 59, a started interval counting as one.
		// An interval of 0 throws ArithmeticException.
		if(size > 0)
		{
			// total count from number of intervals, groups and days
			size = (1440 + interval - 1)/interval + 1;
			
			// Page 1 with interval 30 skips 49 rows.
			if(page != 0) offset = page * size;
			
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			// A date in any other format throws DateTimeParseException; when size is not positive
			// no parsing happens.
			LocalDateTime initialDateTime = LocalDateTime.parse(initialDate, formatter);
		    LocalDateTime finalDateTime = LocalDateTime.parse(finalDate, formatter);		    
		    // Calendar dates are counted, so 12:00 to 08:00 of the next day gives 2 days.
		    int days = (int)ChronoUnit.DAYS.between(initialDateTime.toLocalDate(), finalDateTime.toLocalDate()) + 1;
			
			int groupQty = repo.countServiceLevelGroups(initialDate, finalDate, queues);
			
			// Example: 2 days, interval 30 (49 rows) and 3 groups give 2 * 49 * 3 = 294.
			totalResults = days * size * groupQty;
		}

		// Receives the computed row count as size, or the caller's value unchanged when it was not
		// positive.
		List<JReportServiceLevel> list = repo.selectServiceLevelByInterval(initialDate, finalDate, threshold, interval, queues, size, offset, hideSubtotalByGroup, hideSubtotalByDay);
		List<JReportServiceLevelDto> listDto = new ArrayList<>();		
		list.forEach(item -> listDto.add(dozerMapper.map(item, JReportServiceLevelDto.class)));
		
		// The page size reported back is the computed one, not the value the caller sent.
		return new JPagination<JReportServiceLevelDto>( totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
	
	@Override
	public JPagination<JReportServiceLevelDto> getServiceLevelByDay(String initialDate, String finalDate, Integer threshold, String queues, Integer size, Integer page)
	{
		final boolean hideSubtotalByGroup = false;
		final boolean hideSubtotalByDay = true;
		
		int totalResults = 0;
		int offset = 0;
		// One interval spans a whole day, so each day yields one row.
		final int interval = 1440; // minutes in one day
		
		if(size > 0)
		{
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			LocalDateTime initialDateTime = LocalDateTime.parse(initialDate, formatter);
		    LocalDateTime finalDateTime = LocalDateTime.parse(finalDate, formatter);		    
		    int numberOfdays = (int)ChronoUnit.DAYS.between(initialDateTime.toLocalDate(), finalDateTime.toLocalDate()) + 1;
			
		    // Example: 3 calendar days give 4 rows.
		    size = numberOfdays + 1;
			
			if(page != 0) offset = page * size;
			
			int groupQty = repo.countServiceLevelGroups(initialDate, finalDate, queues);
			
			// Example: 4 rows and 2 groups give 8; unlike the interval report, days are not
			// multiplied in again because size already counts them.
			totalResults = size * groupQty;
		}		

		// Uses the same repository query as the interval report, with the fixed 1440-minute
		// interval and the opposite subtotal flags.
		List<JReportServiceLevel> list = repo.selectServiceLevelByInterval(initialDate, finalDate, threshold, interval, queues, size, offset, hideSubtotalByGroup, hideSubtotalByDay);
		List<JReportServiceLevelDto> listDto = new ArrayList<>();		
		list.forEach(item -> listDto.add(dozerMapper.map(item, JReportServiceLevelDto.class)));

		return new JPagination<JReportServiceLevelDto>( totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}

}

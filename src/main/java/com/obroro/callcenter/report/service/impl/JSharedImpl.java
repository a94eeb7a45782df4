/*
 * Pages unclassified calls filtered by date range, queues and agents, counting matching rows only
 * when a positive size is given and mapping each row to a DTO with Dozer.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JSharedRepoistory;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JUnclassifiedCall;
import com.obroro.callcenter.report.entities.dto.JUnclassifiedCallDto;
import com.obroro.callcenter.report.service.ISharedService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JSharedImpl implements ISharedService 
{
	@Autowired
	private JSharedRepoistory sharedRepo;
	
	@Autowired
	private Mapper dozerMapper;

	@Override
	public JPagination<JUnclassifiedCallDto> getUnclassifiedCalls(String initialDate, String finalDate, String queues, String agents, int size, int page) 
	{
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) 
		{
			// Pages start at 0: page 4 with size 25 gives offset 100.
			if(page != 0) offset = page * size;			
			totalResults = sharedRepo.countUnclassifiedCalls(initialDate, finalDate, queues, agents);
		}
		
		List<JUnclassifiedCall> list = sharedRepo.selectUnclassifiedCalls(initialDate, finalDate, queues, agents, size, offset);
		List<JUnclassifiedCallDto> listDto = new ArrayList<>();
		list.forEach(item -> listDto.add(dozerMapper.map(item, JUnclassifiedCallDto.class)));
		
		// When size is not positive, or the count is 0, the total equals the number of rows
		// returned.
		return new JPagination<JUnclassifiedCallDto>( totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
}

/*
 * Stores tracked active calls and their classifications by mapping DTOs to entities with Dozer and
 * passing persistence to the tracker repository. Saving returns the caller's own DTO with the
 * generated id set. Classification updates are batched into one repository call per distinct
 * classification.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JTrackerActiveRepository;
import com.obroro.callcenter.report.entities.JTrackedActiveCall;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveCallDto;
import com.obroro.callcenter.report.service.ITrackerActiveService;
import com.obroro.callcenter.report.util.JStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JTrackerActiveImpl implements ITrackerActiveService {

	@Autowired
	private JTrackerActiveRepository trackerRepo;
	
	@Autowired
	private Mapper dozerMapper;
	
	@Override
	public JTrackedActiveCallDto saveActiveCall(JTrackedActiveCallDto dto) {
		
		JTrackedActiveCall activeCall = dozerMapper.map(dto, JTrackedActiveCall.class);
		
		// Status 2 saves the call without a talk time. Only the entity is changed, so the returned
		// DTO keeps its original value.
		if(activeCall.getCallStatus().intValue() == 2) {
			activeCall.setTalkTime(null);
		}
		
		Long id = trackerRepo.saveTrackedActiveCall(activeCall);
		
		dto.setId(id);
		
		return dto;
	}

	@Override
	public List<JCallsClassificationCompleteDto> getTrackedActiveCallsByLinkedid(String linkedId) {
		List<JTrackedActiveCall> list = trackerRepo.selectTrackedActiveCallsByLinkedId(linkedId);
		List<JCallsClassificationCompleteDto> listDto = new ArrayList<>();
		list.forEach(trackedCall -> {
			listDto.add(dozerMapper.map(trackedCall, JCallsClassificationCompleteDto.class));
		});
		return listDto;
	}

	@Override
	public List<JTrackedActiveCallDto> updateCallClassification(List<JCallClassificationDto> callsClassification) {
		List<JTrackedActiveCallDto> listDto = new ArrayList<>();
		Map<String, List<Long>> callsIdGroupedByClassification = 
				callsClassification.stream()
					.peek(c -> {
						c.setClassification(
							JStringUtils.isNullOrEmpty(c.getClassification()) 
								? "__NO_CLASSIFICATION__" 
								: c.getClassification());
					})
					.collect(
						Collectors.groupingBy(JCallClassificationDto::getClassification,
						Collectors.mapping(JCallClassificationDto::getId, Collectors.toList())));
		// Example: ids 1 and 2 with "A" and id 3 with "" give {A=[1, 2],
		// __NO_CLASSIFICATION__=[3]} and two updates. groupingBy does not fix the order of groups,
		// so results for different classifications may come back in any order.
		callsIdGroupedByClassification.forEach((classification, ids) -> {
			List<JTrackedActiveCall> list = trackerRepo.updateCallClassification(classification, ids);
			list.forEach(trackedCall -> {
				listDto.add(dozerMapper.map(trackedCall, JTrackedActiveCallDto.class));
			});
		});
		return listDto;
	}
	
}

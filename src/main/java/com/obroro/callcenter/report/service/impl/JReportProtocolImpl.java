/*
 * Builds per-protocol reports of answered, abandoned, dialer, tracked and recorded calls. Each
 * public method first turns the protocol into a list of linkedids, then runs one repository query
 * with that list and maps each row to its DTO with Dozer. Each call does its own protocol lookup,
 * so asking for several reports repeats it.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JAnsRepository;
import com.obroro.callcenter.report.databases.repository.JDialerRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.databases.repository.JSharedRepoistory;
import com.obroro.callcenter.report.entities.JCallAbandon;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JCallRecord;
import com.obroro.callcenter.report.entities.JDialerReportCall;
import com.obroro.callcenter.report.entities.JTrackedActiveReportCall;
import com.obroro.callcenter.report.entities.dto.JCallAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordDto;
import com.obroro.callcenter.report.entities.dto.JDialerReportCallDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallDto;
import com.obroro.callcenter.report.service.IReportProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JReportProtocolImpl implements IReportProtocolService {
	@Autowired
	private JAnsRepository jAnsRepository;
	
	@Autowired
	private JQueueCallerRepository queueCallerRepo;
	
	@Autowired
	private JDialerRepository jDialerRepository;
	
	@Autowired
	private JSharedRepoistory sharedRepository;
	
	@Autowired
	private Mapper dozerMapper;	

	@Override
	public List<JCallAnsweredDto> getCallAnsweredByProtocol(String protocol) {
		// An empty id list returns an empty result without querying the repository; this same
		// guard opens every report method.
		List<String> linkedIdList = getLinkedIdList(protocol);
		List<JCallAnsweredDto> listDto = new ArrayList<JCallAnsweredDto>(); 
		if (linkedIdList.isEmpty() == true) {
			return listDto;
		}
		// All resolved linkedids go into a single query, not one query per id.
		List<JCallAnswered> list = queueCallerRepo.selectCallsAnsweredsReportByLinkedId(linkedIdList);
		list.forEach(item -> listDto.add(dozerMapper.map(item, JCallAnsweredDto.class)));
		return listDto;
	}

	@Override
	public List<JCallAbandonDto> getCallAbandonByProtocol(String protocol) {
		List<String> linkedIdList = getLinkedIdList(protocol);
		List<JCallAbandonDto> listDto = new ArrayList<>();
		if (linkedIdList.isEmpty() == true) {
			return listDto;
		}
		
		List<JCallAbandon> list = queueCallerRepo.selectCallAbandonByLinkedId(linkedIdList);
		list.forEach(item -> listDto.add(dozerMapper.map(item, JCallAbandonDto.class)));
		
		return listDto;
	}

	@Override
	public List<JDialerReportCallDto> getDialerCallByProtocol(String protocol) {
		List<String> linkedIdList = getLinkedIdList(protocol);
		List<JDialerReportCallDto> listDto = new ArrayList<JDialerReportCallDto>(); 
		if (linkedIdList.isEmpty() == true) {
			return listDto;
		}		
		// Dialer calls come from the dialer repository; the other call reports use the queue
		// caller or shared repositories.
		List<JDialerReportCall> list = jDialerRepository.selectDialerCallsByLinkedId(linkedIdList);
		list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerReportCallDto.class)));
		return listDto;
	}

	@Override
	public List<JTrackedActiveReportCallDto> getTrackedCallByProtocol(String protocol) {
		List<String> linkedIdList = getLinkedIdList(protocol);
		List<JTrackedActiveReportCallDto> listDto = new ArrayList<JTrackedActiveReportCallDto>(); 
		if (linkedIdList.isEmpty() == true) {
			return listDto;
		}	
		
		// Tracked calls are read from the queue caller repository, like answered and abandoned
		// calls.
		List<JTrackedActiveReportCall> list = queueCallerRepo.selectTrackedCallsReportByLinkedId(linkedIdList);
		list.forEach(item -> listDto.add(dozerMapper.map(item, JTrackedActiveReportCallDto.class)));
		return listDto;
	}
	
	/**
	 * A null protocol throws NullPointerException on contains, since nothing checks for it.
	 */
	private List<String> getLinkedIdList(String protocol) {
		List<String> linkedIdList = new ArrayList<>();
		if (protocol.contains(".") == true) {
			// se tiver o . assume que é um linkedid
			linkedIdList.add(protocol);
		} else {
			// Each matching ans protocol row adds its linkedid, so duplicates are kept and no
			// match gives an empty list.
			jAnsRepository.selectProtocolByAnsProtocol(protocol).forEach(ansProtocol -> {
				linkedIdList.add(ansProtocol.getLinkedid());
			});
		}
		return linkedIdList;
	}

	
	@Override
	public List<JCallRecordDto> getCallRecordsByProtocol(String protocol) {
		List<String> linkedIdList = getLinkedIdList(protocol);
		List<JCallRecordDto> listDto = new ArrayList<JCallRecordDto>(); 
		if (linkedIdList.isEmpty() == true) {
			return listDto;
		}
		// Recordings are read through the shared repository with the same resolved linkedids.
		List<JCallRecord> list = sharedRepository.selectCallRecordsByLinkedId(linkedIdList);
		list.forEach(item -> listDto.add(dozerMapper.map(item, JCallRecordDto.class)));
		
		return listDto; 
	}
}

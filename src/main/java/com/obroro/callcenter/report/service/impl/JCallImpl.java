/*
 * Backs the call reports: abandoned calls (by type, by entry number, by status for agents and
 * supervisors, and after a given id), answered calls, received calls and per-queue totals. It also
 * records abandon events, updates abandon status and sets call classifications. Reads go to the
 * queue caller repository, except the entry-number report, which uses the CDR repository; rows are
 * mapped to DTOs with Dozer. The paged reads share one pattern: offset is page times size, a count
 * runs only for a positive size, and a zero or skipped count is replaced by the number of rows
 * fetched. Saving an abandon event first enriches the DTO with a queue description from
 * JGetQueuesDescription.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JAsteriskCdrRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.databases.repository.JQueuesDescriptionsRepository;
import com.obroro.callcenter.report.entities.JCallAbandon;
import com.obroro.callcenter.report.entities.JCallAbandonEntryNumber;
import com.obroro.callcenter.report.entities.JCallAbandonSM;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JCallRecord;
import com.obroro.callcenter.report.entities.JEventCallAbandon;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.JQueueCallsQty;
import com.obroro.callcenter.report.entities.dto.JCallAbandonEntryNumberDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonLastIdDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonTypeDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordForReceivedCallsDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JEventCallAbandonDto;
import com.obroro.callcenter.report.entities.dto.JQueueCallsQtyDto;
import com.obroro.callcenter.report.retrofit.schedule.JGetQueuesDescription;
import com.obroro.callcenter.report.service.ICall;
import com.obroro.callcenter.report.util.JStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JCallImpl implements ICall {

	@Autowired
	private JQueueCallerRepository queueCallerRepo;
	
	/**
	 * CDR repository, used only by the entry-number abandon report.
	 */
	@Autowired
	private JAsteriskCdrRepository asteriskCdr;
		
	@Autowired
	private JQueuesDescriptionsRepository queuesDescRepository;
	
	/**
	 * Supplies a description looked up from an event's queue value; only saveEventAbandon uses it.
	 */
	@Autowired
	private JGetQueuesDescription queueDescription;
	
	@Autowired
	private Mapper dozerMapper;
		
	@Override
	public JPagination<JCallAbandonTypeDto> getCallAbandons(String dateInitial, String dateFinal, String queue, String types, Integer minDuration, Integer maxDuration, int size, int page) {
		
		int totalResults = 0;
		int offset = 0;
		
		// A size of 0 or less skips both the offset and the count, so the total becomes the size
		// of whatever the select returns.
		if(size > 0) {
			if (page != 0)	offset = page * size;
			totalResults = queueCallerRepo.countCallAbandon(dateInitial, dateFinal, queue, types, minDuration, maxDuration);
		}
		
		List<JCallAbandon> list = queueCallerRepo.selectCallsAbandons(dateInitial, dateFinal, queue, types, minDuration, maxDuration, size, offset);
		List<JCallAbandonTypeDto> listDto = new ArrayList<JCallAbandonTypeDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallAbandonTypeDto.class)));
		
		return new JPagination<JCallAbandonTypeDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
   }
	
	@Override
	public JPagination<JCallAbandonEntryNumberDto> getCallAbandonsByEntryNumber(String dateInitial, String dateFinal, String queue, String entryNumber, Integer minDuration, Integer maxDuration, int size, int page) {
		
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			// Same paging as the other reports, but both count and page come from the CDR
			// repository rather than queueCallerRepo.
			totalResults = asteriskCdr.countCallAbandonByEntryNumber(dateInitial, dateFinal, queue, entryNumber, minDuration, maxDuration);
		}
		
		List<JCallAbandonEntryNumber> list = asteriskCdr.selectCallAbandonEntryNumber(dateInitial, dateFinal, queue, entryNumber, minDuration, maxDuration, size, offset);
		List<JCallAbandonEntryNumberDto> listDto = new ArrayList<JCallAbandonEntryNumberDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallAbandonEntryNumberDto.class)));
		
		return new JPagination<JCallAbandonEntryNumberDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
   }
	
	@Override
	public void saveEventAbandon(JEventCallAbandonDto dto) {
		// Sets the description only when the lookup finds one, so a description the caller already
		// set survives a miss; the DTO passed in is changed in place before it is mapped and
		// inserted.
		String queueDesc = queueDescription.getMapQueueDescription(dto.getQueue());
		if(queueDesc != null) dto.setQueueDescription(queueDesc);
		
		JEventCallAbandon eventCallAbandon = dozerMapper.map(dto, JEventCallAbandon.class);
		queueCallerRepo.insertEventCallAbandon(eventCallAbandon);
	}
	
	@Override
	public List<JCallAbandonLastIdDto> getCallAbandonsByLastId(Long lastId, int size) {
		
		// No paging or count: lastId and size go straight to the repository, and the rows come
		// back as a plain list mapped in repository order.
		List<JCallAbandonSM> listCallAbandon = queueCallerRepo.selectCallAbandonByLastId(lastId, size);
		List<JCallAbandonLastIdDto> listDto = new ArrayList<JCallAbandonLastIdDto>();
		
		listCallAbandon.forEach(ca -> listDto.add(dozerMapper.map(ca, JCallAbandonLastIdDto.class)));
		return listDto;
   }
	
	@Override
	public JPagination<JCallBackAbandonStatusDto> getCallAbandonsByStatusFromAgent(String queues, String types, String status, int size, int page) {

		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			// The count takes no date or duration filters; it and the select below share the same
			// three filters: queues, types and status.
			totalResults = queueCallerRepo.countCallAbandonByStatus(queues, types, status);
		}
		
		List<JCallAbandon> list = queueCallerRepo.selectCallAbandonByStatusFromAgent(queues, types, status, size, offset);
		List<JCallBackAbandonStatusDto> listDto = new ArrayList<JCallBackAbandonStatusDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallBackAbandonStatusDto.class)));
		
		return new JPagination<JCallBackAbandonStatusDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
   }
	
	@Override
	public JPagination<JCallBackAbandonDto> getCallAbandonsByStatusFromSupervisor(String dateInitial, String dateFinal, String queues, String types, String status, String agents, Integer minDuration, Integer maxDuration, int size, int page) {
		
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			// Count and select share the same eight filters, so the total matches the rows
			// reachable across all pages.
			totalResults = queueCallerRepo.countCallAbandonByStatusFromSupervisor(dateInitial, dateFinal, queues, types, status, agents, minDuration, maxDuration);
		}
		
		List<JCallAbandon> list = queueCallerRepo.selectCallAbandonByStatusFromSupervisor(dateInitial, dateFinal, queues, types, status, agents, minDuration, maxDuration, size, offset);
		List<JCallBackAbandonDto> listDto = new ArrayList<JCallBackAbandonDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallBackAbandonDto.class)));
		
		return new JPagination<JCallBackAbandonDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
	
	/**
	 * Passes the DTO through unchanged and returns the repository's int result;
	 * JAnsweredInAbandonImpl uses the same repository call to mark abandons answered.
	 */
	@Override
	public int updateStatusAbandon(JCallBackAbandonStatusDto dto) {
		return queueCallerRepo.updateStatusCallAbandon(dto);
	}

	@Override
	public JPagination<JCallAnsweredWithMultipleRecordsInfoDto> getCallAnswered(String initialDate, String finalDate, String queues,
																	   String agents, 
																	   String classifications, 
																	   Integer minDuration, Integer maxDuration, int size, int page) {
			
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			totalResults = queueCallerRepo.countCallAnswered(initialDate, finalDate, queues, agents, classifications, minDuration, maxDuration);
		}
		
		// Each answered row is mapped into the multiple-records DTO type, whereas the
		// classification and linked-id methods map the same entity type to other DTOs.
		List<JCallAnswered> list = queueCallerRepo.selectCallsAnswereds(initialDate, finalDate, queues, agents, classifications, minDuration, maxDuration, size, offset);
		List<JCallAnsweredWithMultipleRecordsInfoDto> listDto = new ArrayList<JCallAnsweredWithMultipleRecordsInfoDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallAnsweredWithMultipleRecordsInfoDto.class)));
		
		return new JPagination<JCallAnsweredWithMultipleRecordsInfoDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
   }
	
	@Override
	public List<JCallAnsweredDto> updateCallClassification(List<JCallClassificationDto> callsClassification) {
		
		List<JCallAnsweredDto> listDto = new ArrayList<JCallAnsweredDto>();
		
		//Agrupando IDs por Classification 
		final Map<String, List<Long>> callsIdGroupedByClassification = callsClassification.stream()
			.peek(c -> c.setClassification(JStringUtils.isNullOrEmpty(c.getClassification()) ? "__NO_CLASSIFICATION__" : c.getClassification()))
			.collect(Collectors.groupingBy(JCallClassificationDto::getClassification,
					  Collectors.mapping(JCallClassificationDto::getId, Collectors.toList())));
		   
		// groupingBy returns a map whose iteration order is not guaranteed, so the order of the
		// groups, and of their rows in the returned list, can differ from the input order.
		callsIdGroupedByClassification.forEach((classification, ids) -> {
			
			//Consultando e atualizando os itens com a classificação (atualiza classification das calls dentro do banco)
			List<JCallAnswered> list = queueCallerRepo.updateCallClassification(classification, ids);
			list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallAnsweredDto.class)));
		   
		});
		
		return listDto;
	}
	
	@Override
	public List<JCallsClassificationCompleteDto> getCallAnsweredByLinkedid(String linkedId) {
		// Returns every answered call for the linked id, mapped to the complete classification
		// DTO; no paging applies.
		List<JCallAnswered> list = queueCallerRepo.selectCallsAnsweredsByLinkedId(linkedId);
		List<JCallsClassificationCompleteDto> listDto = new ArrayList<>();
		list.forEach(caLinkedid -> listDto.add(dozerMapper.map(caLinkedid, JCallsClassificationCompleteDto.class)));
		
		return listDto;
	}

	@Override
	public List<JQueueCallsQtyDto> getQueueCallsQty(String initialDate, String finalDate, String queues) {
		// Unpaged per-queue totals for the date range and queue filter, mapped one DTO per
		// repository row.
		List<JQueueCallsQty> list = queueCallerRepo.getQueueCallsQty(initialDate, finalDate, queues);
		List<JQueueCallsQtyDto> listDto = new ArrayList<>();
		list.forEach(queueQty -> listDto.add(dozerMapper.map(queueQty, JQueueCallsQtyDto.class)));
				
		return listDto;
	}
	
	@Override
	public JPagination<JCallRecordForReceivedCallsDto> getReceivedCalls(String initialDate, String finalDate,
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer holdTimeMinDuration,
			Integer holdTimeMaxDuration, int size, int page) {
		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			// Filters on talk and hold time ranges only, with no queue or agent filter; the select
			// below receives the same six filters.
			totalResults = queueCallerRepo.countReceivedCalls(initialDate, finalDate, talkTimeMinDuration, talkTimeMaxDuration, holdTimeMinDuration, holdTimeMaxDuration);
		}
		
		List<JCallRecord> list = queueCallerRepo.selectReceivedCalls(initialDate, finalDate, talkTimeMinDuration, talkTimeMaxDuration, holdTimeMinDuration, holdTimeMaxDuration, size, offset);
		List<JCallRecordForReceivedCallsDto> listDto = new ArrayList<JCallRecordForReceivedCallsDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallRecordForReceivedCallsDto.class)));
		
		// With size 0 the count is skipped, so a call returning 12 rows reports a total of 12.
		return new JPagination<JCallRecordForReceivedCallsDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
}

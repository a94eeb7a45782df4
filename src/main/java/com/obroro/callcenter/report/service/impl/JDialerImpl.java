/*
 * Saves dialer call records, agent refusals and campaigns, and reads and updates call
 * classifications. Each save first looks up a description for the record's queue, maps the DTO to
 * an entity with the shared Dozer mapper and hands it to the dialer repository. Saved calls also
 * raise an asynchronous HTTP event through the call center API, so a caller gets its DTO back
 * before that event has been delivered.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JDialerRepository;
import com.obroro.callcenter.report.entities.JDialerAgentRefusal;
import com.obroro.callcenter.report.entities.JDialerCall;
import com.obroro.callcenter.report.entities.JDialerCallClassification;
import com.obroro.callcenter.report.entities.JDialerCampaign;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JDialerAgentRefusalDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JDialerCallDto;
import com.obroro.callcenter.report.entities.dto.JDialerCampaignDto;
import com.obroro.callcenter.report.retrofit.schedule.JGetQueuesDescription;
import com.obroro.callcenter.report.retrofit.service.ICallCenterApi;
import com.obroro.callcenter.report.service.IDialerService;
import com.obroro.callcenter.report.util.JStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Service
public class JDialerImpl implements IDialerService 
{

	
	/**
	 * Only the asynchronous callback in saveDialerCall writes to this logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(JDialerImpl.class);	    	
	
	@Autowired
	private JGetQueuesDescription queueDescription;

	@Autowired
	private JDialerRepository dialerRepo;
	
	@Autowired
	private Mapper dozerMapper;	

	@Autowired
	private ICallCenterApi callCenterApi;

	@Override
	public JDialerCallDto saveDialerCall(JDialerCallDto dto) 
	{
		// The lookup runs before mapping, so the description set on the DTO is copied into the
		// entity; a missing description becomes an empty string rather than null.
		String queueDesc = queueDescription.getMapQueueDescription(dto.getQueue());
		dto.setQueueDescription(queueDesc != null ? queueDesc : "");
		
		JDialerCall dialerCall = dozerMapper.map(dto, JDialerCall.class);
		
		// A call status of 2 stores no talk time, whatever value the DTO carried.
		if (dialerCall.getCallStatus() == 2) {
			dialerCall.setTalkTime(null);
		}
		
		// The repository returns the new row's id, which is copied back so that both the returned
		// DTO and the posted event carry it.
		Long id = dialerRepo.saveDialerCall(dialerCall);
		
		dto.setId(id);
		
		// enqueue returns at once and the callback runs later on another thread; whatever the HTTP
		// result, the call is already saved and nothing is rolled back or retried, only logged.
		callCenterApi.postEventDialerCallSaved(dto).enqueue(new Callback<ResponseBody>() {
	        @Override
	        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) 
	        {
	        	// Only 204 counts as success; any other status, including other 2xx codes, is
	        	// logged as not possible at debug level.
	        	if(response.code( )== 204){
	        		log.debug("POST:  OK Call in table dialer_calls!");
	        	}else{
	        		log.debug("POST:  not possible Call in table dialer_calls! error http " + response.code());
	        	}
	        	        		        	
	        }

	        @Override
	        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
	        	log.error(throwable.getLocalizedMessage());
	        }
	    });
		
		return dto;
	}

	/**
	 * Follows the same steps as saveDialerCall but posts no event.
	 */
	@Override
	public JDialerAgentRefusalDto saveAgentRefusal(JDialerAgentRefusalDto dto) 
	{		
		String queueDesc = queueDescription.getMapQueueDescription(dto.getQueue());
		dto.setQueueDescription(queueDesc != null ? queueDesc : "");
		
		JDialerAgentRefusal agentRefusal = dozerMapper.map(dto, JDialerAgentRefusal.class);		
		Long id = dialerRepo.saveAgentRefusal(agentRefusal);
		dto.setId(id);
		
		return dto;
	}

	@Override
	public Integer saveCampaign(JDialerCampaignDto dto) 
	{		
		// Unlike the other saves, the description is set on the mapped entity after mapping, so
		// the caller's DTO never receives it.
		JDialerCampaign campaign = dozerMapper.map(dto, JDialerCampaign.class);
		
		String queueDesc = queueDescription.getMapQueueDescription(dto.getQueue());
		campaign.setQueueDescription(queueDesc != null ? queueDesc : "");
				
		return dialerRepo.saveCampaign(campaign);
	}

	@Override
	public List<JCallsClassificationCompleteDto> getCallsDialedByLinkedid(String linkedId) 
	{		
		List<JDialerCallClassification> list = dialerRepo.selectCallsDialedByLinkedId(linkedId);
		List<JCallsClassificationCompleteDto> listDto = new ArrayList<>(); 
		// Maps each row one by one; an empty result gives an empty list.
		list.forEach(caLinkedid -> listDto.add(dozerMapper.map(caLinkedid, JCallsClassificationCompleteDto.class)));
		return listDto;
	}

	@Override
	public List<JDialerCallClassificationDto> updateCallClassification(List<JCallClassificationDto> callsClassification) 
	{				
		// Results are appended per classification group, so the output order follows the grouping
		// map's iteration order rather than the input order.
		List<JDialerCallClassificationDto> listDto = new ArrayList<>();

		/* 
		 * Group the call by the classification
		 * It is to improve the performance and avoid multiples queries when the classification is the same 
		 */
		Map<String, List<Long>> callsIdGroupedByClassification = callsClassification.stream()
		.peek(c -> c.setClassification(JStringUtils.isNullOrEmpty(c.getClassification()) ? "__NO_CLASSIFICATION__" : c.getClassification()))
		.collect(Collectors.groupingBy(JCallClassificationDto::getClassification, Collectors.mapping(JCallClassificationDto::getId, Collectors.toList())));					
				
		// Example: ids 1 "A", 2 "" and 3 "A" group as A to [1, 3] and __NO_CLASSIFICATION__ to
		// [2], giving two repository updates instead of three; the replacement also keeps null
		// keys out of groupingBy, which rejects them. It is written back into the caller's DTOs.
		callsIdGroupedByClassification.forEach((classification, ids) -> 
		{			
			List<JDialerCallClassification> list = dialerRepo.updateCallClassification(classification, ids);
			list.forEach(item -> listDto.add(dozerMapper.map(item, JDialerCallClassificationDto.class)));			
		});
		
		return listDto;
	}	
	
}

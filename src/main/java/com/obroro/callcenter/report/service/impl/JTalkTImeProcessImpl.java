/*
 * Turns hang-up events from the CTI feed into per-agent talk times for each call, then matches
 * them against agent_complete rows on a timer. talkTimeProcess works out each agent's share of a
 * call in seconds and buffers it in mapTalkTime under the call's linkedId.
 * scheduledProcessTalkTime runs every ten seconds and drains those buffers against agent_complete
 * rows, updating, inserting or marking rows verified. After that it posts the call's answered legs
 * to the call center API. Both methods are synchronized on the same instance, so only one of them
 * touches the two shared collections at a time.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.google.common.base.Strings;
import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.entities.JAgent;
import com.obroro.callcenter.report.entities.JAgentCompleteToProcess;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JDateAgentConnect;
import com.obroro.callcenter.report.entities.JPage;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.retrofit.service.ICallCenterApi;
import com.obroro.callcenter.report.service.ITalkTimeProcess;
import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;
import com.obroro.callcenter.report.ws.entities.JTalkTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Service
public class JTalkTImeProcessImpl implements ITalkTimeProcess {

	private static final Logger log = LoggerFactory.getLogger(JTalkTImeProcessImpl.class);

	@Autowired
	private JQueueCallerRepository callerRepository;

	@Autowired
	private JQueueCallerAgentRepository callerAgentRepository;

	@Autowired
	private ICallCenterApi callCenterApi;

	@Autowired
	private Mapper dozerMapper;
	
	/**
	 * Buffered talk times keyed by linkedId, kept in insertion order. An entry lives until the
	 * scheduler removes it with the first agent_complete row it handles for that linkedId.
	 */
	private Map<String, List<JTalkTime>> mapTalkTime = new LinkedHashMap<>();
	/**
	 * linkedIds whose agent_complete rows were already verified when a talk time was derived for
	 * them. The scheduler puts these in front of its next batch and then clears the list.
	 */
	private List<JAgentCompleteToProcess> callsAlreadyProcessed = new ArrayList<>();

	/**
	 * Only events whose context lacks "from-internal", whose exten is non-empty and that carry a
	 * connectedLineNum are processed. A talk time is stored only when the extension resolves to a
	 * member name.
	 */
	@Override
	public synchronized void talkTimeProcess(JCtiEventMsg msg) {
		// Content is the Gson-parsed event body. The keys read below are context, exten,
		// connectedLineNum, connectedLineName and linkedId.
		LinkedTreeMap<Object, Object> hangUp = (LinkedTreeMap<Object, Object>) msg.getContent();
		
		if(hangUp.get("context").toString().contains("from-internal")) {
			return;
		}

		log.debug(msg.getType());
		log.debug(msg.getContent().toString());
		List<JTalkTime> listTalkTime = null;
		
		

		if (!hangUp.get("exten").toString().isEmpty()) {
			
			Date dateHangUp = msg.getDate();
			
			if(hangUp.get("connectedLineNum")!=null) {
			      
				log.debug(msg.getType()+" com exten {} e connectedLineNum {}", hangUp.get("exten").toString(), hangUp.get("connectedLineNum"));
				
				// This is a blocking API call made while holding the instance lock, so a slow
				// lookup also delays the scheduler. A null result drops the event at the member
				// name checks further down.
				String memberName = getMemberNameApi(hangUp.get("exten").toString());
				
				// Looks up the agent_connect for this linkedId and exten. When none exists, the
				// else branch falls back to the first agent_connect of the whole call.
				JDateAgentConnect dateAgentConnect = callerRepository.selectDateAnswerConnectByLinkedIdAndExten(hangUp);
				
				if(dateAgentConnect!=null) {
					
					log.debug(" ---    achou agent_connect: date_received: "+dateAgentConnect.getDate_received()+" destChannel: "+dateAgentConnect.getDestChannel()+" exten: "+hangUp.get("exten"));
					
					listTalkTime = mapTalkTime.get((String) hangUp.get("linkedId"));
					
					Long talkTime;
					String destChannel;
																	
					if(listTalkTime==null) {

						listTalkTime = new ArrayList<>();
						
						// Milliseconds divided by 1000 truncate: a hangup 125,900 ms after the
						// connect gives 125 seconds.
						talkTime =  (dateHangUp.getTime() - dateAgentConnect.getDate_received().getTime())/1000;
						log.debug(" ---    ainda não tem no mapa");
						destChannel = dateAgentConnect.getDestChannel();									

					}else {
						
						//se já existe um JTalkTime com o mesmo destchannel, calcula a partir da primeira agent_connect, com destchannel null
						if(listTalkTime.stream().anyMatch(jTalkTime -> (jTalkTime.getDestChannel()!=null && jTalkTime.getDestChannel().equals(dateAgentConnect.getDestChannel())))) {
							// A second hangup on a channel already recorded gets a null
							// destChannel. The scheduler then treats it as a transfer instead of
							// updating that channel's row.
							destChannel = null;
							log.debug(" ---    Encontrou talktime no mapa com mesmo destChann. Novo JTalkTime vai ter destChann null");
							//Calcula do hangup até a primeira Agent Connect e desconta os talktimes que já estão na lista
							JDateAgentConnect firstDateAgentConnect = callerRepository.selectDateAnswerConnectByLinkedId(hangUp);
							// Example: first connect at 10:00:00 and hangup at 10:05:00 give 300
							// s. With 120 s and 60 s already in the list, the stored value becomes
							// 120 s.
							talkTime =  (dateHangUp.getTime() - firstDateAgentConnect.getDate_received().getTime())/1000;
							log.debug(" ---    Cálculo do talktime da primeira agent_connect até agora: "+talkTime+". Recalcula para descontar os tempos dos JTalkTime que já existem");
							for(JTalkTime jTalkTime : listTalkTime) {
								talkTime -= jTalkTime.getTalkTime();
							}
						} else {
							destChannel = dateAgentConnect.getDestChannel();
							talkTime =  (dateHangUp.getTime() - dateAgentConnect.getDate_received().getTime())/1000;
							log.debug(" ---    NÃO Encontrou talktime no mapa com mesmo destChann, cria novo registro no mapa com talkTime: "+talkTime+" e destChann: "+destChannel);
						}
						
					}
					
						
					// With no member name nothing is stored, and a list just created for a new
					// linkedId is discarded.
					if(!Strings.isNullOrEmpty(memberName)) {
					
						listTalkTime.add(new JTalkTime(talkTime, hangUp.get("exten").toString(),
								hangUp.get("linkedId").toString(), (String) hangUp.get("connectedLineNum"),
								(String) hangUp.get("connectedLineName"), msg.getDate(),
								dateAgentConnect.getContext(), memberName, destChannel));
						
						mapTalkTime.put(hangUp.get("linkedId").toString(), listTalkTime);
						log.debug(" ---    __Mapa para o protocolo " + hangUp.get("linkedId").toString());
						mapTalkTime.get(hangUp.get("linkedId").toString()).forEach(t -> log.debug(" ---    " + t));				
						
					}
					
				}else {
					log.debug(" ---    Não encontrou agent connect com o exten "+hangUp.get("exten"));
					//Calcula do hangup até a primeira Agent Connect e desconta os talktimes que já estão na lista
					JDateAgentConnect firstDateAgentConnect = callerRepository.selectDateAnswerConnectByLinkedId(hangUp);
					
					if(firstDateAgentConnect!=null) {						

						Long talkTime =  (dateHangUp.getTime() - firstDateAgentConnect.getDate_received().getTime())/1000;
						log.debug(" ---    Cálculo do talktime da primeira agent_connect até o hangup: "+talkTime);
						
						List<JTalkTime> listTalk = mapTalkTime.get((String) hangUp.get("linkedId"));
						
						if(!Strings.isNullOrEmpty(memberName)) {
						
							
							// Existing buffered entries are subtracted so the new entry covers
							// only time not yet given to another agent.
							if(listTalk!=null) {
								 
								log.debug(" ---    Mapa não está vazio, recalcula para descontar os tempos dos JTalktime que já existem");
								
								for(JTalkTime jTalkTime : listTalk) {
									 talkTime -= jTalkTime.getTalkTime();
								}
								
							}else {
								// With nothing buffered, time already booked on agent_complete
								// rows for this linkedId is subtracted instead. Rows already
								// verified are queued in callsAlreadyProcessed so the next
								// scheduler run also processes this linkedId.
								List<JAgentCompleteToProcess> calls = callerRepository.selectAgentCompleteToProcessByLinkedId((String) hangUp.get("linkedId"));
								log.debug(" ---    Mapa está vazio, verifica se tem agent_complete com esse linkedid: "+calls);
								for(JAgentCompleteToProcess call : calls) {
									log.debug(" ---    Recalcula para descontar o talkTime da agent_complete encontrada: "+call.getTalkTime());
									talkTime -= call.getTalkTime();
									if(call.isVerifyTalkTime()) {
										callsAlreadyProcessed.add(new JAgentCompleteToProcess(call.getQueue(), call.getQueueDescription(), call.getLinkedid()));										
										log.debug(" ---    **** Adicionou linkedid na lista callsAlreadyProcessed: "+call.getLinkedid()+" "+call.getQueue()+" "+call.getQueueDescription());
									}
								}
								listTalk = new ArrayList<>();
							}
							
							// destChannel is null here. This sends the entry to the transfer
							// insert in the scheduler, unless an agent_complete row with a null
							// destChannel and an equal talk time matches it.
							listTalk.add(new JTalkTime(talkTime, (String) hangUp.get("exten"), (String) hangUp.get("linkedId"), 
									(String) hangUp.get("connectedLineNum"), (String) hangUp.get("connectedLineName"), msg.getDate(), 
									firstDateAgentConnect.getContext(), memberName, null));
							
							mapTalkTime.put(hangUp.get("linkedId").toString(), listTalk);				
							log.debug(" ---    __Mapa para o protocolo "+hangUp.get("linkedId").toString());
							mapTalkTime.get(hangUp.get("linkedId").toString()).forEach(t -> log.debug(" ---    " + t));
		
						}
						
					}
					
				}
				
			}
			
			
		}
		
	}
	
	
	/**
	 * Runs every 10,000 ms. It is synchronized, so it never overlaps talkTimeProcess on this
	 * instance and waits while an event is being processed.
	 */
	@Scheduled(fixedRate = 10000)
	public synchronized void scheduledProcessTalkTime() {
		List<JAgentCompleteToProcess> callsComplete = callerRepository.selectCallIsVerifyTalkTimeFalse();
		
		log.debug(" ---    ----------------------- "+callsComplete.size());
		
		if(callsAlreadyProcessed.size()>0) {
			// Requeued linkedIds go first, and the list is cleared so each one joins only one
			// batch.
			callsComplete.addAll(0, callsAlreadyProcessed);
			log.debug(" ---    !!!! Adicionou lista callsAlreadyProcessed no início da callsComplete: "+callsAlreadyProcessed);
			callsAlreadyProcessed.clear();
		}
		
		callsComplete.forEach(calls -> {
		
			log.debug(" ---    Analisando call "+calls.getLinkedid()+" id: "+calls.getId()+" talk: "+calls.getTalkTime()+" destchan: "+calls.getDestChannel()+" queue: "+calls.getQueue()+" dateRec: "+calls.getDateReceived()+"verfify_talkTime: "+calls.isVerifyTalkTime());
			
			if(mapTalkTime.containsKey(calls.getLinkedid())) {
								
				// remove detaches the whole list, so a linkedId's entries are reconciled against
				// the first row with that linkedId only. Later rows with the same linkedId in this
				// batch take the else branch.
				mapTalkTime.remove(calls.getLinkedid()).forEach(talkTime -> {
					
					// The match branch also requires a non-zero row id. Otherwise the entry goes
					// to the update-or-insert path below.
					log.debug(" ---          com JTalkTime: "+talkTime);
					
					//Atualiza como verificado se o talktime e destchannel da agent_complete forem iguais ao talktime e destchann do JTalkTime
					if(Objects.equals(talkTime.getTalkTime(), calls.getTalkTime()) && 
							Objects.equals(talkTime.getDestChannel(), calls.getDestChannel()) && calls.getId()!=0){						
						
						log.debug(" ---             **** Marca agent_complete, que tem talkTime e destChannel iguais ao do JTalkTime, como verificado");
						callerRepository.updateVerifyTalkTime(calls.getLinkedid(), talkTime.getDestChannel(), true);
						postClassificationCalls(calls.getLinkedid());
						
					} else {					
						
						//Atualiza talktime na agent_complete se o JTalkTime tiver destChannel, e insere por call transfer caso contrário
						
						if(talkTime.getDestChannel()!=null) {
							
							//verifica se já existe um agent_complete buscando pelo destchannel
													
							JAgentCompleteToProcess agentCompleteBeforeUpdate = callerRepository.selectAgentCompleteToUpdateTalkTime(talkTime);
							log.debug(" ---             Procura agent_complete para atualizar que tenha destChann "+talkTime.getDestChannel()+": "+agentCompleteBeforeUpdate);
							// result stays 0 when no row was found. So "not found" and "nothing
							// updated" both lead to the transfer insert.
							int result = 0;
							
							if(agentCompleteBeforeUpdate!=null) {
								result = callerRepository.updateTalkTimeInAgentComplete(talkTime, agentCompleteBeforeUpdate.getId());
							} 
							
							if(result==0) {									
								
								//não atualizou nenhum registro na agent_complete, insere o JTalkTime por call transfer
																
								log.error(" ---             **** Acrescenta JTalkTime (sem valor do destChannel) na tabela pois não achou registro para atualizar. Queue: "+calls.getQueue()+" JTalkTime: "+talkTime);
								callerAgentRepository.insertAgentCompleteByCallTransfer(talkTime, calls, talkTime.getMemberName());
								
							} else {
								
								// deltaTalkTime is computed only for the log line.
								if(agentCompleteBeforeUpdate.isVerifyTalkTime()) {
									Long deltaTalkTime = talkTime.getTalkTime() - agentCompleteBeforeUpdate.getTalkTime();
									log.debug(" ---------             **** Atualizou agent_complete que já tinha sido verificada!!!! Ajusta talktime em "+deltaTalkTime);
								}else {
									log.debug(" ---             **** Atualizou agent_complete ");
								}
								
							}
							
						} else {
							log.debug(" ---             **** Acrescenta JTalkTime na tabela pois não tinha destchannel.");
							callerAgentRepository.insertAgentCompleteByCallTransfer(talkTime, calls, talkTime.getMemberName());
						}
						
						// Posts once per buffered entry, so a linkedId with three entries is
						// posted three times.
						postClassificationCalls(calls.getLinkedid());
					}
				});
			
			} else {
				
				//Marca apenas como verificado, pois não tem JTalkTime no mapa
				
				log.debug(" ---    **** Marca agent complete como verificado, caso ainda não esteja, pois não achou nada no mapa");
				
				// There are no buffered times for this linkedId, so the row is only flagged as
				// verified, by id.
				int result = callerRepository.updateVerifyTalkTimeIfNotYet(calls.getId());				
				log.debug(" ---    **** Qtde de registros atualizados:  "+result);
				
				postClassificationCalls(calls.getLinkedid());
			}
			
		});
		
		
	}
	
	/**
	 * Sends every answered leg of the call, mapped with Dozer, to the call center API. enqueue
	 * returns at once, and the callback runs later and asynchronously, outside the instance lock.
	 */
	public void postClassificationCalls(String linkedId) {
		List<JCallAnswered> callsComplete = callerRepository.selectCallsAnsweredsByLinkedId(linkedId);
		List<JCallsClassificationCompleteDto> listDto = new ArrayList<>();
		callsComplete.forEach(calls -> {
			listDto.add(dozerMapper.map(calls, JCallsClassificationCompleteDto.class));
		});
		

		Call<ResponseBody> call = callCenterApi.postEventClassificationComplete(listDto);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Only 200 is logged as success. Any other status, including other 2xx codes, is
				// just logged, and there is no retry.
				if (response.code() == 200) {
					log.debug("POST:  OK Classification in table agent complete!");
				} else {
					log.debug(
							"POST:  not possible Classification in table agent complete! error http " + response.code());
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				log.error(throwable.getLocalizedMessage());
			}
		});
	}
	
	/**
	 * Returns the user of the first agent the API lists for the extension. It returns null when
	 * the list is empty or the call fails in any way, including a null body.
	 */
	public String getMemberNameApi(String extension){
		
		List<JAgent> content = null;
		
		try {
			content = callCenterApi.getAgentByExtension(extension).execute().body().getContent();
			
			if(content == null || content.isEmpty())
				return null;
			
			return content.get(0).getUser();

		} catch (Exception ex) {			
			log.debug("Content: "+content);
			log.error("Extension: "+extension, ex);
			return null;
		}
	}

	/**
	 * Returns the field itself, not a copy; the synchronized methods mutate this same instance.
	 */
	public Map<String, List<JTalkTime>> getMapTalkTime() {
		return mapTalkTime;
	}


	/**
	 * Returns the field itself, not a copy; the scheduler clears this same list after each use.
	 */
	public List<JAgentCompleteToProcess> getCallsAlreadyProcessed() {
		return callsAlreadyProcessed;
	}
	
	
}

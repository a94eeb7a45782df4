/*
 * Stores ANS protocol records and reads them back through JAnsRepository, converting between
 * entities and DTOs with the Dozer mapper in both directions. The paged date query computes its
 * offset and optional count like the other report services, and turns one-letter sort flags into
 * direction words before querying.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JAnsRepository;
import com.obroro.callcenter.report.entities.JAnsProtocol;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JAnsProtocolDto;
import com.obroro.callcenter.report.service.IAnsProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JAnsProtocolImpl implements IAnsProtocolService {

	@Autowired
	private JAnsRepository ansRepo;
	
	@Autowired
	private Mapper dozerMapper;
	
	@Override
	public JAnsProtocolDto saveAnsProtocol(JAnsProtocolDto dto) {
		JAnsProtocol ansProtocol = dozerMapper.map(dto, JAnsProtocol.class);
		
		// The repository returns the generated id, which is written back into the caller's own
		// DTO; that same object, not a mapped copy, is returned.
		Long id = ansRepo.saveAnsProtocol(ansProtocol);
		dto.setId(id);
		
		return dto;
	}

	@Override
	public List<JAnsProtocolDto> getLastProtocolByQueue() {
		
		List<JAnsProtocol> list = ansRepo.selectLastProtocolByQueue();
		List<JAnsProtocolDto> listDto = new ArrayList<JAnsProtocolDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAnsProtocolDto.class)));
		
		return listDto;
	}

	@Override
	public List<JAnsProtocolDto> getProtocolByAnsProtocol(String ansNumber) {

		List<JAnsProtocol> list = ansRepo.selectProtocolByAnsProtocol(ansNumber);
		List<JAnsProtocolDto> listDto = new ArrayList<JAnsProtocolDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAnsProtocolDto.class)));
		
		return listDto;
	}

	@Override
	public JPagination<JAnsProtocolDto> getProtocolAnsByDate(String dateInitial, String dateFinal, String ansNumber,
			int size, int page, String dateOrder, String ansOrder) {

		int totalResults = 0;
		int offset = 0;
		
		if(size > 0) {
			if (page != 0)	offset = page * size;
			// The count uses only the date range and ANS number, so the sort flags never change
			// the total.
			totalResults = ansRepo.countAnsProtocol(dateInitial, dateFinal, ansNumber);
		}
		
		// Only the exact lowercase "a" means ascending; "A", "d" or any other text gives DESC, and
		// a null flag throws NullPointerException here.
		if(dateOrder.equals("a")) {
			dateOrder = "ASC";
		}
		else {
			dateOrder = "DESC";
		}
		
		if(ansOrder.equals("a")) {
			ansOrder = "ASC";
		}
		else {
			ansOrder = "DESC";
		}
		
		List<JAnsProtocol> list = ansRepo.selectAnsProtocolByDate(dateInitial, dateFinal, ansNumber, size, offset, dateOrder, ansOrder);
		List<JAnsProtocolDto> listDto = new ArrayList<JAnsProtocolDto>();
		list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAnsProtocolDto.class)));
		
		return new JPagination<JAnsProtocolDto>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
	}
}

/*
 * Returns the abandon types by passing straight through to the repository, with no mapping or
 * filtering.
 */
package com.obroro.callcenter.report.service.impl;

import com.obroro.callcenter.report.databases.repository.JTypeAbandonRepository;
import com.obroro.callcenter.report.service.ITypeAbandon;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JTypeAbandonImpl implements ITypeAbandon {
	
	@Autowired
	private JTypeAbandonRepository typeRepo;	

	@Override
	public List<String> getTypesAbandon() {
		return typeRepo.selectTypesAbandon();
	}

}

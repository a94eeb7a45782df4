/*
 * Stores and looks up public access tokens through the repository, keyed by name and also
 * searchable by value or visibility, and creates random hex strings for token values.
 */
package com.obroro.callcenter.report.service.impl;

import com.obroro.callcenter.report.entities.JPublicAccessToken;
import com.obroro.callcenter.report.repositories.IPublicAccessTokenRepository;
import com.obroro.callcenter.report.service.IPublicAccessTokenService;

import java.security.SecureRandom;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JPublicAccessTokenServiceImpl implements IPublicAccessTokenService
{	
	
	@Autowired
	private IPublicAccessTokenRepository accessTokenRepository;

	@Override
	public Optional<JPublicAccessToken> findById(String name)
	{		
		return accessTokenRepository.findById(name);
	}

	@Override
	public Optional<JPublicAccessToken> findByValue(String value) 
	{		
		return accessTokenRepository.findByValue(value);
	}

	@Override
	public List<JPublicAccessToken> findByVisible(Boolean visible) 
	{
		return accessTokenRepository.findByVisible(visible);
	}

	
	@Override
	public List<JPublicAccessToken> findAll() 
	{
		return accessTokenRepository.findAll();
	}

	@Override
	public JPublicAccessToken save(JPublicAccessToken publicAccessToken)
	{
		return accessTokenRepository.save(publicAccessToken);		
	}

	@Override
	public void deleteById(String name)
	{
		accessTokenRepository.deleteById(name);		
	}

	@Override
	public String getRandomHexString(int size) {
		// Each nextInt gives 1 to 8 hex digits, because toHexString drops leading zeros; chunks
		// are appended until the builder holds at least size characters.
		Random random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		while(sb.length() < size)
		{
			sb.append(Integer.toHexString(random.nextInt()));
		}
		// Extra digits are cut off: size 10 usually builds 16 characters and keeps the first 10.
		// Size 0 returns an empty string, and a negative size throws
		// StringIndexOutOfBoundsException.
		return sb.toString().substring(0, size);
	}
}

/*
 * Looks up dialing details for a list of phone numbers relative to a local number and returns one
 * JDataPhone per input number, in input order.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.billing.cdr.JBilling;
import com.obroro.billing.cdr.controller.util.JPhoneNumberUtil;
import com.obroro.callcenter.report.entities.JDataPhone;
import com.obroro.callcenter.report.entities.dto.JInfoPhone;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/api/v1/phone-type")
public class JPhoneTypeController {
	
	@Autowired
	private JBilling cnlBilling;

	private static final Logger log = LoggerFactory.getLogger(JPhoneTypeController.class);
	
	@ApiIgnore
	@ApiOperation(value = "Consulta informações do número")
	@PostMapping
	public List<JDataPhone> getDataNumber(@RequestBody JInfoPhone infoPhone) {
		
		// The origin number is set on the injected billing object before the loop, because the
		// call type, city and local code lookups below are made relative to it.
		cnlBilling.setMyPhoneNumber(infoPhone.getPhoneLocal());
		
		List<JDataPhone> resultList = new ArrayList<JDataPhone>();
		
		for (String phoneNumber : infoPhone.getPhoneList()) {
			// An exception for one number is caught here so the remaining numbers are still
			// processed; that number gets an Error entry, which keeps the result the same length
			// as the input, and an empty input list yields an empty result.
			try {

				resultList.add(new JDataPhone(JPhoneNumberUtil.getDDD(phoneNumber), phoneNumber,
						cnlBilling.getCallType(phoneNumber).name(), cnlBilling.getCityName(phoneNumber),
						cnlBilling.getCnlLocalCode(phoneNumber)));

			} catch (Exception e) {

				resultList.add(new JDataPhone(phoneNumber, "Error"));

				log.debug("Error while getting data from phoneNumber '{}'. Used phoneLocal = '{}'. Error message: {}",
						phoneNumber, infoPhone.getPhoneLocal(), e.getMessage());

			}
		}
		
		return resultList;
	}

}

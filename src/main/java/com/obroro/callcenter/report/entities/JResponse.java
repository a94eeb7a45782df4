/*
 * Mutable generic envelope: data starts null and is set through setData, while each instance gets
 * its own errors list.
 */
package com.obroro.callcenter.report.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of every API answer, written as {"data": ..., "errors": []}. It is also read by Gson
 * from the CTI API, so the field names must stay data and errors. errors starts as an empty list,
 * never null.
 */
public class JResponse<T> {

	private T data;
	/**
	 * The list is created per instance, so adding to one response's errors never touches
	 * another's.
	 */
	private List<String> errors = new ArrayList<>();

	public JResponse() {
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public List<String> getErrors() {
		return errors;
	}

	/**
	 * The list is replaced outright; passing null makes getErrors return null, and the empty-list
	 * default then no longer holds.
	 */
	public void setErrors(List<String> errors) {
		this.errors = errors;
	}

	@Override
	public String toString() {
		return "JResponse{" +
				"data=" + data +
				", errors=" + errors +
				'}';
	}
}

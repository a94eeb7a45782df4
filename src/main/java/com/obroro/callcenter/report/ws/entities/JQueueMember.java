/*
 * Declares an empty type with no fields or methods.
 */
package com.obroro.callcenter.report.ws.entities;

public class JQueueMember {

}

/*
 * Declares one void operation keyed by caller id, with queue, agent and exten as further
 * arguments.
 */
package com.obroro.callcenter.report.service;

public interface IAnsweredInAbandon {

    void setAnsweredInAbandonByCallerId(
        String callerId,
        String queue,
        String agent,
        String exten
    );
}

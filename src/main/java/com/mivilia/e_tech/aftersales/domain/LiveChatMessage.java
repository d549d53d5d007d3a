/*
 * Turns a chat notice from the udesk SDK into an entry for the notifications list. The constructor
 * copies the message id, agent id, agent name and content from the notice. It sets both inherited
 * timestamps to the notice time.
 */
package com.mivilia.e_tech.aftersales.domain;

import cn.udesk.model.MsgNotice;

import com.mivilia.e_tech.core.domain.Sortable;

/**
 * The last message a customer service agent sent, kept per service for the notifications list.
 */
public class LiveChatMessage extends Sortable {
    String serviceId;
    String serviceName;
    String summary;

    public LiveChatMessage(MsgNotice notice) {
        this.id = notice.getMsgId();
        this.serviceId = notice.getAgentId();
        this.serviceName = notice.getAgentName();
        this.summary = notice.getContent();
        this.createdAt = notice.getTime();
        this.updatedAt = notice.getTime();
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSummary() {
        return summary;
    }
}

package cn.udesk.model;

/**
 * Stand-in for the customer-chat SDK (cn.udesk), which no registry serves: the notice of a chat message from an
 * agent, which this app posts on EventBus and stores as a live-chat message. There is no chat service here.
 */
public class MsgNotice {
    private final String msgId;
    private final String serviceId;
    private final String serviceName;
    private final String content;

    public MsgNotice(String msgId, String serviceId, String serviceName, String content) {
        this.msgId = msgId;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getContent() {
        return content;
    }
}

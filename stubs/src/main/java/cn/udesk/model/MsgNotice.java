package cn.udesk.model;

/**
 * Stand-in for the customer-chat SDK's new-message notice (the SDK is served by no registry):
 * the message id, the agent who sent it, its text and time.
 */
public class MsgNotice {
    private final Long msgId;
    private final String agentId;
    private final String agentName;
    private final String content;
    private final String time;

    public MsgNotice(Long msgId, String agentId, String agentName, String content, String time) {
        this.msgId = msgId;
        this.agentId = agentId;
        this.agentName = agentName;
        this.content = content;
        this.time = time;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

package com.ibm.collaboration.realtime.im.community;

import com.lotus.sametime.core.comparch.STSession;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * A community's connection; its protocol session is the chat server's STSession.
 */
public class RtcSession {
    private final STSession protocolSession = new STSession();

    public Object getProtocolSession() { return protocolSession; }
}

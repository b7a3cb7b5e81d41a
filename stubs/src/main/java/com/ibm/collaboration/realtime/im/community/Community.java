package com.ibm.collaboration.realtime.im.community;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class Community {
    private final String id;
    private final boolean loggedIn;
    private final RtcSession rtcSession = new RtcSession();

    public Community(String id, boolean loggedIn) {
        this.id = id;
        this.loggedIn = loggedIn;
    }

    public String getId() { return id; }
    public boolean isLoggedIn() { return loggedIn; }
    public RtcSession getRtcSession() { return rtcSession; }
}

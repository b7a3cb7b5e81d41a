package com.lotus.sametime.core.types;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class STId {
    private final String id;

    public STId(String id, String resourceId) {
        this.id = id;
    }

    public String getId() { return id; }
}

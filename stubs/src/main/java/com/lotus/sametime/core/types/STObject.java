package com.lotus.sametime.core.types;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * Anything on the chat server that has an id.
 */
public class STObject {
    private final STId id;

    public STObject(STId id) {
        this.id = id;
    }

    public STId getId() { return id; }
}

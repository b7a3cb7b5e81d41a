package com.lotus.sametime.core.types;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class STUser extends STObject {

    public STUser(STId id, String name, String description) {
        super(id);
    }
}

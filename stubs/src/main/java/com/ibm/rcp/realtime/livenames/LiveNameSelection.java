package com.ibm.rcp.realtime.livenames;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * What the contact list's selection holds for a selected live name.
 */
public class LiveNameSelection {
    private final LiveName liveName;

    public LiveNameSelection(LiveName liveName) {
        this.liveName = liveName;
    }

    public LiveName getLiveName() { return liveName; }
}

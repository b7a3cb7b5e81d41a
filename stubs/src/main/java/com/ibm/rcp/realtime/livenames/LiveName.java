package com.ibm.rcp.realtime.livenames;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * A name shown in the client, which may or may not stand for a known person.
 */
public class LiveName {
    private final String id;
    private final String contactId;
    private final String communityId;

    public LiveName(String id, String contactId, String communityId) {
        this.id = id;
        this.contactId = contactId;
        this.communityId = communityId;
    }

    public String getId() { return id; }
    public String getContactId() { return contactId; }
    public String getCommunityId() { return communityId; }
}

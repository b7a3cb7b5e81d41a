package com.ibm.collaboration.realtime.people;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class Person {
    private final String id;
    private final String contactId;
    private final String communityId;
    private final String displayName;
    private final int status;
    private final String email;
    private final String company;
    private final String phone;

    /**
     * A status of 0 means offline.
     */
    public Person(String id, String contactId, String communityId, String displayName, int status,
            String email, String company, String phone) {
        this.id = id;
        this.contactId = contactId;
        this.communityId = communityId;
        this.displayName = displayName;
        this.status = status;
        this.email = email;
        this.company = company;
        this.phone = phone;
    }

    public String getId() { return id; }
    public String getContactId() { return contactId; }
    public String getCommunityId() { return communityId; }
    public String getDisplayName() { return displayName; }
    public int getStatus() { return status; }
    public String getEmail() { return email; }
    public String getCompany() { return company; }
    public String getPhone() { return phone; }
}

package com.ibm.collaboration.realtime.people;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class PeopleUtil {
    private static PeopleService peopleService = new PeopleService();
    private static Person localPerson;

    public static PeopleService getPeopleService() { return peopleService; }
    public static void setPeopleService(PeopleService service) { peopleService = service; }
    public static Person getLocalPerson() { return localPerson; }
    public static void setLocalPerson(Person person) { localPerson = person; }

    public static Person getPersonById(String id) {
        return peopleService.persons.stream().filter(p -> p.getId().equals(id)).findFirst().orElse(null);
    }

    public static Person findPerson(String contactId, String communityId) {
        return peopleService.persons.stream().filter(p -> contactId.equals(p.getContactId())
                && communityId.equals(p.getCommunityId())).findFirst().orElse(null);
    }
}

package com.ibm.collaboration.realtime.people;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class Group {
    private final Person[] persons;

    public Group(Person[] persons) {
        this.persons = persons;
    }

    public Person[] getPersons() { return persons; }
}

package com.ibm.collaboration.realtime.livenames;

import com.ibm.collaboration.realtime.people.Person;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * What the contact list's selection holds for a selected person.
 */
public class PersonSelection {
    private final Person person;

    public PersonSelection(Person person) {
        this.person = person;
    }

    public Person getPerson() { return person; }
}

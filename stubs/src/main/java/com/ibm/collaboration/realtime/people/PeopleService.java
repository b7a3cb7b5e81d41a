package com.ibm.collaboration.realtime.people;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * Holds the people of the contact list in memory.
 */
public class PeopleService {
    final List<Person> persons = new ArrayList<>();

    public void addPerson(Person person) {
        persons.add(person);
    }

    public Person[] findPersonsByContactId(String contactId) {
        return persons.stream().filter(p -> contactId.equals(p.getContactId())).toArray(Person[]::new);
    }
}

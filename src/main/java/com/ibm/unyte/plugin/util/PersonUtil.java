package com.ibm.unyte.plugin.util;

import com.ibm.collaboration.realtime.people.Person;

/**
 * Reads a person's details for the invitation. A detail the person does not have gives "".
 */
public class PersonUtil {

    public static String getDisplayName(Person person) {
        return valueOf(person.getDisplayName());
    }

    public static String getEmail(Person person) {
        return valueOf(person.getEmail());
    }

    public static String getCompany(Person person) {
        return valueOf(person.getCompany());
    }

    public static String getPhone(Person person) {
        return valueOf(person.getPhone());
    }

    private static String valueOf(String detail) {
        return detail == null ? "" : detail;
    }
}

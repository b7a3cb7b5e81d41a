package com.ibm.unyte.plugin.preferences;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.preference.PreferenceStore;

/**
 * The plug-in's preferences, kept in the properties file ~/.unyte/preferences.properties and read
 * again on every call, so a value written there is what the next invitation uses.
 */
public class PreferenceHelper {

    public static final String P_NAME = "name";
    public static final String P_START_CONFERENCE_WHEN_INVITE = "startConferenceWhenInvite";
    public static final String P_SERVER_URL = "serverUrl";
    public static final String P_CONFERENCE_ID = "conferenceId";

    private static PreferenceStore getStore() {
        PreferenceStore store = new PreferenceStore(
                new File(System.getProperty("user.home"), ".unyte/preferences.properties").getPath());
        store.setDefault(P_NAME, System.getProperty("user.name"));
        store.setDefault(P_SERVER_URL, "http://localhost:8080");
        try {
            store.load();
        } catch (IOException e) {
            // No preferences file yet: the defaults apply.
        }
        return store;
    }

    /**
     * The local user's name, as the invitation text gives it.
     */
    public static String getName() {
        return getStore().getString(P_NAME);
    }

    /**
     * Whether inviting first opens the host meeting page in the browser.
     */
    public static boolean isStartConferenceWhenInvite() {
        return getStore().getBoolean(P_START_CONFERENCE_WHEN_INVITE);
    }

    public static String getServerUrl() {
        return getStore().getString(P_SERVER_URL);
    }

    public static String getConferenceId() {
        return getStore().getString(P_CONFERENCE_ID);
    }
}

package com.ibm.unyte.plugin.util;

import com.ibm.unyte.plugin.preferences.PreferenceHelper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds the meeting server's URLs from the server URL and conference id in the preferences.
 */
public class URLGenerator {

    /**
     * The page where the invited person joins the conference, with their details filled in. For
     * example "http://s/join?conference=7&name=Ann+Lee&email=a%40b.c&company=&phone=".
     */
    public static String getJoinURL(String name, String email, String company, String phone) {
        return new StringBuffer(PreferenceHelper.getServerUrl()).append("/join?conference=")
                .append(encode(PreferenceHelper.getConferenceId())).append("&name=").append(encode(name))
                .append("&email=").append(encode(email)).append("&company=").append(encode(company))
                .append("&phone=").append(encode(phone)).toString();
    }

    public static String getSysTestUrl() {
        return PreferenceHelper.getServerUrl() + "/systemtest";
    }

    /**
     * The page where the local user hosts the conference.
     */
    public static String getHostURL() {
        return PreferenceHelper.getServerUrl() + "/host?conference=" + encode(PreferenceHelper.getConferenceId());
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}

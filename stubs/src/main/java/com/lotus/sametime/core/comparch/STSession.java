package com.lotus.sametime.core.comparch;

import com.lotus.sametime.announcement.AnnouncementService;
import com.lotus.sametime.im.InstantMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * There is no chat server here: what the components deliver is kept in DELIVERED, in order, and
 * printed on standard output.
 */
public class STSession {
    public static final List<String> DELIVERED = new ArrayList<>();

    private final Map<String, Object> components = new HashMap<>();

    public STSession() {
        components.put("com.lotus.sametime.im.ImComp", new InstantMessagingService());
        components.put("com.lotus.sametime.announcement.AnnouncementComp", new AnnouncementService());
    }

    public Object getCompApi(String name) {
        return components.get(name);
    }

    public static void deliver(String delivery) {
        DELIVERED.add(delivery);
        System.out.println(delivery);
    }
}

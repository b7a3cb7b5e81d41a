package com.lotus.sametime.announcement;

import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.types.STObject;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class AnnouncementService {

    public void sendAnnouncement(STObject[] recipients, boolean encrypted, String text) {
        for (STObject recipient : recipients)
            STSession.deliver("announcement to " + recipient.getId().getId() + ": " + text);
    }
}

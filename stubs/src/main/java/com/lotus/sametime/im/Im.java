package com.lotus.sametime.im;

import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.types.STUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * A conversation with one user: what is sent is delivered through STSession.deliver.
 */
public class Im {
    private final STUser partner;
    private final List<ImAdapter> listeners = new ArrayList<>();

    Im(STUser partner) {
        this.partner = partner;
    }

    public void addImListener(ImAdapter listener) {
        listeners.add(listener);
    }

    public void open() {
        for (ImAdapter listener : listeners)
            listener.imOpened(new ImEvent(this));
    }

    public void sendData(boolean encrypted, int type, int subType, byte[] data) {
        deliver("data " + type);
    }

    public void sendText(boolean encrypted, String text) {
        deliver("text " + text);
    }

    public void close(int reason) {
        deliver("close");
    }

    private void deliver(String what) {
        STSession.deliver("IM to " + partner.getId().getId() + ": " + what);
    }
}

package com.lotus.sametime.im;

import com.lotus.sametime.core.constants.EncLevel;
import com.lotus.sametime.core.types.STUser;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class InstantMessagingService {

    public Im createIm(STUser partner, EncLevel encLevel, int imType) {
        return new Im(partner);
    }
}

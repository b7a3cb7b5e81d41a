package com.lotus.sametime.im;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * Listens to an Im; the stand-in tells only of the conversation's opening.
 */
public class ImAdapter {

    public void imOpened(ImEvent event) {
    }
}

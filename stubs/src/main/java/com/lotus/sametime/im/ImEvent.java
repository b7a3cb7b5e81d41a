package com.lotus.sametime.im;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class ImEvent {
    private final Im im;

    public ImEvent(Im im) {
        this.im = im;
    }

    public Im getIm() { return im; }
}

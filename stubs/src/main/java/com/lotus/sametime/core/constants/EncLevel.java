package com.lotus.sametime.core.constants;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public enum EncLevel {
    ENC_LEVEL_NONE
}

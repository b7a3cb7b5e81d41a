/*
 * Typesafe set of message keys: each public constant wraps one key string, and toString returns
 * that string wherever the key text is needed. The constructor is private, so the constants
 * declared here are the only instances. Equality is not overridden, so two keys are equal only
 * when they are the same constant; every key string is distinct, so this matches comparing the
 * strings.
 */
package com.ibm.unyte.plugin.messages;

/**
 * This class is simply a container for the key constants for messages.
 */
public class MessageKey
{
    public static final MessageKey APPLICATION_NAME     = new MessageKey("application.name");
    public static final MessageKey EXTENSION_INVITETEXT = new MessageKey("extension.invite_text");
    /**
     * For the PREFERENCEPAGE constants the numeric suffix of the field name matches the key
     * exactly. For example, PREFERENCEPAGE_10 carries PreferencePage.10, with the capitalised
     * prefix that differs from the lower-case prefixes of the other keys.
     */
    public static final MessageKey PREFERENCEPAGE_0     = new MessageKey("PreferencePage.0");
    public static final MessageKey PREFERENCEPAGE_1     = new MessageKey("PreferencePage.1");
    public static final MessageKey PREFERENCEPAGE_2     = new MessageKey("PreferencePage.2");
    public static final MessageKey PREFERENCEPAGE_3     = new MessageKey("PreferencePage.3");
    public static final MessageKey PREFERENCEPAGE_4     = new MessageKey("PreferencePage.4");
    public static final MessageKey PREFERENCEPAGE_5     = new MessageKey("PreferencePage.5");
    public static final MessageKey PREFERENCEPAGE_6     = new MessageKey("PreferencePage.6");
    public static final MessageKey PREFERENCEPAGE_7     = new MessageKey("PreferencePage.7");
    public static final MessageKey PREFERENCEPAGE_8     = new MessageKey("PreferencePage.8");
    public static final MessageKey PREFERENCEPAGE_9     = new MessageKey("PreferencePage.9");
    public static final MessageKey PREFERENCEPAGE_10    = new MessageKey("PreferencePage.10");
    public static final MessageKey PREFERENCEPAGE_11    = new MessageKey("PreferencePage.11");
    public static final MessageKey PREFERENCEPAGE_12    = new MessageKey("PreferencePage.12");
    public static final MessageKey PREFERENCEPAGE_13    = new MessageKey("PreferencePage.13");
    public static final MessageKey PREFERENCEPAGE_16    = new MessageKey("PreferencePage.16");
    public static final MessageKey PREFERENCEPAGE_17    = new MessageKey("PreferencePage.17");
    public static final MessageKey PREFERENCEPAGE_18    = new MessageKey("PreferencePage.18");
    public static final MessageKey PREFERENCEPAGE_19    = new MessageKey("PreferencePage.19");
    public static final MessageKey PREFERENCEPAGE_20    = new MessageKey("PreferencePage.20");
    public static final MessageKey PREFERENCEPAGE_21    = new MessageKey("PreferencePage.21");
    public static final MessageKey PREFERENCEPAGE_22    = new MessageKey("PreferencePage.22");
    public static final MessageKey PREFERENCEPAGE_23    = new MessageKey("PreferencePage.23");
    public static final MessageKey PREFERENCEPAGE_24    = new MessageKey("PreferencePage.24");
    public static final MessageKey PREFERENCEPAGE_25    = new MessageKey("PreferencePage.25");
    public static final MessageKey PREFERENCEPAGE_26    = new MessageKey("PreferencePage.26");
    public static final MessageKey PREFERENCEPAGE_27    = new MessageKey("PreferencePage.27");
    /**
     * The key text is longer than the field name here: it ends in _to_join, which the constant
     * name does not show.
     */
    public static final MessageKey MINIAPP_ENTER_CONF_ID = new MessageKey("miniapp.enter_conf_id_to_join");
    public static final MessageKey MINIAPP_LOGO_ALT_TEXT = new MessageKey("miniapp.logo_alt_text");
    public static final MessageKey MINIAPP_HOST         = new MessageKey("miniapp.host");
    public static final MessageKey MINIAPP_JOIN         = new MessageKey("miniapp.join");
    public static final MessageKey MINIAPP_HOST_MEETING = new MessageKey("miniapp.host_meeting");
    public static final MessageKey MINIAPP_JOIN_MEETING = new MessageKey("miniapp.join_meeting");
    public static final MessageKey MINIAPP_SET_PREFERENCES = new MessageKey("miniapp.set_preferences");
    public static final MessageKey MINIAPP_CREATE_ACCOUNT = new MessageKey("miniapp.create_account");
    
    /**
     * These key strings drop the underscores used in the constant names. MINIAPP_HOST_NOT_ENABLED
     * maps to miniapp.hostnotenabled, so a key cannot be derived from its field name and must be
     * read from the string.
     */
    public static final MessageKey MINIAPP_HOST_NOT_ENABLED = new MessageKey("miniapp.hostnotenabled");
    public static final MessageKey MINIAPP_JOIN_NOT_ENABLED = new MessageKey("miniapp.joinnotenabled");
    
    public static final MessageKey MINIAPP_NO_CONF_ID   = new MessageKey("miniapp.noconfid");
    public static final MessageKey MINIAPP_CONF_ID      = new MessageKey("miniapp.confid");
    public static final MessageKey MINIAPP_PARTICIPANTS = new MessageKey("miniapp.participants");
    public static final MessageKey MINIAPP_INTERNAL_DESCRIPTION = new MessageKey("miniapp.internal_description");
    public static final MessageKey MINIAPP_INTERNAL_TYPE = new MessageKey("miniapp.internal_type");
    public static final MessageKey MINIAPP_EXTERNAL_DESCRIPTION = new MessageKey("miniapp.external_description");
    public static final MessageKey MINIAPP_EXTERNAL_TYPE = new MessageKey("miniapp.external_type");
    /**
     * The invite and error keys follow the same pattern, with underscores removed in the key text,
     * e.g. INVITE_ST_NOT_CONNECTED maps to invite.stnotconnected.
     */
    public static final MessageKey INVITE_ST_NOT_CONNECTED = new MessageKey("invite.stnotconnected");
    public static final MessageKey INVITE_INVITATION_TEXT = new MessageKey("invite.invitationtext");
    public static final MessageKey INVITE_INVITATION_SENT = new MessageKey("invite.invitationsent");
    public static final MessageKey ERROR_FILE_NOT_FOUND = new MessageKey("error.filenotfound");
    public static final MessageKey ERROR_CLEAN_CACHE    = new MessageKey("error.cleancache");
    public static final MessageKey ALERT_CONF_ALREADY_RUNNING = new MessageKey("alert.confalreadyrunning");
    /**
     * These last three keys have no dotted prefix, unlike every other key in the class.
     */
    public static final MessageKey INTERNAL = new MessageKey("internal");
    public static final MessageKey UNYTE = new MessageKey("unyte");
    public static final MessageKey LOTUSLIVE = new MessageKey("lotuslive");

    /**
     * Assigned once in the constructor and never changed afterwards, so a constant's key is fixed
     * for the life of the program.
     */
    private String _key;

    /**
     * Being private, this is the only way a key is created, so no code outside the class can add
     * keys or make a second instance with an existing key string.
     */
    private MessageKey(String key)
    {
        _key = key;
    }

    /**
     * Returns the raw key, e.g. PREFERENCEPAGE_10 gives PreferencePage.10; string concatenation
     * with a key therefore inserts this text.
     */
    public String toString()
    {
        return _key;
    }
}

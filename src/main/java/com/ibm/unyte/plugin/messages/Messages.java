package com.ibm.unyte.plugin.messages;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up the texts for the MessageKey constants in messages.properties, which sits beside this
 * class. Arguments fill the {0}, {1}, ... places of the text.
 */
public class Messages
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(Messages.class.getPackage().getName() + ".messages");

    public static String getString(MessageKey key)
    {
        return BUNDLE.getString(key.toString());
    }

    public static String getString(MessageKey key, Object[] arguments)
    {
        return MessageFormat.format(getString(key), arguments);
    }

    public static String getString(MessageKey key, String argument)
    {
        return getString(key, new Object[] { argument });
    }

    public static String getProductName()
    {
        return getString(MessageKey.APPLICATION_NAME);
    }
}

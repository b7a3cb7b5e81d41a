/*
 * Composes and sends one conference invitation over instant messaging. The text combines a join
 * URL built from the invitee's own details with the sender's preference name, the product name and
 * a system-test URL.
 */
package com.ibm.unyte.plugin.actions;

import com.ibm.collaboration.realtime.people.Person;
import com.ibm.unyte.plugin.chat.ImSender;
import com.ibm.unyte.plugin.messages.MessageKey;
import com.ibm.unyte.plugin.messages.Messages;
import com.ibm.unyte.plugin.preferences.PreferenceHelper;
import com.ibm.unyte.plugin.util.PersonUtil;
import com.ibm.unyte.plugin.util.URLGenerator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InviteUtil {
    
    protected static Logger logger = Logger.getLogger(InviteUtil.class.getName());

    /**
     * Returns false without sending when the person's status is 0. Otherwise it returns
     * ImSender.sendIm's result, which only says an IM session was opened. The text itself is
     * delivered later, when the session opens.
     */
    public static boolean sendInvitation(Person person) {
        if (person.getStatus() != 0) {
            // Only persons who are not offline get the invitation
            String str = URLGenerator.getJoinURL(PersonUtil.getDisplayName(person),
                    PersonUtil.getEmail(person), PersonUtil.getCompany(person), PersonUtil
                            .getPhone(person));
            String url = URLGenerator.getSysTestUrl();
            String name = PreferenceHelper.getName();
            String productName = Messages.getProductName();
            // The arguments fill the message pattern in this order: sender name, product name,
            // join URL, system-test URL.
            String msg = Messages.getString(MessageKey.INVITE_INVITATION_TEXT, new Object[] { name,
                    productName, str, url });
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, new StringBuffer("Sending message to ").append(
                        PersonUtil.getDisplayName(person)).append(": ").append(msg).toString());
            }
            return ImSender.sendIm(person, msg);
        } else
            return false;
    }

}

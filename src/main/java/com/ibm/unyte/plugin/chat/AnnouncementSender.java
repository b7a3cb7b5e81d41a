/*
 * Sends a server announcement to a single person over that person's community session.
 * sendAnnouncement builds a recipient user from the contact id, then finds the announcement
 * component on the community's protocol session. If the community is not logged in, an error
 * dialog is shown and nothing is sent. The isSendOk field is static and is reset on every call.
 */
package com.ibm.unyte.plugin.chat;

import com.ibm.collaboration.realtime.im.community.Community;
import com.ibm.collaboration.realtime.im.community.CommunityUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.unyte.plugin.messages.MessageKey;
import com.ibm.unyte.plugin.messages.Messages;
import com.lotus.sametime.announcement.AnnouncementService;
import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.types.STId;
import com.lotus.sametime.core.types.STObject;
import com.lotus.sametime.core.types.STUser;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;

public class AnnouncementSender {

    private static final Logger logger = Logger.getLogger(AnnouncementSender.class.getPackage()
            .getName());

    /**
     * Shared by all callers and overwritten on each call, so it holds only the latest call's
     * outcome.
     */
    private static boolean isSendOk = false;

    private static STUser getStUser(Person person) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer(
                    "Creating STUser from Person with contactID: ").append(
                            person.getContactId()).toString());
        }
        // Only the contact id identifies the recipient; the other identity fields are left empty.
        STId theSTId = new STId(person.getContactId(), "");
        STUser user = new STUser(theSTId, "", "");
        return user;
    }

    /**
     * Returns null after showing an error dialog and logging at SEVERE when the person's community
     * is not logged in. Otherwise it returns the component that the session registers under the
     * announcement component name.
     */
    private static AnnouncementService getAnnouncementService(Person person) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer(
                    "Entering getAnnouncementService(").append(
                    person.getDisplayName()).append(")").toString());
        }
        Community community = CommunityUtil
                .getCommunity(person.getCommunityId());
        if (community.isLoggedIn() == false) {
            MessageDialog.openError(null, "Sametime", Messages
                    .getString(MessageKey.INVITE_ST_NOT_CONNECTED));
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, Messages
                        .getString(MessageKey.INVITE_ST_NOT_CONNECTED));
            }
            return null;
        }
        // The cast assumes the community's protocol session is a Sametime STSession.
        STSession session = (STSession) community.getRtcSession()
                .getProtocolSession();
        AnnouncementService announcementSvc = (AnnouncementService) session
                .getCompApi("com.lotus.sametime.announcement.AnnouncementComp");
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer(
                    "Exiting getAnnouncementService(").append(
                    person.getDisplayName()).append(") with announcementService=")
                    .append(announcementSvc).toString());
        }
        return announcementSvc;

    }

    /**
     * Returns true when an announcement service was found and the send was issued, and false when
     * the community was offline. The invite actions pass the local person here, so the
     * announcement goes to the user who sent the invitations.
     */
    public static boolean sendAnnouncement(Person person, String message) {
        isSendOk = true;
        STUser user = getStUser(person);
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "Getting IM Service");
        }
        AnnouncementService announcementSvc = getAnnouncementService(person);
        if (announcementSvc != null) {
            // The recipient array holds only the single user built from the person.
            announcementSvc.sendAnnouncement(new STObject[] { user }, false,
                    message);
        } else {
            isSendOk = false;
        }

        return isSendOk;
    }

}

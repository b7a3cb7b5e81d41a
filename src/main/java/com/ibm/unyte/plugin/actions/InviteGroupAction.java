/*
 * Invites every member of each selected group to the conference. run may first open the host
 * browser, then passes each member to InviteUtil.sendInvitation and counts failures. If nothing
 * failed, it announces to the local user that invitations were sent. The action is enabled only
 * when some member of a selected group has a nonzero status.
 */
package com.ibm.unyte.plugin.actions;

import com.ibm.collaboration.realtime.people.Group;
import com.ibm.collaboration.realtime.people.PeopleUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.unyte.plugin.chat.AnnouncementSender;
import com.ibm.unyte.plugin.messages.MessageKey;
import com.ibm.unyte.plugin.messages.Messages;
import com.ibm.unyte.plugin.preferences.PreferenceHelper;
import com.ibm.unyte.plugin.util.BrowserLauncherUtil;

import org.eclipse.jface.action.IAction;

public class InviteGroupAction extends AbstractLiveNameActionDelegate {

    public void run(IAction action) {
        int validCount = 0;
        int invalidCount = 0;
        // The browser is opened before any invitation goes out and whatever the later results are.
        if (PreferenceHelper.isStartConferenceWhenInvite()) {
            BrowserLauncherUtil.launchHostBrowser();
        }
        Group[] groups = getSelectedGroups();
        for (int g = 0; g < groups.length; g++) {
            Person[] persons = groups[g].getPersons();
            for (int i = 0; i < persons.length; i++) {
                boolean isSent = InviteUtil.sendInvitation(persons[i]);
                if (isSent)
                    validCount++;
                else
                    invalidCount++;
            }
        }
        // Offline members count as failures, so one offline member stops the announcement. With no
        // groups or empty groups, invalidCount stays 0 and the announcement is still sent.
        if (invalidCount == 0) {
            AnnouncementSender.sendAnnouncement(PeopleUtil.getLocalPerson(), Messages
                    .getString(MessageKey.INVITE_INVITATION_SENT));
        }
    }

    protected boolean enabledCondition() {
        Group[] groups = getSelectedGroups();
        for (int g = 0; g < groups.length; g++) {
            Person[] persons = groups[g].getPersons();
            for (int i = 0; i < persons.length; i++) {
                // Status 0 is the case sendInvitation refuses, so the action is enabled only when
                // at least one invitation could be attempted.
                if (persons[i].getStatus() != 0)
                    return true;
            }
        }
        return false;
    }

    protected String setActionLabel() {
        return Messages.getString(MessageKey.EXTENSION_INVITETEXT, new String[] { Messages.getProductName() })
                ;
    }

}

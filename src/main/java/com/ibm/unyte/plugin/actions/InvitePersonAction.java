/*
 * Invites the selected persons, including live names resolved to persons, to the conference. The
 * flow matches the group action: an optional browser launch, then one InviteUtil.sendInvitation
 * call per person. If none of them failed, the local user gets an announcement. The action is
 * enabled only when a selected person has a nonzero status.
 */
package com.ibm.unyte.plugin.actions;

import com.ibm.collaboration.realtime.people.PeopleUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.unyte.plugin.chat.AnnouncementSender;
import com.ibm.unyte.plugin.messages.MessageKey;
import com.ibm.unyte.plugin.messages.Messages;
import com.ibm.unyte.plugin.preferences.PreferenceHelper;
import com.ibm.unyte.plugin.util.BrowserLauncherUtil;

import org.eclipse.jface.action.IAction;

public class InvitePersonAction extends AbstractLiveNameActionDelegate {

    public void run(IAction action) {
        int validCount = 0;
        int invalidCount = 0;
        if (PreferenceHelper.isStartConferenceWhenInvite()) {
            BrowserLauncherUtil.launchHostBrowser();
        }
        Person[] persons = getSelectedPersons();
        // getSelectedPersons returns an empty array rather than null, so with nothing selected the
        // loop is skipped.
        if (persons != null) {
            for (int i = 0; i < persons.length; i++) {
                boolean isSent = InviteUtil.sendInvitation(persons[i]);
                if (isSent)
                    validCount++;
                else
                    invalidCount++;
            }
        }
        // With an empty selection invalidCount stays 0, so the announcement is sent even though
        // nobody was invited.
        if (invalidCount == 0) {
            AnnouncementSender.sendAnnouncement(PeopleUtil.getLocalPerson(), Messages
                    .getString(MessageKey.INVITE_INVITATION_SENT));
        }
    }

    protected boolean enabledCondition() {
        Person[] persons = getSelectedPersons();
        if (persons != null) {
            for (int i = 0; i < persons.length; i++) {
                // Status 0 is the status sendInvitation refuses, so enabling needs at least one
                // person it would accept.
                if (persons[i].getStatus() != 0)
                    return true;
            }
        } else
            return false;
        return false;
    }

    protected String setActionLabel() {
        return Messages.getString(MessageKey.EXTENSION_INVITETEXT, new String[] { Messages.getProductName() })
                ;
    }

}

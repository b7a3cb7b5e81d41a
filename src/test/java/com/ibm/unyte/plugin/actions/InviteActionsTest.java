/*
 * Drives the invite actions the way the chat client does, through InviteExample, against a contact
 * list and preferences written into a temporary home folder. It checks the IM traffic recorded in
 * STSession.DELIVERED. The tests cover online and offline persons, a group with an offline member,
 * a logged-out community and how live names resolve to persons. Each test starts from the same
 * contacts and an emptied delivery list.
 */
package com.ibm.unyte.plugin.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.collaboration.realtime.livenames.PersonSelection;
import com.ibm.collaboration.realtime.people.PeopleUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.rcp.realtime.livenames.LiveNameSelection;
import com.ibm.unyte.plugin.examples.InviteExample;
import com.lotus.sametime.core.comparch.STSession;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InviteActionsTest {

    @TempDir
    File tmp;

    @BeforeEach
    void contactListAndPreferences() throws Exception {
        // PreferenceHelper reads the preferences file under user.home on every call, so pointing
        // user.home here makes the invitations use the values written below.
        System.setProperty("user.home", tmp.getPath());
        File preferences = new File(tmp, ".unyte/preferences.properties");
        preferences.getParentFile().mkdirs();
        Files.writeString(preferences.toPath(), "name=Tess Host\nserverUrl=http://meet.test\nconferenceId=42\n");
        File contacts = new File(tmp, "contacts.properties");
        // load splits each person value with limit -1, so the trailing empty fields of a line such
        // as "me,1,Tess Host,,," stay and fields 3 to 5 exist as "". dan is the only person with 0
        // in the second field and is the one the offline tests use. ed and fay share "dup" in the
        // first field, which the live-name test expects to match no one. team mixes online bob
        // with dan.
        Files.writeString(contacts.toPath(), String.join("\n", "community=example.org", "loggedIn=true", "local=me",
                "person.me=me,1,Tess Host,,,", "person.bob=bob,1,Bob Stone,bob@example.org,Example Ltd,555-0101",
                "person.cat=cat,1,Cat Lee,,,", "person.dan=dan,0,Dan Offline,,,", "person.ed=dup,1,Ed,,,",
                "person.fay=dup,1,Fay,,,", "group.team=bob,dan"));
        InviteExample.load(contacts);
        // DELIVERED is static and would otherwise carry messages over from earlier tests, so each
        // test's expected list would no longer be complete.
        STSession.DELIVERED.clear();
    }

    private static List<String> im(String to, String name, String email, String company, String phone) {
        return List.of("IM to " + to + ": data 27191",
                "IM to " + to + ": text Tess Host invites you to a Web Meeting. Join it here: "
                        + "http://meet.test/join?conference=42&name=" + name + "&email=" + email + "&company="
                        + company + "&phone=" + phone + " Check your system first: http://meet.test/systemtest",
                "IM to " + to + ": close");
    }

    @Test
    void invitesEachOnlinePersonAndAnnouncesIt() throws Exception {
        // A person selection and a live-name selection of two online persons: both are invited in
        // argument order, then a single announcement goes to the local person, "me".
        IAction action = InviteExample.invite("person:bob", "livename:cat");

        assertEquals("Invite to Web Meeting", action.getText());
        assertTrue(action.isEnabled());
        List<String> expected = new ArrayList<>(im("bob", "Bob+Stone", "bob%40example.org", "Example+Ltd", "555-0101"));
        expected.addAll(im("cat", "Cat+Lee", "", "", ""));
        expected.add("announcement to me: The invitation was sent.");
        assertEquals(expected, STSession.DELIVERED);
    }

    @Test
    void offlinePersonIsNeitherInvitedNorAnnounced() throws Exception {
        // invite never runs a disabled action. The delegate is therefore run directly below, to
        // show that run on its own sends nothing to an offline person.
        IAction action = InviteExample.invite("person:dan");
        assertFalse(action.isEnabled());

        InvitePersonAction delegate = new InvitePersonAction();
        delegate.selectionChanged(action, new StructuredSelection(new PersonSelection(PeopleUtil.getPersonById("dan"))));
        delegate.run(action);
        assertEquals(List.of(), STSession.DELIVERED);
    }

    @Test
    void groupInvitesItsOnlineMembersButAnnouncesNothingWhenOneFailed() throws Exception {
        // dan is offline, so only bob is invited. Because one member could not be invited, no
        // announcement follows.
        IAction action = InviteExample.invite("group:team");

        assertEquals("Invite to Web Meeting", action.getText());
        assertTrue(action.isEnabled());
        assertEquals(im("bob", "Bob+Stone", "bob%40example.org", "Example+Ltd", "555-0101"), STSession.DELIVERED);
    }

    /**
     * Needs a display, as the "not connected" dialog does; each dialog is closed as it opens.
     */
    @Test
    void loggedOutInviteCountsAsNotSentSoNothingIsAnnounced() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null, "needs a display");
        File contacts = new File(tmp, "offline.properties");
        // loggedIn=false replaces the example.org community, since CommunityUtil keys communities
        // by id.
        Files.writeString(contacts.toPath(), "community=example.org\nloggedIn=false\nlocal=me\nperson.me=me,1,Tess,,,\nperson.bob=bob,1,Bob,,,\n");
        InviteExample.load(contacts);
        Display display = new Display();
        int[] dialogs = { 0 };
        // The timer closes every open shell every 100 ms and counts it, then re-arms itself, so
        // the modal dialog that invite opens cannot block the test.
        display.timerExec(100, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    dialogs[0]++;
                    shell.close();
                }
                display.timerExec(100, this);
            }
        });
        try {
            InviteExample.invite("person:bob");
        } finally {
            // Disposing in finally keeps a failing invite from leaving this display behind for
            // later tests.
            display.dispose();
        }
        assertEquals(1, dialogs[0]);
        assertEquals(List.of(), STSession.DELIVERED);
    }

    /**
     * Resolves a single live name through selectionChanged without running the action, and returns
     * the ids of the persons the delegate chose.
     */
    private static List<String> persons(LiveName liveName) {
        InvitePersonAction delegate = new InvitePersonAction();
        delegate.selectionChanged(new Action() {
        }, new StructuredSelection(new LiveNameSelection(liveName)));
        return Arrays.stream(delegate.getSelectedPersons()).map(Person::getId).toList();
    }

    @Test
    void liveNamesResolveByIdThenContactIdWithCommunityThenAUniqueContactId() {
        // The cases in order: a known id wins; with an unknown id, the contact id matches inside
        // its community but not in another; with no id or community, a contact id matches only
        // when unique, so "dup", shared by ed and fay, gives nothing.
        assertEquals(List.of("cat"), persons(new LiveName("cat", null, null)));
        assertEquals(List.of("bob"), persons(new LiveName("unknown", "bob", "example.org")));
        assertEquals(List.of(), persons(new LiveName("unknown", "bob", "other.org")));
        assertEquals(List.of("bob"), persons(new LiveName(null, "bob", null)));
        assertEquals(List.of(), persons(new LiveName(null, "dup", null)));
    }
}

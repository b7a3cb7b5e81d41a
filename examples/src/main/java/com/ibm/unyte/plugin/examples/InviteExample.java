package com.ibm.unyte.plugin.examples;

import com.ibm.collaboration.realtime.im.community.Community;
import com.ibm.collaboration.realtime.im.community.CommunityUtil;
import com.ibm.collaboration.realtime.livenames.GroupSelection;
import com.ibm.collaboration.realtime.livenames.PersonSelection;
import com.ibm.collaboration.realtime.people.Group;
import com.ibm.collaboration.realtime.people.PeopleService;
import com.ibm.collaboration.realtime.people.PeopleUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.rcp.realtime.livenames.LiveNameSelection;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Does the chat client's part, and no more: loads a contact list, selects the persons, live names
 * or groups named, and runs the action that plugin.xml registers for that selection. Run from the
 * project root: InviteExample <contact list> person:<id>|livename:<id>|group:<name> ...
 */
public class InviteExample {

    private static Properties contacts;

    public static void main(String[] args) throws Exception {
        load(new File(args[0]));
        // The client runs actions on its UI thread, where their dialogs open. On a desktop this
        // thread becomes one; elsewhere a dialog cannot open.
        if (System.getenv("DISPLAY") != null)
            new Display();
        invite(Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Gives the chat client the community, its people and the local person of the contact list.
     */
    public static void load(File contactList) throws Exception {
        contacts = new Properties();
        try (Reader reader = new FileReader(contactList)) {
            contacts.load(reader);
        }
        String community = contacts.getProperty("community");
        CommunityUtil.addCommunity(new Community(community, Boolean.parseBoolean(contacts.getProperty("loggedIn"))));
        PeopleService people = new PeopleService();
        for (String key : contacts.stringPropertyNames()) {
            if (key.startsWith("person.")) {
                String[] v = contacts.getProperty(key).split(",", -1);
                people.addPerson(new Person(key.substring("person.".length()), v[0], community, v[2],
                        Integer.parseInt(v[1]), v[3], v[4], v[5]));
            }
        }
        PeopleUtil.setPeopleService(people);
        PeopleUtil.setLocalPerson(PeopleUtil.getPersonById(contacts.getProperty("local")));
    }

    /**
     * Selects the names as the contact list does, then calls the action as the client does: the
     * label and enablement on the selection change, and run when enabled.
     */
    public static IAction invite(String... names) throws Exception {
        Object[] selected = Arrays.stream(names).map(InviteExample::select).toArray();
        IObjectActionDelegate delegate = (IObjectActionDelegate) Class.forName(actionClass(selected[0].getClass()))
                .getDeclaredConstructor().newInstance();
        IAction action = new Action() {
        };
        delegate.selectionChanged(action, new StructuredSelection(selected));
        System.out.println(action.getText() + (action.isEnabled() ? " (enabled)" : " (disabled)"));
        if (action.isEnabled())
            delegate.run(action);
        return action;
    }

    private static Object select(String name) {
        String id = name.substring(name.indexOf(':') + 1);
        if (name.startsWith("group:"))
            return new GroupSelection(new Group(Arrays.stream(contacts.getProperty("group." + id).split(","))
                    .map(PeopleUtil::getPersonById).toArray(Person[]::new)));
        Person person = PeopleUtil.getPersonById(id);
        if (name.startsWith("livename:"))
            return new LiveNameSelection(new LiveName(person.getId(), person.getContactId(), person.getCommunityId()));
        return new PersonSelection(person);
    }

    private static String actionClass(Class<?> selectionClass) throws Exception {
        NodeList contributions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("plugin.xml")).getElementsByTagName("objectContribution");
        for (int i = 0; i < contributions.getLength(); i++) {
            Element contribution = (Element) contributions.item(i);
            if (contribution.getAttribute("objectClass").equals(selectionClass.getName()))
                return ((Element) contribution.getElementsByTagName("action").item(0)).getAttribute("class");
        }
        throw new IllegalArgumentException("plugin.xml registers no action for " + selectionClass.getName());
    }
}

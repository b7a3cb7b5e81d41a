/*
 * Base for context-menu actions on people and groups. Each selection change stores the selection
 * in ss, then asks the subclass for its label and enabled state. The getSelected helpers read ss
 * to pull out live names, persons or groups, and getSelectedPersons falls back to getPerson to
 * resolve live names. setActivePart and run do nothing here, so subclasses supply the real work by
 * overriding run.
 */
package com.ibm.unyte.plugin.actions;

import com.ibm.collaboration.realtime.livenames.GroupSelection;
import com.ibm.collaboration.realtime.livenames.PersonSelection;
import com.ibm.collaboration.realtime.people.Group;
import com.ibm.collaboration.realtime.people.PeopleUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.rcp.realtime.livenames.LiveNameSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractLiveNameActionDelegate implements IObjectActionDelegate {

    /**
     * The latest structured selection, or null when the last selection was of another kind. Every
     * getSelected helper returns an empty array while it is null.
     */
    IStructuredSelection ss;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
    }

    public void selectionChanged(IAction action, ISelection selection) {
        if (selection instanceof IStructuredSelection)
            ss = (IStructuredSelection) selection;
        else
            ss = null;
        // The label and enabled state are computed only after ss is updated, so both subclass
        // hooks see the new selection rather than the previous one.
        action.setText(setActionLabel());
        action.setEnabled(enabledCondition());
    }

    protected abstract String setActionLabel();

    protected abstract boolean enabledCondition();

    protected LiveName[] getSelectedLivenames() {
        if (ss == null)
            return new LiveName[0];
        List list = ss.toList();
        List result = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            // Elements of any other kind are skipped silently, so a mixed selection yields only
            // its live names.
            if (element instanceof LiveNameSelection)
                result.add(((LiveNameSelection) element).getLiveName());
        }
        return (LiveName[]) result.toArray(new LiveName[result.size()]);
    }

    protected Person[] getSelectedPersons() {
        if (ss == null)
            return new Person[0];
        List list = ss.toList();
        List result = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof PersonSelection)
                result.add(((PersonSelection) element).getPerson());
            else if (element instanceof LiveNameSelection) {
                LiveName liveName = ((LiveNameSelection) element).getLiveName();
                if (liveName != null) {
                    Person person = getPerson(liveName);
                    if (person != null)
                        result.add(person);
                }
            }
        }
        return (Person[]) result.toArray(new Person[result.size()]);
    }

    protected Group[] getSelectedGroups() {
        if (ss == null)
            return new Group[0];
        List list = ss.toList();
        List result = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof GroupSelection)
                result.add(((GroupSelection) element).getGroup());
        }
        return (Group[]) result.toArray(new Group[result.size()]);
    }

    /**
     * Resolves a live name in up to two lookups. It first tries the live name's id. If that finds
     * nobody and both contact id and community id are present, it looks the person up by that
     * pair. With only a contact id, it searches the people service and accepts a match only when
     * exactly one person comes back. Example: a contact id with a null community id that matches
     * two people resolves to null.
     */
    private Person getPerson(LiveName liveName) {
        Person person = null;
        String secondaryId = liveName.getContactId();
        String communityId = liveName.getCommunityId();
        person = PeopleUtil.getPersonById(liveName.getId());
        if (person == null && secondaryId != null && communityId != null)
            person = PeopleUtil.findPerson(secondaryId, communityId);
        else if (person == null && secondaryId != null) {
            Person[] persons = PeopleUtil.getPeopleService().findPersonsByContactId(secondaryId);
            if (persons != null && persons.length == 1)
                person = persons[0];
        }
        return person;
    }

}

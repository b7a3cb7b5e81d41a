package com.ibm.collaboration.realtime.livenames;

import com.ibm.collaboration.realtime.people.Group;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 * What the contact list's selection holds for a selected group.
 */
public class GroupSelection {
    private final Group group;

    public GroupSelection(Group group) {
        this.group = group;
    }

    public Group getGroup() { return group; }
}

package com.ibm.collaboration.realtime.im.community;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chat client's API, which its maker does not publish: only what this project calls,
 * written from its callers. Not the real client.
 */
public class CommunityUtil {
    private static final Map<String, Community> communities = new HashMap<>();

    public static void addCommunity(Community community) {
        communities.put(community.getId(), community);
    }

    public static Community getCommunity(String id) {
        return communities.get(id);
    }
}

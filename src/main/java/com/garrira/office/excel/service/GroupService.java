package com.garrira.office.excel.service;

import java.util.Collections;
import java.util.List;

/**
 * The groups of the exporting user, for group range locks. Without a directory server (desktop)
 * the user is in no group.
 */
public final class GroupService {
    private static final GroupService INSTANCE = new GroupService();

    private GroupService() {
    }

    public static GroupService getInstance() {
        return INSTANCE;
    }

    public List<Long> getGroupIds() {
        // Empty and immutable: adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}

package com.garrira.office.excel.service;

import com.alibaba.fastjson.JSONArray;

/**
 * The departments of a user, for department range locks. The desktop converter works without a
 * directory server: a user belongs to no department, so only user, group and visitor rules apply.
 */
public final class DeptService {
    private static final DeptService INSTANCE = new DeptService();

    private DeptService() {
    }

    public static DeptService getInstance() {
        return INSTANCE;
    }

    /**
     * @return one entry per department of the user, each with its "departments" path
     */
    public JSONArray getUserDepts(String userId) {
        // A new empty array on every call, never null, so a caller may add to it without touching
        // others.
        return new JSONArray();
    }
}

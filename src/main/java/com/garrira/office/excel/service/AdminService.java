package com.garrira.office.excel.service;

/**
 * Admin status of the exporting user. Without a directory server (desktop) there is nothing to
 * reload, and no user is an admin.
 */
public final class AdminService {

    private AdminService() {
    }

    /**
     * Has no effect, however often it is called.
     */
    public static void refresh() {
        // no directory server to reload from
    }
}

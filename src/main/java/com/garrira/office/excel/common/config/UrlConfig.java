package com.garrira.office.excel.common.config;

import com.garrira.office.excel.common.utils.ConfigUtils;

/**
 * Server urls, read from the settings (empty when not set: desktop mode has no server).
 */
public final class UrlConfig {

    /**
     * All values are read once, when the class loads, so later changes to the settings are not
     * picked up.
     */
    private UrlConfig() {
    }

    /** The document server's base url (links into it are treated as internal). */
    public static final String baseUrl = ConfigUtils.getBaseUrl();

    /**
     * The same value as baseUrl.
     */
    public static final String BASE_URL = baseUrl;

    /** Whether picture urls are fetched with the "internal" flag. */
    public static final Boolean internal = Boolean.valueOf(ConfigUtils.getConfig("url.internal", "false"));

    /** Whether the internal host in a picture url is replaced by the base url. */
    public static final boolean replaceInternalHost = Boolean.parseBoolean(ConfigUtils.getConfig("url.replaceInternalHost", "false"));

    /**
     * Empty when url.internalHost is not set.
     */
    public static final String internalHost = ConfigUtils.getConfig("url.internalHost", "");
}

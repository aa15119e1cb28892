package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings: the classpath file {@code config.properties}, overridden by JVM system properties of
 * the same name. Server urls and keys are empty unless set; desktop runs leave them unset.
 */
public final class ConfigUtils {

    private static final String CONFIG_FILE = "config.properties";

    /**
     * Read once when the class loads. A missing file leaves the set empty; an unreadable one makes
     * class initialisation fail.
     */
    private static final Properties PROPERTIES = load();

    private ConfigUtils() {
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = ConfigUtils.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
        return properties;
    }

    public static String getConfig(String key) {
        // A system property wins over the file. Both are trimmed, so " x " reads as "x".
        String value = System.getProperty(key);
        if (value == null) {
            value = PROPERTIES.getProperty(key);
        }
        return value == null ? null : value.trim();
    }

    public static String getConfig(String key, String defaultValue) {
        String value = getConfig(key);
        // Only a missing key takes the default; a key set to blank text returns that blank text.
        return value == null ? defaultValue : value;
    }

    public static int getInt(String key, int defaultValue) {
        String value = getConfig(key);
        // Blank or non-integer text gives the default, e.g. "12a" or " " gives defaultValue.
        if (StringUtils.isBlank(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        String value = getConfig(key);
        // Once the key is set, anything other than "true" (in any case) reads as false.
        return StringUtils.isBlank(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Environment name written into every log line. */
    public static String getEnvironment() {
        return getConfig("environment", "local");
    }

    /** Local mode: files (macros ...) are read from local paths, not from a server. */
    public static boolean isLocalMode() {
        // On unless mode.local is set to something other than "true".
        return getBoolean("mode.local", true);
    }

    /** File url mode: uploads give a local path, returned as a file:// url. */
    public static boolean isFileUrlMode() {
        return getBoolean("mode.fileUrl", false);
    }

    /** The request id of the current thread's task (slf4j MDC key "requestId"). */
    public static String getRequestId() {
        // Null when no request id was put into the MDC on this thread.
        return MDC.get("requestId");
    }

    /**
     * Server settings default to empty text, not null, so callers test for blank.
     */
    public static String getClientId() {
        return getConfig("api.clientId", "");
    }

    public static String getBaseUrl() {
        return getConfig("url.base", "");
    }

    public static String getApiBaseUrl() {
        return getConfig("api.baseUrl", "");
    }

    public static String getUploadServer() {
        return getConfig("upload.server", "");
    }

    public static String getUploadBucket() {
        return getConfig("upload.bucket", "");
    }

    public static String getWriteKey() {
        return getConfig("auth.write.key", "");
    }

    public static String getWriteAppId() {
        return getConfig("auth.write.appId", "");
    }

    public static String getAltKey() {
        return getConfig("auth.alt.key", "");
    }

    public static String getAltAppId() {
        return getConfig("auth.alt.appId", "");
    }
}

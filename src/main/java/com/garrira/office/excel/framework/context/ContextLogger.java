package com.garrira.office.excel.framework.context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logging shared by the import and export contexts: messages go to the logger of the class
 * that reports them.
 */
public abstract class ContextLogger {

    private static Logger of(Class<?> clazz) {
        // A null class falls back to this class's logger, so a missing caller never makes logging
        // throw.
        return LoggerFactory.getLogger(clazz == null ? ContextLogger.class : clazz);
    }

    public void logError(Class<?> clazz, String message, Throwable e) {
        of(clazz).error(message, e);
    }

    public void logError(Class<?> clazz, String message) {
        of(clazz).error(message);
    }

    public void logWarn(Class<?> clazz, String message) {
        of(clazz).warn(message);
    }

    public void logInfo(Class<?> clazz, String message) {
        of(clazz).info(message);
    }

    /**
     * Logs at warn level even though it takes a throwable; use logError for errors.
     */
    public void log(Class<?> clazz, String message, Throwable e) {
        of(clazz).warn(message, e);
    }
}

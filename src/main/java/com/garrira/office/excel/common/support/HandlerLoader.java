/*
 * Instantiates a handler class reflectively through its no-argument constructor, and turns any
 * reflection failure into an IllegalStateException naming the class.
 */
package com.garrira.office.excel.common.support;

/**
 * Creates handlers by class (public no-argument constructor).
 */
public final class HandlerLoader {

    private HandlerLoader() {
    }

    public static <T> T load(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create handler " + type.getName(), e);
        }
    }
}

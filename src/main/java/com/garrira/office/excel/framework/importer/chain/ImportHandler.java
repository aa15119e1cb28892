package com.garrira.office.excel.framework.importer.chain;

import com.garrira.office.excel.framework.core.context.ImportContext2;

/**
 * Per-sheet import step: preHandle for every handler, then postHandle, then completionHandle.
 */
public interface ImportHandler {

    /**
     * Every phase is a no-op by default, so a handler overrides only the phases it needs.
     */
    default void preHandle(ImportContext2 context) {
    }

    default void postHandle(ImportContext2 context) {
    }

    default void completionHandle(ImportContext2 context) {
    }
}

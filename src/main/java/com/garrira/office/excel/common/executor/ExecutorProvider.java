/*
 * Passes each request for the background executor on to TaskExecutor.getExecutor, adding nothing
 * of its own.
 */
package com.garrira.office.excel.common.executor;

import com.garrira.office.excel.common.concurrent.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Gives the shared background pool.
 */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return TaskExecutor.getExecutor();
    }
}

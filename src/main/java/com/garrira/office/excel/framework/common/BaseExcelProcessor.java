package com.garrira.office.excel.framework.common;

import com.garrira.office.excel.framework.limit.AccessLimiter;

/**
 * Runs one conversion: a pre-process step that sizes the work and takes access permits, the
 * work itself, then the cleanup; permits are given back and caches cleared whatever happened.
 *
 * @param <T> the conversion's context, returned at the end
 */
public abstract class BaseExcelProcessor<T> {

    public abstract T getExcelContext();

    protected abstract void doProcess();

    protected abstract void clearCache();

    protected abstract AccessLimiter getAccessLimiter();

    /**
     * @return 0 to go on, else the status the conversion ends with
     */
    protected int doPreProcess() {
        return 0;
    }

    /**
     * Called with the status of a failed pre-process step.
     */
    protected void onPreProcessFailed(int status) {
    }

    /**
     * The nested finally blocks return the permits whether doPreProcess threw, returned non-zero
     * or succeeded, and clearCache still runs if release throws. release is therefore also called
     * when no permit was taken.
     */
    public T process() {
        try {
            int status = doPreProcess();
            if (status == 0) {
                doProcess();
            } else {
                onPreProcessFailed(status);
            }
        } finally {
            try {
                getAccessLimiter().release();
            } finally {
                clearCache();
            }
        }
        // Reached only without an exception; an exception from doProcess propagates after the
        // cleanup.
        return getExcelContext();
    }
}

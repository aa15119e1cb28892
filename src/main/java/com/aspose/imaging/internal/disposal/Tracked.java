/*
 * Supplies the Runnable that releases an object, plus an explicit release call.
 */
package com.aspose.imaging.internal.disposal;

public interface Tracked {
    java.lang.Runnable getRunnable();
    void release();
}

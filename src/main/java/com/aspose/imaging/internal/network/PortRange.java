/*
 * Abstract pair of int port bounds supplied by subclasses; nothing here checks that the minimum is
 * at most the maximum.
 */
package com.aspose.imaging.internal.network;

public abstract class PortRange {
    protected PortRange() {
    }

    public abstract int getMinimum();

    public abstract int getMaximum();
}

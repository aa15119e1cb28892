/*
 * Abstract traffic counters that subclasses fill in; byte totals are long, while packet, error and
 * retry counts are int.
 */
package com.aspose.imaging.internal.network;

public abstract class NetworkStatistics extends NetworkInfo {
    protected NetworkStatistics() {
    }

    public abstract long getTotalBytes();

    public abstract long getBytesSent();

    public abstract long getBytesReceived();

    public abstract int getPacketCount();

    public abstract int getErrorCount();

    public abstract int getRetryCount();
}

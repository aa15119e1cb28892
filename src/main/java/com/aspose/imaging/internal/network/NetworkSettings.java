/*
 * Declares, with no state or logic of its own, the getters that subclasses fill in to describe one
 * network setting, from its port range and channels to its statistics and state; no setters exist.
 */
package com.aspose.imaging.internal.network;

public abstract class NetworkSettings {
    protected NetworkSettings() {
    }

    public abstract IntPoint getHandler();

    public abstract PortRange getPort();

    public abstract ChannelGroup getGroup();

    public abstract Channel getInput();

    public abstract Channel getOutput();

    public abstract String getName();

    public abstract HexWriter getResult();

    public abstract boolean isEnabled();

    public abstract boolean isActive();

    public abstract StatisticsCollection getStatistics();

    public abstract State getState();

    public abstract Channel getBuffer();
}

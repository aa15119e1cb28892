/*
 * Reports facts about the local machine through a set of abstract getters, and the static factory
 * hands out a private default subclass. In that subclass the two host-name getters look up the
 * local host through java.net.InetAddress and turn a lookup failure into an empty string after
 * writing the exception to TraceWriter. Neither getter keeps any state, so every call repeats the
 * lookup.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.net.NetworkAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides information about the local host.
 */
public abstract class HostInfo {
    /**
     * Protected, so instances come only from subclasses; create is the entry point callers use.
     */
    protected HostInfo() {
    }

    /**
     * Creates the default instance.
     */
    public static HostInfo create() {
        // Builds a fresh DefaultHostInfo on every call; nothing is cached, so two calls give two
        // separate objects.
        return new DefaultHostInfo();
    }

    public abstract Adapter[] getAdapters();

    public abstract NetworkAddress[] getUnicastAddresses();

    public abstract NetworkAddress[] getMulticastAddresses();

    public abstract HostStatistics getStatistics();

    public abstract RouteTable getRoutes();

    public abstract Vector2 getPrimaryHost();

    public abstract Vector2 getSecondaryHost();

    public abstract Timestamp getStartTime();

    public abstract Timestamp getEndTime();

    public abstract AccessRights getReadAccess();

    public abstract AccessRights getWriteAccess();

    public abstract String getLocalHostName();

    public abstract String getCanonicalHostName2();

    public abstract String getHostName2();

    public abstract boolean isEnabled();

    public abstract int getMtu();

    /**
     * Private, so code outside HostInfo reaches it only through create and sees it only as a
     * HostInfo.
     */
    private static class DefaultHostInfo extends HostInfo {
        @Override
        public Adapter[] getAdapters() {
            throw new NotImplementedException();
        }

        @Override
        public NetworkAddress[] getUnicastAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public NetworkAddress[] getMulticastAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public HostStatistics getStatistics() {
            throw new NotImplementedException();
        }

        @Override
        public RouteTable getRoutes() {
            throw new NotImplementedException();
        }

        @Override
        public Vector2 getPrimaryHost() {
            throw new NotImplementedException();
        }

        @Override
        public Vector2 getSecondaryHost() {
            throw new NotImplementedException();
        }

        @Override
        public Timestamp getStartTime() {
            throw new NotImplementedException();
        }

        @Override
        public Timestamp getEndTime() {
            throw new NotImplementedException();
        }

        @Override
        public AccessRights getReadAccess() {
            throw new NotImplementedException();
        }

        @Override
        public AccessRights getWriteAccess() {
            throw new NotImplementedException();
        }

        @Override
        public String getLocalHostName() {
            throw new NotImplementedException();
        }

        /**
         * Returns the canonical host name, or an empty string when it equals the plain host name.
         */
        @Override
        public String getCanonicalHostName2() {
            try {
                // The host name is fetched only to compare against the canonical name; each name
                // comes from its own getLocalHost call.
                String hostName = InetAddress.getLocalHost().getHostName();
                String canonicalHostName = InetAddress.getLocalHost().getCanonicalHostName();
                // Returns the canonical name only when it differs from the host name: if both
                // lookups give the same string, the result is empty rather than a repeat of what
                // getHostName2 returns.
                return (StringUtils2.isEqual(hostName, canonicalHostName)) ? "" : canonicalHostName;
            }
            catch (UnknownHostException e) {
                // The exception is traced and swallowed, so callers get the same empty string as
                // in the names-equal case and cannot tell a failed lookup from a matching one.
                TraceWriter.writeException(e);
                return "";
            }
        }

        @Override
        public String getHostName2() {
            try {
                // Each call asks InetAddress afresh; on failure the catch below gives an empty
                // string instead of throwing.
                return InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException e) {
                TraceWriter.writeException(e);
                return "";
            }
        }

        @Override
        public boolean isEnabled() {
            throw new NotImplementedException();
        }

        @Override
        public int getMtu() {
            throw new NotImplementedException();
        }
    }
}

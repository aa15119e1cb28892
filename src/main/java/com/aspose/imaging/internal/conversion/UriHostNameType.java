package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of the host name within a <see cref="Uri"/>.
 */
public final class UriHostNameType extends Enum {
    /**
     * The type of the host name is not supplied.
     */
    public static final int unknown = 0;

    /**
     * The host is set, but the type cannot be determined.
     */
    public static final int basic = 1;

    /**
     * The host name is a domain name system (DNS) style name.
     */
    public static final int dns = 2;

    /**
     * The host name is an Internet Protocol (IP) version 4 host address.
     */
    public static final int ipv4 = 3;

    /**
     * The host name is an Internet Protocol (IP) version 6 host address.
     */
    public static final int ipv6 = 4;

    static {
        // Sequential values registered as a SimpleEnum rather than as flags. unknown is 0, so an
        // int field left at its default reads as unknown.
        Enum.register(new SimpleEnum(UriHostNameType.class, Integer.class) {
            {
                addConstant("Unknown", UriHostNameType.unknown);
                addConstant("Basic", UriHostNameType.basic);
                addConstant("Dns", UriHostNameType.dns);
                addConstant("IPv4", UriHostNameType.ipv4);
                addConstant("IPv6", UriHostNameType.ipv6);
            }
        });
    }
}

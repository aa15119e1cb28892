/*
 * Gives ICMP transaction outcomes as plain int constants and registers the same names and values
 * with the Enum registry in the static block, so the ints can be mapped to names. The fields and
 * the addConstant calls are two separate lists that must be kept in step by hand; a value added to
 * one and not the other stays usable as an int but is unknown to the registry. Values run from -1
 * and 0, then 11002 to 11045 with gaps, for example nothing at 11011, 11017 or 11019 to 11039.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.system.Enum;

/**
 * Contains values that indicate the status of a ICMP transaction.
 **/
public final class IcmpStatus extends Enum {
    /**
     * Unknown.
     **/
    public static final int unknown = -1;
    /**
     * Success.
     **/
    public static final int success = 0;
    /**
     * Destination network unreachable.
     **/
    public static final int destinationNetworkUnreachable = 11002;
    /**
     * Destination host unreachable.
     **/
    public static final int destinationHostUnreachable = 11003;
    /**
     * Destination prohibited.
     **/
    public static final int destinationProhibited = 11004;
    /**
     * Destination protocol unreachable.
     **/
    public static final int destinationProtocolUnreachable = 11004;
    /**
     * Destination port unreachable.
     **/
    public static final int destinationPortUnreachable = 11005;
    /**
     * No resources.
     **/
    public static final int noResources = 11006;
    /**
     * Bad option.
     **/
    public static final int badOption = 11007;
    /**
     * Hardware error.
     **/
    public static final int hardwareError = 11008;
    /**
     * Packet too big.
     **/
    public static final int packetTooBig = 11009;
    /**
     * Timed out.
     **/
    public static final int timedOut = 11010;
    /**
     * Bad route.
     **/
    public static final int badRoute = 11012;
    /**
     * TTL expired.
     **/
    public static final int ttlExpired = 11013;
    /**
     * TTL reassembly time exceeded.
     **/
    public static final int ttlReassemblyTimeExceeded = 11014;
    /**
     * Parameter problem.
     **/
    public static final int parameterProblem = 11015;
    /**
     * Source quench.
     **/
    public static final int sourceQuench = 11016;
    /**
     * Bad destination.
     **/
    public static final int badDestination = 11018;
    /**
     * Destination unreachable.
     **/
    public static final int destinationUnreachable = 11040;
    /**
     * Time exceeded.
     **/
    public static final int timeExceeded = 11041;
    /**
     * Bad header.
     **/
    public static final int badHeader = 11042;
    /**
     * Unrecognized next header.
     **/
    public static final int unrecognizedNextHeader = 11043;
    /**
     * ICMP error.
     **/
    public static final int icmpError = 11044;
    /**
     * Destination scope mismatch.
     **/
    public static final int destinationScopeMismatch = 11045;

    /**
     * Private and never called, so no IcmpStatus objects exist; a status is carried as a bare int.
     */
    private IcmpStatus() {
    }

    static {
        // Runs once when the class is first initialised; SimpleEnum with Integer.class records the
        // constants as a non-flag set with int values, and the long literals below match the int
        // fields.
        register(new SimpleEnum(IcmpStatus.class, Integer.class) {
            {
                // Registered names are capitalised forms of the field names, so the field unknown
                // appears here as "Unknown".
                addConstant("Unknown", -1L);
                addConstant("Success", 0L);
                addConstant("DestinationNetworkUnreachable", 11002L);
                addConstant("DestinationHostUnreachable", 11003L);
                // 11004 is registered under two names, matching the two fields; a status of 11004
                // equals both destinationProhibited and destinationProtocolUnreachable, so
                // comparisons cannot tell those two apart.
                addConstant("DestinationProhibited", 11004L);
                addConstant("DestinationProtocolUnreachable", 11004L);
                addConstant("DestinationPortUnreachable", 11005L);
                addConstant("NoResources", 11006L);
                addConstant("BadOption", 11007L);
                addConstant("HardwareError", 11008L);
                addConstant("PacketTooBig", 11009L);
                addConstant("TimedOut", 11010L);
                addConstant("BadRoute", 11012L);
                addConstant("TtlExpired", 11013L);
                addConstant("TtlReassemblyTimeExceeded", 11014L);
                addConstant("ParameterProblem", 11015L);
                addConstant("SourceQuench", 11016L);
                addConstant("BadDestination", 11018L);
                addConstant("DestinationUnreachable", 11040L);
                addConstant("TimeExceeded", 11041L);
                addConstant("BadHeader", 11042L);
                addConstant("UnrecognizedNextHeader", 11043L);
                addConstant("IcmpError", 11044L);
                addConstant("DestinationScopeMismatch", 11045L);
            }
        });
    }
}

/*
 * Lists network modes as int constants and registers them, under capitalised names, with the Enum
 * registry as a simple enum, not a set of flags.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.system.Enum;

public final class NetworkMode extends Enum {
    /**
     * Unknown.
     **/
    public static final int none = 0;
    /**
     * Broadcast.
     **/
    public static final int broadcast = 1;
    /**
     * Peer to peer.
     **/
    public static final int peer2Peer = 2;
    /**
     * Mixed.
     **/
    public static final int mixed = 4;
    /**
     * Hybrid.
     **/
    public static final int hybrid = 8;

    private NetworkMode() {
    }

    static {
        register(new SimpleEnum(NetworkMode.class, Integer.class) {
            {
                // The field none is registered under the name "Unknown", so the registry knows 0
                // as Unknown, not None.
                addConstant("Unknown", 0L);
                addConstant("Broadcast", 1L);
                addConstant("Peer2Peer", 2L);
                addConstant("Mixed", 4L);
                addConstant("Hybrid", 8L);
            }
        });
    }

}

/*
 * Three int constants, registered in a static block with the Enum registry, so 0, 1 and 2 map to
 * "Unknown", "EphemeralKey" and "StaticKey". The private constructor blocks instances.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.system.Enum;

public final class OriginatorIdentifierType extends Enum {
    public static final int UNKNOWN = 0;
    public static final int EPHEMERAL_KEY = 1;
    public static final int STATIC_KEY = 2;

    private OriginatorIdentifierType() {
    }

    static {
        Enum.register(new SimpleEnum(OriginatorIdentifierType.class, Integer.class) {
            {
                addConstant("Unknown", 0L);
                addConstant("EphemeralKey", 1L);
                addConstant("StaticKey", 2L);
            }
        });
    }
}

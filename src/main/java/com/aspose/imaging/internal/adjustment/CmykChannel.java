/*
 * Integer constants 0 to 3 for the cyan, magenta, yellow and black channels, registered with the
 * Enum system under their names so CmykMixerLayer can index its mixer channels in this order.
 */
package com.aspose.imaging.internal.adjustment;

/**
 * The CmykChannel enum.
 */
public final class CmykChannel extends com.aspose.imaging.system.Enum {
    public static final int cyan = 0;
    public static final int magenta = 1;
    public static final int yellow = 2;
    public static final int black = 3;

    static {
        com.aspose.imaging.system.Enum.register(new CmykChannelDefinition());
    }

    private CmykChannel() {
    }

    private static final class CmykChannelDefinition extends SimpleEnum {

        CmykChannelDefinition() {
            super(CmykChannel.class, Integer.class);
            addConstant("Cyan", cyan);
            addConstant("Magenta", magenta);
            addConstant("Yellow", yellow);
            addConstant("Black", black);
        }
    }
}

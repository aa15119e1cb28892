/*
 * Defines five named integer channel constants and registers their display names with the shared
 * enum registry once, when the class is first initialized, so they can be looked up by name or
 * value.
 */
package com.aspose.imaging.internal.colorchannels;

public final class ColorChannel extends com.aspose.imaging.system.Enum {
    public static final int GREEN = 0;
    public static final int RED = 1;
    public static final int BLUE = 2;
    public static final int ALPHA = 3;
    public static final int DIST = 4;

    static {
        com.aspose.imaging.system.Enum.register(new ChannelRegistry());
    }

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private ColorChannel() {
    }

    private static final class ChannelRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        ChannelRegistry() {
            super(ColorChannel.class, Integer.class);

            addConstant("Green", GREEN);
            addConstant("Red", RED);
            addConstant("Blue", BLUE);
            addConstant("Alpha", ALPHA);
            addConstant("Dist", DIST);
        }
    }
}

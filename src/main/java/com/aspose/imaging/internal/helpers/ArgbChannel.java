/*
 * Defines the four ARGB channel indices as int constants (alpha 0, red 1, green 2, blue 3) and
 * registers their names with the enum system when the class is loaded.
 */
package com.aspose.imaging.internal.helpers;

final class ArgbChannel extends com.aspose.imaging.system.Enum
{
    public static final int ALPHA = 0;
    public static final int RED = 1;
    public static final int GREEN = 2;
    public static final int BLUE = 3;

    static
    {
        register(new ChannelEnumDefinition());
    }

    private ArgbChannel()
    {
    }

    /**
     * Maps each display name to its int value, with Integer as the underlying type.
     */
    private static final class ChannelEnumDefinition extends SimpleEnum
    {
        ChannelEnumDefinition()
        {
            super(ArgbChannel.class, Integer.class);

            addConstant("Alpha", ALPHA);
            addConstant("Red", RED);
            addConstant("Green", GREEN);
            addConstant("Blue", BLUE);
        }
    }
}

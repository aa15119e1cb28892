/*
 * Defines the integer codes 0, 1 and 2 for the red, green and blue channels. When the class loads,
 * it registers the names "Red", "Green" and "Blue" with the Enum registry, each mapped to its
 * code.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.system.Enum;

/**
 * Represent color channels
 */
public final class ChannelKind extends Enum {
    public final static int RED = 0;
    public final static int GREEN = 1;
    public final static int BLUE = 2;

    private ChannelKind() {
        super();
    }

    static {
        Enum.register(new ChannelKind.ConstantRegistry());
    }


    private static final class ConstantRegistry extends SimpleEnum {

        ConstantRegistry() {
            super(ChannelKind.class, Integer.class);
            this.addConstant("Red", ChannelKind.RED);
            this.addConstant("Green", ChannelKind.GREEN);
            this.addConstant("Blue", ChannelKind.BLUE);
        }
    }
}

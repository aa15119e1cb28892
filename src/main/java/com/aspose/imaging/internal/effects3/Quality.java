/*
 * Wraps an integer quality level; LOW, MEDIUM and HIGH hold 1, 2 and 3, and the public constructor
 * accepts any other value as well.
 */
package com.aspose.imaging.internal.effects3;

public final class Quality {
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;

    public final static Quality LOW = new Quality(VALUE_1);
    public final static Quality MEDIUM = new Quality(VALUE_2);
    public final static Quality HIGH = new Quality(VALUE_3);

    private int value;

    public int getValue() {
        return this.value;
    }

    public Quality(int value)
    {
        this.value = value;
    }
}

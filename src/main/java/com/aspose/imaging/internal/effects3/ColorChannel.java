/*
 * Pairs a channel's position within a pixel with a display name, and offers four shared instances
 * whose positions run blue 0, green 1, red 2, alpha 3.
 */
package com.aspose.imaging.internal.effects3;

public final class ColorChannel {

    public final static int ALPHA_INDEX = 3;
    public final static int RED_INDEX = 2;
    public final static int GREEN_INDEX = 1;
    public final static int BLUE_INDEX = 0;

    private String name;
    private int index;

    public final static String RED_NAME = "Red";
    public final static String GREEN_NAME = "Green";
    public final static String BLUE_NAME = "Blue";
    public final static String ALPHA_NAME = "Alpha";

    public final static ColorChannel RED = new ColorChannel(RED_INDEX, RED_NAME);

    public final static ColorChannel GREEN = new ColorChannel(GREEN_INDEX, GREEN_NAME);

    public final static ColorChannel BLUE = new ColorChannel(BLUE_INDEX, BLUE_NAME);

    public final static ColorChannel ALPHA = new ColorChannel(ALPHA_INDEX, ALPHA_NAME);

    /**
     * No range check is made, so any index and any name, including null, are kept exactly as
     * given.
     */
    public ColorChannel(int index, String name) {
        this.name = name;
        this.index = index;
    }

    /**
     * Returns the name alone, so RED prints as "Red".
     */
    public String toString() {
        return name;
    }

    public int getIndex() {
        return this.index;
    }
}

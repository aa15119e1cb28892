/*
 * Holds per-level deflate tuning values, looked up by compression level in a fixed ten-row table.
 */
package com.aspose.slides.internal.zlib;

public class DeflateConfig
{


    public int goodLength;

    public int maxLazy;

    public int niceLength;

    public int maxChain;

    public int function;


    private DeflateConfig(int goodLength, int maxLazy, int niceLength, int maxChain, int function)
    {
        this.goodLength = goodLength;
        this.maxLazy = maxLazy;
        this.niceLength = niceLength;
        this.maxChain = maxChain;
        this.function = function;
    }

    /**
     * The row index is the level, 0 through 9; row 0 is all zeros, function is 1 for levels 1 to 3
     * and 2 from level 4 up, and the length and chain values mostly grow with the level.
     */
    private final static DeflateConfig[] configTable = new DeflateConfig[] {
                new DeflateConfig(0, 0, 0, 0, 0),
                new DeflateConfig(4, 4, 8, 4, 1),
                new DeflateConfig(4, 5, 16, 8, 1),
                new DeflateConfig(4, 6, 32, 32, 1),

                new DeflateConfig(4, 4, 16, 16, 2),
                new DeflateConfig(8, 16, 32, 32, 2),
                new DeflateConfig(8, 16, 128, 128, 2),
                new DeflateConfig(8, 32, 128, 256, 2),
                new DeflateConfig(32, 128, 258, 1024, 2),
                new DeflateConfig(32, 258, 258, 4096, 2)
            };

    /**
     * A level outside 0 to 9 throws ArrayIndexOutOfBoundsException; the shared instance is
     * returned, so changing its public fields affects every later caller for that level.
     */
    public static DeflateConfig forLevel(int level){
        return configTable[level];
    }

}

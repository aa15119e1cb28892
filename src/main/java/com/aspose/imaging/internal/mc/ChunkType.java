package com.aspose.imaging.internal.mc;

import com.aspose.imaging.system.Enum;

/// <summary>
/// Chunk type constants.
/// </summary>
/// <remarks>
/// <para>
/// <h3>Table. PNG ancillary chunks.</h3>
/// </para>
/// <para>
/// <list type="table">
/// <listheader><term>Chunk</term><description>Meaning</description></listheader>
/// <item><term>bKGD</term><description>Background color</description></item>
/// <item><term>cHRM</term><description>Primary chromaticities and white point</description></item>
/// <item><term>gAMA</term><description>Image gamma</description></item>
/// <item><term>hIST</term><description>Image histogram</description></item>
/// <item><term>pHYs</term><description>Physical pixel dimensions</description></item>
/// <item><term>sBIT</term><description>Significant bits</description></item>
/// <item><term>tEXt</term><description>Textual data</description></item>
/// <item><term>tIME</term><description>Image last-modification time</description></item>
/// <item><term>tRNS</term><description>Transparency</description></item>
/// <item><term>zTXt</term><description>Compressed textual data</description></item>
/// </list>
/// </para>
/// </remarks>
public final class ChunkType extends Enum {

    /**
     * The class is never instantiated; only its static members are used.
     */
    private ChunkType() {
    }

    static {
        // Registers each chunk name with its numeric code for the Enum base class. "Unknown" takes
        // zero, the same value as UNKNOWN.
        Enum.register(new Enum.SimpleEnum(ChunkType.class, Integer.class) {
            {
                // Codes are given as long literals, but the largest, 2052348020, is below 2^31, so
                // each one fits the Integer type declared above. Names are case-sensitive: a
                // lowercase first letter marks an ancillary chunk, as in the table in the class
                // remarks.
                addConstant("IHDR", 1229472850L);
                addConstant("PLTE", 1347179589L);
                addConstant("IDAT", 1229209940L);
                addConstant("IEND", 1229278788L);
                addConstant("hIST", 1749635924L);
                addConstant("bKGD", 1649100612L);
                addConstant("tRNS", 1951551059L);
                addConstant("gAMA", 1732332865L);
                addConstant("cHRM", 1665684045L);
                addConstant("sBIT", 1933723988L);
                addConstant("tEXt", 1950701684L);
                addConstant("zTXt", 2052348020L);
                addConstant("tIME", 1950960965L);
                addConstant("pHYs", 1883789683L);
                // Zero is not a valid four-letter type, so it cannot clash with a real chunk.
                addConstant("Unknown", (long)0L);
            }
        });
    }

    /// <summary>
    /// Chunk type - IHDR.
    /// </summary>
    public static final int HEADER = 0x49484452;

    /// <summary>
    /// Chunk type - PLTE
    /// </summary>
    public static final int TRANSPARENCY = 0x504c5445;

    /// <summary>
    /// Chunk type - IDAT.
    /// </summary>
    public static final int IMAGE_DATA = 0x49444154;

    /// <summary>
    /// Chunk type - IEND.
    /// </summary>
    public static final int IMAGE_END = 0x49454E44;

    /// <summary>
    /// Chunk type - hIST.
    /// </summary>
    public static final int HISTOGRAM = 0x68495354;

    /// <summary>
    /// Chunk type - bKGD.
    /// </summary>
    public static final int BACKGROUND = 0x624b4744;

    /// <summary>
    /// Chunk type - tRNS.
    /// </summary>
    public static final int TRANSPARENCY_DUMMY = 0x74524e53;

    /// <summary>
    /// Chunk type - gAMA.
    /// </summary>
    public static final int GAMMA = 0x67414d41;

    /// <summary>
    /// Chunk type - cHRM.
    /// </summary>
    public static final int CHROMATICITY = 0x6348524d;

    /// <summary>
    /// Chunk type - sBIT
    /// </summary>
    public static final int SIGNIFICANT_BITS = 0x73424954;

    /// <summary>
    /// Chunk type - tEXt
    /// </summary>
    public static final int TEXT = 0x74455874;

    /// <summary>
    /// Chunk type - zTXt.
    /// </summary>
    public static final int COMPRESSED_TEXT = 0x7A545874;

    /// <summary>
    /// Chunk type - tIME.
    /// </summary>
    public static final int TIME = 0x74494D45;

    /// <summary>
    /// Chunk type - pHYs
    /// </summary>
    public static final int PHYSICAL_DIMENSIONS = 0x70485973;

    /// <summary>
    /// Chunk type - UNKNOWN
    /// </summary>
    public static final int UNKNOWN = 0;
}

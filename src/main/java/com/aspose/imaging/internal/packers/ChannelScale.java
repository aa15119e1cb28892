package com.aspose.imaging.internal.packers;

public final  class ChannelScale
{
	/// <summary>
	/// Scale value for 8bit -> 16 bit rescaling.
	/// </summary>
   public static final double scale16 = 257.0;

    /// <summary>
    /// Rounded scale value for 8bit -> 16 bit rescaling.
    /// </summary>
    public static final int scale16Int = (int)(scale16 + 0.5);

    /// <summary>
    /// Scale value for 8bit -> 32 bit rescaling.
    /// </summary>
    public static final double scale32 = 16843009.0;
    
    /**
     * 16843009 is 0x01010101, so it copies one byte into all four.
     */
    public static final int scale32Int=16843009;
    
    
    private ChannelScale()
    {

    }
}

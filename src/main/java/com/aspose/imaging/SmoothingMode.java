package com.aspose.imaging;

/**
 * Specifies the rendering quality
 */
public final class SmoothingMode extends com.aspose.imaging.system.Enum 
{
    /**
     * Registers each name with its int value for the Enum helpers. Keep these pairs in step with
     * the public constants below.
     */
    private static final class SmoothingModeEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum 
    {
        SmoothingModeEnumDefinition() 
        {
            super(SmoothingMode.class, Integer.class);
            this.addConstant("Invalid", -1);
            this.addConstant("Default", 0);
            this.addConstant("HighSpeed", 1);
            this.addConstant("HighQuality", 2);
            this.addConstant("None", 3);
            this.addConstant("AntiAlias", 4);
        }
    }
    
    static 
    {
        // Runs once when the class loads, so name lookups work before any constant is used.
        register(new SmoothingModeEnumDefinition());
    }
    
	/**
	 * Private because the constants are plain ints and no instance is needed.
	 */
	private SmoothingMode() 
	{
		
	}

	/**
	 * Specifies an invalid mode.
	 */
	public static final int Invalid = -1;

	/**
	 * Specifies the default mode.
	 */
	public static final int Default = 0;

	/**
	 * Specifies high speed, low quality rendering.
	 */
	public static final int HighSpeed = 1;

	/**
	 * Specifies high quality, low speed rendering.
	 */
	public static final int HighQuality = 2;

	/**
	 * Specifies no antialiasing.
	 */
	public static final int None = 3;

	/**
	 * Specifies antialiased rendering.
	 */
	public static final int AntiAlias = 4;
}

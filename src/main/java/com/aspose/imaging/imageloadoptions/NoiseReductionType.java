package com.aspose.imaging.imageloadoptions;

/**
 * Indicates which type of noise reduction should be used for corrupted images.
 */
public final class NoiseReductionType extends com.aspose.imaging.system.Enum
{

    private NoiseReductionType() {}

    static
    {
        // The constants are registered when the class is first loaded, so a name-to-value lookup
        // only works after this class is initialised.
        register(new NoiseReductionConstants());
    }

    private final static class NoiseReductionConstants extends SimpleEnum
    {

        NoiseReductionConstants()
        {
            super(NoiseReductionType.class, Integer.class);
            // These names and numbers must stay in step with the int fields below, which callers
            // use directly.
            addConstant("None", 0L);
            addConstant("Light", 1L);
            addConstant("Full", 2L);
        }
    }

    /**
     * No noise reduction.
     */
    public static final int None = 0;

    /**
     * Light noise reduction.
     */
    public static final int Light = 1;

    /**
     * Full noise reduction.
     */
    public static final int Full = 2;
}

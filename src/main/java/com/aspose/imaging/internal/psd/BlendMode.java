package com.aspose.imaging.internal.psd;

/**
 * Blend mode keys stored as 32-bit values in long constants, and the registered names must match
 * the constants below.
 */
public final class BlendMode extends com.aspose.imaging.system.Enum
{
    /**
     Normal blend mode.
    */
    public final static long NORMAL = 1852797549L;
    /**
     Darken blend mode.
    */
    public final static long DARKEN = 1684107883L;
    /**
     Lighten blend mode.
    */
    public final static long LIGHTEN = 1818850405L;
    /**
     Hue blend mode.
    */
    public final static long HUE = 1752524064L;
    /**
     Saturation blend mode.
    */
    public final static long SATURATION = 1935766560L;
    /**
     Color blend mode.
    */
    public final static long COLOR = 1668246642L;
    /**
     Luminosity blend mode.
    */
    public final static long LUMINOSITY = 1819634976L;
    /**
     Multiply blend mode.
    */
    public final static long MULTIPLY = 1836411936L;
    /**
     Screen blend mode.
    */
    public final static long SCREEN = 1935897198L;
    /**
     Dissolve blend mode.
    */
    public final static long DISSOLVE = 1684632435L;
    /**
     Overlay blend mode.
    */
    public final static long OVERLAY = 1870030194L;
    /**
     HardLight blend mode.
    */
    public final static long HARD_LIGHT = 1749838196L;
    /**
     SoftLight blend mode.
    */
    public final static long SOFT_LIGHT = 1934387572L;
    /**
     Difference blend mode.
    */
    public final static long DIFFERENCE = 1684629094L;
    /**
     Exclusion blend mode.
    */
    public final static long EXCLUSION = 1936553316L;
    /**
     ColorDodge blend mode.
    */
    public final static long COLOR_DODGE = 1684633120L;
    /**
     ColorBurn blend mode.
    */
    public final static long COLOR_BURN = 1768188278L;
    /**
     LinearBurn blend mode.
    */
    public final static long LINEAR_BURN = 1818391150L;
    /**
     LinearDodge blend mode.
    */
    public final static long LINEAR_DODGE = 1818518631L;
    /**
     VividLight blend mode.
    */
    public final static long VIVID_LIGHT = 1984719220L;
    /**
     LinearLight blend mode.
    */
    public final static long LINEAR_LIGHT = 1816947060L;
    /**
     PinLight blend mode.
    */
    public final static long PIN_LIGHT = 1884055924L;
    /**
     HardMix blend mode.
    */
    public final static long HARD_MIX = 1749903736L;
    /**
     PassThrough blend mode.
    */
    public final static long PASS_THROUGH = 1885434739L;
    /**
     Darker Color blend mode.
    */
    public final static long DARKER_COLOR = 1684751212L;
    /**
     Lighter Color blend mode.
    */
    public final static long LIGHTER_COLOR = 1818706796L;
    /**
     Subtract blend mode.
    */
    public final static long SUBTRACT = 1718842722L;
    /**
     Divide blend mode.
    */
    public final static long DIVIDE = 1717856630L;

    static
    {
        // Registration lets Enum.toString name a mode, which the registry uses in its error
        // messages.
        com.aspose.imaging.system.Enum.register(new BlendModeConstants());
    }


    private BlendMode()
    {
    }

    private final static class BlendModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        BlendModeConstants()
        {
            super(BlendMode.class, Long.class);
            // Each value must be the same as its public constant, or name lookups will disagree
            // with the handlers.
            addConstant("Normal", 1852797549L);
            addConstant("Darken", 1684107883L);
            addConstant("Lighten", 1818850405L);
            addConstant("Hue", 1752524064L);
            addConstant("Saturation", 1935766560L);
            addConstant("Color", 1668246642L);
            addConstant("Luminosity", 1819634976L);
            addConstant("Multiply", 1836411936L);
            addConstant("Screen", 1935897198L);
            addConstant("Dissolve", 1684632435L);
            addConstant("Overlay", 1870030194L);
            addConstant("HardLight", 1749838196L);
            addConstant("SoftLight", 1934387572L);
            addConstant("Difference", 1684629094L);
            addConstant("Exclusion", 1936553316L);
            addConstant("ColorDodge", 1684633120L);
            addConstant("ColorBurn", 1768188278L);
            addConstant("LinearBurn", 1818391150L);
            addConstant("LinearDodge", 1818518631L);
            addConstant("VividLight", 1984719220L);
            addConstant("LinearLight", 1816947060L);
            addConstant("PinLight", 1884055924L);
            addConstant("HardMix", 1749903736L);
            addConstant("PassThrough", 1885434739L);
            addConstant("DarkerColor", 1684751212L);
            addConstant("LighterColor", 1818706796L);
            addConstant("Subtract", 1718842722L);
            addConstant("Divide", 1717856630L);
        }
    }

}

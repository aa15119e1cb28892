package com.aspose.imaging.internal.psdeffects;

/// <summary>
/// Describes PSD gradient kind
/// </summary>
public final class GradientStyle extends com.aspose.imaging.system.Enum
{    
    /// <summary>
    /// Linear gradient
    /// </summary>
    public final static int LINEAR = 0;
    
    /// <summary>
    /// Radial gradient
    /// </summary>
    public final static int RADIAL = 1;
    
    /// <summary>
    /// Angle gradient
    /// </summary>
    public final static int ANGLE = 2;
    
    /// <summary>
    /// Reflected gradient
    /// </summary>
    public final static int REFLECTED = 3;
    
    /// <summary>
    /// Diamond gradient
    /// </summary>
    public final static int DIAMOND = 4;

    /// <summary>
    /// ShapeBurst gradient
    /// </summary>
    public final static int SHAPE_BURST = 5;

    /**
     * Never instantiated. Values are the int constants.
     */
    private GradientStyle() {}

    static
    {
        // Runs once, when the class is initialized, so that Enum can map between names and values.
        com.aspose.imaging.system.Enum.register(new GradientStyleRegistrar());
    }

    private static final class GradientStyleRegistrar extends SimpleEnum
    {
        GradientStyleRegistrar()
        {
            super(GradientStyle.class, Integer.class);

            // Each name must stay paired with its constant.
            addConstant("Linear", LINEAR);
            addConstant("Radial", RADIAL);
            addConstant("Angle", ANGLE);
            addConstant("Reflected", REFLECTED);
            addConstant("Diamond", DIAMOND);
            addConstant("ShapeBurst", SHAPE_BURST);
        }
    }
}

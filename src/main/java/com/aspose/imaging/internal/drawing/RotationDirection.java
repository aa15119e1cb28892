/*
 * Holds the two rotation-direction values that ArcHelper reads to choose the sign of an arc's
 * sweep. It also registers display names for them with the enum support.
 */
package com.aspose.imaging.internal.drawing;

/// <summary>
/// Rotation direction
/// </summary>
public final class RotationDirection extends com.aspose.imaging.system.Enum
{
    /// <summary>
    /// Counterclockwise
    /// </summary>
    public static final int counterClockwise = 1;
    /// <summary>
    /// Clockwise
    /// </summary>
    public static final int clockwise = 2;

    /**
     * Registration runs once, when the class is first initialised, and maps each constant to its
     * name.
     */
    static
    {
        register(new RotationDirectionValues());
    }

    /// <summary>
    /// Rotation direction
    /// </summary>
    private RotationDirection()
    {
    }

    private final static class RotationDirectionValues extends SimpleEnum
    {
        RotationDirectionValues()
        {
            super(RotationDirection.class, Integer.class);
            this.addConstant("CounterClockwise", counterClockwise);
            this.addConstant("Clockwise", clockwise);
        }
    }
}

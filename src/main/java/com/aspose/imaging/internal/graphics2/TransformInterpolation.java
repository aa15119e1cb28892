/*
 * Integer codes for texture interpolation, Perspective 0 and Bilinear 1, registered in the Enum
 * registry.
 */
package com.aspose.imaging.internal.graphics2;

/// <summary> Desc: Specifies interpolation of the texture. </summary>
public final class TransformInterpolation extends com.aspose.imaging.system.Enum
{

    public static final int Bilinear = 1;
    public static final int Perspective = 0;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(TransformInterpolation.class, Integer.class)
        {
            {
                addConstant("Perspective", 0);
                addConstant("Bilinear", 1);
            }
        }
        );
    }
}

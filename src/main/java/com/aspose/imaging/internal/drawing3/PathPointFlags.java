package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Flags that can be combined with a path point type.
 */
@TypeAttribute
public final class PathPointFlags extends Enum
{
    /**
     * Flag bits meant to be ORed with a PathPointType value. They are registered with the
     * "PathPointType" name prefix, not "PathPointFlags".
     */
    public static final int dashMode = 0x10;
    public static final int pathMarker = 0x20;
    /**
     * 0x40 is skipped; closeSubpath uses bit 7.
     */
    public static final int closeSubpath = 0x80;

   static { Enum.register(new FlaggedEnum(PathPointFlags.class, Integer.class){{ addConstant("PathPointTypeDashMode", dashMode); addConstant("PathPointTypePathMarker", pathMarker); addConstant("PathPointTypeCloseSubpath", closeSubpath);}});} 

	/**
	 * Never instantiated; the flags are only combined and registered.
	 */
	private PathPointFlags()
    {
        
	}
}

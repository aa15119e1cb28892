package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Defines the types of points that make up the path. 
 */
@TypeAttribute
public final class EmfPlusPathPointTypeFlags extends Enum {

    // <summary>
    // Dash mode flag.
    // </summary>
    public static final int PathPointTypeDashMode = 0x1;

    // <summary>
    // If set, this point is a marker. If not set, the point is not a marker.
    // </summary>
    public static final int PathPointTypePathMarker = 0x2;

    // <summary>
    // If set, this point is the endpoint of a subpath. If not set, the point is not the endpoint of a subpath.
    // </summary>
    public static final int PathPointTypeCloseSubpath = 0x8;

    /**
     * Private constructor; the class only carries point type bits.
     */
    private EmfPlusPathPointTypeFlags() {
    }

    /**
     * Flagged registry: the bits 0x1, 0x2 and 0x8 combine. For example, 0xA marks a point that is
     * both a marker and a subpath end. Bit 0x4 is not registered.
     */
    private static final class PathPointTypeFlagsRegistry extends FlaggedEnum {
        PathPointTypeFlagsRegistry() {
            super(EmfPlusPathPointTypeFlags.class, Integer.class);
            addConstant("PathPointTypeDashMode", PathPointTypeDashMode);
            addConstant("PathPointTypePathMarker", PathPointTypePathMarker);
            addConstant("PathPointTypeCloseSubpath", PathPointTypeCloseSubpath);
        }
    }

    static {
        // Registration runs when the class is loaded.
        Enum.register(new PathPointTypeFlagsRegistry());
    }
}

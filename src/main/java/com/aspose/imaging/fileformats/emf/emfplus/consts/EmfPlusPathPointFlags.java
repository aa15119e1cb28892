package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Defines the types of points that make up the path. 
 */
@TypeAttribute
public final class EmfPlusPathPointFlags extends Enum {

    // <summary>
    // This point is a continuation of one of the following segment types: Bezier (including curve), line.
    // </summary>
    public static final short C = (short) 0x4000;

    // <summary>
    // Reserved
    // </summary>
    public static final short R = (short) 0x1000;

    // <summary>
    // This point and the previous point are represented with floating-point numbers. Otherwise, the two points are
    // represented
    // as 8-byte (int8_t) unsigned integers. If the current point isn't the same type as the previous point (as
    // mentioned above),
    // use 8-byte signed integers to represent both points.
    // </summary>
    public static final short P = (short) 0x0800;

    /**
     * Private constructor; the class only carries short bit masks.
     */
    private EmfPlusPathPointFlags() {
    }

    /**
     * Flagged registry with Short.class, since the masks are shorts. The bits 0x4000, 0x1000 and
     * 0x0800 do not overlap, so they can be combined; 0x4800 is C together with P.
     */
    private static final class PathPointFlagsRegistry extends FlaggedEnum {
        PathPointFlagsRegistry() {
            super(EmfPlusPathPointFlags.class, Short.class);
            addConstant("C", C);
            addConstant("R", R);
            addConstant("P", P);
        }
    }

    static {
        // Registration runs in static initialization.
        Enum.register(new PathPointFlagsRegistry());
    }
}

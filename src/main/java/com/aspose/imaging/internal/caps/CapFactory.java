/*
 * Maps a numeric line cap code to the Cap that draws it. Codes 0x01 to 0x03 pass the closed flag
 * into the cap, while codes 0x11 to 0x14 use it to choose between two classes. scale, translate
 * and roundSteps reach only CircleCap.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class CapFactory
{
    public static Cap create(float width, boolean closed, int lineCap, int roundSteps, HexWriter path,
                             PathPoint start, PathPoint end, PathPoint start2, PathPoint end2,
                             PathPoint scale, PathPoint translate)
    {
        switch (lineCap)
        {
            // These four codes all yield a cap whose calls change nothing.
            case 0x00:
            case 0x10:
            case 0xF0:
            case 0xFF:
                return new NoCap();
            case 0x01:
                return new ProjectingCap(closed, width, path, start, end, start2, end2);
            case 0x02:
                return new CircleCap(closed, width, path, start, end, start2, end2, scale, translate, roundSteps);
            case 0x03:
                return new TriangleCap(closed, width, path, start, end, start2, end2);
            case 0x11:
                return closed
                        ? new ClosedDiamondCap(width, path, start, end, start2, end2)
                        : new DiamondCap(width, path, start, end, start2, end2);
            // In the shown pairs, the closed choice (RoundCapRight, SquareCapAlt, ClosedArrowCap)
            // trims the start outlines and the open choice (RoundCapLeft, SquareCap, OpenArrowCap)
            // trims the end outlines.
            case 0x12:
                return closed
                        ? new RoundCapRight(width, path, start, end, start2, end2)
                        : new RoundCapLeft(width, path, start, end, start2, end2);
            case 0x13:
                return closed
                        ? new SquareCapAlt(width, path, start, end, start2, end2)
                        : new SquareCap(width, path, start, end, start2, end2);
            case 0x14:
                return closed
                        ? new ClosedArrowCap(width, path, start, end, start2, end2)
                        : new OpenArrowCap(width, path, start, end, start2, end2);
            // Any other code, including unlisted values between the cases, fails with
            // IllegalArgumentException naming the code.
            default:
                throw new IllegalArgumentException("Undefined cap " + lineCap);
        }
    }
}

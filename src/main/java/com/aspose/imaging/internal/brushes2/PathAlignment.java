/*
 * Contract for turning path segments into two offset outlines, with flags telling whether an
 * alignment has members and whether it offsets one side only.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.segments.AlignedCurve;
import com.aspose.imaging.internal.segments.AlignedLine;
import com.aspose.imaging.internal.np.MarginBox;

import java.util.List;

public interface PathAlignment
{

	boolean isCompound();

	List<PathAlignment> getSubAlignments();

	boolean isOneSided();

	MarginBox getNormal(float dx, float dy);

	MarginBox getUnitNormal(float dx, float dy);

	AlignedLine alignLine(float[] points, int offset);

	AlignedCurve alignCurve(float[] points, int offset);
}

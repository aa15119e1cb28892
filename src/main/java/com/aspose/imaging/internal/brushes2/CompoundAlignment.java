/*
 * Pairs one alignment that does all the geometry with a list of member alignments. Every normal
 * and align call goes straight to the inner alignment, while getSubAlignments hands back the
 * stored list itself.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.segments.AlignedCurve;
import com.aspose.imaging.internal.segments.AlignedLine;
import com.aspose.imaging.internal.np.MarginBox;

import java.util.List;

public class CompoundAlignment implements PathAlignment
{
	private PathAlignment inner;

	private List<PathAlignment> members;

	public CompoundAlignment(PathAlignment inner, List<PathAlignment> members)
	{
		this.inner = inner;
		this.members = members;
	}

	@Override
	public boolean isCompound()
	{
		return true;
	}

	@Override
	public List<PathAlignment> getSubAlignments()
	{
		return members;
	}

	@Override
	public boolean isOneSided()
	{
		// Reports false even when the inner alignment is one-sided.
		return false;
	}

	@Override
	public MarginBox getNormal(float dx, float dy)
	{
		return inner.getNormal(dx, dy);
	}

	@Override
	public MarginBox getUnitNormal(float dx, float dy)
	{
		return inner.getUnitNormal(dx, dy);
	}

	@Override
	public AlignedLine alignLine(float[] points, int offset)
	{
		return inner.alignLine(points, offset);
	}

	@Override
	public AlignedCurve alignCurve(float[] points, int offset)
	{
		return inner.alignCurve(points, offset);
	}
}

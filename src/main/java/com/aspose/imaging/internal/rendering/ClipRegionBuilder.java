/*
 * Builds a clip region from the stroke elements it visits. It reuses the base builder to make one
 * path per stroke. A stroke that starts while a path is still open pushes that outer path onto a
 * stack. On leaving a stroke, the finished path is transformed, merged into the region and the
 * pushed path is restored.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Region;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.containers.ListBuffer;
import com.aspose.imaging.internal.paths.PathElement;

public class ClipRegionBuilder extends GraphicsPathBuilder
{
	private final ListBuffer<GraphicsPath> clipPaths = new ListBuffer<GraphicsPath>();
	private Region clipRegion;

	public Region getClipRegion()
	{
		return clipRegion;
	}

	@Override
	public void visitStroke(PathElement element)
	{
		if (getPath() != null)
		{
			clipPaths.push(getPath());
		}
		super.visitStroke(element);
	}

	@Override
	public void leaveStroke(PathElement element)
	{
		if (element.getRenderTransform() != null)
		{
			Matrix matrix = GeometryConverter.toNativeMatrix(element.getRenderTransform());
			getPath().transform(matrix);
		}
		// The first completed stroke creates the region and each later one is unioned into it, so
		// getClipRegion stays null until a stroke has been left.
		if (clipRegion == null)
		{
			clipRegion = new Region(getPath());
		}
		else
		{
			clipRegion.union(getPath());
		}
		if (clipPaths.size() != 0)
		{
			setPath(clipPaths.pop());
		}

	}
}

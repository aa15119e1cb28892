/*
 * Builds a drawable element tree from a raster page's metafile bytes, playing each distinct byte
 * payload through MetafileRenderer once and caching the result by hash. Each call wraps the cached
 * tree in a new element that carries the page-specific clip and transform, so one rendered tree
 * can serve many pages.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.tiff.TiffMargins;

public class PatternBrushFactory
{
	private final AttributeMap cache = new AttributeMap();

	/**
	 * Creates the brush.
	 *
	 * @param page     The page.
	 * @param flag    The flag.
	 * @return the brush content.
	 */
	public CanvasElement createBrush(RasterPage page, RenderFlag flag)
	{
		int key = TiffMargins.computeHash(page.getData(), null);
		// Pages with identical bytes produce the same key and share one rendered tree.
		CanvasElement cached = (CanvasElement) cache.get(Integer.valueOf(key));
		if (cached == null)
		{
			// Renders into a fixed 21600 by 21600 square, the same size the rectangle below starts
			// from.
			cached = MetafileRenderer.loadFromBytes(page.getData(), new SizeF2(21600.0f, 21600.0f), flag);
			cache.put(Integer.valueOf(key), cached);
		}

		CanvasElement ownedElement = new CanvasElement();
		ownedElement.addChild(cached);
		RectangleD rect = new RectangleD(0.0f, 0.0f, 21600.0f, 21600.0f);
		// When the page has info, that info narrows the rectangle and a clip is set to it;
		// otherwise the full square is kept.
		if (!TiffMargins.isNullOrZero(page.getInfo()))
		{
			page.getInfo().applyToRectF(rect).copyTo(rect);
			PathElement border = PathElement.fromRect(rect);
			ownedElement.setClip(border);
		}

		ownedElement.setRenderTransform(new Matrix2());
		ownedElement.getRenderTransform().translate(page.getContext().getX(), page.getContext().getY(), 0);
		// With the full 21600-wide rectangle and a color-space width of 216, the x scale is 216 /
		// 21600 = 0.01.
		ownedElement.getRenderTransform().scale(page.getColorSpace().getWidth() / rect.getWidth(), page.getColorSpace().getHeight() / rect.getHeight(), 0);
		ownedElement.getRenderTransform().translate(-rect.getLeft(), -rect.getTop(), 0);
		ownedElement.applyTransform(page.getPageLink());
		return ownedElement;
	}
}

package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.system.io.MemoryStream;

public class RasterizedTextItem extends TextItem
{
	private final BaseImage source;
	private RasterPage image;

	/**
	 * The margins are copied into this item's own instance, so later changes to the caller's
	 * object do not reach this item.
	 */
	public RasterizedTextItem(BaseImage source, Margins margins)
	{
		this.source = source;
		copyMarginsTo(margins);
	}

	@Override
	public SizeF2 getSize()
	{
		// The width adds the left and right margins and the height adds the top and bottom
		// margins, which is the same pairing getBounds and getImage use.
		return new SizeF2(source.getImageSize().getWidth() + getMargins().getLeft() + getMargins().getRight(),
				source.getImageSize().getHeight() + getMargins().getTop() + getMargins().getBottom());
	}

	@Override
	public PageNode[] getImages()
	{
		return new PageNode[]
			{
				getImage()
			};
	}

	public RasterPage getImage()
	{
		// The page is built once and cached; later calls return the same page even if the location
		// changed since.
		if (image == null)
		{
			MemoryStream memoryStream = new MemoryStream();
			try
			{
				// The source is encoded in its own format, and the encoded bytes are what the
				// raster page holds.
				source.saveInFormat(memoryStream, source.getFormat());
				memoryStream.flush();
				Margins margins = getMargins();
				PathPoint location = getLocation();
				// The image is offset by the margins: x by the left margin and y by the top
				// margin.
				PathPoint point = new PathPoint(location.getX() + margins.getLeft(),
						location.getY() + margins.getTop());
				image = new RasterPage(point, Size2.toSizeF(source.getImageSize()), memoryStream.getBuffer());
				return image;
			}
			finally
			{
			    memoryStream.dispose();
			}
		}

		return image;
	}
}

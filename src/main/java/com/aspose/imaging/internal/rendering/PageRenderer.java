/*
 * Static helpers for a page segment. One reports its size from the rounded width and height. The
 * other renders the page onto a new bitmap of that size and writes it to the stream as TIFF. The
 * renderer and bitmap are disposed in nested finally blocks, renderer first.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.Stream;

public final class PageRenderer
{
	public static Size getPageSize(PageSegment page)
	{
		if (page == null)
		{
			throw new ArgumentNullException("page");
		}
		return new Size(page.getRoundedWidth(), page.getRoundedHeight());
	}

	public static void writePage(PageSegment page, Stream stream)
	{
		ElementRenderer r = new ElementRenderer();
		Bitmap bitmap = new Bitmap(page.getRoundedWidth(), page.getRoundedHeight(),
				2498570);
		try
		{
			com.aspose.imaging.internal.graphics.GraphicsRenderer g =
					com.aspose.imaging.internal.graphics.GraphicsRenderer.getPrimary(bitmap);
			try
			{
				r.renderNode(page, g);
				bitmap.saveInFormat(stream, ImageFormat.getTiff());
			}
			finally
			{
				g.dispose();
			}
		}
		finally
		{
			bitmap.dispose();
		}
	}

	/**
	 * The private constructor prevents instances; all members are static.
	 */
	private PageRenderer()
	{
	}
}

/*
 * Chooses the TiffBuilder subclass used to write a TIFF from the given options. A
 * TiffDefaultBuilder is created first. When the options' file standard is 0, the kind reported by
 * TiffOptionsInspector may replace it with a document, layered, tiled or compressed builder. Every
 * builder gets its own clone of the rectangle.
 */
package com.aspose.imaging.internal.tifffactory;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.tiffhelpers.TiffOptionsInspector;
import com.aspose.imaging.internal.tiffwriter.TiffBuilder;
import com.aspose.imaging.internal.tiffwriter.TiffCompressedBuilder;
import com.aspose.imaging.internal.tiffwriter.TiffDefaultBuilder;
import com.aspose.imaging.internal.tiffwriter.TiffDocumentBuilder;
import com.aspose.imaging.internal.tiffwriter.TiffLayeredBuilder;
import com.aspose.imaging.internal.tiffwriter.TiffTiledBuilder;

/**
 Factory of tiff builders
 */
public final class TiffBuilderFactory
{
	/**
	 * The rectangle is cloned without a null check, so it must be non-null.
	 */
	public static TiffBuilder createBuilder(TiffOptions options, RasterImage imageToLoadPixelsFrom, Rectangle rectangle)
	{
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

		// Created before the standard check, so any other file standard, or a kind outside 1 to 4,
		// returns this default builder.
		TiffBuilder builder = new TiffDefaultBuilder(imageToLoadPixelsFrom, options, rectangle.Clone());

        if (options.getFileStandard() == 0)
        {
			// For example, kind 3 yields a TiffTiledBuilder, while kind 0 or 5 keeps the default
			// builder.
			switch (TiffOptionsInspector.getBuilderKind(options))
			{
				case 1:
					builder = new TiffDocumentBuilder(imageToLoadPixelsFrom, options, rectangle.Clone());
					break;
				case 2:
					builder = new TiffLayeredBuilder(imageToLoadPixelsFrom, options, rectangle.Clone());
					break;
				case 3:
					builder = new TiffTiledBuilder(imageToLoadPixelsFrom, options, rectangle.Clone());
					break;
				case 4:
					builder = new TiffCompressedBuilder(imageToLoadPixelsFrom, options, rectangle.Clone());
					break;
			}
        }
        return builder;
    }

    private TiffBuilderFactory()
    {
    }
}

/*
 * Applies segmentation and vector masks to raster images and renders masks as images, working in
 * blocks so that only one block of ARGB pixels is loaded at a time. Each raster routine sizes its
 * blocks with reduceSizeForMemory at 4 bytes per pixel and counts them with ceilDiv. It walks the
 * blocks column by column and trims the last row and column to the image. Routines that take an
 * IntSequence read one segment index per pixel, advancing a shared offset by a full block's pixel
 * count after each block. applyMask, cropByMask, maskToImage and clipImageToPath then feather the
 * result when the options are graph-cut options with a positive radius.
 */
package com.aspose.imaging.internal.geometry5;

import com.aspose.imaging.Color;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Region;
import com.aspose.imaging.Size;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphcut.PixelInpainter;
import com.aspose.imaging.internal.util2.MemoryGuard;
import com.aspose.imaging.masking.options.GraphCutMaskingOptions;
import com.aspose.imaging.masking.options.MaskingOptions;

public final class MaskApplier
{
	/**
	 * Prevents instantiation; every member is static.
	 */
	private MaskApplier() {
	}

	/**
	 * Pixels whose mask pixel has zero red, green and blue are replaced in image itself. The mask
	 * is read with the same block rectangles, so it is expected to be at least as large as image.
	 */
	public static void applyMask(RasterImage image, RasterImage mask, MaskingOptions options) {
		int maskFillColor = options.getBackgroundReplacementColor().toArgb();
		// The block starts at the full image size and is halved until 4 bytes per pixel of it is
		// reported available, so an image that fits is processed as a single block.
		Size blockSize = MaskApplier.reduceSizeForMemory(image.getSize(), 4);
		Rectangle bounds = new Rectangle(0, 0, image.getWidth(), image.getHeight());

		// ceilDiv keeps a partial block for any remainder: a width of 1000 with a block width of
		// 300 gives 4 blocks, and the last one covers x 900..999 after trimming.
		int xBlocksCount = IntMath.ceilDiv(image.getWidth(), blockSize.getWidth());
		int yBlocksCount = IntMath.ceilDiv(image.getHeight(), blockSize.getHeight());
		// Pixel count of a full block; only blocks in the last column or row can be smaller.
		int colorsCountInBlockExceptLast = blockSize.getWidth() * blockSize.getHeight();

		for (int xBlock = 0; xBlock < xBlocksCount; xBlock++)
		{
			for (int yBlock = 0; yBlock < yBlocksCount; yBlock++)
			{
				// MUTABLE
				Rectangle blockRect = new Rectangle(xBlock * blockSize.getWidth(), yBlock * blockSize.getHeight(), blockSize.getWidth(), blockSize.getHeight());
				int colorsCountInBlock = colorsCountInBlockExceptLast;

				// If it is border block then block rectangle can be outside of original image bounds, trim it
				if (xBlock == xBlocksCount - 1 || yBlock == yBlocksCount - 1)
				{
					// After intersecting with the image bounds, the loaded arrays hold exactly
					// width*height entries, so the loop bound is recomputed from the trimmed
					// rectangle.
					blockRect.intersect(bounds);
					colorsCountInBlock = blockRect.getWidth() * blockRect.getHeight();
				}

				int[] bitmapData = image.loadArgb32Pixels(blockRect);
				int[] maskBitmapData = mask.loadArgb32Pixels(blockRect);

				// saveArgb32Pixels will not be executed if no changes were made 
				boolean modified = false;

				for (int pixel = 0; pixel < colorsCountInBlock; pixel++)
				{
					// Alpha is ignored because only the low 24 RGB bits are tested, so opaque
					// black and fully transparent black are both masked out.
					if ((maskBitmapData[pixel] & 0xFFFFFF) == 0)
                    {
						bitmapData[pixel] = maskFillColor;
						modified = true;
					}
				}

				// Blocks without any masked pixel skip the write back.
				if (modified)
				{
					image.saveArgb32Pixels(blockRect, bitmapData);
				}
			}
		}

		// tryCast yields null for options that are not graph-cut options, and null disables
		// feathering.
		GraphCutMaskingOptions ops = ValueConverter.tryCast(options, GraphCutMaskingOptions.class);
		if (ops != null && ops.getFeatheringRadius() > 0)
		{
			// Feathering reads and writes the same image over its full bounds, with the background
			// color as the replacement color.
			PixelInpainter.inpaintPixels(image, image, ops.getFeatheringRadius(), image.getBounds(), options.getBackgroundReplacementColor());
		}
	}

	/// <summary>
	/// Crops image using segmentation result
	/// </summary>
	public static RasterImage cropByMask(MaskingOptions options, Rectangle cropRect, IntSequence data, int targetSegment, RasterImage maskImage)
	{
        // The result has the crop size and the export options' format, and it is filled block by
        // block below in crop-local coordinates.
        RasterImage resultImage = (RasterImage)Image.create(options.getExportOptions(), cropRect.getWidth(), cropRect.getHeight());

        Size blockSize = MaskApplier.reduceSizeForMemory(cropRect.getSize(), 4);
		// The bounds are crop-local and start at (0,0), so trimmed blocks match the result image;
		// reads from the mask image add the crop origin back.
		Rectangle bounds = new Rectangle(0, 0, cropRect.getWidth(), cropRect.getHeight());
		int xBlocksCount = IntMath.ceilDiv(cropRect.getWidth(), blockSize.getWidth());
		int yBlocksCount = IntMath.ceilDiv(cropRect.getHeight(), blockSize.getHeight());
		int colorsCountInBlockExceptLast = blockSize.getWidth() * blockSize.getHeight();
		// Offset of the current block's first entry in data, which is read block by block in the
		// same column-then-row order.
		int segmentsCounter = 0;
		int maskFillColor = options.getBackgroundReplacementColor().toArgb();

		//Browse image by blocks using indexes and create result mask bitmap data

		for (int xBlock = 0; xBlock < xBlocksCount; xBlock++)
		{
			for (int yBlock = 0; yBlock < yBlocksCount; yBlock++)
			{
				Rectangle blockRect = new Rectangle(xBlock * blockSize.getWidth(), yBlock * blockSize.getHeight(), blockSize.getWidth(), blockSize.getHeight());
				int colorsCountInBlock = colorsCountInBlockExceptLast;

				//If it is border block then block rectangle can be outside of original image bounds, trim it
				if (xBlock == xBlocksCount - 1 || yBlock == yBlocksCount - 1)
				{
					blockRect.intersect(bounds.Clone());
					colorsCountInBlock = blockRect.getWidth() * blockRect.getHeight();
				}
				// The mask image is read at the block shifted by the crop origin; a crop at
				// (50,20) with a 10x10 block at (0,0) loads mask pixels (50,20) through (59,29).
				int[] colors = maskImage.loadArgb32Pixels(new Rectangle(blockRect.getX() + cropRect.getX(), blockRect.getY() + cropRect.getY(), blockRect.getWidth(), blockRect.getHeight()));
				for (int pixel = 0; pixel < colorsCountInBlock; pixel++)
				{
					// Pixels whose segment index differs from targetSegment get the background
					// color, and target pixels keep the mask image's color.
					if (data.readInt(segmentsCounter + pixel) != targetSegment)
					{
						colors[pixel] = maskFillColor;
					}
				}
				resultImage.saveArgb32Pixels(blockRect, colors);
				// The counter advances by a full block's pixel count even after a trimmed border
				// block, so data holds that many entries per block.
				segmentsCounter += colorsCountInBlockExceptLast;
			}
		}

		GraphCutMaskingOptions ops = ValueConverter.tryCast(options, GraphCutMaskingOptions.class);
		if (ops != null && ops.getFeatheringRadius() > 0)
		{
			PixelInpainter.inpaintPixels(resultImage, resultImage, ops.getFeatheringRadius(), resultImage.getBounds(), options.getBackgroundReplacementColor());
		}
		return resultImage;
	}

	/// <summary>
	/// Creates rasterimage which represents single segment 
	/// </summary>
	public static RasterImage maskToImage(MaskingOptions options, Rectangle maskingArea, IntSequence data, int targetSegment, int foreGroundColor)
	{
        // Target-segment pixels get foreGroundColor and all other pixels get the background color,
        // in an image of maskingArea's size.
        RasterImage resultImage = (RasterImage)Image.create(options.getExportOptions(), maskingArea.getWidth(), maskingArea.getHeight());

        // Moving maskingArea to the origin puts the block rectangles and the intersect below in
        // result-image coordinates.
        maskingArea.offset(-maskingArea.getX(), -maskingArea.getY());

        Size blockSize = MaskApplier.reduceSizeForMemory(maskingArea.getSize(), 4);
		int xBlocksCount = IntMath.ceilDiv(maskingArea.getWidth(), blockSize.getWidth());
		int yBlocksCount = IntMath.ceilDiv(maskingArea.getHeight(), blockSize.getHeight());
		int colorsCountInBlockExceptLast = blockSize.getWidth() * blockSize.getHeight();
		int segmentsCounter = 0;
		// One buffer serves every block; a trimmed block fills only its first width*height entries
		// before it is saved.
		int[] colors = new int[colorsCountInBlockExceptLast];
		int maskFillColor = options.getBackgroundReplacementColor().toArgb();

		//Browse image by blocks using indexes and create result mask bitmap data
		for (int xBlock = 0; xBlock < xBlocksCount; xBlock++)
		{
			for (int yBlock = 0; yBlock < yBlocksCount; yBlock++)
			{
				Rectangle blockRect = new Rectangle(xBlock * blockSize.getWidth(), yBlock * blockSize.getHeight(), blockSize.getWidth(), blockSize.getHeight());
				int colorsCountInBlock = colorsCountInBlockExceptLast;

				//If it is border block then block rectangle can be outside of original image bounds, trim it
				if (xBlock == xBlocksCount - 1 || yBlock == yBlocksCount - 1)
				{
					blockRect.intersect(maskingArea);
					colorsCountInBlock = blockRect.getWidth() * blockRect.getHeight();
				}
				for (int pixel = 0; pixel < colorsCountInBlock; pixel++)
				{
					// data is indexed exactly as in cropByMask, at segmentsCounter plus the
					// pixel's position within the block.
					colors[pixel] = (data.readInt(segmentsCounter + pixel) == targetSegment) ?
							foreGroundColor : maskFillColor;
				}
				resultImage.saveArgb32Pixels(blockRect, colors);
				segmentsCounter += colorsCountInBlockExceptLast;
			}
		}

		GraphCutMaskingOptions ops = ValueConverter.tryCast(options, GraphCutMaskingOptions.class);
		if (ops != null && ops.getFeatheringRadius() > 0)
		{
			PixelInpainter.inpaintPixels(resultImage, resultImage, ops.getFeatheringRadius(), resultImage.getBounds(), options.getBackgroundReplacementColor());
		}
		return resultImage;
	}

	/// <summary>
	/// Render segments indeces bitmask
	/// </summary>
	public static RasterImage renderMask(MaskingOptions options, IntSequence data, int targetSegment)
	{
		//MUTABLE
		Rectangle maskingArea = options.getMaskingArea().Clone();

		// The clone above keeps the options' own masking area unchanged while this copy is moved
		// to (0,0).
		maskingArea.offset(-maskingArea.getX(), -maskingArea.getY());
        RasterImage resultImage = (RasterImage)Image.create(options.getExportOptions(), maskingArea.getWidth(), maskingArea.getHeight());

        Size blockSize = MaskApplier.reduceSizeForMemory(maskingArea.getSize(), 4);
		int xBlocksCount = IntMath.ceilDiv(maskingArea.getWidth(), blockSize.getWidth());
		int yBlocksCount = IntMath.ceilDiv(maskingArea.getHeight(), blockSize.getHeight());
		int colorsCountInBlockExceptLast = blockSize.getWidth() * blockSize.getHeight();

		int segmentsCounter = 0;

		int[] colors = new int[colorsCountInBlockExceptLast];

		// The colors are inverted relative to maskToImage: target-segment pixels become opaque
		// white and every other pixel becomes ARGB 0 (transparent black). No feathering step
		// follows.
		int maskFillColor = Color.getWhite().toArgb();
		int foreGroundColor = 0;

		//Browse image by blocks using indexes and create result mask bitmap data
		for (int xBlock = 0; xBlock < xBlocksCount; xBlock++)
		{
			for (int yBlock = 0; yBlock < yBlocksCount; yBlock++)
			{
				Rectangle blockRect = new Rectangle(xBlock * blockSize.getWidth(), yBlock * blockSize.getHeight(), blockSize.getWidth(), blockSize.getHeight());
				int colorsCountInBlock = colorsCountInBlockExceptLast;

				//If it is border block then block rectangle can be outside of original image bounds, trim it
				if (xBlock == xBlocksCount - 1 || yBlock == yBlocksCount - 1)
				{
					blockRect.intersect(maskingArea);
					colorsCountInBlock = blockRect.getWidth() * blockRect.getHeight();
				}
				for (int pixel = 0; pixel < colorsCountInBlock; pixel++)
				{
					colors[pixel] = (data.readInt(segmentsCounter + pixel) == targetSegment) ?
							maskFillColor : foreGroundColor;
				}
				resultImage.saveArgb32Pixels(blockRect, colors);
				segmentsCounter += colorsCountInBlockExceptLast;
			}
		}
		return resultImage;
	}

	/// <summary>
	/// Clips image using vector mask
	/// </summary>
	public static Image clipImageToPath(MaskingOptions options, Rectangle bounds, Image image, GraphicsPath mask, boolean applyToBckgrnd)
	{
        // The result has bounds' size and is filled with the background color before the source
        // image is drawn through a clip.
        Image resultImage = Image.create(options.getExportOptions(), bounds.getWidth(), bounds.getHeight());

        Graphics gr = new Graphics(resultImage);

		gr.setInterpolationMode(7);
		gr.setSmoothingMode(4);
		gr.clear(options.getBackgroundReplacementColor());

		// With applyToBckgrnd, the clip is the whole result minus the path, so the image shows
		// outside the path and the path area keeps the background color. Otherwise only the path
		// interior shows the image.
		if (applyToBckgrnd)
		{
			gr.setClip(new Region(new Rectangle(Point.getEmpty(), bounds.getSize())));
			gr.getClip().exclude(mask);
		}
		else
		{
			gr.setClip(new Region(mask));
		}
		// Drawing at minus the bounds origin puts the bounds' top-left pixel at (0,0); bounds at
		// (40,10) draws the image at (-40,-10). The path is used as given, in result coordinates.
		gr.drawImage(image, new Point(-bounds.getX(), -bounds.getY()));
		resultImage.save();

		GraphCutMaskingOptions ops = ValueConverter.tryCast(options, GraphCutMaskingOptions.class);
		if (ops != null && ops.getFeatheringRadius() > 0)
		{
            // Feathering runs only when the created image is a raster image.
            RasterImage rasrImg = ValueConverter.tryCast(resultImage, RasterImage.class);
			if (rasrImg != null)
			{
				PixelInpainter.inpaintPixels(rasrImg, rasrImg, ops.getFeatheringRadius(), rasrImg.getBounds(), options.getBackgroundReplacementColor());
			}
		}

		return resultImage;
	}

	/// <summary>
	/// Creates bw mask image from vector by rendering
	/// </summary>
	public static Image createPathMask(MaskingOptions options, GraphicsPath path, boolean isForeground)
	{
		// Only the masking area's size is used; its position plays no part.
		Size outputSize = options.getMaskingArea().getSize();
        Image resultImage = Image.create(options.getExportOptions(), outputSize.getWidth(), outputSize.getHeight());
        Graphics gr = new Graphics(resultImage);
		gr.setInterpolationMode(5);
		gr.setSmoothingMode(3);
		// The clear below paints white within this clip: with isForeground everything outside the
		// path, otherwise only the path interior.
		if (isForeground)
		{
			Region r = new Region(new Rectangle(Point.getEmpty(), outputSize));
			gr.setClip(r);
			gr.getClip().exclude(path);
		}
		else
		{
			gr.setClip(new Region(path));
		}
		gr.clear(Color.getWhite());
        resultImage.save();
        return resultImage;
	}

	/// <summary>
	/// Reduces size for time-intensive operations by divide size by 2.
	/// </summary>
	public static Size reduceSizeForMemory(Size size, int bpp)
	{
		// A 1x1 size is returned without any memory check, which ends the recursion.
		if ((size.getWidth() == 1) && (size.getHeight() == 1))
		{
			return size.Clone();
		}
		try
		{
			// The byte count is widened to long before multiplying so large sizes do not overflow
			// int; 4 bytes times 30000x30000 is 3.6e9.
			MemoryGuard.ensureAvailable((long)bpp * size.getWidth() * size.getHeight(), 0);
			return size.Clone();
		}
		catch (OutOfMemoryError e)
		{
			// Height is halved with rounding up until it reaches 1, and only then width. If
			// 1000x1000 fails and 1000x500 fits, 1000x500 is returned; a height of 5 goes 3, 2, 1.
			if (size.getHeight() > 1)
			{
				return MaskApplier.reduceSizeForMemory(new Size(size.getWidth(), IntMath.ceilDiv(size.getHeight(), 2)), bpp);
			}
			else
			{
				return MaskApplier.reduceSizeForMemory(new Size(IntMath.ceilDiv(size.getWidth(), 2), size.getHeight()), bpp);
			}
		}
	}

	/// <summary>
	/// Coordinates to flat array 
	/// </summary>
	public static int linearIndex(int x, int width, int y)
	{
		// Row-major index: x=3, y=2 with width 10 gives 23.
		return x + y * width;
	}

	/// <summary>
	/// ARGB color to alpha-weighted luminance conversion
	/// </summary>
	public static double luminance(int color)
	{
		// The channel weights sum to 1, so an opaque color gives 0..255, and the result is scaled
		// by alpha/255: opaque white gives 255, and white at alpha 128 gives 128. Masking with
		// 0xFF after the shift by 24 drops the sign extension of the alpha byte.
		return (0.36 * (color >> 16 & 0xFF)
			+ 0.53 * (color >> 8 & 0xFF)
			+ 0.11 * (color & 0xFF)) * ((color >> 24) & 0xFF) / 255.0;
	}

	public static ImageOptionsBase createTiffOptions()
	{
        // These options use one 1-bit sample per pixel, a bilevel TIFF layout.
        TiffOptions tiffOptions = new TiffOptions(6);
        tiffOptions.setPhotometric(1);
        tiffOptions.setBitsPerSample(new int[]{1});
        return tiffOptions;
    }
}

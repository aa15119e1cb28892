/*
 * Base class for records drawn under a binary raster operation. execute prepares the context, then
 * either draws straight onto it with the subclass's renderRop or draws onto the playback state's
 * ROP bitmap and sets the ROP-applied flag. applyRop2 later merges that bitmap into the raster
 * image pixel by pixel through blendPixel, then disposes and clears it. The context's colour state
 * is saved and put back around each draw.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.ms.System.NativeBuffer;

public abstract class Rop2Operation extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext context, PlaybackState target)
	{
		GraphicsState savedState = context.getColor();
		try
		{
			context.restore();

			context.setComposite(target.getCompositing().getMode());
			context.setStrokeHint(target.getStrokeHint(), 0);

			// Code 11, which blendPixel labels R2_NOP, draws nothing at all.
			if (target.getRop2() == 11)
			{
				return;
			}

			// Code 13, R2_COPYPEN in blendPixel, and records with neither a pen nor a brush draw
			// directly, with no blend step.
			if (target.getRop2() == 13 || (target.getCurrentPen() == null && target.getCurrentBrush() == null))
			{
				this.renderRop(obj, context, target);
			}
			else
			{
				// The blend path needs a raster image to merge into, so its absence throws instead
				// of skipping the draw.
				if (target.getRasterImage() == null)
				{
					throw new NotSupportedException("Unable to apply ROP2. RasterImage is null");
				}

				this.renderRopOnCopy(obj, context, target);
			}
		}
		finally
		{
			context.setColor(savedState);
		}
	}

	public abstract void renderRop(Owner obj, GraphicsContext graphics, PlaybackState target);

	/**
	 * The ROP bitmap must be non-null, since the finally block calls dispose on it. That block
	 * also clears the bitmap and the applied flag even if blending throws.
	 */
	public static void applyRop2(PlaybackState target)
	{
		try
		{
			blendRop(target.getRopBitmap(), target.getRop2(), target);
		}
		finally
		{
			target.getRopBitmap().dispose();
			target.setRopBitmap(null);
			target.setRopApplied(false);
		}
	}

	private static void blendRop(Bitmap dst, int rop, PlaybackState target)
	{
		int width = target.getRasterImage().getWidth();
		int height = target.getRasterImage().getHeight();

		BitmapData dstData = dst.lockBits(new IntRectangle(0, 0, width, height), 1, 2498570);
		BitmapData srcData = target.getRasterImage().lockBits(new IntRectangle(0, 0, width, height), 3, 2498570);
		NativeBuffer dstBuffer = dstData.getPixelBuffer();
		NativeBuffer srcBuffer = srcData.getPixelBuffer();
		// Both buffers are read as exactly width * height ints, so the rows are treated as packed
		// with no padding.
		int[] dataDst = new int[width * height];
		int[] dataSrc = new int[width * height];
		ByteBuffers.readInts(dstBuffer, dataDst, 0, width * height);
		ByteBuffers.readInts(srcBuffer, dataSrc, 0, width * height);
		
		int colorRef = target.getRop2Data().getColor().toArgb();
		
		for (int y = 0; y < height; y++)
		{
		    for (int x = 0; x < width; x++)
		    {
		        // dataDst holds the drawn ROP bitmap and dataSrc holds the raster image; the
		        // results overwrite the raster pixels, which are the only ones written back.
		        dataSrc[y * width + x] = blendPixel(dataDst[y * width + x], dataSrc[y * width + x], rop, colorRef);
		    }
		}
		
		ByteBuffers.writeInts(dataSrc, 0, srcBuffer, width * height);
		
		dst.unlockBits(dstData);
		target.getRasterImage().unlockBits(srcData);
	}

	private void renderRopOnCopy(Owner obj, GraphicsContext context, PlaybackState target)
	{
		GraphicsState graphicsState = context.getColor();
		try
		{
			// The copy context takes the main context's composite mode and stroke, so shapes land
			// at the same pixels as in a direct draw. The flag is set only if renderRop returns
			// normally.
			GraphicsContext ctx = GraphicsContext.create(target.getRopBitmap());

			try
			{
				ctx.setComposite(target.getCompositing().getMode());
				ctx.setStroke2(context.getStroke());
				this.renderRop(obj, ctx, target);
				target.setRopApplied(true);
			}
			finally
			{
				if (ctx != null) ctx.dispose();
			}
		}
		finally
		{
			context.setColor(graphicsState);
		}
	}

	public static int blendPixel(int dst, int src, int rop, int colorRef)
	{
		// A ROP-bitmap pixel of 0 leaves the raster pixel unchanged, whatever the code.
		if (dst == 0)
		{
			return src;
		}
		
		// A zero raster pixel is replaced by the ROP2 colour reference, when that is nonzero,
		// before the operation is applied.
		src = (src == 0 && colorRef != 0) ? colorRef : src;

		long dstUnsigned = (long)dst & 0xFFFFFFFFL; // unsigned dst
		// For code 7, src 0xFF102030 and dst 0xFF0000FF keep alpha 0xFF from src and XOR the
		// colour channels to 0x1020CF, giving 0xFF1020CF. Codes not listed return dst.
		long result = dstUnsigned; // default for unrecognized ROP codes
		
		// The alpha channel of the source is kept; the operation applies to the colour channels.
		switch (rop) {
		case 1:  result = 0xFF000000L; break;                                                              // R2_BLACK
		case 2:  result = ((src & 0xFF000000) | (~(src | dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;  // R2_NOTMERGEPEN
		case 3:  result = ((src & 0xFF000000) | (src & ~dst & 0x00FFFFFF)) & 0xFFFFFFFFL; break;    // R2_MASKNOTPEN
		case 4:  result = ((src & 0xFF000000) | (~dst & 0x00FFFFFF)) & 0xFFFFFFFFL; break;          // R2_NOTCOPYPEN
		case 5:  result = ((src & 0xFF000000) | (~src & dst & 0x00FFFFFF)) & 0xFFFFFFFFL; break;    // R2_MASKPENNOT
		case 6:  result = ((src & 0xFF000000) | (~src & 0x00FFFFFF)) & 0xFFFFFFFFL; break;          // R2_NOT
		case 7:  result = ((src & 0xFF000000) | ((src ^ dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;   // R2_XORPEN
		case 8:  result = ((src & 0xFF000000) | (~(src & dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;  // R2_NOTMASKPEN
		case 9:  result = ((src & 0xFF000000) | (src & dst & 0x00FFFFFF)) & 0xFFFFFFFFL; break;     // R2_MASKPEN
		case 10: result = ((src & 0xFF000000) | (~(src ^ dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;  // R2_NOTXORPEN
		case 11: result = src & 0xFFFFFFFFL; break;                                                       // R2_NOP  (no operation)
		case 12: result = ((src & 0xFF000000) | ((src | ~dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;  // R2_MERGENOTPEN
		case 13: result = dstUnsigned; break;                                                             // R2_COPYPEN
		case 14: result = ((src & 0xFF000000) | ((~src | dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;  // R2_MERGEPENNOT
		case 15: result = ((src & 0xFF000000) | ((src | dst) & 0x00FFFFFF)) & 0xFFFFFFFFL; break;   // R2_MERGEPEN
		case 16: result = 0xFFFFFFFFL; break;                                                             // R2_WHITE
		}
	
		return (int)result;
	}
}

/*
 * Alpha-blends the source bitmap of an AlphaBlendRecord onto the target bitmap, one pixel at a
 * time. visitAlphaBlend reads the record's source and destination rectangles and maps the
 * destination to device space through deviceMapper. It clips that area to the target bounds and
 * builds a scale-and-offset matrix, plus its inverse, that relates source pixels to device pixels.
 * It then locks the whole target, copies its pixels into an int array, and passes each pixel
 * inside the clip to blendPixel with the record's blend info. Finally it writes the array back and
 * unlocks the target, so all reads and writes happen between lockBits and unlockBits.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.drawing.ClipRegion;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.AlphaBlendInfo;
import com.aspose.slides.internal.drawing3.AlphaBlendRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.util.TransformHelper;
import com.aspose.slides.internal.visitor2.AlphaBlendVisitor;
import com.aspose.slides.internal.visitor2.VisitorHost;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public class BlendRenderer extends AlphaBlendVisitor
{
	public BlendRenderer(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	protected void visitAlphaBlend(AlphaBlendRecord b, ExecutionContext context)
	{
		GraphicsContext graph = (GraphicsContext)context.getGraphics();

		b.getBounds().toRectangle().copy();

		IntRectangle src = new IntRectangle(
			b.getXSrc(),
			b.getYSrc(),
			b.getCxSrc(),
			b.getCySrc());
		IntRectangle dst = new IntRectangle(
			b.getXDest(),
			b.getYDest(),
			b.getCxDest(),
			b.getCyDest());
		AlphaBlendInfo info = b.getBlendInfo();

		Matrix2 dtm = b.getXform().setIdentity();

		// The source rectangle is transformed as a region and its bounding box is taken; roundOf
		// writes those integer bounds back into src, so the scale factors below use the
		// transformed size.
		ClipRegion path = new ClipRegion(src.copy());
		path.transform(dtm);
		FloatRectangle clipSrcF = path.getBounds(graph).copy();
		IntRectangle.roundOf(clipSrcF).copyTo(src);

		b.getBkColor().toColor().copy();
		// Source pixels come as one packed int per pixel and are indexed below as y1 * msk0Width +
		// xi.
		int[] arr = b.getSourceBitmap().toPixels(context.getBitmapOptions());

		// The clip is taken into device space by the graphics transform and then by ctr; the
		// visibility test later scales x0 and y0 by ctr's first and fourth entries.
		ClipRegion clip = graph.getClip();
		clip.transform(graph.getTransform());
		Matrix2 ctr = TransformHelper.computeTransform(clip, graph);
		clip.transform(ctr);

		FloatRectangle dstF = deviceMapper.mapToDevice(dst.copy(), context).copy();

		// Intersecting with the target bounds limits the walk to pixels that exist; for example, a
		// device rectangle at x = -10 with width 50 on a 100-wide target becomes x 0 to 40.
		FloatRectangle intDestArea = FloatRectangle.intersect(dstF.copy(),
			new FloatRectangle(0, 0, context.getTarget().getWidth(),
				context.getTarget().getHeight())).copy();

		// The whole target is locked so that the flat index y * width + x reaches any pixel; the
		// lock is released only after writeInts at the end.
		BitmapData dstData = context.getTarget().lockBits(
			new IntRectangle(0, 0, context.getTarget().getWidth(), context.getTarget().getHeight()),
			3, 2498570);
		Guid dstBuf = dstData.getPixelBuffer();
		int[] dstPixs = new int[dstData.getWidth() * dstData.getHeight()];
		ByteBuffers.readInts(dstBuf, dstPixs, 0, dstPixs.length);

		// Maps source coordinates to device coordinates by scaling with destination size over
		// source size and then offsetting by the destination's top-left corner; for example, a
		// 100-wide src and a 200-wide dstF at x = 50 give x' = 2x + 50, and the inverse gives x =
		// (x' - 50) / 2.
		Matrix2 resizeImage = new Matrix2(dstF.getWidth() / src.getWidth(), 0, 0, dstF.getHeight() / src.getHeight(), dstF.getLocation().getX(), dstF.getLocation().getY());
		Matrix2 backResizeImage = resizeImage.copy();
		backResizeImage.invert();
		float[] rim = resizeImage.toFloatArray();
		float[] brim = backResizeImage.toFloatArray();

		// Taking the clipped device area back through the inverse gives finalArea, the part of
		// source space that lands on the target; its edges set the loop start points and clamps
		// below.
		ClipRegion area = new ClipRegion(intDestArea.copy());
		area.transform(backResizeImage);
		FloatRectangle finalArea = area.getBounds(graph).copy();

		int y0, y1;
		int x0, x1;
		float[] pf;

		float desheight = intDestArea.getY();
		float deswidth = intDestArea.getX();
		float dheight = finalArea.getHeight();
		float dwidth = finalArea.getWidth();
		float dtop = finalArea.getTop(); 
		float dbottom = finalArea.getBottom();
		float dleft = finalArea.getLeft();
		float dright = finalArea.getRight();

		float sheight = intDestArea.getHeight();
		float swidth = intDestArea.getWidth();
		float sright = intDestArea.getRight();
		float sbottom = intDestArea.getBottom();

		int msk0WidthC = context.getTarget().getHeight();
		int msk0HeightC = context.getTarget().getWidth();
		int msk0Width = b.getSourceBitmap().getWidth();

		// The loop runs over the larger of the two heights so that no row is missed when
		// enlarging. When the device area is taller (sheight > dheight), each device row y0 is
		// mapped back to a source row y1 through brim; otherwise each source row y1 is mapped
		// forward to y0 through rim.
		for (int y = 0; y < MathHelper.max(sheight, dheight); y++)
		{
			if (sheight > dheight)
			{
				if (y >= msk0WidthC) // frame can be resized
					continue;

				y0 = TypeChecks.castToInt(MathHelper.roundToEven(y + desheight), 14);
				pf = applyMatrix(0, y0, brim);
				y1 = TypeChecks.castToInt(MathHelper.roundToEven(pf[1]), 14);
			}
			else
			{
				if (y >= dheight)
					continue;

				y1 = (y + TypeChecks.castToInt(MathHelper.roundToEven(dtop), 14));
				pf = applyMatrix(0, y1, rim);
				y0 = TypeChecks.castToInt(MathHelper.roundToEven(pf[1]), 14);
			}

			// Columns follow the same rule: the side with more pixels drives the loop and the
			// other coordinate is derived through rim or brim.
			for (int x = 0; x < MathHelper.max(swidth, dwidth); x++)
			{
				if (swidth > dwidth)
				{
					if (x >= msk0HeightC) // frame can be resized
						continue;

					x0 = TypeChecks.castToInt(MathHelper.roundToEven(x + deswidth), 14);
					pf = applyMatrix(x0, 0, brim);
					x1 = TypeChecks.castToInt(MathHelper.roundToEven(pf[0]), 14);
				}
				else
				{
					if (x >= dwidth)
						continue;

					x1 = (x + TypeChecks.castToInt(MathHelper.roundToEven(dleft), 14));
					pf = applyMatrix(x1, 0, rim);
					x0 = TypeChecks.castToInt(MathHelper.roundToEven(pf[0]), 14);
				}

				if (clip.isVisible(x0 * ctr.toFloatArray()[0], y0 * ctr.toFloatArray()[3]))
				{
					// Coordinates are clamped to the last column and row of their areas, so
					// rounding at the far edge does not step one pixel past it; indices that still
					// fall outside either array are skipped by the checks that follow.
					int xi = TypeChecks.castToInt(MathHelper.min(x1, dright - 1), 13);
					y1 = TypeChecks.castToInt(MathHelper.min(y1, dbottom - 1), 13);
					int xo = TypeChecks.castToInt(MathHelper.min(x0, sright - 1), 13);
					y0 = TypeChecks.castToInt(MathHelper.min(y0, sbottom - 1), 13);
					int offi1 = y1 * msk0Width + xi;
					int offi2 = y0 * msk0HeightC + xo;

					if (offi1 >= arr.length || offi1 < 0)
						continue;
					if (offi2 >= dstPixs.length || offi2 < 0)
						continue;

					// The mask widens each pixel to an unsigned 32-bit value so that a set alpha
					// high bit is not sign-extended into the long.
					long c1 = arr[offi1] & 0xFFFFFFFFL;
					long c2 = dstPixs[offi2] & 0xFFFFFFFFL & 0xFFFFFFFFL & 0xFFFFFFFFL;

					// The blended colour is narrowed back to int and stored in place, so later
					// pixels read the updated destination.
					long res = blendPixel(c1, c2, info, true);
					dstPixs[offi2] = (int)res;
				}
			}
		}

		// Without this copy back into the locked buffer, the blended pixels would never reach the
		// target bitmap.
		ByteBuffers.writeInts(dstPixs, 0, dstBuf, dstPixs.length);
		context.getTarget().unlockBits(dstData);
	}
}

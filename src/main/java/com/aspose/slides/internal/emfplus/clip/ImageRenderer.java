/*
 * Draws the source bitmap of a TransparentBltRecord in one of two ways, chosen by the bitmap's
 * pixel format. When the format equals 2498570, the image acts as an alpha mask: each device pixel
 * it covers keeps its colour channels and takes the alpha byte of the matching image pixel. That
 * pixel is found through a scale-and-offset matrix between image and device space. For any other
 * format, pixels matching the record's transparent colour are made transparent, and the image is
 * drawn through the graphics context, whose state is saved before and restored after.
 */
package com.aspose.slides.internal.emfplus.clip;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.ClipRegion;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.TransparentBltRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.layout.RectangleMath;
import com.aspose.slides.internal.visitor2.TransparentBltVisitor;
import com.aspose.slides.internal.visitor2.VisitorHost;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public class ImageRenderer extends TransparentBltVisitor
{
	public ImageRenderer(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	protected void visitTransparentBlt(TransparentBltRecord record, ExecutionContext context)
	{
		GraphicsContext graph = (GraphicsContext)context.getGraphics();
		record.getBounds().toRectangle().copy();

		IntRectangle src = new IntRectangle(
			record.getXSrc(),
			record.getYSrc(),
			record.getCxSrc(),
			record.getCySrc());
		IntRectangle dst = new IntRectangle(
			record.getXDest(),
			record.getYDest(),
			record.getCxDest(),
			record.getCyDest());
		// The transparent colour is used only by the makeTransparent branch.
		ArgbColor color = record.getTransparentColor().toColor().copy();

		Matrix2 dtm = record.getXform().setIdentity();

		// As in the other renderers, src becomes the rounded bounding box of the source rectangle
		// after the record's transform.
		ClipRegion path = new ClipRegion(src.copy());
		path.transform(dtm);
		FloatRectangle clipSrcF = path.getBounds(graph).copy();
		IntRectangle.roundOf(clipSrcF).copyTo(src);

		record.getBkColor().toColor().copy();
		Bitmap image = record.getSourceBitmap().toBitmap(context.getBitmapOptions());

		if (image.getPixelFormat() == 2498570)
		{
			ClipRegion clip = context.getClip().copy();
			// The clip is brought into device space by the context transform so that isVisible can
			// be tested with device coordinates x0 and y0.
			clip.transform(context.getTransform());

			// crop destination area
			FloatRectangle clpf = deviceMapper.mapToDevice(dst.copy(), context).
				copy();

			// Both bitmaps are locked in full, and their arrays are indexed row by row with
			// getWidth as the row length.
			BitmapData dstData = context.getTarget().lockBits(
				new IntRectangle(0, 0, context.getTarget().getWidth(), context.getTarget().getHeight()),
				3, 2498570);
			BitmapData msk1Data = image.lockBits(new IntRectangle(0, 0, image.getWidth(), image.getHeight()), 1, 2498570);

			Guid dstBuf = dstData.getPixelBuffer();
			Guid msk1Buf = msk1Data.getPixelBuffer();

			int[] dstPixs = new int[dstData.getWidth() * dstData.getHeight()];
			int[] msk1Pixs = new int[msk1Data.getWidth() * msk1Data.getHeight()];

			ByteBuffers.readInts(dstBuf, dstPixs, 0, dstPixs.length);
			ByteBuffers.readInts(msk1Buf, msk1Pixs, 0, msk1Pixs.length);

			// Maps image pixel coordinates to device coordinates; for example, a 50-high image and
			// a 100-high clpf at y = 20 give y0 = 2 * y1 + 20, and the inverse maps device row 60
			// back to image row 20.
			Matrix2 resizeImage = new Matrix2(clpf.getWidth() / msk1Data.getWidth(), 0, 0, clpf.getHeight() / msk1Data.getHeight(), clpf.getLocation().getX(), clpf.getLocation().getY());

			Matrix2 backResizeImage = resizeImage.copy();
			backResizeImage.invert();

			// The loop runs over the larger of clpf and the image. When clpf is taller, each
			// device row y + clpf.getY() is mapped back to an image row, so every device row gets
			// a value; otherwise each image row is mapped forward. Rows beyond the target or the
			// image are skipped.
			for (int y = 0; y < MathHelper.max(clpf.getHeight(), msk1Data.getHeight()); y++)
			{
				int y0;
				int y1;
				// implementation for resizing clipping image
				if (clpf.getHeight() > msk1Data.getHeight())
				{
					if (y >= context.getTarget().getHeight()) // frame can be resized
						continue;

					y0 = TypeChecks.castToInt(MathHelper.roundToEven(y + clpf.getY()), 14);
					y1 = TypeChecks.castToInt(MathHelper.roundToEven(transformPoint(IntPoint2.toPointF(new IntPoint2(0, y0)).copy(), backResizeImage).getY()), 14);
				}
				else
				{
					if (y >= image.getHeight())
						continue;

					y1 = y;
					y0 = TypeChecks.castToInt(MathHelper.roundToEven(transformPoint(IntPoint2.toPointF(new IntPoint2(0, y1)).copy(), resizeImage).getY()), 14);
				}

				// Columns use the same choice: the larger side drives the loop, and the other
				// coordinate is derived through the matching matrix.
				for (int x = 0; x < MathHelper.max(clpf.getWidth(), msk1Data.getWidth()); x++)
				{
					int x0;
					int x1;

					// implementation for resizing clipping image
					if (clpf.getWidth() > msk1Data.getWidth())
					{
						if (x >= context.getTarget().getWidth()) // frame can be resized
							continue;

						x0 = TypeChecks.castToInt(MathHelper.roundToEven(x + clpf.getX()), 14);
						x1 = TypeChecks.castToInt(MathHelper.roundToEven(transformPoint(IntPoint2.toPointF(new IntPoint2(x0, 0)).copy(), backResizeImage).getX()), 14);
					}
					else
					{
						if (x >= image.getWidth())
							continue;

						x1 = x;
						x0 = TypeChecks.castToInt(MathHelper.roundToEven(transformPoint(IntPoint2.toPointF(new IntPoint2(x1, 0)).copy(), resizeImage).getX()), 14);
					}

					if (clip.isVisible(x0, y0))
					{
						// Clamping keeps indices on the last image column and row and on the last
						// device column and row inside clpf; for example, image column 100 in a
						// 100-wide image becomes 99.
						int x2 = MathHelper.min(x1, msk1Data.getWidth() - 1);
						y1 = MathHelper.min(y1, msk1Data.getHeight() - 1);
						int x3 = TypeChecks.castToInt(MathHelper.min(x0, clpf.getRight() - 1.0F), 13);
						y0 = TypeChecks.castToInt(MathHelper.min(y0, clpf.getBottom() - 1.0F), 13);

						int idx1 = y1 * msk1Data.getWidth() + x2;
						int idx2 = y0 * dstData.getWidth() + x3;

						if (idx2 >= dstPixs.length || idx2 < 0)
							continue;
						if (idx1 >= msk1Pixs.length || idx1 < 0)
							continue;

						// keep the destination colour, take the alpha from the image
						dstPixs[idx2] = (int)((dstPixs[idx2] & 0x00FFFFFF) | (msk1Pixs[idx1] & 0xFF000000L));

						ByteBuffers.writeInts(dstPixs, 0, dstBuf, dstPixs.length);
						context.getTarget().unlockBits(dstData);
						image.unlockBits(msk1Data);
					}
				}
			}
		}
		else
		{
			// Pixels equal to the record's transparent colour are made transparent before drawing.
			image.makeTransparent(color.copy());

			// The graphics state is saved here and restored at the end; in between, the context's
			// transform and clip are applied to graph.
			GraphicsState saved = graph.getColor();
			graph.setStrokeHint(context.getTransform(), 0);
			graph.setComposite(context.getClip(), 0);

			// compute intermediate area in image
			RectangleMath.intersect(src.copy(),
				new IntRectangle(0, 0, image.getWidth(), image.getHeight())).copyTo(src);

			// The MultiFrameImage is disposed in the finally block even if drawing throws.
			MultiFrameImage mfi = new MultiFrameImage();
			try
			{
				mfi.initializeFrame(3);
				graph.setRenderingHints2(2);
				graph.setCapStyle(7);
				// Passes the image, the destination rectangle and src after it was clipped to the
				// image bounds.
				graph.drawText(image, dst.copy(),
					src.getX(), src.getY(), src.getWidth(), src.getHeight(), 2, mfi);
			}
			finally { if (mfi != null) mfi.dispose(); }
			graph.setColor(saved);
		}
	}
}

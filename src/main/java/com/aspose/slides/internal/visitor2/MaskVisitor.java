/*
 * A base class for visitors of GraphicsStateRecord that casts in visitRecord and forwards to
 * visitMask, plus the static helper combineMasks. combineMasks makes sure the image has pixel
 * format 2498570, redrawing it into a new bitmap of the same size when it does not. It then zeroes
 * image pixels according to the mask bits, tiling the mask from an offset. When b1 already has
 * that format, b1 itself is changed and returned.
 */
package com.aspose.slides.internal.visitor2;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing3.GraphicsStateRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.visitor.RecordVisitor;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public abstract class MaskVisitor extends RecordVisitor
{
	protected MaskVisitor(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	public void visitRecord(RecordContext record, ExecutionContext context)
	{
		visitMask((GraphicsStateRecord)record, context);
	}

	protected abstract void visitMask(GraphicsStateRecord record, ExecutionContext context);

	public static Bitmap combineMasks(Bitmap b1, Bitmap mask, IntPoint2 ofs)
	{
		Bitmap result = b1;
		if (result.getPixelFormat() != 2498570)
		{
			// The graphics context and the MultiFrameImage used for the redraw are each disposed
			// in finally blocks.
			result = new Bitmap(b1.getWidth(), b1.getHeight(), 2498570);

			GraphicsContext gc = GraphicsContext.create(result);
			try
			{
				MultiFrameImage mfi = new MultiFrameImage();
				try
				{
					mfi.initializeFrame(3);
					gc.setRenderingHints2(2);
					gc.setCapStyle(7);
					gc.drawText(b1, new IntRectangle(0, 0, result.getWidth(), result.getHeight()),
						0, 0, b1.getWidth(), b1.getHeight(), 2, mfi);
				}
				finally { if (mfi != null) mfi.dispose(); }
			}
			finally { if (gc != null) gc.dispose(); }
		}

		BitmapData bmdb1 = result.lockBits(new IntRectangle(0, 0, result.getWidth(), result.getHeight()), 3, result.getPixelFormat());
		BitmapData bmdmask = mask.lockBits(new IntRectangle(0, 0, mask.getWidth(), mask.getHeight()), 3, 196865);
		Guid b1Buf = bmdb1.getPixelBuffer();
		Guid mskBuf = bmdmask.getPixelBuffer();
		int[] b1Pixels = new int[bmdb1.getWidth() * bmdb1.getHeight()];
		// getFlags is used as the byte length of one mask row: its absolute value sizes the
		// buffer, while the signed value is used in the offset at msofs.
		byte[] mskPixels = new byte[MathHelper.abs(bmdmask.getFlags()) * bmdmask.getHeight()];

		ByteBuffers.readInts(b1Buf, b1Pixels, 0, b1Pixels.length);
		ByteBuffers.readBytes(mskBuf, mskPixels, 0, mskPixels.length);

		// the mask holds one bit per pixel; pixels whose bit is clear are cleared
		for (int y = 0; y < bmdb1.getHeight(); y++)
			for (int x = 0; x < bmdb1.getWidth(); x++)
			{
				int pxcb1 = y * bmdb1.getWidth() + x;
				// The modulo wraps mask coordinates so a mask smaller than the image repeats; for
				// example, mask width 8, ofs x 3 and x = 6 give pxx = 1.
				int pxx = (x + ofs.getX()) % mask.getWidth();
				int pxy = (y + ofs.getY()) % mask.getHeight();
				
				// One byte holds eight pixels, with the most significant bit first; for example,
				// pxx = 10 gives byte 1 of the row and bit 0x80 >> 2 = 0x20.
				int msofs = pxy * bmdmask.getFlags() + (pxx >> 3);
				byte msbit = (byte)(0x80 >> (pxx & 0x07));
				int msbyte = mskPixels[msofs] & 0xff;
				
				// The & 0xff masks undo the sign extension of the byte cast, since 0x80 as a byte
				// is negative.
				if ((msbyte & (msbit & 0xff)) != (msbit & 0xff))
					b1Pixels[pxcb1] = 0;
			}

		// The pixels are written back before both bitmaps are unlocked.
		ByteBuffers.writeInts(b1Pixels, 0, b1Buf, b1Pixels.length);
		result.unlockBits(bmdb1);
		mask.unlockBits(bmdmask);
		return result;
	}
}

package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;

import java.awt.image.DataBufferByte;

/**
 * Copies 32-bit pixels, four bytes each, from the bitmap buffer.
 */
public class Bgra32RowConverter extends Argb32Locker
{
	public Bgra32RowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected void fillBytes(byte[] buffer)
	{
		byte[] src = ((DataBufferByte) getDataBuffer()).getData();
		// As in the 24-bit case this check includes rowGap, so the full copy is used only when no
		// gap is set.
		if (this.x == 0 && this.y == 0 && this.width == this.getImage().getWidth()
				&& this.height == this.getImage().getHeight() && rowGap == 0)
			System.arraycopy(src, 0, buffer, 0, src.length);
		else
		{
			// strip rect parts from each row
			int inRowLen = this.getImage().getWidth() * 4;
			int outRowLen = this.width * 4;
			int i = this.x * 4 + this.y * inRowLen;
			int o = 0;
			for (int j = 0; j < this.height; j++)
			{
				System.arraycopy(src, i, buffer, o, outRowLen);
				i += inRowLen;
				o += rowGap + outRowLen;
			}
		}
	}

	@Override
	protected PixelWriterHost.PixelWriter createSampleWriter()
	{
		// Rows are copied directly, so the sample writer path is never used here.
		throw new InvalidOperationException("This method must not be called!");
	}
}

/*
 * Base for wide-sample converters that passes samples through unchanged and offers encodeWord to
 * turn an 8-bit value into two little-endian bytes.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.util.ImageCropper;

public abstract class WideByteRowConverter extends ComposedLoaderBase
{
	protected WideByteRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	protected byte[] encodeWord(byte value)
	{
		byte[] result = new byte[2];
		int intValue = ImageCropper.expand(value);
		// The value from ImageCropper.expand is split low byte first; when it is at most 255, the
		// high byte is zero.
		if (intValue > 255)
		{
			result[0] = (byte) (intValue & 0xFF);
			result[1] = (byte) ((intValue >> 8) & 0xFF);
		}
		else
		{
			result[0] = (byte) (intValue & 0xFF);
			result[1] = (byte) (0x00);
		}
		return result;
	}

	@Override
	protected int mapSample(int sample)
	{
		return sample;
	}
}

/*
 * Writes each pixel sample as four channels. The three low bytes each become a 16-bit value from a
 * shared lookup table keyed on that byte and the top byte, and the top byte is scaled by 32 and
 * written as a remainder and quotient of 255.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.cropping.ImageCropper;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.OutputBuffer;

public class Lab16LookupLocker extends QuadWordRowConverter {

	public Lab16LookupLocker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
	}

	@Override
	protected void writeSample(int sample, OutputBuffer buf) {
	    final int i = sample >> 24 & 0xff;
	    final int b = sample >> 16 & 0xff;
	    final int a = sample >> 8 & 0xff;
	    final int l = sample & 0xff;

	    // Each channel is looked up together with the top byte i, so the same channel value can
	    // give different output for different i.
	    writeLookup(buf, l, i);
	    writeLookup(buf, a, i);
	    writeLookup(buf, b, i);
	    
		// Fourth channel scaled by 32, written as remainder and quotient of 255
	    int iValue = ((int)i & 0xFF) * 32;
	    byte extraRemainder = (byte)(iValue % 255);
	    byte extraQuotient = (byte)((iValue / 255) & 0xFF);
	    buf.write(extraRemainder);
	    buf.write(extraQuotient);
	}

	private void writeLookup(OutputBuffer buf, int midValue, int topValue) {
		// The channel forms the high byte of the index and i the low byte, so channel 0x12 with i
		// 0x34 reads entry 0x1234. Both are 0–255, so the index stays within 0–65535.
		int value = ImageCropper.getLookupTable()[(midValue << 8 | topValue) & 0x0000FFFF];
		
		// The looked-up value is written high byte first.
		buf.write((byte)((value >> 8) & 0xFF));
		buf.write((byte)(value & 0xFF));
	}
	
	
	
}

/*
 * Writes each pixel sample as four channels. The three low bytes each go through encodeWord,
 * lowest byte first, and the top byte is scaled by 32 and written as two bytes.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.OutputBuffer;

public class Lab16Locker extends QuadWordRowConverter {

	public Lab16Locker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
	}

	@Override
	protected void writeSample(int sample, OutputBuffer buf) {
	    // The top byte goes into i, and bits 16–23, 8–15 and 0–7 go into b, a and l.
	    final byte i = (byte) (sample >> 24 & 0xff);
	    final byte b = (byte) (sample >> 16 & 0xff);
	    final byte a = (byte) (sample >> 8 & 0xff);
	    final byte l = (byte) (sample & 0xff);

	    writeByte(buf, l);
	    writeByte(buf, a);
	    writeByte(buf, b);
	    
		// Fourth channel scaled by 32, written as remainder and quotient of 255
	    int iValue = ((int)i & 0xFF) * 32;
	    // Example: i = 200 gives 6400, written as remainder 25 then quotient 25. The largest
	    // value, i = 255, gives 8160, which is 0 then 32, so the quotient always fits in a byte.
	    byte extraRemainder = (byte)(iValue % 255);
	    byte extraQuotient = (byte)((iValue / 255) & 0xFF);
	    buf.write(extraRemainder);
	    buf.write(extraQuotient);
	}
	
	/**
	 * Copies every byte that encodeWord returns for the value into the buffer, in order.
	 */
	private void writeByte(OutputBuffer buf, byte value) {
		byte[] ar = encodeWord(value);
		for (byte b : ar) {
			buf.write(b);			
		}		
	}

}

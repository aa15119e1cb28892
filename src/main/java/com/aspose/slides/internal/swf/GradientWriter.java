package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.pen.GradientBrush;
import com.aspose.slides.internal.events2.TypeChecks;

/** 
 Writes gradient definition to SWF stream.
*/
public class GradientWriter extends WriterBase
{
	/** 
	 Creates new instance of gradient writer.
	 
	 @param ctx Context to write into.
	*/
	public GradientWriter(SwfContext ctx)
	{
		super(ctx);
	}

	/** 
	 Writes gradient record to stream.
	 
	 @param b Gradient brush to write.
	*/
	public final void writeGradient(GradientBrush b)
	{
		// The 2-, 2- and 4-bit fields fill exactly one byte, so the bit buffer is empty before
		// writeColorEntry writes whole bytes. The 4-bit count holds 0..15 stops.
		getWriter().writeUBits((int)2, 2, false);
		getWriter().writeUBits((int)0, 2, false);
		if (b.getStops() == null)
		{
			getWriter().writeUBits((int)2, 4, false);
			// Without stops the gradient has two entries: start color at ratio 0 and end color at
			// ratio 255.
			writeColorEntry(b.getStartColor(), (byte)0);
			writeColorEntry(b.getEndColor(), (byte)255);
		}
		else
		{
			getWriter().writeUBits((int)b.getStops().length, 4, false);
			for (int i = 0; i < b.getStops().length; i++)
			{
				// Positions in 0..1 scale to ratios 0..255, so 0.5 gives about 127.
				writeColorEntry(b.getStops()[i].getColor(), TypeChecks.toByte(b.getStops()[i].getPosition() * 255.0F, 13));
			}
		}
	}

	private void writeColorEntry(Color2 c, byte ratio)
	{
		// Masking turns the signed byte back into 0..255, so ratio 255 is written as 255, not -1.
		getWriter().writeUByte(ratio & 0xff);
		getWriter().writeRgba(c);
	}
}

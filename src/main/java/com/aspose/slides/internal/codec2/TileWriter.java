/*
 * Writes an interleaved block of bytes into the decoder's per-channel short rows and then pushes
 * them to a ByteSink. writeBlock reduces channels under 8 bits according to the settings' shift
 * mode. It extends each row with its last pixel and fills the rows below with the last row.
 * flushTile then writes the frame header in modes 0 and 1 and calls decodePass, and every
 * writeBlock ends in this flush.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.jpeg.BlockMath;
import com.aspose.slides.internal.jpeg2.PngInterlaceDecoder;
import com.aspose.slides.internal.jpeg4.MetadataTreeImpl;
import com.aspose.slides.internal.render4.BlockProcessor;

public class TileWriter implements BlockProcessor
{
	private final ByteSink target;

	private final PixelFormat2 layout;

	private PngInterlaceDecoder decoder;

	public TileWriter(ByteSink target, PixelFormat2 layout, PngInterlaceDecoder decoder)
	{

		this.target = target;
		this.layout = layout;
		this.decoder = decoder;
	}

	@Override
	public final void writeBlock(IntRectangle rect, byte[] data, IntPoint2 first, IntPoint2 second)
	{
		// Data holding exactly the rectangle's pixels is placed at the origin of the rows.
		if (data.length == rect.getWidth() * rect.getHeight() * layout.getChannelCount())
		{
			rect = new IntRectangle(0, 0, rect.getWidth(), rect.getHeight());
		}

		boolean isPlanar = layout.getChannelCount() > 1;

		// With more than one channel, width and height are padded by the frame's maximum sampling
		// factors; frame sizes are read as unsigned 16-bit values.
		int width = isPlanar ? BlockMath.paddedSize(decoder.getState().getFrame().getWidth() & 0xFFFF, decoder.getState().getFrame().getMaxHorizontalSampling()) : decoder.getState().getFrame().getWidth() & 0xFFFF;
		int height = isPlanar ? BlockMath.paddedSize(decoder.getState().getFrame().getHeight() & 0xFFFF, decoder.getState().getFrame().getMaxVerticalSampling()) : decoder.getState().getFrame().getHeight() & 0xFFFF;

		// offset is the start of the current row, so each sample lands at row times width plus x.
		int offset = rect.getTop() * width;
		int k = 0;
		int shiftDirection = decoder.getState().getSettings().getShiftMode();
		for (int y = rect.getTop(); y < rect.getBottom(); y++)
		{
			for (int x = rect.getLeft(); x < rect.getRight(); x++)
			{
				for (int c = 0; c < layout.getChannelCount(); c++)
				{
					int bitLength = layout.getChannelBits()[c];
					short[] component = decoder.getDecodedRows()[c];

					byte value = data[k];
					// With 5 bits, 0xF8 becomes 0x1F by shifting in mode 0 or 0x18 by masking in
					// mode 1; any other mode throws.
					if (bitLength < 8)
					{
						if (shiftDirection == 0)
						{
							value = (byte)((value & 255) >> (8 - bitLength));
						}
						else
						{
							switch (shiftDirection)
							{
							case 1:
								{
									int mask = (1 << bitLength) - 1;
									value = (byte)(((value & 255) & mask));
									break;
								}
							default:
								throw new ArgumentOutOfRangeException();
							}
						}
					}

					component[offset + x] = (short)(value & 255);
					k++;
				}
			}

			int lastPosition = offset + (rect.getRight() - 1);
			for (int x = rect.getRight(); x < rect.getLeft() + width; x++)
			{
				for (int c = 0; c < layout.getChannelCount(); c++)
				{
					short[] component = decoder.getDecodedRows()[c];
					component[offset + x] = component[lastPosition];
				}
			}

			offset += width;
		}

		int offsetFrom = (rect.getBottom() - 1) * width;
		int offsetTo = rect.getBottom() * width;
		// Each row below the rectangle, up to its top plus the padded height, repeats the last
		// written row.
		for (int y = rect.getBottom(); y < rect.getTop() + height; y++)
		{
			for (int c = 0; c < layout.getChannelCount(); c++)
			{
				short[] component = decoder.getDecodedRows()[c];
				System.arraycopy(component, offsetFrom, component, offsetTo, width);
			}

			offsetTo += width;
		}

		flushTile();
	}

	private void flushTile()
	{
		MetadataTreeImpl engine = decoder.getState().getSettings();
		if (engine.getMode() == 0 || engine.getMode() == 1)
		{
			ScanHelper.writeFrame(target, decoder.getState().getFrame());
		}

		decoder.decodePass(target);
	}
}

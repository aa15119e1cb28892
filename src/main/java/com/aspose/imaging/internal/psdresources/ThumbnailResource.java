/*
 * Holds a small three-channel thumbnail both as packed int pixels and as a raw byte record. The
 * byte constructor parses a header (version, total length, bounds, depth) and five channel
 * records, decoding the first three into pixels. setImage and the default constructor go the other
 * way: they split the pixels into three channels and serialize them through rebuildRawData. Bounds
 * travel as top, left, bottom, right.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binary.Buffers;
import com.aspose.imaging.internal.compression.RleDecoderStream;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.tuples.Pair;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Encapsulates Thumbnail resource (partial support)
 * 
 */
public class ThumbnailResource
{
	private int[] pixels;
	private byte[] rawData;
	private final int depth;
	private Rectangle bounds;
	private final int version;

	/**
	 * Starts with a 4x1 image of one black pixel and three white ones, which setImage turns into a
	 * 221-byte raw record.
	 */
	public ThumbnailResource()
	{
		this.bounds = new Rectangle();
		this.version = 3;
		this.depth = 24;

		Rectangle rect = new Rectangle(0, 0, 4, 1);
		setImage(new int[] { 0xff000000, 0xffffffff, 0xffffffff, 0xffffffff }, rect);
	}

	/**
	 * Initializes a new instance of the {@link ThumbnailResource} class.
	 *
	 * @param raw the raw.
	 */
	public ThumbnailResource(byte[] raw)
	{
		this.bounds = new Rectangle();
		this.version = BigEndianReader.readInt(raw, 0);
		BigEndianReader.readInt(raw, 4);
		this.bounds = readBounds(raw, 8);

		this.depth = BigEndianReader.readInt(raw, 24);

		// Channel records start at byte 28, after version (0), total length (4), bounds (8 to 23)
		// and depth (24).
		int off = 28;
		int count = 5;
		int area = checkedArea(this.bounds);
		// Four bytes per pixel; checkedArea caps the area so this product stays within int range.
		byte[] pluginThumb = new byte[area * 4];
		this.pixels = new int[area];

		// Five channel records follow. A record whose length field, 4 bytes after its start, is
		// zero is empty and spans 31 bytes.
		for (int index = 0; index <= count - 1; index++)
		{
			int rLength = BigEndianReader.readInt(raw, off + 4);
			if (rLength == 0)
			{
				off += 31;
			}
			else
			{
				// Only indices 0 to 2 are decoded. Channel 0 lands at byte 2 of each four-byte
				// group, channel 1 at byte 1 and channel 2 at byte 0.
				if (index <= count - 3)
				{
					int[] parameter = new int[] { off };
					Pair<byte[], Rectangle> decodeResult = decodeChannel(raw, rLength, parameter);

					off = parameter[0];

					int pos = decodeResult.getSecond().getWidth() * decodeResult.getSecond().getHeight();
					// A channel larger than the thumbnail would write past pluginThumb, so it is
					// rejected.
					if (pos > area)
					{
						throw new PsdDecodeException("Invalid thumbnail channel bounds");
					}

					byte[] pixelArray = decodeResult.getFirst();

					for (int i = 0; i < pos; i++)
					{
						pluginThumb[i * 4 + (2 - index)] = pixelArray[i];
					}
				}
			}
		}

		// A 26-byte trailer follows the channels, and the record kept ends with it: 28 + 3 x 35 +
		// 2 x 31 + 26 = 221 bytes for the default 4x1 image.
		off += 26;
		if (off > raw.length)
		{
			throw new PsdDecodeException("Invalid thumbnail data length");
		}

		this.rawData = new byte[off];

		System.arraycopy(raw, 0, this.rawData, 0, off);

		// Byte 3 of every four-byte group is forced to 0xff before the groups are packed into the
		// int pixels.
		for (int i = 0; i < pluginThumb.length; i++)
		{
			if (i % 4 == 3)
			{
				pluginThumb[i] = (byte)0xff;
			}
		}

		Buffers.copier.blockCopy(pluginThumb, 0, pixels, 0, (int)pluginThumb.length);
	}

	public final int[] getPixels()
	{
		return this.pixels;
	}

	public final void setPixels(int[] value)
	{
		this.pixels = value;
	}

	public final Rectangle getBounds()
	{
		return bounds;
	}

	public final int getVersion()
	{
		return version;
	}

	public final int getRawDataLength()
	{
		return this.rawData.length;
	}

	/**
	 * Rejects a pixel array whose length is not width times height. It then stores the bounds and
	 * pixels and regenerates the raw record, so the two views match.
	 */
	public final void setImage(int[] pixels, Rectangle bounds)
	{
		if (bounds.getWidth() * bounds.getHeight() != pixels.length)
		{
			throw new PsdDecodeException("Pixels array length must be equal to bounds area");
		}

		this.bounds = bounds.Clone();
		this.pixels = ArrayUtils2.cloneArray2(pixels);
		this.rebuildRawData();
	}

	public final byte[] getRawData()
	{
		return this.rawData;
	}

	/**
	 * Loads a channel
	 * 
	 * @param bytes bytes
	 * @param length length
	 * @param index index
	 * @return bytes with bounds
	 */
	private static Pair<byte[], Rectangle> decodeChannel(byte[] bytes, int length, int[] index)
	{
		// index[0] points at the record start. The length counts bytes from index[0] + 8, must
		// cover the 23 fixed bytes (depth 4, bounds 16, pixel depth 2, compression flag 1) and
		// must fit in the rest of the array.
		if (length < 23 || index[0] < 0 || length > bytes.length - index[0] - 8)
		{
			throw new PsdDecodeException("Invalid thumbnail channel length");
		}

		BigEndianReader.readInt(bytes, index[0] + 8);

		// channel's bounds
		Rectangle channelRect = readBounds(bytes, index[0] + 12);

		BigEndianReader.readShort(bytes, index[0] + 28);

		boolean compressed = Base64Encoder.toBoolean(bytes[index[0] + 30]);

		int pos = checkedArea(channelRect);
		int fieldLength = 23;
		byte[] dst = new byte[pos];

		if (compressed)
		{
			// Compressed data starts two bytes per unit of channel width after the fixed fields,
			// and the rest is RLE-decoded into dst.
			int streamLen = length - fieldLength - channelRect.getWidth() * 2;
			if (streamLen < 0)
			{
				throw new PsdDecodeException("Invalid thumbnail channel length");
			}

			byte[] compressedBytes = new byte[streamLen];
			System.arraycopy(bytes, index[0] + 8 + fieldLength + channelRect.getWidth() * 2, compressedBytes, 0, streamLen);
			MemoryStream ms = new MemoryStream(compressedBytes);
			StreamContainer streamContainer = new StreamContainer(ms);
			streamContainer.setPosition(0);
			RleDecoderStream reader = new RleDecoderStream(streamContainer, streamLen);
			try
			{
				reader.read(dst, 0, pos);
			}
			finally
			{
				reader.close();
			}

			// Both branches move index[0] past the record by 8 + length, for example 8 + 27 = 35
			// for an uncompressed 4x1 channel.
			index[0] += 8 + length;
		}
		else
		{
			// Uncompressed samples are copied directly and may not exceed the channel area; fewer
			// samples leave the tail of dst zero.
			if (length - fieldLength > pos)
			{
				throw new PsdDecodeException("Invalid thumbnail channel length");
			}

			System.arraycopy(bytes, index[0] + 8 + fieldLength, dst, 0, length - fieldLength);
			index[0] += 8 + length;
		}

		return new Pair<byte[], Rectangle>(dst, channelRect);
	}

	private byte[][] splitChannels()
	{
		byte[][] channelBytes = new byte[3][];
		Rectangle bounds = this.bounds;
		int pixelsCount = bounds.getWidth() * bounds.getHeight();
		for (int index = 0; index < 3; index++)
		{
			channelBytes[index] = new byte[pixelsCount];
		}

		// Channel 0 takes bits 16-23, channel 1 bits 8-15 and channel 2 bits 0-7; the top byte is
		// dropped.
		for (int index = 0; index < this.getPixels().length; index++)
		{
			channelBytes[0][index] = (byte)((this.pixels[index] >> 16) & 0xff);
			channelBytes[1][index] = (byte)((this.pixels[index] >> 8) & 0xff);
			channelBytes[2][index] = (byte)(this.pixels[index] & 0xff);
		}

		return channelBytes;
	}

	private void rebuildRawData()
	{
		MemoryStream ms = new MemoryStream();
		StreamContainer streamContainer = new StreamContainer(ms, true);
		try
		{
			// The layout mirrors what the byte constructor parses. The total length is written as
			// zero first and patched at the end.
			int initPosition = (int)streamContainer.getPosition();
			streamContainer.write(BigEndianReader.toBytes(this.version));

			// write all length
			streamContainer.write(BigEndianReader.toBytes(0));
			this.writeBounds(streamContainer);
			streamContainer.write(BigEndianReader.toBytes(this.depth));

			byte[][] array = this.splitChannels();
			Rectangle bounds = this.bounds;
			int pixelCount = bounds.getWidth() * bounds.getHeight();
			// Each channel is written uncompressed with length pixelCount + 23, which the
			// decoder's uncompressed branch reads back.
			for (int index = 0; index < 3; index++)
			{
				// write channel start(4)
				streamContainer.write(BigEndianReader.toBytes(1));

				// write channel length(4)//no compression
				streamContainer.write(BigEndianReader.toBytes(pixelCount + 23));

				// write channel depth
				streamContainer.write(BigEndianReader.toBytes(8));

				// write channel bounds
				this.writeBounds(streamContainer);

				// write pixel depth
				streamContainer.write(BigEndianReader.toBytes((short)8));

				// write compression
				streamContainer.write(new byte[] { 0 });
				streamContainer.write(array[index]);
			}

			// Two all-zero 31-byte records fill the fourth and fifth channel slots, and their zero
			// length makes the decoder skip them.
			byte[] channelTemp = new byte[31];

			for (int index = 0; index < 2; index++)
			{
				streamContainer.write(channelTemp);
			}

			// These 22 bytes, plus the 4 written after the length is measured, form the 26-byte
			// trailer the decoder skips.
			streamContainer.write(new byte[22]);

			// The stored length leaves out the final 4 bytes: it is 217 for the default image,
			// whose record is 221 bytes.
			int storedValuesLen = (int)streamContainer.getPosition() - initPosition;

			// allocate space for data length
			streamContainer.write(new byte[4]);
			streamContainer.setPosition(initPosition + 4L);

			// update Length value
			streamContainer.write(BigEndianReader.toBytes(storedValuesLen));
			this.rawData = streamContainer.toBytes();
		}
		finally
		{
			streamContainer.close();
		}
	}

	/**
	 * Negative sides, or an area above Integer.MAX_VALUE / 4, throw because callers allocate four
	 * bytes per pixel. The product is taken in long so it cannot wrap first.
	 */
	private static int checkedArea(Rectangle rect)
	{
		long area = (long)rect.getWidth() * rect.getHeight();
		if (rect.getWidth() < 0 || rect.getHeight() < 0 || area > Integer.MAX_VALUE / 4)
		{
			throw new PsdDecodeException("Invalid thumbnail bounds");
		}

		return (int)area;
	}

	/**
	 * Reads top, left, bottom, right and converts them to x, y, width, height. For example, 0, 0,
	 * 1, 4 gives a 4x1 rectangle.
	 */
	private static Rectangle readBounds(byte[] bytes, int offset)
	{
		int top = BigEndianReader.readInt(bytes, offset);
		offset += 4;
		int left = BigEndianReader.readInt(bytes, offset);
		offset += 4;
		int bottom = BigEndianReader.readInt(bytes, offset);
		offset += 4;
		int right = BigEndianReader.readInt(bytes, offset);
		return new Rectangle(left, top, right - left, bottom - top);
	}

	private void writeBounds(StreamContainer streamContainer)
	{
		streamContainer.write(BigEndianReader.toBytes(this.bounds.getTop()));
		streamContainer.write(BigEndianReader.toBytes(this.bounds.getLeft()));
		streamContainer.write(BigEndianReader.toBytes(this.bounds.getBottom()));
		streamContainer.write(BigEndianReader.toBytes(this.bounds.getRight()));
	}
}

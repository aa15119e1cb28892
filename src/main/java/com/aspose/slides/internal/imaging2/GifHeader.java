package com.aspose.slides.internal.imaging2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.formaterrors.ImageFormatException;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.runtime.TypeChecks;

public class GifHeader {
	private final byte[] signature; // 3 bytes
	private final byte[] version;   // 3 bytes
	private int width;
	private int height;
	private byte packedFields;
	private byte backgroundColorIndex;
	private byte pixelAspectRatio;
	private boolean changed;

	/**
	 * Create new standard GIF header.
	 * @param width Canvas width.
	 * @param height Canvas height.
	 * @param packedFields Packed fields - color resolution / background.
	 * @param backgroundColorIndex Background color index.
	 * @param pixelAspectRatio Pixel aspect ratio.
	 */
	public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
		// The six bytes are the default signature and version that readFrom accepts, so a header
		// built here reads back through readFrom.
		this(new byte[] { 0x47, 0x49, 0x46, 0x38, 0x39, 0x61 }, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
	}
	
	/**
	 * Create new GIF header.
	 * @param formatVersion Signature + version.
	 * @param width Canvas width.
	 * @param height Canvas height.
	 * @param packedFields Packed fields - color resolution / background.
	 * @param backgroundColorIndex Background color index.
	 * @param pixelAspectRatio Pixel aspect ratio.
	 */
	public GifHeader(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
		// The argument must hold exactly six bytes: three of signature, then three of version.
		// They are copied into separate arrays, so later changes to the caller's array do not
		// affect this header.
		if (formatVersion == null) throw new ArgumentNullException("formatVersion");
        if (formatVersion.length != 6)
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");

        this.signature = new byte[3];
        this.version = new byte[3];

        ArrayHolder.copy(formatVersion, this.signature, 3);
        ArrayHolder.copyRange(formatVersion, 3, this.version, 0, 3);
		this.width = width;
		this.height = height;
		this.packedFields = packedFields;
		this.backgroundColorIndex = backgroundColorIndex;
		this.pixelAspectRatio = pixelAspectRatio;
	}

	/**
	 * Gets the background color index.
	 */
	public byte getBackgroundColorIndex() {
		return backgroundColorIndex;
	}

	/**
	 * Gets the width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Gets the height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Gets a value indicating whether this instance has global color table.
	 */
	public boolean hasGlobalColorTable() {
		// Bit 7 of the packed fields is the global color table flag.
		return (TypeChecks.toInt(Byte.valueOf(this.packedFields), 6) & 0x80) != 0;
	}

	/**
	 * Sets a value indicating whether this instance has global color table.
	 */
	public void setHasGlobalColorTable(boolean value) {
		// The packed fields and the changed flag are touched only when the value actually differs,
		// so writeTo is not triggered by no-op sets.
		if (value != hasGlobalColorTable()) {
			if (value) {
				this.packedFields = (byte) (TypeChecks.toInt(this.packedFields, 6) | 0x80);
			} else {
				this.packedFields = (byte) (TypeChecks.toInt(this.packedFields, 6) & 0x7f);
			}
			this.changed = true;
		}
	}

	/**
	 * Gets the color table size.
	 */
	public int getColorTableSize() {
		// The low three bits N encode a table of 2 << N entries. For example, 0 gives 2 and 7
		// gives 256.
		return 2 << (TypeChecks.toInt(this.packedFields, 6) & 0x7);
	}

	/**
	 * Sets the color table size.
	 */
	public void setColorTableSize(int value) {
		// The loop finds N such that 2 << N is the largest power of two not above value. For
		// example, 256 gives N = 7 and 5 gives N = 1, which reads back as 4. Values below 4 give N
		// = 0.
		if (value != getColorTableSize()) {
			// calculate the power of 2
			int temp = value;
			byte props = 0;
			while (temp > 3) {
				temp = temp >> 1;
				props++;
			}

			// reset the size bits (3 rd - 1 st) and set new value
			this.packedFields = (byte) (TypeChecks.toInt(this.packedFields, 6) & 0xf8);
			this.packedFields = (byte) (TypeChecks.toInt(this.packedFields, 6) | TypeChecks.toInt(props, 6));
			this.changed = true;
		}
	}

	/**
	 * Gets packed fields data.
	 */
	public static byte packFlags(int paletteSize, boolean hasGlobalColorTable, boolean isPaletteSorted, byte colorResolution) {
		// calculate the power of 2
		int temp = paletteSize;
		byte props = 0;
		// This is the same size encoding as setColorTableSize: bits 0-2 hold N, where the size is
		// 2 << N.
		while (temp > 3) {
			temp = temp >> 1;
			props++;
		}

		// sort flag
		if (isPaletteSorted) {
			// Bit 3 is the sort flag.
			props = (byte) (TypeChecks.toInt(props, 6) | 8);
		}

		// color resolution
		if (TypeChecks.toInt(colorResolution, 6) > 7) {
			throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
		}
		// The color resolution goes into bits 4-6. This is why it is limited to 0-7.
		props = (byte) (TypeChecks.toInt(props, 6) | TypeChecks.toInt(TypeChecks.convert((TypeChecks.toInt(colorResolution, 6) << 4), 9), 6));

		// global color table
		if (hasGlobalColorTable) {
			// Bit 7 marks a global color table.
			props = (byte) (TypeChecks.toInt(props, 6) | 0x80);
		}

		return props;
	}

	/**
	 * Writes header data to the specified stream. Stream position will be resetted.
	 */
	public void writeTo(OffsetStream stream) {
		if (stream == null) throw new ArgumentNullException("stream");
		// The header always starts at offset 0 of the stream, whatever the current position is.
		stream.setPosition(0);
		stream.writeAll(signature);
		stream.writeAll(version);
		stream.writeSingleByte((byte) width);
		stream.writeSingleByte((byte) (width >> 8));
		stream.writeSingleByte((byte) height);
		stream.writeSingleByte((byte) (height >> 8));
		stream.writeSingleByte(packedFields);
		stream.writeSingleByte(backgroundColorIndex);
		stream.writeSingleByte(pixelAspectRatio);
		// The changed flag is cleared only after every field has been written. If a write throws,
		// the header stays marked as changed.
		this.changed = false;
	}

	/**
	 * Reads the header information from the specified stream.
	 */
	public static GifHeader readFrom(OffsetStream stream, boolean isWritable) {
		// read signature (6 bytes)
		stream.rewind();
		// When isWritable is true, a short or unrecognized header is not an error: the method
		// returns null instead of throwing.
		GifHeader retval = null;
		byte[] buff = new byte[6];
		int bytes = stream.readAll(buff);
		if (bytes == buff.length) {
			if (TypeChecks.toInt(Byte.valueOf(buff[0]), 6) == 0x47 && TypeChecks.toInt(Byte.valueOf(buff[1]), 6) == 0x49 && TypeChecks.toInt(Byte.valueOf(buff[2]), 6) == 0x46 && TypeChecks.toInt(Byte.valueOf(buff[3]), 6) == 0x38 && (TypeChecks.toInt(Byte.valueOf(buff[4]), 6) == 0x39 || TypeChecks.toInt(Byte.valueOf(buff[4]), 6) == 0x37) && TypeChecks.toInt(Byte.valueOf(buff[5]), 6) == 0x61)
			// 'G','I','F','8','(9|7)','a'
			{
				byte[] buffEx = new byte[7];
				bytes = stream.readAll(buffEx);
				if (bytes == buffEx.length) {
					// Width and height are unsigned 16-bit values, so they range from 0 to 65535.
					int width = BitConverter.toUInt16(buffEx, 0);
					int height = BitConverter.toUInt16(buffEx, 2);
					byte packedFields = buffEx[4];
					byte bgColorIndex = buffEx[5];
					byte pixAspectRatio = buffEx[6];
					retval = new GifHeader(buff, width, height, packedFields, bgColorIndex, pixAspectRatio);
				} else if (!isWritable) {
					throw new ImageFormatException(StringUtil.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", TypeChecks.box(buffEx.length), TypeChecks.box(bytes)));
				}
			} else if (!isWritable) {
				throw new ImageFormatException("The GIF version is not supported.");
			}
		} else if (!isWritable) {
			throw new ImageFormatException(StringUtil.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", TypeChecks.box(buff.length), TypeChecks.box(bytes)));
		}

		return retval;
	}

}

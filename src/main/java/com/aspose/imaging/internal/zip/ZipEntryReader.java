/*
 * Checks a byte array against a fixed layout and returns the payload it carries, or null when any
 * check fails. The first int must equal the whole array length. The third int must map to method
 * 1, 2 or 3, and the fourth holds flags. Fixed-size and length-prefixed regions are then skipped,
 * with extra regions for methods 2 and 3. The bytes left must exactly match the second int, and
 * one flag bit rejects the data. The payload is returned as stored, XORed with a constant key when
 * another flag bit is set.
 */
package com.aspose.imaging.internal.zip;

import com.aspose.imaging.internal.common.BitUtils;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

public class ZipEntryReader
{
	/**
	 * Any value with this bit among the flags makes unpackEntry return null.
	 */
	private static final int UNSUPPORTED_FLAG = 0x00000004;
	/**
	 * When this bit is set, the payload is passed through xorDecode before it is returned.
	 */
	private static final int SCRAMBLED_FLAG = 0x10000000;
	private static final short LOCAL_HEADER_SIGNATURE = 20556;
	private static final int METHOD_ONE_CODE = 0x00010000;
	private static final int METHOD_TWO_CODE = 0x00020001;
	private static final int METHOD_THREE_CODE = 0x00020002;
	private static final byte XOR_KEY = 0x50;

	/**
	 * Returns null for null or empty input and for every failed header check. Both the reader and
	 * the memory stream are disposed on every exit through the nested finally blocks.
	 */
	public static byte[] unpackEntry(final byte[] inputData)
	{
		if (inputData == null || inputData.length == 0)
		{
			return null;
		}

		final MemoryStream inNetworkStream = new MemoryStream(inputData);
		try
		{
			final DataInput inputReader = new DataInput(inNetworkStream);
			try
			{
				// the first field must match the total data length
				if (inputReader.readInt32() != inputReader.getBaseStream().getLength())
				{
					return null;
				}

				final int decompressedSize = inputReader.readInt32();
				final int compressionMethod = mapMethod(inputReader.readInt32());
				if (compressionMethod == 0)
				{
					return null;
				}

				final int flags = inputReader.readInt32();
				// Skips 18 bytes after the flags before the signature check; the skipped bytes are
				// not validated.
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 18);
				if (inputReader.readInt16() != LOCAL_HEADER_SIGNATURE)
				{
					return null;
				}

				// pass main header part
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 46);

				// skip three length-prefixed fields, each followed by two bytes
				final short entryNameLength = inputReader.readInt16();
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 2 + entryNameLength);

				final short extraFieldLength = inputReader.readInt16();
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 2 + extraFieldLength);

				final short entryCommentLength = inputReader.readInt16();
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 2 + entryCommentLength);

				// skip one more length-prefixed field
				final short zipVersionNeeded = inputReader.readInt16();
				// Unlike the three skips above, this one adds no extra two bytes after the length.
				inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + zipVersionNeeded);

				// versions 2 and 3 carry further fields
				if (compressionMethod == ZipVersion.Version22 || compressionMethod == ZipVersion.Version21)
				{
					inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 2);

					int decryptionHeaderLength = inputReader.readInt16();
					inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + decryptionHeaderLength);

					// version 3 adds more fields
					if (compressionMethod == ZipVersion.Version22)
					{
						inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 10);

						decryptionHeaderLength = inputReader.readInt16();
						inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + decryptionHeaderLength);

						short extraFieldsLength = inputReader.readInt16();
						inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + extraFieldsLength);

						inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + 4);

						int localHeaderOffset = inputReader.readInt32();
						// The value read is used as a forward skip from the current position, not
						// as an absolute offset.
						inputReader.getBaseStream().setPosition(inputReader.getBaseStream().getPosition() + localHeaderOffset);
					}
				}

				// the payload must fill the rest of the data
				if (inputReader.getBaseStream().getPosition() + decompressedSize != inputReader.getBaseStream().getLength())
				{
					return null;
				}

				// reject unsupported flag
				if (BitUtils.hasBits(flags, UNSUPPORTED_FLAG))
				{
					return null;
				}

				// read payload and unscramble it if needed
				final byte[] decompressedData = inputReader.readBytes(decompressedSize);
				if (BitUtils.hasBits(flags, SCRAMBLED_FLAG))
				{
					xorDecode(decompressedData);
				}

				return decompressedData;
			}
			finally
			{
				// The reader is disposed before the stream it wraps, since the inner finally runs
				// first.
				inputReader.dispose();
			}
		}
		finally
		{
			inNetworkStream.dispose();
		}
	}

	/**
	 * Maps exactly three codes to 1, 2 and 3, the same values as ZipVersion Version10, Version21
	 * and Version22; any other code gives 0, which unpackEntry treats as rejection.
	 */
	private static int mapMethod(final int method)
	{
		switch (method)
		{
			case METHOD_ONE_CODE:
				return 1;

			case METHOD_TWO_CODE:
				return 2;

			case METHOD_THREE_CODE:
				return 3;

			default:
				return 0;
		}
	}

	/**
	 * Decodes in place; XOR with the same key is its own inverse, so applying it twice restores
	 * the input.
	 */
	private static void xorDecode(final byte[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			data[i] = (byte) ((data[i] & 0xFF) ^ XOR_KEY);
		}
	}
}

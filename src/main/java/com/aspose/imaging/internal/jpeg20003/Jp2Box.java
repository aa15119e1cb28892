package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.internal.binaryio.EndianBinaryWriter;
import com.aspose.imaging.internal.binaryio.EndianBitConverter;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// Represents the JPEG2000 box.
/// </summary>
public abstract class Jp2Box
{
	/**
	 * Gets the type of the box.
	 *
	 * @return The box type identifier.
	 */
	protected abstract int getType();

	/**
	 * Sets the type of the box.
	 *
	 * @param value the type
	 */
	protected abstract void setType(int value);

	/**
	 * Writes JPEG2000 box to the output stream.
	 *
	 * @param stream  The output stream.
	 * @param lastBox Value indicating that this box is last box int the file.
	 */
	public void write(Stream stream, boolean lastBox)
	{
		byte[] data = this.getData();
		// The header adds 8 bytes: a 4-byte length and a 4-byte type. For example, 100 data bytes
		// give a box length of 108.
		long boxLength = data.length + 8L;
		// A large box is one whose total length is strictly above 2^32.
		boolean largeBox = (long)boxLength > 0x100000000L;

		if (!largeBox)
		{
			long finalBoxLength = (boxLength & 0xFFFFFFFFL);
			// For the last box the length field is written as 0, which in JPEG2000 means the box
			// runs to the end of the file.
			finalBoxLength = lastBox ? 0L : finalBoxLength;
			finalBoxLength = (finalBoxLength & 0xFFFFFFFFL);

			EndianBinaryWriter writer = new EndianBinaryWriter(EndianBitConverter.getBigEndian(), stream, false);
			try
			{
				writer.writeUInt32(finalBoxLength);
				writer.writeInt32(this.getType());
			}
			finally
			{
				writer.dispose();
			}
		}
		else
		{
			long finalBoxLength = (boxLength & 0xFFFFFFFFL);
			finalBoxLength = lastBox ? 0L : finalBoxLength;
			finalBoxLength = (finalBoxLength & 0xFFFFFFFFL);

			EndianBinaryWriter writer = new EndianBinaryWriter(EndianBitConverter.getBigEndian(), stream, false);
			try
			{
				if (lastBox)
				{
					writer.writeUInt32(finalBoxLength);
					writer.writeInt32(this.getType());
				}
				else
				{
					// A length field of 1 means an 8-byte extended length follows the type field.
					writer.writeUInt32(1L);
					writer.writeInt32(this.getType());
					writer.writeUInt64(finalBoxLength);
				}
			}
			finally
			{
				writer.dispose();
			}
		}

		// The payload always follows the header, whichever header form was written.
		stream.write(data, 0, data.length);
	}

	/**
	 * Gets the data of the box.
	 *
	 * @return The box data.
	 */
	protected abstract byte[] getData();
}

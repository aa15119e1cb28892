/*
 * Stores one character and writes it as a four-byte record: the character as a big-endian 16-bit
 * value, then the bytes 0 and 1.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

public class CharacterRecord
{
	private char character;

	public char getCharacter()
	{
		return this.character;
	}

	public void setCharacter(char value)
	{
		this.character = value;
	}

	/**
	 * A null stream throws ArgumentNullException before anything is written. The version argument
	 * is not used.
	 */
	public void writeContent(StreamContainer streamContainer, int version)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		streamContainer.write(BigEndianReader.toBytes((short)this.character));
		streamContainer.write(new byte[] { 0, 1 });
	}
}

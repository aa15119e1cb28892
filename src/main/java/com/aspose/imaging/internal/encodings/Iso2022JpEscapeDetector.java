package com.aspose.imaging.internal.encodings;

/**
 * Recognises escape sequences one byte at a time; index is the position of nextByte within the
 * sequence and escapeBytes holds the bytes already matched.
 */
class Iso2022JpEscapeDetector extends EscapeDetector
{
	@Override
	protected boolean detectEscape(byte[] escapeBytes, int index, byte nextByte,
	                              /*out*/boolean[] needsShift, /*out*/CharacterSet[] newCharSet)
	{
		boolean detected = false;
		// Cleared on every call so that a partial match never reports a shift.
		needsShift[0] = false;
		switch (index)
		{
			case 0: /* Check for 0x1B */
			{
				if (nextByte == 0x1B) detected = true;
				break;
			}

			case 1: /* Check for 0x24 or 0x28 or 0x26 */
			{
				if (escapeBytes[0] == 0x1B)
				{
					if (nextByte == 0x24 || nextByte == 0x28 || nextByte == 0x26) detected = true;
				}
				break;
			}

			case 2: /* Check for 0x24/0x40, 0x24/0x42, 0x24/0x28 0x1B/0x28/0x42, 0x1B/0x28/0x48, 0x1B/0x28/0x49 or 0x1B/0x28/0x4A */
			{
				if (escapeBytes[0] == 0x1B)
				{
					if (escapeBytes[1] == 0x24)
					{
						if (nextByte == 0x40 || nextByte == 0x42 || nextByte == 0x28)
						{
							detected = true;

							/* 0x24/0x28 is the lead in to a four-byte sequence, so no shift yet. */
							if (nextByte != 0x28)
							{
								needsShift[0] = true;
								newCharSet[0] = CharacterSet.JIS_X_0208;
							}
						}
					}
					else if (escapeBytes[1] == 0x28)
					{
						if (nextByte == 0x42 || nextByte == 0x48 || nextByte == 0x49 || nextByte == 0x4A)
						{
							detected = true;
							needsShift[0] = true;
							if (nextByte == 0x49)
								newCharSet[0] = CharacterSet.JIS_X_0201;
							else
								newCharSet[0] = CharacterSet.ASCII;
						}
					}
					else if (escapeBytes[1] == 0x26)
					{
						// ESC & @ is accepted as a complete three-byte sequence and selects ASCII.
						if (nextByte == 0x40)
						{
							detected = true;
							needsShift[0] = true;
							newCharSet[0] = CharacterSet.ASCII;
						}
					}
				}
				break;
			}

			case 3: /* Check for 0x1B/0x24/0x28/0x44 */
			{
				// Only reached after ESC $ ( at index 2, which was detected without a shift.
				if (escapeBytes[0] == 0x1B && escapeBytes[1] == 0x24 && escapeBytes[2] == 0x28)
				{
					if (nextByte == 0x44)
					{
						detected = true;
						needsShift[0] = true;
						newCharSet[0] = CharacterSet.JIS_X_0208;
					}
				}
				break;
			}
		}

		// Return the detection flag to the caller
		return detected;
	}
}

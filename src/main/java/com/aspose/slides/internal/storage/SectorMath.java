package com.aspose.slides.internal.storage;

import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Utility methods for converting between stream offsets and sectors
 */

public class SectorMath
{

	/**
	 * Converts a sector number to a byte offset
	 *
	 * @param sector      The sector to convert
	 * @param largeSector True for large sectors (512 bytes), false for 64-byte sectors
	 * @return The stream offset of the sector
	 */
	public static long sectorToOffset(long sector, boolean largeSector)
	{
		if (largeSector)
		{
			// Large sectors are shifted by one because the first 512 bytes are the header; sector
			// 0 is at offset 512 and sector 2 at 1536.
			return ((((sector & 0xffffffffL) + 1) & 0xffffffffL) * (long) 512) & 0xffffffffL;
		}
		else
		{
			// Small sectors have no header offset: sector 3 is at 192.
			return ((sector & 0xffffffffL) * (long) 64) & 0xffffffffL;
		}
	}

	/**
	 * Converts a byte offset to a sector number
	 *
	 * @param offset      The stream offset
	 * @param largeSector True for large sectors (512 bytes)
	 * @return The sector number
	 */
	public static long offsetToSector(long offset, boolean largeSector)
	{
		if (largeSector)
		{
			// Inverse of the large-sector mapping. Offsets below 512 give -1, which the mask turns
			// into 0xFFFFFFFF.
			return (((offset / (long) 512) - 1) & 0xffffffffL);
		}
		else
		{
			return (offset / (long) 64) & 0xffffffffL;
		}
	}

	/**
	 * Adds extra padding to the end of the current sector
	 *
	 * @param stream Stream to pad
	 */

	public static void padToSector(EscherOutputStream stream)
	{
		// Writes 4 bytes at a time, so the position must already be a multiple of 4, or this loop
		// never ends.
		while (stream.getBaseStream().getPosition() % 512 != 0)
		{
			stream.writeUInt32(0xFFFFFFFFL);
		}
	}
}

package com.aspose.slides.internal.storage;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Reads and writes the list of allocation sectors of a Compound File
 */

public class SectorReader
{

	/**
	 * Reads the sector numbers stored in the header and in the chain of extra sectors
	 *
	 * @param stream     Stream to read from
	 * @param sectorSize Number of sector numbers stored in the header
	 * @param entry      First extra sector in the chain
	 * @param sectorsLen Number of extra sectors in the chain
	 * @return The list of sectors in the chain
	 */
	public static SectorChain readChain(Stream2 stream, int sectorSize, long entry, int sectorsLen)
	{
		// Collects the header numbers followed by the numbers from each extra sector, then parses
		// them all as one chain.
		MemoryStream2 chain = new MemoryStream2();

		byte[] sector = new byte[512];

		// The header's sector list starts at byte 76 and holds at most 109 numbers, 436 bytes in
		// all.
		stream.setPosition(76);

		int head = MathHelper.min(sectorSize, 109) * 4;
		stream.read(sector, 0, head);
		chain.write(sector, 0, head);

		long skip = entry;

		for (int i = 0; i < sectorsLen; i++)
		{

			stream.setPosition(SectorMath.sectorToOffset(skip, true));
			stream.read(sector, 0, sector.length);
			// Only the first 508 bytes, 127 numbers, are entries; the last 4 bytes link to the
			// next sector.
			int e = 508;

			chain.write(sector, 0, e);
			// The last four bytes of each sector hold the number of the next one
			skip = (((long) 0xFF & sector[e])) |
					((long) (0xFF & sector[e + 1])) << 8 |
					((long) (0xFF & sector[e + 2])) << 16 |
					((long) (0xFF & sector[e + 3])) << 24;
			// Assembled little-endian; the mask keeps the result an unsigned 32-bit value.
			skip &= 0xffffffffL;

		}

		return new SectorChain(chain);
	}

	/**
	 * Writes sector numbers starting at entry, first into the header and the rest
	 * into extra sectors, recording the first extra sector and their count in header
	 */
	public static void writeChain(Stream2 stream, long entry, int sectorsLen, StorageHeader header)
	{
		long sector = entry;

		EscherOutputStream writer = new EscherOutputStream(stream, Encoding.getUnicode());
		// The current position is saved so extra sectors are written where the caller left off,
		// after the header has been filled.
		long pos = stream.getPosition();

		stream.setPosition(76);

		int preLen = MathHelper.min(sectorsLen, 109);
		for (int i = 0; i < preLen; i++)
		{

			writer.writeUInt32(sector & 0xffffffffL);
			sector++;
		}

		// Fills the rest of the 512-byte block with 0xFFFFFFFF. With 3 entries, 76+12=88, so 106
		// fill values are written.
		SectorMath.padToSector(writer);
		stream.setPosition(pos);
		sectorsLen -= preLen;
		if (sectorsLen > 0)
		{

			header.firstDifatSector = (SectorMath.offsetToSector(stream.getPosition(), true));
			header.fatSectorCount = 0;
			while (sectorsLen > 0)
			{

				// Each extra sector takes 127 numbers, then padding, then 4 bytes that are
				// overwritten with the link.
				int firstSet = MathHelper.min(sectorsLen, 127);
				for (int i = 0; i < firstSet; i++)
				{

					writer.writeUInt32(sector & 0xffffffffL);
					sector++;
				}

				SectorMath.padToSector(writer);

				sectorsLen -= firstSet;

				header.fatSectorCount++;

				// Steps back over the last pad word so the link to the next sector or the end
				// marker replaces it.
				stream.setPosition(stream.getPosition() - 4);

				if (sectorsLen > 0)
				{
					// The next extra sector is the one right after this one, because they are
					// written back to back.
					writer.writeUInt32((((SectorMath.offsetToSector(stream.getPosition(), true)) & 0xffffffffL)
							+ 1) & 0xffffffffL & 0xffffffffL);
				}
				else
				{

					writer.writeUInt32(0xFFFFFFFEL);
				}

			}


		}
		else
		{
			// No extra sectors are needed: the first one is set to the end-of-chain marker and the
			// count to zero.
			header.firstDifatSector = 0xFFFFFFFEL;
			header.fatSectorCount = 0;
		}
	}
}

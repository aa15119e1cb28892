/*
 * Base for tables of 32-bit sector ids in which each entry holds the id of the next sector in a
 * chain. It decodes ids from sector bytes, follows chains, grows in steps of 128, and serializes
 * the table back into sector-size blocks padded with 0xFF.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.ms.System.MathHelper;

public abstract class SectorTable
{
	protected long[] entries = null;
	
    public long[] getEntries()
    {
    	return entries;
    }
	
	/**
	 * Number of entries filled so far by readSector; the next decoded id goes here.
	 */
	protected int entryCount = 0;

	protected int writeIndex = 0;

	/**
	 * Decodes byteCount bytes as little-endian 32-bit ids into entries from entryCount on;
	 * byteCount should be a multiple of 4 and fit both the data and the table.
	 */
	protected final void readSector(Entry sector, int byteCount)
	{
		int idx = 0;
		final byte[] data = sector.getData();
		
		while (idx < byteCount)
		{
			entries[entryCount] = (((data[0 + idx] & 0x00FF) + ((data[1 + idx] & 0x00FF) << 8 )) + ((data[2 + idx] & 0x00FF) << 16 )) + ((data[3 + idx] & 0x00FF) << 24 & 0xFFFF_FFFFL);
			idx += 4;
			entryCount++;
        }
	}
	
	 public SectorTable()
     {
         entries = new long[0];
     }
	 
	  public int getEntryCount()
      {
          return entries.length;
      }
	  
	  /**
	   * Example: entries {1, 0xFFFFFFFE} from 0 give [0, 1]. An id at or past the table size, or a
	   * chain longer than the table (a loop), throws UnknownFormatException; ids 0xFFFFFFFA to
	   * 0xFFFFFFFD keep the loop going and then hit that check, while ids between the table size
	   * and 0xFFFFFFFA end the chain.
	   */
	  public final long[] getChain(long startSector)
      {
          if (entries.length == 0)
          {
              return new long[0];
          }
          else
          {
              List<Long> storage = new List<Long>();
              long sectorID = startSector;
              do
              {
                  if ((sectorID & 0xFFFF_FFFFL) >= entries.length || storage.size() >= entries.length)
                  {
                      throw new UnknownFormatException("Invalid sector chain.");
                  }
                  storage.addItem(sectorID);
                  sectorID = entries[(int)sectorID];
              }
              while (((sectorID & 0xFFFF_FFFFL) < entries.length || (sectorID & 0xFFFF_FFFFL) >= 0xFFFF_FFFAL)
                      && (sectorID & 0xFFFF_FFFFL) != 0xFFFF_FFFEL && (sectorID & 0xFFFF_FFFFL) != 0xFFFF_FFFFL);

              return CommonUtils.toLongArray(storage);
          }
      }
	  
	  /**
	   * Slots added when growing are 0xFFFFFFFF; a null table becomes 128 zero entries.
	   */
	  protected final void expandTable()
      {
          if (entries == null)
          {
              entries = new long[128];
          }
          else
          {
              long[] storage = new long[entries.length + 128];
              CommonUtils.fillLongs(storage, 0xFFFF_FFFFL);
              System.arraycopy(entries, 0, storage, 0, entries.length);
              entries = storage;
          }
      }
	  
	  /**
	   * Sectors needed to store the table: 128 entries × 4 bytes / 512 = 1.
	   */
	  public int getBitsNeeded(int i_sectorSize)
      {
		  return Operators.toInt32(MathHelper.ceiling(entries.length * 4.0 / i_sectorSize), 14);
      }
	  
	  /**
	   * Example: 200 entries with 512-byte sectors give one full sector of 128 ids and a second
	   * with 72 ids (288 bytes) followed by 0xFF padding.
	   */
	  public List<Entry> splitIntoSectors(int i_sectorSize)
      {
          List<Entry> sectors = new List<Entry>();
          // the inner loop advances i
          for (int i = 0; i < getEntryCount(); )
          {
              byte[] buffer = new byte[i_sectorSize];
              CommonUtils.fillBytes(buffer, (byte) 0xFF);
              int index2 = 0;
              int num3 = (i * 4) + i_sectorSize < (getEntryCount() * 4) ? i_sectorSize : (getEntryCount() - i) * 4;
              for (int j = 0; j < num3; j += 4)
              {
                  buffer[index2] = (byte)((entries[i] & 0xffff_ffffL) & 0xff & 0xffff_ffffL);
                  buffer[index2 + 1] = (byte)( (long)((entries[i] & 0xffff_ffffL) >> 8) & 0xff & 0xffff_ffffL);
                  buffer[index2 + 2] = (byte)((long)((entries[i] & 0xffff_ffffL) >> 16) & 0xff & 0xffff_ffffL);
                  buffer[index2 + 3] = (byte)((long)((entries[i] & 0xffff_ffffL) >> 24) & 0xff & 0xffff_ffffL);
                  index2 += 4;
                  i++;
              }
              sectors.addItem(new Entry(buffer));
          }
          return sectors;
      }
 
}

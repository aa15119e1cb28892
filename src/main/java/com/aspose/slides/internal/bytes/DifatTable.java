/*
 * Keeps the sector ids that hold the allocation table: the first 109 are in the header block and
 * the rest in extra DIFAT sectors chained together. On read, readHeaderSectors fills the header
 * part and loadChain follows the extra sectors. On write, addSectorId appends ids and grows the
 * table, taking sectors for new DIFAT blocks from miniFatSource. toHeaderBytes and
 * splitIntoSectors then serialize the two parts.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.ms.System.MathHelper;

public class DifatTable extends SectorTable
{
    /**
     * Next slot that addSectorId fills.
     */
    private int m_position = 0;

    private BlockTable miniFatSource = null;

    /**
     * Id of the first extra DIFAT sector, allocated when the table first grows past 109; until
     * then it holds the end-of-chain value.
     */
    private long endOfChain = 0xFFFF_FFFEL;

    public final void setMiniFatSource(BlockTable i_source) 
    { 
    	miniFatSource = i_source; 
    }

    /**
     * Example with 365 slots: index 236 gives (236 - 108) % 128 == 0 and is skipped, because
     * addSectorId stores the link to the next DIFAT sector there; indices below 109 are always
     * kept.
     */
    public final long[] getFatSectorIds()
    {
        List<Long> ids = new List<Long>();
        for (int i = 0; i < entries.length; i++)
        {
            if ((i - 109 + 1) <= 0 || (i - 109 + 1) % 128 != 0)
            {
                ids.addItem(entries[i]);
            }
        }

        return CommonUtils.toLongArray(ids);
    }


    public final long getEndOfChain()
    {
        return endOfChain;
    }
    
    
    public DifatTable(int sectorSize)
    {
        this(0, sectorSize);
    }

    public DifatTable(int i_difatSectorCount, int i_sectorSize)
    {
        m_position = 0;
        entryCount = 109; //first 109 entries are always located in the header
        if (i_difatSectorCount > 0)
        {
            entries = new long[ 109 + (i_sectorSize / 4) * i_difatSectorCount ];
        }
        else
        {
            entries = new long[ 109 ];
        }
        // Unused slots read as 0xFFFFFFFF.
        CommonUtils.fillLongs(entries, 0xFFFF_FFFFL);
    }

    
    /**
     * Reads the 109 header ids that follow the header fields; the loop always ends with i at 109,
     * so writeIndex becomes 109.
     */
    public final void readHeaderSectors(Stream2 headerStream)
    {
        
        StreamReader2 sr = new StreamReader2(headerStream);
        int i = 0;
        while (i < 109)
        {
            entries[ i ] = sr.readUInt32();
            i++;
        }

        if(i == 109)
            writeIndex = 109;
        else
        	findFreeIndex();
    }
    
    /**
     * Trace: with 109 slots, writing at position 109 grows the table to 237 and puts the new DIFAT
     * sector in endOfChain; at position 236 it grows to 365, slot 236 gets the next DIFAT sector
     * and the id goes to slot 237.
     */
    public final void addSectorId(long sectorId)
    {
        //when the table is full, grow it and allocate a new DIFAT sector: the first one is kept in endOfChain, later ones are linked in the table
        if (m_position > entries.length - 1 && entries.length == 109
            || m_position > entries.length - 2 && entries.length != 109)
        {
            if (entries.length == 109)
            {
                expandTable();
                endOfChain = miniFatSource.allocateEnd();
            }
            else
            {
                expandTable();
                entries[m_position] = miniFatSource.allocateEnd();
                m_position++;
            }
        }
        entries[m_position] = sectorId;
        m_position++;
    }
    
    /**
     * The masked value findFreeIndex tests is never negative, so the scan stops only at the end of
     * the array and this returns entries.length.
     */
    @Override
    public int getEntryCount()
    {
    	findFreeIndex();
    	return writeIndex;
    }

	private void findFreeIndex()
	{
        writeIndex = -1;
        while ( entries.length > ++writeIndex && (entries[writeIndex] & 0xFFFF_FFFFL) >= 0);
	}

    /**
     * Appends ids from each extra DIFAT sector after entryCount, using all but its last four bytes
     * and capped by the slots left; those four bytes give the next sector. It stops at an id of
     * 0xFFFFFFFA or above, a missing sector, or a full table, then resets entryCount to 109.
     */
    public final void loadChain(CompoundFile parser, long sectorId)
    {
        sectorId &= 0xFFFF_FFFFL;
        while (sectorId < 0xFFFF_FFFAL && entryCount < entries.length)
        {
            Entry m = parser.getSector((int)sectorId);
            if (m == null)
                break;
            readSector(m, MathHelper.min(m.getData().length - 4, (entries.length - entryCount) * 4));
            sectorId = readNextSectorId(m);
        }
        entryCount = 109;
        findFreeIndex();
    }
    
    private long readNextSectorId(Entry sector)
    {
        byte[] bytes = new byte[4];
        System.arraycopy(sector.getData(), sector.getData().length - 4, bytes, 0, 4);
        return BigEndianCodec.toUInt32(bytes) & 0xFFFF_FFFFL;
    }
    
    @Override
    public List<Entry> splitIntoSectors(int sectorSize)
    {
		List<Entry> sectors = new List<Entry>();
		if(getEntryCount() > 109) // First 109 entries are always stored in the header
		{
			// the inner loop advances i
			for (int i = 109; i < getEntryCount(); )
			{
	            byte[] buffer = new byte[sectorSize];
	            CommonUtils.fillBytes(buffer, (byte)0xFF);
	            int index2 = 0;
	            // Example with 200 entries and 512-byte sectors: at i = 109, 436 + 512 is not
	            // below 800, so 364 bytes (91 ids) are written and the rest stays 0xFF.
	            int num3 = (i * 4) + sectorSize < (getEntryCount() * 4) ? sectorSize : (getEntryCount() - i) * 4;
	            for (int j = 0; j < num3; j += 4)
	            {
					buffer[index2] = (byte)((entries[i] & 0xFFFF_FFFF) & 0xFF & 0xFFFF_FFFF);
					buffer[index2 + 1] = (byte)((long)((entries[i] & 0xFFFF_FFFF) >> 8) & 0xFF & 0xFFFF_FFFF);
					buffer[index2 + 2] = (byte)((long)((entries[i] & 0xFFFF_FFFF) >> 16) & 0xFF & 0xFFFF_FFFF);
					buffer[index2 + 3] = (byte)((long)((entries[i] & 0xFFFF_FFFF) >> 24) & 0xFF & 0xFFFF_FFFF);
					index2 += 4;
	                i++;
	            }
	            sectors.addItem(new Entry(buffer));
	        }
		} 
        return sectors;
    }

    @Override
    public int getBitsNeeded(int sectorSize)
    {
		// Counts sectors only for entries past the header part: 365 slots give 256 × 4 / 512 = 2
		// sectors.
		return Operators.toInt32(MathHelper.ceiling((entries.length - 109) * 4.0 / sectorSize), 14);
    }
    
    public final byte[] toHeaderBytes()
    {
        // 436 bytes is 109 × 4, the header share of the table; ids are written little-endian and
        // unused slots stay 0xFF.
        byte[] ret = new byte[ 436 ];
        CommonUtils.fillBytes(ret, (byte)0xFF);
        for(int i = 0; i<getEntryCount() && i < 109; i++)
        {
			ret[ 0 + ( 4 * i ) ] = (byte)((entries[ i ] & 0xFFFF_FFFF) & 0xFF & 0xFFFF_FFFF);
			ret[ 1 + ( 4 * i ) ] = (byte)((long)((entries[ i ] & 0xFFFF_FFFF) >> 8) & 0xFF & 0xFFFF_FFFF);
			ret[ 2 + ( 4 * i ) ] = (byte)((long)((entries[ i ] & 0xFFFF_FFFF) >> 16) & 0xFF & 0xFFFF_FFFF);
			ret[ 3 + ( 4 * i ) ] = (byte)((long)((entries[ i ] & 0xFFFF_FFFF) >> 24) & 0xFF & 0xFFFF_FFFF);
        }
        return ret;
    }
    
}

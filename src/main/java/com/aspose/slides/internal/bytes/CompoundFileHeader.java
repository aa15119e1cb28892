/*
 * Holds the fixed-size header of a compound file. It parses the header from a stream after
 * checking its signature, gives sector sizes as powers of two, and serializes the header for
 * CompoundFile2.write. Reading takes exactly 76 bytes in field order, and writing emits the same
 * 76-byte layout, with the versions and both shifts as constants.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class CompoundFileHeader
{
    private Stream2 stream = null;

    private byte[] magic = new byte[ 8 ];

    private byte[] classId = new byte[ 16 ];

    private long minorVersion = 0;

    private long majorVersion = 0;

    private long byteOrder = 0xFFFE;

    /**
     * Stored as a base-2 exponent; getSectorSize turns it back into bytes.
     */
    private long sectorShift = 0;

    private long miniSectorShift = 0;

    private long fatSectorCount = 0;

    private long directoryStartSector = 0;

    private long miniStreamCutoff = 0;

    private long firstDirectorySector = 0;

    private long firstMiniFatSector = 0;

    private long miniFatSectorCount = 0;

    private long difatSectorCount = 0;

    public CompoundFileHeader() 
    {
    }

    /**
     * Byte length of the fields parseHeader reads and writeHeader writes; shorter streams are
     * rejected before any read.
     */
    private final int headerSize = 76;
    
    public CompoundFileHeader(Stream2 i_stream)
    {
        if(i_stream.getLength() < headerSize)
        {
            throw new TruncatedHeaderException("Insufficient header length.");
        }
        stream = i_stream;
        parseHeader();
    }
    
    private void parseHeader()
    {
        // Fields are read in on-disk order, so removing or reordering a read shifts every later
        // field.
        StreamReader2 sr = new StreamReader2(stream);
        magic = sr.readBytes(8);
        int m0 = magic[0] & 0x00FF;
		int m1 = magic[1] & 0x00FF;
		int m2 = magic[2] & 0x00FF;
		int m3 = magic[3] & 0x00FF;
		
		// The four-byte ZIP signature is checked first, so such input gets a specific message
		// instead of the generic one.
		if (m0 == 0x50 && m1 == 0x4B && m2 == 3 && m3 == 4)
		{
		    throw new UnknownFormatException("The file is ZIP archive. It can be Microsoft PowerPoint 2007 PPTX presentation.");
		}
		
		if(   m0 != (signatureBytes[ 0 ] & 0x00FF) 
			    || m1 != (signatureBytes[ 1 ] & 0x00FF)
			    || m2 != (signatureBytes[ 2 ] & 0x00FF)
			    || m3 != (signatureBytes[ 3 ] & 0x00FF)
			    || (magic[ 4 ] & 0x00FF) != (signatureBytes[ 4 ] & 0x00FF)
			    || (magic[ 5 ] & 0x00FF) != (signatureBytes[ 5 ] & 0x00FF)
			    || (magic[ 6 ] & 0x00FF) != (signatureBytes[ 6 ] & 0x00FF)
			    || (magic[ 7 ] & 0x00FF) != (signatureBytes[ 7 ] & 0x00FF))
		{
		    throw new UnknownFormatException("Unknown file format.");
		}
		
		classId = sr.readBytes(16);
		minorVersion = sr.readUInt16() & 0x00FF_FF;
		majorVersion = sr.readUInt16() & 0x00FF_FF;
		byteOrder = sr.readUInt16() & 0x00FF_FF;
		sectorShift = sr.readUInt16() & 0x00FF_FF;
		miniSectorShift = sr.readUInt16() & 0x00FF_FF;
		// Skips 10 bytes that are not stored.
		sr.readBytes(10);
		fatSectorCount = sr.readUInt32() & 0xFFFF_FFFFL;
		directoryStartSector = sr.readUInt32() & 0xFFFF_FFFFL;
		sr.readBytes(4);
		miniStreamCutoff = sr.readUInt32() & 0xFFFF_FFFFL;
		// The stored cutoff is read to advance the stream but replaced by 4096, so placing streams
		// on load always uses 4096.
		miniStreamCutoff = 4096;
		firstDirectorySector = sr.readUInt32();
		firstMiniFatSector = sr.readUInt32() & 0xFFFF_FFFFL;
		miniFatSectorCount = sr.readInt32();
		difatSectorCount = sr.readUInt32() & 0xFFFF_FFFFL;
    }
    
    private static final byte[] signatureBytes = new byte[]{ (byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1, (byte)0xB1, 0x1A, (byte)0xE1 };

    public final void setByteOrder(short value)
    {
        byteOrder = value;
    }
    
    public final int getSectorSize()
    {
        // Example: shift 9 gives 1 << 9 = 512.
        return (int)(1 << (int)sectorShift);
    }
    
    /**
     * Counts right shifts until the value reaches 1, the floor of the base-2 logarithm: 512 gives
     * 9, 64 gives 6, 100 gives 6. A zero input returns 0 and also resets sectorShift.
     */
    private int log2(short curVal)
    {
        if (curVal == 0)
        {
            sectorShift = 0;
            return 0;
        }

        int result = 0;
        while (curVal != 1)
        {
            curVal >>= 1;
            result++;
        }
        return result;
    }
    
    public final void setSectorShift(short value)
    {
        sectorShift = log2(value);
    }

	public final int getMiniSectorSize()
    {
        return (int)(1 << (int)miniSectorShift);
    }
    
    public final void setMiniSectorShift(short value)
    {
        miniSectorShift = log2(value);
    }

    public final long getFatSectorCount() 
    {
    	return fatSectorCount;
    }
	
    public final void setFatSectorCount(int value)
    {
        fatSectorCount = value;
    }

    public final long getDirectoryStartSector()
    {
        return directoryStartSector;
    }
    
    public final void setDirectoryStartSector(long value)
    {
        directoryStartSector = (value & 0xFFFF_FFFFL);
    }
    
    public final long getMiniStreamCutoff()
    {
        return miniStreamCutoff;
    }

    public final void setMiniStreamCutoff(int value)
    {
        miniStreamCutoff = value;
    }

    public final void setFirstDirectorySector(long value)
    {
        firstDirectorySector = value;
    }
	
	public final long getMiniFatSectorCount() 
	{
    	return firstDirectorySector; 
	}

    public final long getFirstMiniFatSector()
    {
        return firstMiniFatSector;
    }

    public final void setFirstMiniFatSector(int value)
    {
        firstMiniFatSector = value;
    }

    public final long getDifatSectorCount()
    {
        return difatSectorCount;
    }

    public final void setDifatSectorCount(int value)
    {
        difatSectorCount = value;
    }

    public final long getMiniFatSectorTotal()
    {
        return miniFatSectorCount;
    }

    public final void setMiniFatSectorTotal(long i_value)
    {
        miniFatSectorCount = i_value;
    }
    

	/// <summary>
	 /// Writes header with all proper values
	 /// </summary>
	 /// <param name="i_stream">stream to write header to</param>
	 public final void writeHeader(Stream2 i_stream)
	 {
	     // The shift bytes are the constants 9 and 6, so the written file matches the layout only
	     // while getSectorSize is 512 and getMiniSectorSize is 64, as initHeader sets them.
	     EscherOutputStream co = new EscherOutputStream(i_stream);
	
	     co.writeBytes(signatureBytes); //magic
	     co.writeBytes(new byte[]{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 }); //class id
	     co.writeByte((byte)0x3e); //minor version
	     co.writeByte((byte)0x00);
	     co.writeByte((byte)0x03); //major version
	     co.writeByte((byte)0x00);
	     // Byte order goes low byte first, so 0xFFFE is written as FE FF.
	     co.writeByte((byte)(byteOrder & 0xFF));	     //byte order
	     co.writeByte((byte)(byteOrder >> 8 & 0xFF));
	     co.writeByte((byte)0x09); //sector shift
	     co.writeByte((byte)0x00);
	     co.writeByte((byte)0x06); //mini sector shift
	     co.writeByte((byte)0x00);
	     co.writeBytes(new byte[]{0,0,0,0,0,0,0,0,0,0});	       	       		       
	     // Counts and sector ids are narrowed to int, keeping their low 32 bits, so markers such
	     // as 0xFFFFFFFE come out unchanged.
	     co.writeInt32((int)fatSectorCount);
	     co.writeInt32((int)directoryStartSector);
	     co.writeBytes(new byte[]{0,0,0,0});
	     co.writeInt32((int)miniStreamCutoff);
	     co.writeUInt32(firstDirectorySector & 0xFFFF_FFFFL);
	     co.writeInt32((int)firstMiniFatSector);
	     co.writeInt32((int)miniFatSectorCount);
	     co.writeInt32((int)difatSectorCount);
	     co.flush();
	 }
}

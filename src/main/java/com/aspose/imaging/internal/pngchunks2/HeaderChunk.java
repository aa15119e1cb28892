package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.png5.ImageHeader;

/**
 * Represents the header of PNG image.
 */
public class HeaderChunk extends PngChunk
{

	/**
	 * Gets or sets the bit depth.
	 */
	private byte bitDepth;

	/**
	 * Gets or sets the type of the color.
	 */
	private int colorType;

	/**
	 * Gets or sets the compression method.
	 */
	private byte compressionMethod;

	/**
	 * Gets or sets the filter method.
	 */
	private byte filterMethod;

	/**
	 * Gets or sets the height.
	 */
	private long height;

	/**
	 * Gets or sets the interlace.
	 */
	private byte interlace;

	/**
	 * Gets or sets the width.
	 */
	private long width;	
	
	
	/**
	 * Initializes a new instance of the {@link HeaderChunk} class.
	 * 
	 * @param header Image header object.
	 */
    public HeaderChunk(ImageHeader header)
    {
        // Compression and filter method 0 are the only methods PNG defines. Width, height and
        // interlace come from the header as they are.
        this.bitDepth = header.getBitDepth();
        this.colorType = header.getColorType();
        this.compressionMethod = 0;
        this.filterMethod = 0;
        this.height = header.getHeight();
        this.width = header.getWidth();
        this.interlace = header.getInterlace();
    }

    public HeaderChunk()
    {
        
    }

    public byte getBitDepth()
    {
        return this.bitDepth;
    }

    public void setBitDepth(byte value)
    {
        this.bitDepth = value;
    }

    public int getColorType()
    {
        return this.colorType;
    }

    public void setColorType(int value)
    {
        this.colorType = value;
    }

    public byte getCompressionMethod()
    {
        return this.compressionMethod;
    }

    public void setCompressionMethod(byte value)
    {
        this.compressionMethod = value;
    }

    public byte getFilterMethod()
    {
        return this.filterMethod;
    }

    public void setFilterMethod(byte value)
    {
        this.filterMethod = value;
    }

    public long getHeight()
    {
        return this.height;
    }
    public void setHeight(long value)
    {
        this.height = value;
    }

    public byte getInterlace()
    {
        return this.interlace;
    }

    public void setInterlace(byte value)
    {
        this.interlace = value;
    }

    public long getWidth()
    {
        return this.width;
    }
    
    public void setWidth(long value)
    {
        this.width = value;
    }

	/**
	 * 17 bytes: the 4-byte type plus 13 bytes of header data.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[17];
		BigEndianReader.writeLongAsInt32(ChunkType.Header, bytes, 0);
		// Width and height are long but are written as 32 bits; only the low 32 bits survive.
		BigEndianReader.writeLongAsInt32(this.width, bytes, 4);
		BigEndianReader.writeLongAsInt32(this.height, bytes, 8);
		bytes[12] = this.bitDepth;
		// The casts keep only the low byte of colorType.
		bytes[13] = (byte) this.colorType;
		bytes[14] = this.compressionMethod;
		bytes[15] = this.filterMethod;
		bytes[16] = this.interlace;
		return bytes;
	}
}

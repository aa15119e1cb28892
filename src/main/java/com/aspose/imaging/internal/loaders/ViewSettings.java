/*
 * Holds the properties of an image view: its size and bit depth, a JPEG pixel loader, the stream
 * sources before and after the image data, JFIF, EXIF and XMP metadata, a source name, thumbnail
 * bytes and a map of image blocks. It has no logic: every getter returns its field and every
 * setter overwrites it without validation or copying. Until a setter runs, the int properties read
 * 0 and the reference properties read null. Whatever fills an instance decides which properties
 * are set and in what order.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public class ViewSettings
{
    /**
     * Stored as given, with no range check, so zero or negative values are kept as they are; the
     * same holds for height and bitDepth.
     */
    private int width;
    private int height;
    private int bitDepth;
    private JpegPixelLoader frameInfo;
    private StreamSource headerStream;
    private StreamSource trailerStream;
    private JFIFData jfifData;
    private JpegExifData exifData;
    private XmpPacketWrapper xmpPacket;
    private String sourceName;
    /**
     * The array reference itself is stored and returned, so a caller that changes the array later
     * also changes what the next getThumbnailBytes call returns.
     */
    private byte[] thumbnailBytes;
    private HuffmanTableMap<BitPlaneTable> imageBlocks;

    public final int getWidth()
    {
        return this.width;
    }

    public final void setWidth(int value)
    {
        this.width = value;
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final void setHeight(int value)
    {
        this.height = value;
    }

    public final int getBitDepth()
    {
        return this.bitDepth;
    }

    public final void setBitDepth(int value)
    {
        this.bitDepth = value;
    }

    public final JpegPixelLoader getFrameInfo()
    {
        return this.frameInfo;
    }

    public final void setFrameInfo(JpegPixelLoader value)
    {
        this.frameInfo = value;
    }

    public final StreamSource getHeaderStream()
    {
        return this.headerStream;
    }

    public final void setHeaderStream(StreamSource value)
    {
        this.headerStream = value;
    }

    public final StreamSource getTrailerStream()
    {
        return this.trailerStream;
    }

    public final void setTrailerStream(StreamSource value)
    {
        this.trailerStream = value;
    }

    public final JFIFData getJfifData()
    {
        return this.jfifData;
    }

    public final void setJfifData(JFIFData value)
    {
        this.jfifData = value;
    }

    public final JpegExifData getExifData()
    {
        return this.exifData;
    }

    public final void setExifData(JpegExifData value)
    {
        this.exifData = value;
    }

    public final XmpPacketWrapper getXmpPacket()
    {
        return this.xmpPacket;
    }

    public final void setXmpPacket(XmpPacketWrapper value)
    {
        this.xmpPacket = value;
    }

    public final String getSourceName()
    {
        return this.sourceName;
    }

    public final void setSourceName(String value)
    {
        this.sourceName = value;
    }

    public final byte[] getThumbnailBytes()
    {
        return this.thumbnailBytes;
    }

    public final void setThumbnailBytes(byte[] value)
    {
        this.thumbnailBytes = value;
    }

	public HuffmanTableMap<BitPlaneTable> getImageBlocks() {
		return imageBlocks;
	}

	public void setImageBlocks(HuffmanTableMap<BitPlaneTable> imageBlocks) {
		this.imageBlocks = imageBlocks;
	}
}

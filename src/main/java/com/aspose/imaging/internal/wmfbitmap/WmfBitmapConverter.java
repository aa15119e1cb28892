/*
 * Converts WMF device-independent bitmaps to and from BMP file bytes. toByteArray either returns
 * the backing stream's buffer or builds a BMP file in memory: a 14-byte file header, then the info
 * header, an optional color table and the pixel data. loadBmpData goes the other way. It decodes
 * the bitmap's stream as a BMP image to fill the info header and color table, then copies the
 * bytes after them as pixel data. Both directions use the same layout, so the data offset written
 * by one matches the seek done by the other.
 */
package com.aspose.imaging.internal.wmfbitmap;

import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.bmp.BitmapInfoHeader;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapInfoHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.bmp.BitmapFileHeader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class WmfBitmapConverter
{
	public static byte[] toByteArray(WmfDeviceIndependentBitmap bitmap)
	{
		// A stream-backed bitmap is returned from its stream buffer as is, without rebuilding any
		// headers.
		if (bitmap.getStream() != null)
		{
			return bitmap.getStream().getBuffer();
		}

		// A null color table counts as zero bytes, so it adds nothing to the array size or the
		// data offset.
		int colorDataLength = bitmap.getColorsData() != null ? bitmap.getColorsData().length : 0;
		// 14 bytes of BMP file header precede the info header, colors and pixel data
		byte[] bitmapRecordData = new byte[14 + bitmap.getHeader().getHeaderSize() + colorDataLength + bitmap.getAData().length];
		MemoryStream stream = new MemoryStream(bitmapRecordData);
		try
		{
			BinaryStreamWriter writer = new BinaryStreamWriter(stream);
			try
			{
				BitmapFileHeader fileHeader = new BitmapFileHeader();
				fileHeader.setFileSize(bitmapRecordData.length);
				// Pixel data starts after the file header, info header and colors; a 40-byte
				// header with 1024 color bytes gives 14 + 40 + 1024 = 1078.
				fileHeader.setDataOffset(14 + bitmap.getHeader().getHeaderSize() + colorDataLength);
				fileHeader.writeTo(writer);

				bitmap.getHeader().write(writer);
				if (colorDataLength > 0)
					writer.write(bitmap.getColorsData());

				writer.write(bitmap.getAData());
			}
			finally
			{
				writer.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}

		return bitmapRecordData;
	}

	public static void loadBmpData(WmfDeviceIndependentBitmap bitmap)
	{
		Stream stream = bitmap.getStream();
		// Rewinds to position 0 so the decoder reads the BMP from its file header.
		stream.seek(0L, 0);

		int offset = 0;
		// The cast requires a BMP stream; any other decoded image type throws ClassCastException.
		BmpImage bmpImage = (BmpImage) Image.loadStreamFromStart(stream);
		try
		{
			bitmap.setHeader(createInfoHeader(bmpImage));

			// For compression 3 and 6, the extra bit masks are stored in place of a palette and
			// keep all four bytes, while palette entries have their top byte cleared.
			if ((bmpImage.getCompression() == 3L) || (bmpImage.getCompression() == 6L))
			{
				TraceWriter.assertTrue(bmpImage.getBitmapInfoHeader().getExtraBitMasks() != null);
				bitmap.setColorsData(paletteToBytes(bmpImage.getBitmapInfoHeader().getExtraBitMasks(), false));
				// offset counts the color bytes that the pixel seek below must skip.
				offset += bitmap.getColorsData().length;
			}
			else if(bmpImage.getPalette() != null) 
			{
				bitmap.setColorsData(paletteToBytes(bmpImage.getPalette().getArgb32Entries(), true));
				offset += bitmap.getColorsData().length;
			}
		}
		finally
		{
			// The decoded image is disposed here; the header and colors have already been copied
			// out of it.
			bmpImage.dispose();
		}

		// For example, a 40-byte header with 1024 color bytes seeks to 14 + 40 + 1024 = 1078.
		stream.seek(14L + bitmap.getHeader().getHeaderSize() + offset, 0);
		// Everything from the seek position to the end of the stream is taken as pixel data; the
		// long remainder is cast to int.
		byte[] data = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(data, 0, data.length);
		bitmap.setAData(data);
	}

	private static WmfBitmapInfoHeader createInfoHeader(BmpImage bmpImage)
	{
    	WmfBitmapInfoHeader infoHeader = new WmfBitmapInfoHeader();

    	BitmapInfoHeader sourceImageHeader = bmpImage.getBitmapInfoHeader();

   		// Bit count is read as an unsigned 16-bit value and forced to a supported depth.
   		infoHeader.setBitCount(normalizeBitCount(sourceImageHeader.getBitsPerPixel() & 0xFFFF));
   		// The unsigned 32-bit fields are masked and then narrowed back to int, so their bit
   		// patterns are kept.
   		infoHeader.setColorImportant((int)(sourceImageHeader.getBitmapColorsImportant() & 0xFFFFFFFFL));
   		infoHeader.setColorUsed((int)(sourceImageHeader.getBitmapColorsUsed() & 0xFFFFFFFFL));
   		infoHeader.setCompression((int)((int)sourceImageHeader.getBitmapCompression() & 0xFFFFFFFFL));
   		infoHeader.setHeight(bmpImage.getHeight());
   		infoHeader.setWidth(bmpImage.getWidth());
   		infoHeader.setImageSize((int)(sourceImageHeader.getBitmapImageSize() & 0xFFFFFFFFL));
   		infoHeader.setPlanes((short) 1);
   		infoHeader.setHeaderSize((int)(sourceImageHeader.getHeaderSize() & 0xFFFFFFFFL));
   		infoHeader.setXPelsPerMeter(sourceImageHeader.getBitmapXPelsPerMeter());
   		infoHeader.setYPelsPerMeter(sourceImageHeader.getBitmapYPelsPerMeter());

		return infoHeader;
	}

    private static byte[] paletteToBytes(int[] colors, boolean strip)
    {
        // Each int becomes four bytes, low byte first; with strip set the top byte is written as
        // 0, so 0x80FF2010 becomes 10 20 FF 80, or 10 20 FF 00 when stripped.
        byte[] result = new byte[colors.length * 4];
        int offset = 0;
        for (int color : colors)
        {                
            result[offset++] = (byte)(color & 0xFF);
            result[offset++] = (byte)((color >> 8) & 0xFF);
            result[offset++] = (byte)((color >> 16) & 0xFF);
            result[offset++] = (byte)(strip ? 0 : (color >> 24) & 0xFF);                        
        }

        return result;
    }

    public static short normalizeBitCount(int bitCount)
    {
        // Only 1, 4, 8, 16, 24 and 32 pass through unchanged; any other count, such as 0 or 2,
        // becomes 32.
        switch (bitCount)
        {
            case 1:
            case 4:
            case 8:
            case 16:
            case 24:
            case 32:
                return (short)bitCount;
            default:
                return 32;
        }
    }

	private WmfBitmapConverter()
	{
		// Prevent from instancing
	}
}

/*
 * An abstract base for picture records. It builds the matching subclass from raw image bytes and
 * serializes as a buffer, one version byte, then the image data. readRecord first asks
 * ImageFormatDetector: index 0 yields a metafile record and 1 or 2 a compressed record. Any other
 * result, or no detection, falls through to decoding with Bitmap, where TIFF keeps its input bytes
 * and anything else is re-encoded as a memory BMP. Every successful path loads the buffer from the
 * raw bytes and sets the header length to the buffer length plus one.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImageFormatDetector;
import com.aspose.slides.ms.System.GuidUtils;

public abstract class PptRecord extends BinaryBlockRecord
{
    /**
     * The version of the record.
     */
    private byte recordVersion;

    /**
     * Initializes a new instance of the PptRecord class.
     *
     * @param recordTypeID The type of the record being created.
     * @param instanceID   The instance ID of the record being created.
     */
    PptRecord(int recordTypeID, short instanceID)
    {
        // The base gets version 0, while recordVersion starts at 0xFF until read replaces it with
        // the stored byte.
        super(recordTypeID, (byte)0);

        getHeader().setRecordType(recordTypeID);
        getHeader().setInstance(instanceID);
        setRecordVersion((byte)0xFF);
    }

    public final byte getRecordVersion()
    {
        return recordVersion;
    }

    public final void setRecordVersion(byte value)
    {
        recordVersion = value;
    }

        public static PptRecord read(MemoryStream2 stream)
    {
        // allowDefault is false, so a decoding ArgumentException is rethrown and the content type
        // of 1 is never consulted.
        return readRecord(stream, false, 1);
    }

    private static PptRecord readRecord(MemoryStream2 stream, boolean allowDefault, int contentType)
    {
        boolean readAsUnknown = false;
        PptRecord blipRec = null;

        ImageFormatDetector f = new ImageFormatDetector(stream);
        if (f.detect())
        {
            switch (f.getFormatIndex())
            {
                case 0:
                    blipRec = new MetafileBlipRecord();
                    break;
                case 1:
                case 2:
                    blipRec = new CompressedBlipRecord();
                    break;
                default:
                    readAsUnknown = true;
                    break;
            }

            // Only reached when the detector chose index 0, 1 or 2, so blipRec is non-null here.
            if (!readAsUnknown)
            {
                blipRec.setRawBytes(stream.toArray());
                blipRec.loadBuffer(blipRec.getRawBytes());
                blipRec.getHeader().setLength(blipRec.getBuffer().getBytes().length + 1);
                return blipRec;
            }
        }

        try
        {
            // Rewinds so Bitmap decodes from the start, whatever position detection left.
            stream.setPosition(0);
            Bitmap bmp = new Bitmap(stream);
        
            // Compressed is the default; it is replaced by a TIFF record only when the decoded
            // format's GUID equals the TIFF GUID.
            blipRec = new CompressedBlipRecord();
            if (GuidUtils.equalsGuid(bmp.getRawFormat().getGuid(), ImageFormat.getTiff().getGuid()))
            {
                // TIFF images keep their original bytes
                blipRec = new TiffBlipRecord();
                blipRec.setRawBytes(stream.toArray());
            }
            else
            {
                // Non-TIFF images are stored as the memory-BMP re-encoding, not the input bytes.
                MemoryStream2 mstream = new MemoryStream2();
                bmp.save(mstream, ImageFormat.getMemoryBmp());
                mstream.close();
                blipRec.setRawBytes(mstream.toArray());
            }
            bmp.dispose();

            blipRec.loadBuffer(blipRec.getRawBytes());
            blipRec.getHeader().setLength(blipRec.getBuffer().getBytes().length + 1);
        }
        catch (ArgumentException e)
        {
            // With allowDefault, content types 5, 6 and 7 map to metafile, compressed and bitmap
            // records that keep the undecoded stream bytes; any other type throws
            // NotImplementedException.
            if (allowDefault)
            {
                CommonUtils.ignoreException(e);
                switch (contentType)
                {
                    case 5: blipRec = new MetafileBlipRecord(); break;
                    case 6: blipRec = new CompressedBlipRecord(); break;
                    case 7: blipRec = new BitmapBlipRecord(); break;
                    default: throw new NotImplementedException();
                }

                blipRec.setRawBytes(stream.toArray());
                blipRec.loadBuffer(blipRec.getRawBytes());
                blipRec.getHeader().setLength(blipRec.getBuffer().getBytes().length + 1);
            }
            else
                throw e;
        }

        return blipRec;
    }

    @Override
    public byte[] toBytes()
    {
        byte[] bytes = null;

        // Code offset 7 converts the stored DIB to a BMP byte array; every other offset returns
        // the raw bytes unchanged.
        switch (getCodeOffset())
        {
            case 7:
                // Convert DIB format to raw BMP byte array
                bytes = DibToBmpConverter.convert(getRawBytes());
                break;
            default:
                bytes = getRawBytes();
                break;
        }

        return bytes;
    }

    @Override
    protected void read(StreamReader2 reader)
    {
        // The first 16 bytes are read as a GUID and copied into the buffer that write later emits.
        copyBufferTo(readGuid(reader).toBuffer());
        setRecordVersion(reader.readByte());
        int bytesRead = 1;
        // When the instance's low bit is set, a second 16-byte block is read and discarded, and
        // the bit is cleared so the record matches what write emits. For example, length 1000 with
        // the bit set leaves 1000 - 16 - 17 = 967 raw bytes; without it, 983.
        if ((getHeader().getInstance() & 1) > 0)
        {
            reader.readBytes(16);
            bytesRead += 16;
            getHeader().setInstance((short)(getHeader().getInstance() & ~1));
        }

        setRawBytes(reader.readBytes(getHeader().getLength() - 16 - bytesRead));
    }

    @Override
    public void write(EscherOutputStream writer)
    {
        // Only one 16-byte block is written, consistent with the low instance bit cleared during
        // read.
        writer.writeBytes(getBuffer().getBytes());
        writer.writeByte(getRecordVersion());
        writer.writeBytes(getRawBytes());
    }

    @Override
    public int getSize()
    {
        // For a 16-byte buffer and 983 raw bytes, this gives 16 + 1 + 983 = 1000.
        return getBuffer().getBytes().length + 1 + getRawBytes().length;
    }
}

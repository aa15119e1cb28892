/*
 * Reads a compressed record stream. The image header signature is checked at a fixed offset, the
 * bytes after it are decompressed into memory, and that buffer becomes the active substream.
 * Records are then read in sequence: CmxRecordRegistry creates each one from its 4-byte signature,
 * the record gets a flag byte and reads itself, and it reports a data size that fixes where the
 * next record starts. An unknown signature triggers a byte-by-byte scan for the next known one.
 */
package com.aspose.imaging.internal.cmxreader3;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxrecords.CmxRecord;
import com.aspose.imaging.internal.compression.DecompressionStream;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

public class CmxReader extends CmxReaderBase implements ObjectReader<List<CmxRasterImage>>
{
    /**
     * Precision and scale are set on the active reader after the substream is pushed and before
     * any record is read, so every record read sees them.
     */
    public final void read(CmxReadContext context)
    {
        context.pushSubstream(decompressData(context), 0);
        context.setNested(true);
        context.getActiveReader().setPrecision(2);
        context.getActiveReader().setScale(0.000003937008f);

        readRecords(context);
    }

    private static void readRecords(CmxReadContext context)
    {
        long[] eos;
        CmxRecordRegistry recordRegistry = new CmxRecordRegistry();
        // Stops once 5 or fewer bytes remain, because a record needs at least a 4-byte signature
        // and a 1-byte flag.
        while ((context.getActiveStream().getLength() - context.getActiveStream().getPosition()) > 5)
        {
            long recPos = context.getActiveStream().getPosition();
            // A one-element array used as an out parameter. readRecord overwrites it only when it
            // had to scan, and it then holds the start of the record actually found.
            eos = new long[] { recPos };
            CmxRecord record = readRecord(recordRegistry, context, eos);
            recPos = eos[0];
            if (record == null)
            {
                // A null record means neither the signature nor a scan found a known record, so
                // reading ends here.
                break;
            }

            record.read(context);
            // Repositions from the record start rather than from wherever read left the stream.
            // For a record at 100 with data size 88, the next read starts at 188.
            context.getActiveStream().setPosition(recPos + record.getDataSize());
        }
    }

    /**
     * Checks that the int at absolute offset 0x2c equals IMAGE_HEADER_ID and skips 9 more bytes.
     * It then copies everything the decompression stream yields into memory in 8192-byte chunks,
     * until a read returns 0 or less.
     */
    private static MemoryStream decompressData(CmxReadContext context)
    {
        context.getActiveStream().seek(0x2c, 0);
        int signature = context.getActiveReader().readInt();

        if (signature != CmxDefaults.IMAGE_HEADER_ID)
        {
            throw new ImageLoadException("This image format not supported.");
        }

        context.getActiveStream().seek(9, 1);
        byte[] buff = new byte[8192];
        MemoryStream decompressed = new MemoryStream();
        DecompressionStream decompressionStream = new DecompressionStream(context.getActiveStream(), 1);
        try
        {
            int readed = 0;
            while ((readed = decompressionStream.read(buff, 0, buff.length)) > 0)
            {
                decompressed.write(buff, 0, readed);
            }
        }
        finally
        {
            // Disposed in finally, so the decompression stream is released even if a read throws.
            decompressionStream.dispose();
        }
        // Rewound so that record reading begins at offset 0 of the decompressed data.
        decompressed.setPosition(0);
        return decompressed;
    }

    /**
     * Reads the 4-byte signature, then the flag byte masked to 0..255. When the signature is
     * unknown it scans ahead, and it records the found record's start as the current position
     * minus 5, the length of its signature and flag byte.
     */
    private static CmxRecord readRecord(CmxRecordRegistry recordRegistry, CmxReadContext context, long[] recPos)
    {
        CmxRecord record = recordRegistry.createRecord(context.getActiveReader().readInt());
        if (record == null)
        {
            final CmxRecord tempRecord = scanForRecord(context, recordRegistry);
            if (tempRecord != null)
            {
                record = tempRecord;
                record.setFlags((byte)context.getActiveReader().readByte() & (int)0xff);
                recPos[0] = context.getActiveStream().getPosition() - 5;
            }
        }
        else
        {
            record.setFlags((byte)context.getActiveReader().readByte() & (int)0xff);
        }

        return record;
    }

    /**
     * Searches for a known signature starting at the current stream position. After each miss the
     * stream is set to the candidate offset and the candidate moves on by one byte. The search
     * returns null once no more than 5 bytes remain past the candidate; on success the stream sits
     * just after the matched 4-byte signature.
     */
    private static CmxRecord scanForRecord(CmxReadContext context, CmxRecordRegistry recordRegistry)
    {
        long position = context.getActiveStream().getPosition();
        while (context.getActiveStream().getLength() - position > 5)
        {
            CmxRecord record = recordRegistry.createRecord(context.getActiveReader().readInt());
            if (record != null)
            {
                return record;
            }

            context.getActiveStream().setPosition(position++);
        }

        return null;
    }

    @Override
    public final void read(CmxReadContext readContext, List<CmxRasterImage> value)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void readRepeated(CmxReadContext readContext, List<CmxRasterImage> value, byte reads, int size)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void store(CmxReadContext writeContext, List<CmxRasterImage> value, int size)
    {
        throw new NotImplementedException();
    }
}

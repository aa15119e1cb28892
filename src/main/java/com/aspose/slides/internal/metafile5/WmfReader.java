/*
 * Parses a WMF stream into a WmfImage. An optional placeable header comes first, then a required
 * meta header, then records up to an end point computed from the meta header's file size. Each
 * record is read by a type-specific TokenReader from KeywordRegistry. Records that are StreamChunk
 * instances are also gathered by a ChunkCollector, which is added as a record of its own once
 * complete. isSupportedStream runs the same two header reads and always puts the stream back where
 * it started.
 */
package com.aspose.slides.internal.metafile5;

import com.aspose.slides.internal.bitmap.streams.ChunkCollector;
import com.aspose.slides.internal.bitmap.streams.StreamChunk;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.exceptions.MetafileFormatException;
import com.aspose.slides.internal.exceptions.MetafileReadException;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.state.MetaHeader;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.PlaceableHeader;
import com.aspose.slides.internal.stream.KeywordRegistry;
import com.aspose.slides.internal.stream.TokenReader;
import com.aspose.slides.internal.wmf.WmfImage;
import com.aspose.slides.internal.wmfrecords.MetaHeaderReader;
import com.aspose.slides.internal.wmfrecords.PlaceableHeaderReader;
import com.aspose.slides.internal.wmftypes.WmfRecordType;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class WmfReader extends MetafileReader {
    public WmfReader(com.aspose.slides.internal.io.Stream2 stream) {
        super(stream);
    }

    public com.aspose.slides.internal.thumbnails.MetafileImage readImage() {
        WmfImage start = new WmfImage();

        //read header
        boolean[] ph = new boolean[1];
        PlaceableHeader[] header = new PlaceableHeader[1];
        PlaceableHeader tempVar = new PlaceableHeader();
        header[0] = tempVar;
        // Saved so the stream can be rewound when there is no placeable header and these bytes
        // belong to the meta header instead.
        long offset = getStream().getPosition();
        PlaceableHeaderReader phReader = new PlaceableHeaderReader();
        ph[0] = !phReader.readHeader(header, getStream());
        if (ph[0]) {
            getStream().seek(offset, 0);
        } else {
            IntRectangle headerRect = header[0].getBoundingBox().getRect().toIntRectangle();

            // A placeable header with zero width or height is read past but not attached to the
            // image.
            if ((headerRect.getWidth() != 0) && (headerRect.getHeight() != 0)) {
                start.setPlaceableHeader(header[0]);
            }
        }

        //read meta header
        boolean[] mt = new boolean[1];
        MetaHeader[] metaTag = new MetaHeader[1];
        MetaHeader tempVar2 = new MetaHeader();
        metaTag[0] = tempVar2;
        MetaHeaderReader metaReader = new MetaHeaderReader();
        // Unlike the placeable header, the meta header is required, and failing to read it throws
        // MetafileFormatException.
        mt[0] = !metaReader.readHeader(metaTag, getStream());
        if (mt[0]) {
            throw new MetafileFormatException();
        } else {
            start.setHeader(metaTag[0]);
        }

        // The collector lives across loop iterations, so chunks from separate records build up in
        // it until it reports completion.
        ChunkCollector chunkCollector = new ChunkCollector();

        // sizes are unsigned and counted in 16-bit words
        while (getStream().getPosition() < (((((long) (start.getHeader().getFileSize()) & 0xffffffffL) * 2L & 0xffffffffL) + ((start.getPlaceableHeader() != null) ? start.getPlaceableHeader().getSize() : 0)) & 0xffffffffL)) {
            // Reading ends at the file size in words times two, plus the placeable header's size
            // when one was kept; for example, 100 words with a placeable header size of 22 give an
            // end of 222.
            boolean[] r = new boolean[1];
            Owner[] recordTag = new Owner[1];
            long recordOffset = getStream().getPosition();
            Owner tempVar4 = new Owner();
            recordTag[0] = tempVar4;
            r[0] = !TokenReader.readHeader(recordTag, getStream());

            // A record header that cannot be read stops all parsing with MetafileReadException.
            if (r[0]) {
                throw new MetafileReadException("Unable to read wmf records");
            } else {
                TokenReader reader = KeywordRegistry.getHandler(recordTag[0].getType());
                boolean[] rRecord =
                        {
                                !reader.readEntry(recordTag, getStream())
                        };
                // A body that fails to read is only logged and the record is dropped, but the skip
                // below still moves the stream to the next record.
                if (rRecord[0]) {
                    DebugLog.writeLine(StringUtil.concat("***Error***: Failed to read wmf record. Type:", Enums.toEnumString(WmfRecordType.class, recordTag[0].getType())));
                } else {
                    // When a chunk completes its collector, the collector is added to the records
                    // ahead of the chunk itself, and a new collector starts the next sequence.
                    StreamChunk streamChunk = TypeChecks.asType(recordTag[0], StreamChunk.class);
                    if (streamChunk != null) {
                        chunkCollector.addChunk(streamChunk);

                        if (chunkCollector.isComplete()) {
                            start.getRecords().add(chunkCollector);

                            chunkCollector = new ChunkCollector();
                        }
                    }

                    start.getRecords().add(recordTag[0]);
                }

                // A record of type 0 ends the loop before any skip, so the stream stays just after
                // what its reader consumed.
                if (recordTag[0].getType() == 0) {
                    break;
                }

                int offsetDelta = (int) (getStream().getPosition() - recordOffset);
                // Sizes are in 16-bit words: a size of 10 means 20 bytes, so after 14 bytes have
                // been consumed the remaining 6 are skipped.
                long nextRecordOffset = ((((long) (recordTag[0].getSize()) & 0xffffffffL) * 2L) & 0xffffffffL) - offsetDelta;
                if (nextRecordOffset > 0) {
                    // skip the unread rest of the record, relative to the current position
                    getStream().seek(nextRecordOffset, 1);
                } else if (nextRecordOffset < 0) {
                    throw new WriterException("Readed more bytes than the record size.");
                }

                // Stops once fewer than 6 bytes remain before the end; with an end of 222, a
                // position of 217 ends the loop, while 216 continues.
                if ((getStream().getPosition() + 6) > (((((long) (start.getHeader().getFileSize()) & 0xffffffffL) * 2L & 0xffffffffL) + ((start.getPlaceableHeader() != null) ? start.getPlaceableHeader().getSize() : 0)) & 0xffffffffL)) {
                    break;
                }
            }
        }

        return start;
    }

    public boolean isSupportedStream() {
        boolean isWmf = true;

        // The finally block rewinds to this position in every outcome, including an exception from
        // a header reader, which is not caught and still reaches the caller.
        long position = getStream().getPosition();
        try {
            //read header
            boolean[] ph = new boolean[1];
            PlaceableHeader[] header = new PlaceableHeader[1];
            PlaceableHeader tempVar = new PlaceableHeader();
            header[0] = tempVar;
            PlaceableHeaderReader phReader = new PlaceableHeaderReader();
            ph[0] = !phReader.readHeader(header, getStream());
            // Without a placeable header, the meta header is read from the starting bytes instead.
            if (ph[0]) {
                getStream().seek(position, 0);
            }

            //read meta header
            boolean[] mt = new boolean[1];
            MetaHeader[] metaTag = new MetaHeader[1];
            MetaHeader tempVar2 = new MetaHeader();
            metaTag[0] = tempVar2;
            MetaHeaderReader metaReader = new MetaHeaderReader();
            mt[0] = !metaReader.readHeader(metaTag, getStream());
            // Only the meta header decides the result; a missing placeable header alone does not
            // reject the stream.
            if (mt[0]) {
                isWmf = false;
            }
        } finally {
            getStream().seek(position, 0);
        }

        return isWmf;
    }
}

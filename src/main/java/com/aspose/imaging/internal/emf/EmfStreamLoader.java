/*
 * Reads EMF records from a stream container in three ways: it validates just the header, reads all
 * records into an EmfImage at once, or hands them out one at a time to EmfImageWriter. Each record
 * is read by BaseRecordCodec.readRecord and decoded by the codec registered for its type against a
 * GraphicsObjectTable. The stream is then moved to the record's declared end, so bytes a decode
 * leaves unread are skipped and reading past the end throws. Incremental reading runs beginParse,
 * then readNextRecord until isParseComplete, then reset before any new beginParse, and all methods
 * share one stream position.
 */
package com.aspose.imaging.internal.emf;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeader;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfhandlers.HeaderHandler;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfrecords.RecordCodecRegistry;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EmfStreamLoader extends MetaImageLoader {

    private final DataInput reader;
    private final StreamContainer container;
    /**
     * -1 means no parse is running; beginParse sets it to the header's record count minus one, the
     * header itself having been read already.
     */
    private int maxRecordIndex = -1;
    private int recordIndex = -1;
    /**
     * Object table handed to each decode during incremental reading; created per parse and dropped
     * by reset.
     */
    private GraphicsObjectTable recordState = null;

    public EmfStreamLoader(StreamContainer streamContainer) {
        super(streamContainer.getBaseStream());
        this.reader = new DataInput(stream);
        container = streamContainer;
    }

    @Override
    public boolean loadImage(LoadOptions options) {
        // Reads only the first record; the result says whether the stream starts with a valid EMF
        // header.
        EmfRecord record = BaseRecordCodec.readRecord(this.reader);
        // 1 is the header record type
        if (record.getType() == 1) {
            EmfMetafileHeader header = HeaderHandler.readHeaderForCheck(record, reader);
            return header != null && header.getEmfHeader().getValid();
        }

        return false;
    }

    @Override
    public MetaImage getImage() {
        EmfImage image = new EmfImage();
        image.setDataStreamContainer(this.container);
        EmfRecord record = BaseRecordCodec.readRecord(reader);
        EmfMetafileHeader header = HeaderHandler.readHeader(record, reader);
        // An invalid header leaves the image with no records and no header set.
        if (header != null && header.getEmfHeader().getValid()) {
            image.getRecords().addItem(header);
            image.setHeader(header);
        }

        return image;
    }

    /**
     * Reads the header's record count minus one records, since the header counts in that total,
     * and appends those the codec accepts. It holds the stream's sync root throughout and returns
     * early, without an error, when a record would run past the stream length.
     */
    public void readRecords(EmfImage image) {
        GraphicsObjectTable recordState = new GraphicsObjectTable();
        EmfMetafileHeader header = image.getHeader();
        if (header != null && header.getEmfHeader().getValid()) {
            MetaObjectList records = image.getRecords();
            int recordCount = header.getEmfHeader().getRecords() - 1;
            synchronized (image.getDataStreamContainer().getSyncRoot()) {
                int i = 0;
                // read and parse records
                while (i < recordCount) {
                    // reads record from stream and add record to list
                    long position = stream.getPosition();
                    EmfRecord record = BaseRecordCodec.readRecord(reader);

                    // Example: a record starting at 100 with size 20 in a 112-byte stream gives 20
                    // - 8 + 100 = 112, which ends the read.
                    if (record.getSize() - 8 + position >= stream.getLength())
                        return;

                    BaseRecordCodec codec = RecordCodecRegistry.getCodec(record.getType());
                    EmfRecord[] t = new EmfRecord[]{record};
                    boolean decode = codec.decode(t, reader, recordState);
                    EmfRecord emfRecord = t[0];
                    if (decode) {
                        records.addItem(emfRecord);
                    }

                    // Uses the decoded record's size, since decode may replace the record held in
                    // t.
                    int leftBytes = emfRecord.getSize() - (int) (stream.getPosition() - position);
                    // Seek origin 1 is the current position; leftovers of up to 4 bytes are
                    // skipped silently, larger ones are also traced.
                    if (leftBytes > 0) {
                        // skip the rest of the record, relative to the current position
                        stream.seek(leftBytes, 1);
                        TraceWriter.writeLineIf(leftBytes > 4, StringUtils.format(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf type = {1}, StreamPosition = {2}, RecordIndex = {3}"}), new Object[]{leftBytes, emfRecord.getType(), stream.getPosition(), i}));
                    } else if (leftBytes < 0) {
                        throw new EmfException(StringUtils.concat(new String[]{"Read more bytes than the record size. RecordIndex = ", IntFormatter.format(i)}));
                    }

                    i++;
                }
            }
        }
    }

    /**
     * Must run once before readNextRecord, and a second call without reset throws. A null or
     * invalid header leaves both indexes at -1, so isParseComplete is true at once and nothing is
     * read.
     */
    public void beginParse(EmfMetafileHeader header) {
        if (maxRecordIndex > -1)
            throw new EmfException("Double run parsing.");
        if (header == null)
            return;

        EmfHeaderObject emfHeader = header.getEmfHeader();
        if (emfHeader.getValid()) {
            recordState = new GraphicsObjectTable();
            maxRecordIndex = emfHeader.getRecords() - 1;
            recordIndex = 0;
        }
    }

    /**
     * Returns the next decoded record, or null when the codec does not accept it, when all records
     * have been read, or when the record would run past the stream; in that last case recordIndex
     * jumps to the limit so that parsing ends.
     */
    public EmfRecord readNextRecord() {
        if (recordIndex < maxRecordIndex) {
            EmfRecord emfRecord = null; // The record is excluded from drawing

            // reads the record from the stream
            long position = stream.getPosition();
            EmfRecord record = BaseRecordCodec.readRecord(reader);
            BaseRecordCodec codec = RecordCodecRegistry.getCodec(record.getType());
            if (record.getSize() - 8 + position >= stream.getLength()) {
                recordIndex = maxRecordIndex;
                return null;
            } else {
                EmfRecord[] t = new EmfRecord[]{record};
                boolean decode = codec.decode(t, reader, recordState);
                EmfRecord emfRecord1 = t[0];
                if (decode)
                    emfRecord = emfRecord1;
                // Same size check as readRecords: leftover bytes are skipped, and an overrun
                // throws.
                int leftBytes = emfRecord1.getSize() - (int) (stream.getPosition() - position);
                if (leftBytes > 0) {
                    // skip the rest of the record, relative to the current position
                    stream.seek(leftBytes, 1);
                    TraceWriter.writeLineIf(leftBytes > 4, StringUtils.format(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf type = {1}, StreamPosition = {2}, RecordIndex = {3}"}), new Object[]{leftBytes, emfRecord1.getType(), stream.getPosition(), recordIndex}));
                } else if (leftBytes < 0) {
                    throw new EmfException(StringUtils.concat(new String[]{"Read more bytes than the record size. RecordIndex = ", IntFormatter.format(recordIndex)}));
                }
            }

            // The index advances for dropped records too, so the limit counts records read, not
            // records returned.
            recordIndex++;
            return emfRecord;
        }

        return null;
    }

    /**
     * Allows beginParse to run again; the stream position is not moved.
     */
    public void reset() {
        maxRecordIndex = -1;
        recordIndex = -1;
        recordState = null;
    }

    /**
     * Before beginParse both indexes are -1, so this also reports true.
     */
    public boolean isParseComplete() {
        return recordIndex == maxRecordIndex;
    }
}

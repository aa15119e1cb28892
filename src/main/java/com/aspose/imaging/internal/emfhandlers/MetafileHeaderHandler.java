/*
 * Parses and writes the metafile header record. decode delegates to readHeader, which reads the 80
 * bytes of fixed fields after the 8-byte record prefix and picks a header class by how far the
 * fixed part extends. It then reads the extension fields and a UTF-16LE description and skips to
 * the record end; any runtime failure yields null, which decode reports as false. tryRead walks
 * the same layout mostly by seeking, and encode writes the fields back in read order.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderExtension1;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderExtension2;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeader;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeaderExtension1;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeaderExtension2;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.Stream;

import java.nio.charset.StandardCharsets;

/**
 * EMR_HEADER record codec
 */
public class MetafileHeaderHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        // A null header leaves the holder slot untouched and signals failure with false.
        EmfMetafileHeader header = readHeader(recordHolder[0], reader);
        if (header != null) {
            recordHolder[0] = header;
            return true;
        }
        return false;
    }

    /**
     * Returns an EmfMetafileHeader, EmfMetafileHeaderExtension1 or EmfMetafileHeaderExtension2, or
     * null when the record is too short or parsing throws; on success the stream is left at the
     * record end.
     */
    public static EmfMetafileHeader readHeader(EmfRecord baseRecord, DataInput reader) {
        try {
            // 88 is the 8-byte prefix plus the 80 bytes of fixed fields read below, so a smaller
            // record cannot hold them.
            if (baseRecord.getSize() < 88) {
                return null;
            }

            Stream reader_baseStream = reader.getStream();
            // Marks where the fixed part ends: it starts as the whole record size, is cut to the
            // description offset when that offset is valid, and its value selects the header
            // class.
            int nextHeaderStart = baseRecord.getSize();
            // The 8-byte record prefix has already been consumed, so this recovers the record
            // start that the description offset and the end skip are measured from.
            long headerStart = reader_baseStream.getPosition() - 8;

            EmfMetafileHeader emfMetafileHeader = new EmfMetafileHeader(baseRecord);
            EmfHeaderObject record = new EmfHeaderObject();
            Rectangle bounds = new Rectangle();
            bounds.setLeft(reader.readInt());
            bounds.setTop(reader.readInt());
            bounds.setRight(reader.readInt());
            bounds.setBottom(reader.readInt());
            Rectangle frame = new Rectangle();
            frame.setLeft(reader.readInt());
            frame.setTop(reader.readInt());
            frame.setRight(reader.readInt());
            frame.setBottom(reader.readInt());
            record.setBounds(bounds);
            record.setFrame(frame);
            record.setRecordSignature(reader.readInt());
            record.setVersion(reader.readInt());
            record.setBytes(reader.readInt());
            record.setRecords(reader.readInt());
            record.setHandles(reader.readShort());
            record.setReserved(reader.readShort());
            record.setNDesription(reader.readInt());
            record.setOffDescription(reader.readInt());
            record.setNPalEntries(reader.readInt());
            record.setDevice(new Size(reader.readInt(), reader.readInt()));
            record.setMillimeters(new Size(reader.readInt(), reader.readInt()));
            // The offset counts only if it lies past the 88 fixed bytes and its text, at two bytes
            // per character, fits in the record; for a 128-byte record with offset 108 and 10
            // characters, 108 + 20 = 128 fits.
            if (record.getOffDescription() >= 88 && record.getOffDescription() + record.getNDesription() * 2 <= baseRecord.getSize()) {
                nextHeaderStart = record.getOffDescription();
            }

            // 100 is 88 plus the three 4-byte fields of the first extension, and 108 adds the two
            // 4-byte fields of the second; in the example above, 108 selects both extensions.
            if (nextHeaderStart >= 100) {
                // Each wrapper is built from the previous object, so the fields already read are
                // kept.
                emfMetafileHeader = new EmfMetafileHeaderExtension1(emfMetafileHeader);
                ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension1.class).getEmfHeaderExtension1().setCbPixelFormat(reader.readInt());
                ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension1.class).getEmfHeaderExtension1().setOffPixelFormat(reader.readInt());
                ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension1.class).getEmfHeaderExtension1().setBOpenGl(reader.readInt());
                if (nextHeaderStart >= 108) {
                    emfMetafileHeader = new EmfMetafileHeaderExtension2((EmfMetafileHeaderExtension1) emfMetafileHeader);
                    ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension2.class).getEmfHeaderExtension2().setMicrometersX(reader.readInt());
                    ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension2.class).getEmfHeaderExtension2().setMicrometersY(reader.readInt());
                }

                // A description is read only when an extension is present, and its bound is
                // rechecked here in long arithmetic.
                if (record.getNDesription() > 0) {
                    if ((long) record.getOffDescription() + record.getNDesription() * 2L > baseRecord.getSize()) {
                        throw new EmfException("Description exceeds the record size.");
                    }
                    // origin 0: from the start of the stream
                    reader_baseStream.seek(headerStart + record.getOffDescription(), 0);
                    // Two bytes per character, decoded as UTF-16LE.
                    byte[] descrBytes = reader.readBytes(record.getNDesription() * 2);
                    emfMetafileHeader.setEmfDescription(new String(descrBytes, StandardCharsets.UTF_16LE));
                }
            }

            // Any bytes left before the record end are skipped so the next record starts at its
            // boundary. In the 128-byte example, reading 20 bytes from offset 108 ends exactly at
            // the end, so nothing is skipped. A negative remainder means the reads ran past the
            // record.
            int remainingSize = (int) (headerStart + baseRecord.getSize() - reader_baseStream.getPosition());
            if (remainingSize > 0) {
                // origin 1: from the current position
                reader_baseStream.seek(remainingSize, 1);
            } else if (remainingSize < 0) {
                throw new EmfException("Readed more bytes than the record size.");
            }
            emfMetafileHeader.setEmfHeader(record);
            return emfMetafileHeader;
        } catch (RuntimeException e) {
            TraceWriter.writeMessage(StringUtils2.concat(new String[]{ValueConverter.getTypeInfo(EmfMetafileHeader.class).getName(),
                    " Exception: ", e.getMessage()}));
            return null;
        }
    }

    /**
     * Checks whether a record looks like a metafile header. It returns a header holding only the
     * signature and the description count and offset. It returns null when the size is under 88,
     * the signature or version differs from the expected constants, the reads overrun the record,
     * or anything throws.
     */
    public static EmfMetafileHeader tryRead(EmfRecord baseRecord, DataInput reader) {
        try {
            if (baseRecord.getSize() < 88) {
                return null;
            }

            int nextHeaderStart = baseRecord.getSize();
            Stream baseStream = reader.getStream();
            long headerStart = baseStream.getPosition() - 8;

            EmfMetafileHeader emfMetafileHeader = new EmfMetafileHeader(baseRecord);
            EmfHeaderObject emfHeader = new EmfHeaderObject();
            // origin 1: from the current position
            baseStream.seek(32, 1);

            emfHeader.setRecordSignature(reader.readInt());
            if (emfHeader.getRecordSignature() != 0x464D4520) {
                return null; // cannot parse the header
            }

            if (reader.readInt() != 0x00010000) {
                return null; // cannot parse the header
            }

            // Skips 12 bytes: the byte count, the record count and the two shorts.
            baseStream.seek(12, 1);

            emfHeader.setNDesription(reader.readInt());
            emfHeader.setOffDescription(reader.readInt());

            // Skips 20 bytes (the palette count and the device and millimeter sizes), leaving the
            // stream at record offset 88.
            baseStream.seek(20, 1);
            if (emfHeader.getOffDescription() >= 88 && emfHeader.getOffDescription() + emfHeader.getNDesription() * 2 <= baseRecord.getSize()) {
                nextHeaderStart = emfHeader.getOffDescription();
            }

            // Same thresholds as readHeader, but the 12 extension bytes and the 8 further bytes
            // are skipped instead of read.
            if (nextHeaderStart >= 100) {
                baseStream.seek(12, 1);
                if (nextHeaderStart >= 108) {
                    baseStream.seek(8, 1);
                }

                if (emfHeader.getNDesription() > 0) {
                    // origin 0: from the start of the stream
                    baseStream.seek(headerStart + emfHeader.getOffDescription(), 0);
                    baseStream.seek(emfHeader.getNDesription() * 2L, 1);
                }
            }

            // Unlike readHeader, a positive remainder is not skipped, so the stream stays where
            // the last seek left it; only an overrun counts as failure.
            int remainingSize = (int) (headerStart + baseRecord.getSize() - baseStream.getPosition());
            if (remainingSize < 0) {
                return null;
            }

            emfMetafileHeader.setEmfHeader(emfHeader);
            return emfMetafileHeader;
        } catch (RuntimeException e) {
            TraceWriter.writeMessage(StringUtils2.concat(new String[]{ValueConverter.getTypeInfo(MetafileHeaderHandler.class).getName(),
                    ".TryRead throw exception: ", e.getMessage()}));
            return null;
        }
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        // Writes the fields in the order readHeader reads them; the header object, bounds, frame
        // and sizes must all be set.
        EmfMetafileHeader emfMetafileHeader = ValueConverter.tryCast(baseRecord, EmfMetafileHeader.class);
        EmfHeaderObject emfHeader = emfMetafileHeader.getEmfHeader();

        Rectangle bounds = emfHeader.getBounds();
        writer.writeInt(bounds.getLeft());
        writer.writeInt(bounds.getTop());
        writer.writeInt(bounds.getRight());
        writer.writeInt(bounds.getBottom());
        Rectangle framerect = emfHeader.getFrame();
        writer.writeInt(framerect.getLeft());
        writer.writeInt(framerect.getTop());
        writer.writeInt(framerect.getRight());
        writer.writeInt(framerect.getBottom());
        writer.writeInt(emfHeader.getRecordSignature());
        writer.writeInt(emfHeader.getVersion());
        writer.writeInt(emfHeader.getBytes());
        writer.writeInt(emfHeader.getRecords());
        writer.writeShort(emfHeader.getHandles());
        writer.writeShort(emfHeader.getReserved());
        writer.writeInt(emfHeader.getNDesription());
        writer.writeInt(emfHeader.getOffDescription());
        writer.writeInt(emfHeader.getNPalEntries());
        writer.writeInt(emfHeader.getDevice().getWidth());
        writer.writeInt(emfHeader.getDevice().getHeight());
        writer.writeInt(emfHeader.getMillimeters().getWidth());
        writer.writeInt(emfHeader.getMillimeters().getHeight());

        // Extension fields are written only when the record is of an extension class, matching how
        // readHeader chose the class.
        EmfMetafileHeaderExtension1 emfHeaderExt1 = ValueConverter.tryCast(emfMetafileHeader, EmfMetafileHeaderExtension1.class);
        if (emfHeaderExt1 != null) {
            EmfHeaderExtension1 emfHeader1 = emfHeaderExt1.getEmfHeaderExtension1();
            writer.writeInt(emfHeader1.getCbPixelFormat());
            writer.writeInt(emfHeader1.getOffPixelFormat());
            writer.writeInt(emfHeader1.getBOpenGl());

            EmfMetafileHeaderExtension2 emfHeaderExt2 = ValueConverter.tryCast(emfHeaderExt1, EmfMetafileHeaderExtension2.class);
            if (emfHeaderExt2 != null) {
                EmfHeaderExtension2 emfHeader2 = emfHeaderExt2.getEmfHeaderExtension2();
                writer.writeInt(emfHeader2.getMicrometersX());
                writer.writeInt(emfHeader2.getMicrometersY());
            }

            if (emfHeader.getNDesription() > 0) {
                // The description is written as UTF-16LE straight after the last extension field,
                // and only inside the extension branch, just as decode reads one only when an
                // extension is present.
                writer.writeBytes(emfMetafileHeader.getEmfDescription().getBytes(StandardCharsets.UTF_16LE));
            }
        }
    }
}

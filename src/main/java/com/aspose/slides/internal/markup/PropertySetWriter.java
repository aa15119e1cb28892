/*
 * Parses a property set stream header (byte order, version, size, class id, section count and
 * format id/offset pairs) into one or two PropertySet sections. serialize writes the header back
 * with section offsets recomputed from the section bytes. ensureSecondSection adds an empty second
 * section on demand, which changes what serialize emits. createSingleSection builds a complete
 * one-section stream from scratch.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.PptReadException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Guid;

public class PropertySetWriter {
    private int byteOrder = 65534;
    private int formatVersion;
    private long size;
    private Guid classId = new Guid();
    private long sectionCount;
    private Guid formatId = new Guid();
    private Guid secondFormatId = new Guid();
    private PropertySet firstSection;
    private PropertySet secondSection;
    public static final Guid summaryInfoFormatId = new Guid("F29F85E0-4FF9-1068-AB91-08002B27B3D9");
    public static final Guid documentSummaryInfoFormatId = new Guid("D5CDD502-2E9C-101B-9397-08002B2CF9AE");

    public PropertySetWriter(Stream2 stream) {
        StreamReader2 reader = new StreamReader2(stream);
        this.byteOrder = reader.readUInt16();
        this.formatVersion = reader.readUInt16();
        this.size = reader.readUInt32();
        this.classId = new Guid(reader.readBytes(16));
        this.sectionCount = reader.readUInt32();
        // A header with no sections becomes one new empty section, so getFirstSection still
        // returns a section.
        if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 0L) {
            this.sectionCount = 1L;
            this.firstSection = new PropertySet();
        } else {
            this.formatId = new Guid(reader.readBytes(16));
            long firstSectionOffset = reader.readUInt32();
            long secondSectionId = 0L;
            if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 1L) {
                this.secondFormatId = new Guid(reader.readBytes(16));
                reader.readUInt32();
                // With one section a further id/offset pair is still read; the id is kept, the
                // offset discarded, and the first section is parsed at its own offset.
                this.firstSection = new PropertySet(stream, firstSectionOffset, 0);
            } else {
                if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 2L) {
                    this.secondFormatId = new Guid(reader.readBytes(16));
                    secondSectionId = reader.readUInt32();
                }
                this.firstSection = new PropertySet(stream, firstSectionOffset, 0);
                if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 2L) {

                    try {
                        // If the second section fails to parse it is dropped and the count lowered
                        // to 1, so serialize writes only the first section.
                        this.secondSection = new PropertySet(stream, secondSectionId, 1);
                    } catch (PptReadException e) {
                        CommonUtils.ignoreException(e);
                        this.secondSection = null;
                        this.sectionCount = 1L;
                    }

                }
            }
        }
    }

    public final byte[] serialize() {
        MemoryStream2 stream = new MemoryStream2();
        EscherOutputStream writer = new EscherOutputStream(stream);
        writer.writeUInt16(this.byteOrder);
        writer.writeUInt16(this.formatVersion);
        writer.writeUInt32(this.size);
        writer.writeBytes(this.classId.toBytes());
        writer.writeUInt32(this.sectionCount);
        writer.writeBytes(this.formatId.toBytes());
        // The first section follows this offset field and, with two sections, the second format id and offset
        long sectionOffset = TypeChecks.truncate(TypeChecks.truncate(TypeChecks.truncate(stream.getPosition(), 11), 10) + 4, 10);
        // After the first format id the stream is at position 44, so the first section starts at
        // 48, behind its offset field. With two sections it starts at 68, because a 16-byte format
        // id and a 4-byte offset come first.
        if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 2L) {
            sectionOffset = TypeChecks.truncate(TypeChecks.truncate(sectionOffset, 10) + 20, 10);
        }
        writer.writeUInt32(sectionOffset);
        byte[] firstSectionBytes = this.firstSection.toBytes();
        if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 2L) {
            writer.writeBytes(this.secondFormatId.toBytes());
            // The second section directly follows the first, so a 100-byte first section at 68
            // puts the second at 168.
            writer.writeUInt32(TypeChecks.truncate(TypeChecks.truncate(sectionOffset, 10) + TypeChecks.truncate(TypeChecks.truncate(firstSectionBytes.length, 9), 10), 10));
        }
        writer.writeBytes(firstSectionBytes);
        if (TypeChecks.truncate(Long.valueOf(this.sectionCount), 10) == 2L) {
            // secondSection must be set whenever sectionCount is 2, which the constructor and
            // ensureSecondSection arrange.
            byte[] secondSectionBytes = this.secondSection.toBytes();
            writer.writeBytes(secondSectionBytes);
        }
        writer.flush();
        return stream.toArray();
    }

    /**
     * Writes byte order 65534, version 0, an empty class id and one section with the given format
     * id. Its offset, 48, points just past the offset field, where a reduced default section
     * follows.
     */
    public static byte[] createSingleSection(Guid sectionFormatId) {
        MemoryStream2 stream = new MemoryStream2();
        EscherOutputStream writer = new EscherOutputStream(stream);
        writer.writeUInt16(TypeChecks.truncateInt(65534, 9));
        writer.writeUInt16(TypeChecks.truncateInt(0, 9));
        writer.writeUInt32(TypeChecks.truncate(131334, 9));
        writer.writeBytes(Guid.Empty.toBytes());
        writer.writeUInt32(TypeChecks.truncate(1, 9));
        writer.writeBytes(sectionFormatId.toBytes());
        writer.writeUInt32(TypeChecks.truncate(stream.getPosition() + 4, 11));
        PropertySet dummySection = new PropertySet();
        // Index 2 is removed before index 0 so the first removal does not shift the entry the
        // second one targets.
        dummySection.getProperties().removeAt(2);
        dummySection.getProperties().removeAt(0);
        byte[] dummySectionBytes = dummySection.toBytes();
        writer.writeBytes(dummySectionBytes);
        writer.flush();
        return stream.toArray();
    }

    public final PropertySet ensureSecondSection() {
        // Repeat calls return the same section; the first call sets the count to 2 and the second
        // format id so serialize emits both sections.
        if (this.secondSection != null) {
            return this.secondSection;
        }
        this.sectionCount = 2L;
        this.secondFormatId = new Guid("{d5cdd505-2e9c-101b-9397-08002b2cf9ae}");
        this.secondSection = new PropertySet();
        return this.secondSection;
    }

    public final long getSectionCount() {
        return this.sectionCount;
    }

    public final PropertySet getFirstSection() {
        return this.firstSection;
    }

    public final PropertySet getSecondSection() {
        return this.secondSection;
    }
}

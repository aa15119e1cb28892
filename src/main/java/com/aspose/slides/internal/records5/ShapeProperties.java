/*
 * Record of type 61749 made of a flags word and three Anchor blocks. readBody fills the existing
 * Anchor objects in place, and writeBody asks each one to write itself. All three objects must
 * therefore exist before either call.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;

/**
 * Body is a 32-bit flags word followed by three Anchor blocks in the order geometry, position,
 * bounds; reading and writing must keep that order.
 */
public class ShapeProperties extends BaseRecord2 {

    public ShapeProperties() {
        getHeader().setRecordType(61749);
        // The three anchors are created here because readBody reads into them rather than making
        // new ones. For the same reason, the setters must not be given null.
        geometry = new Anchor();
        position = new Anchor();
        bounds = new Anchor();
    }

    private int flags;
    private Anchor geometry;
    private Anchor position;
    private Anchor bounds;

    @Override
    protected void readBody(StreamReader2 reader) {
        // The flags word comes first, and the anchors must follow in the order geometry, position,
        // bounds, matching writeBody.
        flags = (int) reader.readUInt32();
        geometry.read(reader);
        position.read(reader);
        bounds.read(reader);
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt(flags);
        geometry.write(writer);
        position.write(writer);
        bounds.write(writer);
    }

    @Override
    public int getBodySize() {
        // Compared with what writeBody emits: 4 bytes of flags plus three anchors written through
        // writeUInt32 and three writeInt calls each.
        return 52;
    }

    /**
     * Setters keep the passed Anchor itself, so later changes to that object show up in what this
     * record writes.
     */
    public final void setGeometry(Anchor value) {
        geometry = value;
    }

    public final Anchor getPosition() {
        return position;
    }

    public final void setPosition(Anchor value) {
        position = value;
    }

    public final Anchor getBounds() {
        return bounds;
    }

    public final void setBounds(Anchor value) {
        bounds = value;
    }

    /**
     * Flag bits are 0x1 to 0x10 for A to E, and bit A has only a setter.
     */
    public final void setFlagA(boolean value) {
        flags = value ? (flags | 0x1) : (flags & (~0x1));
    }

    public final boolean isFlagB() {
        return (flags & 0x2) == 0x2;
    }

    public final void setFlagB(boolean value) {
        flags = value ? (flags | 0x2) : (flags & (~0x2));
    }

    public final boolean isFlagC() {
        return (flags & 0x4) == 0x4;
    }

    public final void setFlagC(boolean value) {
        flags = value ? (flags | 0x4) : (flags & (~0x4));
    }

    public final boolean isFlagD() {
        return (flags & 0x8) == 0x8;
    }

    public final void setFlagD(boolean value) {
        flags = value ? (flags | 0x8) : (flags & (~0x8));
    }

    public final boolean isFlagE() {
        return (flags & 0x10) == 0x10;
    }

    public final void setFlagE(boolean value) {
        flags = value ? (flags | 0x10) : (flags & (~0x10));
    }
}

/*
 * Base record for the register classes. It holds a source context, a type code, a 16-bit flags
 * word, a size and an offset, and has helpers that read or write single bits, the low or high
 * byte, and nibbles of flags. Subclasses are built from an existing register through the copy
 * constructor and then work on the copied flags.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.context.RecordContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.records.EmfPlusRecord;

public class Register extends EmfPlusRecord {

    private final RecordContext source;

    public Register(RecordContext source) {
        this.source = source;
    }

    /**
     * Copies source, type, flags, size and offset from an existing register. Flags, size and
     * offset are assigned to the fields directly, so a subclass setFlags that accepts only zero
     * cannot reject a nonzero copied value. A null argument throws NullPointerException.
     */
    public Register(Register idRegister) {
        this(idRegister.getSource());
        this.setType(idRegister.getType());
        this.flags = idRegister.getFlags();
        this.size = idRegister.getSize();
        this.offset = idRegister.getOffset();
    }

    public final RecordContext getSource() {
        return source;
    }

    private short type;

    public final short getType() {
        return type;
    }

    public final void setType(short value) {
        type = value;
    }

    private short flags;

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }

    private int size;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    private int offset;

    final byte getLowByte() {
        return (byte) (this.flags & 0x00ff);
    }

    final void setLowByte(byte value) {
        this.flags &= 0xff00;
        this.flags |= ValueConverter.toInt(value, 6);
    }

    final byte getHighByte() {
        // Masking with 0xff00 after the short is widened removes sign extension, so the shift
        // yields 0–255 before the byte cast. For example, 0x1234 gives 0x12.
        return (byte) ((this.flags & 0xff00) >> 8);
    }

    final void setHighByte(byte value) {
        this.flags &= 0x00ff;
        this.flags |= (short) (ValueConverter.toInt(value, 6) << 8);
    }

    final boolean isBitSet(int index) {
        boolean result = false;
        // For index 15 the mask is 0x8000. A negative flags value widens with its high bits set,
        // but the masked result still equals the mask, so bit 15 reads correctly.
        int value = 1 << index;
        if ((this.flags & value) == value) {
            result = true;
        }
        return result;
    }

    public final byte getByteValue() {
        return (byte) (this.flags & 0x00ff);
    }

    final void setBit(int index, boolean value) {
        int t = 1 << index;
        // Reads through getFlags but writes the field directly, so no subclass override of
        // setFlags runs.
        short v = this.getFlags();
        if (value) {
            v |= t;
        } else {
            v &= (~t);
        }
        this.flags = v;
    }

    final void setByteValue(byte value) {
        this.flags &= 0xff00;
        this.flags |= ValueConverter.toInt(value, 6);
    }


    @Override
    public int getTypeId() {
        // The short type is widened to int, so a negative type stays negative.
        return type;
    }
}

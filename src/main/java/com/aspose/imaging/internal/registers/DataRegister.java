/*
 * Register that holds a Guid buffer, a length, a data array and a Struct table, and whose flags
 * are restricted to zero. The Guid is created with the object and never reassigned; the array and
 * table are stored by reference.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.identifiers.Guid;
import com.aspose.imaging.internal.drawing3.KnownGuids;
import com.aspose.imaging.internal.records5.Struct;

public class DataRegister extends GroupRegisterBase {
    public DataRegister(Register idRegister) {
        super(idRegister);
    }


    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // Only zero passes. Register's copy constructor and setBit assign the field directly, so
        // they are not checked here.
        if (value != 0)
            throw new ArgumentOutOfRangeException("value");

        super.setFlags(value);
    }


    private Guid buffer = new Guid();

    public final Guid getBuffer() {
        return buffer;
    }

    public final void setBuffer(Guid value) {

        // The value's string form must be one that KnownGuids recognises, or
        // ArgumentOutOfRangeException is thrown. A null value throws NullPointerException at
        // toString first.
        if (!KnownGuids.isKnownGuid(value.toString()))
            throw new ArgumentOutOfRangeException("value");

        Guid v = value;
        // Passes the held buffer to copyFields on the value; the buffer field itself is never
        // replaced.
        v.copyFields(buffer);
    }

    private int length;

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    private Struct table;

    public final Struct getTable() {
        return table;
    }

    public final void setTable(Struct value) {
        table = value;
    }
}

/*
 * Register that carries a raw byte array, stored and returned by reference, and whose flags may
 * only be set to zero.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class BytesRegister extends Register {

    /**
     * Initializes a new instance of BytesRegister class
     */
    public BytesRegister(Register idRegister) {
        super(idRegister);
    }

    private byte[] bytes;

    public final byte[] getBytes() {
        return bytes;
    }

    public final void setBytes(byte[] value) {
        bytes = value;
    }


    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // Any nonzero value throws ArgumentOutOfRangeException before the flags change. Register's
        // copy constructor and setBit write the field directly, so they bypass this check.
        if (value != 0) throw new ArgumentOutOfRangeException("value");
        super.setFlags(value);
    }
}

/*
 * Register that holds an array of Rectangle2 entries by reference, plus two read-only views of the
 * flags word.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.Rectangle2;

public class EntryArrayRegister extends FlagRegisterBase {
    public EntryArrayRegister(Register idRegister) {
        super(idRegister);
    }

    public final boolean isBit7() {
        return (this.getFlags() & 0x80) > 0;
    }

    /**
     * Clears only bit 15. For example, flags 0x8081 give 0x0081, and isBit7 is true for them.
     */
    public final short getMaskedFlags() {
        return (short)(this.getFlags() & 0x7fff);
    }

    private Rectangle2[] entries;

    public final Rectangle2[] getEntries() {
        return entries;
    }

    public final void setEntries(Rectangle2[] value) {
        entries = value;
    }
}

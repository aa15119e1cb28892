/*
 * Register with a read-only test of flags bit 13 and a Table held by reference. The table is never
 * read from or written to flags.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.Table;

public class PaletteRegister extends FlagRegisterBase {

    public PaletteRegister(Register idRegister) {
        super(idRegister);
    }

    public final boolean isBit13() {
        return this.isBitSet(13);
    }

    /**
     * Gets the table of palette register
     */
    private Table table;

    public final Table getTable() {
        return table;
    }

    public final void setTable(Table value) {
        table = value;
    }


}

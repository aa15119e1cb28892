/*
 * Register that holds one Table by reference next to the inherited flags. The table starts as null
 * and the setter accepts null.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.Table;

public class TableRegister extends FlagRegisterBase {
    public TableRegister(Register idRegister) {
        super(idRegister);
    }

    private Table table;

    public final Table getTable() {
        return table;
    }

    public final void setTable(Table value) {
        table = value;
    }
}

/*
 * Abstract base that only forwards the source register to Register's copy constructor.
 */
package com.aspose.imaging.internal.registers;

public abstract class FlagRegisterBase extends Register {
    protected FlagRegisterBase(Register idRegister) {
        super(idRegister);
    }
}

package com.aspose.imaging.internal.registers;

/**
 * Abstract base that only hands the source register to Register's copy constructor.
 */
public abstract class ReservedRegisterBase extends Register {
    protected ReservedRegisterBase(Register idRegister) {
        super(idRegister);
    }
}

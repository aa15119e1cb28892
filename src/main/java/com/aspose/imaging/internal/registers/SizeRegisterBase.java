package com.aspose.imaging.internal.registers;

/**
 * Abstract base that only forwards the source register to Register's copy constructor.
 */
public abstract class SizeRegisterBase extends Register {
    protected SizeRegisterBase(Register idRegister) {
        super(idRegister);
    }
}

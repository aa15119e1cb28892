/*
 * Abstract base that adds nothing beyond passing the source register to Register's copy
 * constructor.
 */
package com.aspose.imaging.internal.registers;

public abstract class IntRegisterBase extends Register {
    protected IntRegisterBase(Register idRegister) {
        super(idRegister);
    }
}

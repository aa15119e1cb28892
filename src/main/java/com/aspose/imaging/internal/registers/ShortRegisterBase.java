package com.aspose.imaging.internal.registers;

/**
 * Abstract base with no members of its own beyond forwarding to Register's copy constructor.
 */
public abstract class ShortRegisterBase extends Register {
    protected ShortRegisterBase(Register idRegister) {
        super(idRegister);
    }
}

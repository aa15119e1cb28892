/*
 * Register that adds nothing to NibbleRegisterBase's access to bits 8–11.
 */
package com.aspose.imaging.internal.registers;

public class ComponentRegister extends NibbleRegisterBase {
    public ComponentRegister(Register idRegister) {
        super(idRegister);
    }
}

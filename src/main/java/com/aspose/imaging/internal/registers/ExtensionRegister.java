/*
 * Register that adds no members to FlagRegisterBase's inherited flags access.
 */
package com.aspose.imaging.internal.registers;

public class ExtensionRegister extends FlagRegisterBase {
    public ExtensionRegister(Register idRegister) {
        super(idRegister);
    }
}

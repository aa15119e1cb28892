/*
 * Register that carries width and height as plain int fields. Neither value touches the flags
 * word, and neither setter checks its input.
 */
package com.aspose.imaging.internal.registers;

public class DimensionRegister extends ShortRegisterBase {
    public DimensionRegister(Register idRegister) {
        super(idRegister);
    }


    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }
}

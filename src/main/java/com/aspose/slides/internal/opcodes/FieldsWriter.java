/*
 * Writes a 2x3 affine matrix as six floats in the order M11, M12, M21, M22, Dx, Dy; the pen,
 * brush, image and list writers use it for their optional transforms.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes the six float fields of a Matrix2.
 */
public class FieldsWriter extends BaseWriter {

    public void write(Node2 node, EscherOutputStream output) {
        Matrix2 matrix = (Matrix2) node;
        output.writeFloat(matrix.getM11());
        output.writeFloat(matrix.getM12());
        output.writeFloat(matrix.getM21());
        output.writeFloat(matrix.getM22());
        output.writeFloat(matrix.getDx());
        output.writeFloat(matrix.getDy());
    }
}

/*
 * Handles a draw-image record by building a paint and a transform from a ByteRegister and passing
 * both to the renderer's drawImage. The register value either gives the color of a solid brush or
 * indexes a RecordBlock that BrushConverter turns into a paint. The byte value indexes a Group
 * that PathBuilder converts into the transform matrix.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.converters.PathBuilder;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records5.Group;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.registers.ByteRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawImageHandler2 implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
        ByteRegister byteRegister = (ByteRegister) register;
        // Bit 15 set means the value is an ARGB color; when it is clear, the same value is a block
        // index.
        TransformablePaint paint = (byteRegister.isBit15())
                ? new SolidBrush2(ArgbColor.fromValue(byteRegister.getValue()))
                : BrushConverter.convertBrush((RecordBlock) operation.getBlock(byteRegister.getValue()));
        // Masking with 0xff reads the byte as an unsigned index from 0 to 255, so a negative byte
        // never gives a negative block index.
        Group roundGroup = (Group) operation.getBlock(byteRegister.getByteValue() & 0xff);
        TransformMatrix transformMatrix = PathBuilder.buildPath(roundGroup);
        operation.getRenderer().drawImage(paint, transformMatrix);
    }
}

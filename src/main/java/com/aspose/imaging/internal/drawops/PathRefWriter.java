/*
 * Looks up a Group in the render target's object table and builds it into one TransformMatrix with
 * PathBuilder.buildPath. It then applies that matrix to the drawing context along with a value
 * from the register.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PathBuilder;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records5.Group;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.SampleRegister;

public class PathRefWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        SampleRegister reg = (SampleRegister) register;
        // The slot is the object index masked to 0 to 255. A non-Group object at that slot throws
        // ClassCastException before any matrix is built.
        TransformMatrix matrix = PathBuilder.buildPath((Group) target.getObject(reg.getObjectIndex() & 0xFF));
        // The nibble value is masked to eight bits, so it reaches applyMatrix as 0 to 255.
        int preserveColors = reg.getNibbleValue() & 0xFF;

        target.getContext().applyMatrix(matrix, preserveColors);
    }
}

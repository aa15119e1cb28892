/*
 * Applies a stored path to the drawing context. The path is the PathRecord at a slot in the render
 * target's object table, converted with PathConverter. The size passed with it comes from the
 * register's nibble value.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PathConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records5.PathRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LevelRegister;
import com.aspose.imaging.internal.registers.Register;

public class ObjectRefWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        LevelRegister reg = (LevelRegister) register;
        // The slot is the low eight bits of the object index, 0 to 255. The stored object must be
        // a PathRecord, or the cast throws.
        PathRecord path = (PathRecord) target.getObject(reg.getObjectIndex() & 0xFF);
        ShapePath shapePath = PathConverter.convertPath(path);
        // The size is masked to 0 to 255, so a byte of -1 is applied as 255.
        int size = (reg.getNibbleValue() & 0xFF);
        target.getContext().applyPath(shapePath, size);
    }
}

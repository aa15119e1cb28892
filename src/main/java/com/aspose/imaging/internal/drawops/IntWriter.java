/*
 * Passes the register's index straight to the render target's writeIndex, with no masking and no
 * lookup in the drawing context.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.IndexRegister;
import com.aspose.imaging.internal.registers.Register;

public class IntWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        // A register of another type throws ClassCastException, and writeIndex is not called.
        IndexRegister reg = (IndexRegister) register;
        target.writeIndex(reg.getIndex());
    }
}

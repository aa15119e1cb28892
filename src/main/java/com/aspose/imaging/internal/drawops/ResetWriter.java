/*
 * Resets the drawing context. The register is cast but none of its fields are read, and the
 * metafile is ignored.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.ComponentRegister;
import com.aspose.imaging.internal.registers.Register;

public class ResetWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        // The cast still checks the register type: a register other than a ComponentRegister
        // throws ClassCastException before reset runs.
        ComponentRegister reg = (ComponentRegister) register;
        target.getContext().reset();
    }
}

/*
 * Copies the register's delay into the drawing context. The render target's other state and the
 * metafile are not touched.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.DelayRegister;
import com.aspose.imaging.internal.registers.Register;

public class HandleWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target,Metafile metafile) throws ImageException2
    {
        // The cast fails with ClassCastException if the handler receives a register other than a
        // DelayRegister.
        DelayRegister reg = (DelayRegister)register;
        target.getContext().setDelay(reg.getDelay());
    }
}

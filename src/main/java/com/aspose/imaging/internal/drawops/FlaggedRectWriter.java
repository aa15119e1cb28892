/*
 * Sets the drawing context's rectangle from the register's x and y, and adds bit 13 of the
 * register as a 0 or 1 flag.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.RectRegister;
import com.aspose.imaging.internal.registers.Register;

public class FlaggedRectWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        RectRegister reg = (RectRegister) register;
        // The flag is 1 only when isBit13 is true, so the third argument is always 0 or 1.
        int flag = (reg.isBit13()) ? 1 : 0;
        target.getContext().setRect(reg.getX(), reg.getY(), flag);
    }
}

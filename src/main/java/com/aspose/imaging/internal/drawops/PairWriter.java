/*
 * Moves the drawing context's origin to the register's x and y, in place, by calling setLocation
 * on the object getOrigin returns.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.PointRegister;
import com.aspose.imaging.internal.registers.Register;

public class PairWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        PointRegister reg = (PointRegister) register;
        // No new point is made. The object returned by getOrigin is changed, so any holder of that
        // same reference sees the new location.
        target.getContext().getOrigin().setLocation(reg.getX(), reg.getY());
    }
}

/*
 * Passes the register's scale to the drawing context, together with bit 13 of the register turned
 * into an int flag.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ScaleRegister;

public class FlagPairWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        ScaleRegister reg = (ScaleRegister) register;
        // A set bit gives 1 and a clear bit gives 0. No other flag values can reach setScale.
        int flag = (reg.isBit13()) ? 1 : 0;
        target.getContext().setScale(reg.getScale(), flag);
    }
}

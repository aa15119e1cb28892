/*
 * Passes the register's count to the render target's writeCount.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.CountRegister;
import com.aspose.imaging.internal.registers.Register;

public class ValueWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        CountRegister reg = (CountRegister) register;
        // This is writeCount, a different method from IndexWriter's writeCounter, and the value
        // comes from a CountRegister.
        target.writeCount(reg.getCount());
    }
}

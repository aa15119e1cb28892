/*
 * Passes the register's count to the render target's writeCounter. It writes to the target itself,
 * not to its drawing context.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.CounterRegister;
import com.aspose.imaging.internal.registers.Register;

public class IndexWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        // Any other register type throws ClassCastException here. Nothing is written in that case.
        CounterRegister reg = (CounterRegister) register;
        target.writeCounter(reg.getCount());
    }
}

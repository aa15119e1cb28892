/*
 * Converts the register's table to a matrix with ConverterUtils.convertMatrix and sets it on the
 * render target itself.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.TableRegister;

public class ResourceWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        TableRegister reg = (TableRegister) register;

        // The matrix goes to the target through setMatrix, not to its drawing context as most
        // handlers here do.
        target.setMatrix(ConverterUtils.convertMatrix(reg.getTable()));
    }
}

/*
 * Converts the register's slot value with ConverterUtils.convertFlag and applies the result to the
 * drawing context as a flag.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.SlotRegister;

public class ObjectWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        SlotRegister reg = (SlotRegister) register;
        // The raw slot value is passed to the converter unmasked. What the context receives
        // depends only on what convertFlag returns.
        target.getContext().applyFlag(ConverterUtils.convertFlag(reg.getSlot()));
    }
}

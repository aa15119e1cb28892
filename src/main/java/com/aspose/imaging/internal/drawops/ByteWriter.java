package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LowSymbolRegister;
import com.aspose.imaging.internal.registers.Register;

public class ByteWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        LowSymbolRegister reg = (LowSymbolRegister) register;
        // Masking reads the byte as unsigned, 0 to 255, before it is stored on the context.
        int value = reg.getLowNibbleValue() & 0xFF;
        target.getContext().setByteValue(value);
    }
}

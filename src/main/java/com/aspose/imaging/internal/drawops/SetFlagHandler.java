/*
 * Handles a record that applies a transform to the renderer. The register must be a
 * PaletteRegister, and its table is turned into a matrix by ConverterUtils.convertMatrix.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.registers.PaletteRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class SetFlagHandler implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
        PaletteRegister pathParams = (PaletteRegister)register;
        // Bit 13 selects the second argument to applyMatrix: 1 when it is set, 0 when it is clear.
        int startingBit = pathParams.isBit13() ? 1 : 0;
        operation.getRenderer().applyMatrix(ConverterUtils.convertMatrix(pathParams.getTable()), startingBit);
    }
}

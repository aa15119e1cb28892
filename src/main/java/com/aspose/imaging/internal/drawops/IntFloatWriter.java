/*
 * Copies two values from the register into the drawing context through two separate calls: an int
 * index value and a float weight.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.WeightRegister;

public class IntFloatWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        WeightRegister reg = (WeightRegister) register;
        int slot = reg.getIndexValue();
        float weightClass = reg.getWeight();
        // The index is set before the weight. Both are read from the register first, so a failing
        // cast stops the handler before the context changes.
        target.getContext().setWeightIndex(slot);
        target.getContext().setWeight(weightClass);
    }
}

/*
 * Applies the scale factor from the scale settings register to the render operation without
 * drawing anything; a register of another type fails the cast with ClassCastException.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ScaleSettings;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class ResetHandler implements RecordHandler {
@Override
public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
ScaleSettings urr = (ScaleSettings)register;
operation.applyScale(urr.getFactor());
}
}

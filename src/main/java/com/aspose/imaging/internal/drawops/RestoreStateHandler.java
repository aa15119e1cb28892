/*
 * Restores the renderer's saved state, using the state id that the renderer itself currently
 * reports rather than any value from the record.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class RestoreStateHandler implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
        operation.getRenderer().restoreState(operation.getRenderer().getStateId());
    }
}

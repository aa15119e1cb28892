/*
 * Implements RecordHandler with an empty handle, so a record sent here changes nothing;
 * RecordHandlerRegistry returns it for codes that have no handler.
 */
package com.aspose.imaging.internal.records6;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class NoOpRecordHandler implements RecordHandler
{
    @Override
    public void handle(Register register, RenderOperation operation, Metafile emfPlusMetafile) throws ImageException2 {
        // NO IMPLEMENTATION
    }
}

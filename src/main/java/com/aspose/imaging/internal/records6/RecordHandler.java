/*
 * Contract for handlers that act on a register, a render operation and a metafile, and may throw
 * ImageException2.
 */
package com.aspose.imaging.internal.records6;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public interface RecordHandler
{
    void handle(final Register p0, final RenderOperation p1, final Metafile p2) throws ImageException2;
}

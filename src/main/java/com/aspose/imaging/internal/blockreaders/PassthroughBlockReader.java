package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.LayerSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

/// <summary>
///     Handles a record that carries no data of its own
/// </summary>
public class PassthroughBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        // Nothing is read from the stream, but slot 0 is still replaced with LayerSettings
        // wrapping the previous register.
        registers[0] = new LayerSettings(registers[0]);
        return true;
    }
}

/*
 * Reads a single int as the alpha of an AlphaSettings built from register slot 0, and stores that
 * object back into slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.AlphaSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

/// <summary>
///     Reads a record that consists of a single integer value
/// </summary>
public class SimpleValueBlockReader extends RecordHandler {
        @Override
        public boolean processRecord(Register[] registers, Stream stream)
        {
            AlphaSettings alphaSettings = new AlphaSettings(registers[0]);
            DataInput dataInput = new DataInput(stream);
            alphaSettings.setAlpha(dataInput.readInt());

            // Writing slot 0 is how the result reaches later handlers; this method never returns
            // false.
            registers[0] = alphaSettings;
            return true;
        }
    }

/*
 * Decodes a GlowSettings record from the stream, reading an int radius, a float intensity, an int
 * spread and then a color array, and puts the result into register slot 0 in place of the register
 * it was built from.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.FloatArrayReader;
import com.aspose.imaging.internal.emfplus2.PointArrayReader;
import com.aspose.imaging.internal.emfplus2.ByteArrayReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.GlowSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class LayerBlockReader  extends RecordHandler{
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        GlowSettings path = new GlowSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setRadius(reader.readInt());
        path.setIntensity(reader.readFloat());
        path.setSpread(reader.readInt());
        // Spread also serves as the element count of the color array, so it must be read before
        // it. isVisible selects points, else isEnabled selects floats, else bytes; a spread of 0
        // passes a count of zero to whichever reader is chosen.
        if (path.isVisible())
            path.setColor(ArrayFactory.create((Object) PointArrayReader.read(
                    path.getSpread(),
                    reader)));
        else if (path.isEnabled())
            path.setColor(ArrayFactory.create((Object) FloatArrayReader.read(
                    path.getSpread(),
                    reader)));
        else
            path.setColor(ArrayFactory.create((Object) ByteArrayReader.read(
                    path.getSpread(),
                    reader)));

        registers[0] = path;
        return true;
    }
}

/*
 * Gives EMF+ records one working operation, play, which prepares the renderer and hands the record
 * to the handler registered for its type. Reading, sizing and writing all throw
 * NotImplementedException, so these records can be replayed but not read or written through
 * EmfRecord2.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.records6.RecordHandlerRegistry;

import java.io.IOException;

/**
 * Base class for EMF+ records that are played through a registered handler.
 */
public abstract class EmfPlusRecord2 implements EmfRecord2
{

    @Override
    public void read(final byte[] header, final int type, final int dataSize) throws ImageException2, IOException
    {
        throw new NotImplementedException("Emf+ Record does not implement 'read' method");
    }

    @Override
    public abstract int getType();

    @Override
    public int getPayloadSize()
    {
        throw new NotImplementedException("Emf+ Record does not implement 'getInheritedSize' method");
    }

    @Override
    public int writeData(final byte[] startArray, final int startPosition)
    {
        throw new NotImplementedException("Emf+ Record does not implement 'write' method");
    }

    @Override
    public final void play(final GraphicsRenderer graphics, final Metafile image, final int frame) throws ImageException2
    {
        // Play requires the renderer to be a RenderOperation and the record itself to be a
        // Register; otherwise these casts throw ClassCastException.
        RenderOperation context = (RenderOperation) graphics;
        context.prepare();

        final Register objectRecord = (Register) this;
        // The handler is looked up by the Register's getType2, not by getType.
        RecordHandlerRegistry.getHandler(objectRecord.getType2()).play(objectRecord, context, image);
    }
}

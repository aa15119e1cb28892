/*
 * Mutable state passed to RecordCodec.decode. It holds two int-keyed maps, one of graphics object
 * types and one of partial buffers, plus a selected object index that starts at -1. The getters
 * return the live maps, so callers change the table in place.
 */
package com.aspose.imaging.internal.emfstate2;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusGraphicsObjectType;
import com.aspose.imaging.internal.buffer.PartialBuffer;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public class GraphicsObjectTable
{
    private final IntKeyedMap<EmfPlusGraphicsObjectType> graphicsObjects = new IntKeyedMap<EmfPlusGraphicsObjectType>();
    private final IntKeyedMap<PartialBuffer> auxiliaryObjects = new IntKeyedMap<PartialBuffer>();
    private short selectedObject = -1;
    
    public IntKeyedMap<EmfPlusGraphicsObjectType> getGraphicsObjects()
    {
        return this.graphicsObjects;
    }
    
    public IntKeyedMap<PartialBuffer> getAuxiliaryObjects()
    {
        return this.auxiliaryObjects;
    }
    
    public short getSelectedObject()
    {
        return this.selectedObject;
    }
    
    public void setSelectedObject(short value)
    {
        this.selectedObject = value;
    }
}

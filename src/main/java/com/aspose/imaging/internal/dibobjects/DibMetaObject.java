/*
 * Plain holder that pairs a device-independent bitmap with an int usage value on a MetaObject. It
 * has unchecked getters and setters, and the fields start as null and 0.
 */
package com.aspose.imaging.internal.dibobjects;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;

public class DibMetaObject extends MetaObject
{
    private int usage;
    private WmfDeviceIndependentBitmap dib;
    
    public int getUsage()
    {
        return this.usage;
    }
    
    public void setUsage(int value)
    {
        this.usage = value;
    }
    
    public WmfDeviceIndependentBitmap getDib()
    {
        return this.dib;
    }
    
    public void setDib(WmfDeviceIndependentBitmap value)
    {
        this.dib = value;
    }
}

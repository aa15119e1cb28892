/*
 * Holds bounds, blob data and scale info references for a record, each null until its setter is
 * called.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.internal.geometry.RectangleF2;

public class EmfPlusRecordInfo extends EmfPlusElement
{
    /**
     * The stored rectangle is the caller's object, so later edits to it show through getBounds.
     */
    private RectangleF2 bounds;

    private EmfPlusBlobData data;

    private EmfPlusScaleInfo info;

    public final RectangleF2 getBounds()
    {
        return this.bounds;
    }

    public final void setBounds(RectangleF2 value)
    {
        this.bounds = value;
    }

    public final EmfPlusBlobData getData()
    {
        return this.data;
    }

    public final void setData(EmfPlusBlobData value)
    {
        this.data = value;
    }

    public final EmfPlusScaleInfo getInfo()
    {
        return this.info;
    }

    public final void setInfo(EmfPlusScaleInfo value)
    {
        this.info = value;
    }
}

package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.DoubleValue;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Record that pairs bounds with a page-to-device scaling value.
 */
public class Measure extends ArrayRecordBase
{
    /** 
     Bounding rectangle enclosing the measure record.
    */
    private IntRectangle bounds;

    /** 
     A measurement scaling factor that is used to scale page to device units during rendering or playback.
    */
    private DoubleValue scale;

    /** 
     Bounding rectangle enclosing the measure record.
    */
    public final IntRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(IntRectangle value)
    {
        bounds = value;
    }

    /** 
     A measurement scaling factor that is used to scale page to device units during rendering or playback.
    */
    public final DoubleValue getScale()
    {
        return scale;
    }

    public final void setScale(DoubleValue value)
    {
        scale = value;
    }

    /** 
     Initializes a new instance of the {@link Measure} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Measure(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Measure other)
    {
        // Bounds and scale are both compared with ObjectHelper.equals, so each one's own equality
        // decides the result.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && ObjectHelper.equals(this.scale, other.scale);
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal.
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // The runtime types must match exactly.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Measure) obj);
    }

    @Override
    public int hashCode()
    {
        // A null bounds or scale adds 0.
        return ((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (this.scale != null ? this.scale.hashCode() : 0));
    }
}

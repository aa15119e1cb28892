package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a rotation record.
*/
public class RotationRecord extends FlaggedRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public RotationRecord()
    {
        // Type is set only by the parameterless constructor.
        setType((short)16431);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public RotationRecord(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets a value indicating whether PostMultiplied matrix (flag).
    
    */
    public final boolean isPostMultiplied()
    {
        // Bit 13 is read-only here; no setter exists in this class.
        return isFlagSet(13);
    }

    /** 
     Gets or sets the angle of rotation.
    
    */
    public final float getAngle()
    {
        return angle;
    }
    private float angle;
    public final void setAngle(float value)
    {
        angle = value;
    }

    /** 
     Determines whether specified float value is equal with current float value.
     @param other The other object to compare.
     @return True if values are equal; otherwise, false.
    */
    protected final boolean isRotationEqual(RotationRecord other)
    {
        // Inherited state and the angle must both match; float comparison goes through
        // SingleExtensions.
        return super.isEqualTo(other) && SingleExtensions.equals(getAngle(), other.getAngle());
    }

    /** 
     Determines whether the specified object is equal to the current object.
     @param obj The object to compare with the current object.
     @return True if the specified object is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isRotationEqual((RotationRecord)obj);
    }

    /** 
     Returns the hash code for this instance.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        return super.hashCode() * 397 ^ SingleExtensions.hashCode(getAngle());
    }

    /** 
     Returns a string that represents the current object.
     @return A string that represents this instance.
    */
    @Override
    public String toString()
    {
        return StringExtensions.format("{0}, PostMultipledMatrix: {1}, Angle: {2}", super.toString(), isPostMultiplied(), getAngle());
    }

    /** 
     Gets the size of the rotation record payload data.
     @return The size of the rotation record payload data.
    */
    @Override
    public int getPayloadSize()
    {
        // The angle is a single float, so the payload is always four bytes.
        return 4;
    }
}

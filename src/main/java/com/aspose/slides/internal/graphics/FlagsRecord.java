package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Represents a brush record that exposes its flags byte as a value.
*/
public class FlagsRecord extends BrushRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public FlagsRecord()
    {
        // Type is assigned only when no header is supplied.
        setType((short)16403);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public FlagsRecord(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets the flags byte of the record.
    
    */
    public final byte getValue()
    {
        return getFlagsByte();
    }


    /** 
     Determines whether specified record has the same brush id as the current record.
     @param other The other object to compare.
     @return True if values are equal; otherwise, false.
    */
    protected final boolean isValueEqual(FlagsRecord other)
    {
        // Equality rests on the brush id alone, not on the flags byte that getValue exposes, so
        // records with different values can compare equal.
        return getBrushId() == other.getBrushId();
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
        return isValueEqual((FlagsRecord)obj);
    }

    /** 
     Returns the hash code for this instance.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // Hash uses the same brush id as equality, keeping equal records in the same bucket.
        return getBrushId();
    }

    /** 
     Gets the size of the property record payload data.
     @return The size of the property record payload data.
    */
    @Override
    public int getPayloadSize()
    {
        // Fixed four byte payload for every instance.
        return 4;
    }
}

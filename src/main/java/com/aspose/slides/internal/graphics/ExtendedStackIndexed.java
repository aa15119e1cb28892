package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents the stack indexed record which stores additional parameters for record.
*/
public class ExtendedStackIndexed extends IndexedRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public ExtendedStackIndexed()
    {
        // Type is set only by the parameterless constructor; the header constructor relies on the
        // header's type.
        setType((short)16422);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public ExtendedStackIndexed(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets or sets the stack index for the record.
    
    */
    public final long getStackIndex()
    {
        return stackIndex;
    }
    private long stackIndex;
    public final void setStackIndex(long value)
    {
        stackIndex = value;
    }

    /** 
     Determines whether specified stack index is equal with current stack index.
     @param other The other object to compare.
     @return True if values are equal; otherwise, false.
    */
    protected final boolean isStackIndexEqual(ExtendedStackIndexed other)
    {
        // Unlike StackIndexed, inherited state from isEqualTo is compared as well as the stack
        // index.
        return super.isEqualTo(other) && getStackIndex() == other.getStackIndex();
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
        return isStackIndexEqual((ExtendedStackIndexed)obj);
    }

    /** 
     Returns the hash code for this instance.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // Combines the base hash with the index; the index is narrowed to int, so high bits are
        // dropped from the hash only.
        return super.hashCode() * 397 ^ (int)getStackIndex();
    }

    /** 
     Returns a string that represents the current object.
     @return A string that represents this instance.
    */
    @Override
    public String toString()
    {
        return StringExtensions.format("{0}, StackIndex: {1}", super.toString(), getStackIndex());
    }

    /** 
     Gets the size of the stack indexed record payload data.
     @return The size of the stack indexed record payload data.
    */
    @Override
    public int getPayloadSize()
    {
        // Payload is always four bytes even though the index is stored as a long.
        return 4;
    }
}

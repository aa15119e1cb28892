package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a record that stores a stack index.
*/
public class StackIndexed extends IndexedRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public StackIndexed()
    {
        // Record type is fixed here only for the parameterless constructor; the header constructor
        // takes the type from the header instead.
        setType((short)16425);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public StackIndexed(RecordHeader header)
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
    protected final boolean isStackIndexEqual(StackIndexed other)
    {
        // Only the stack index is compared; inherited header or flag state plays no part in
        // equality.
        return getStackIndex() == other.getStackIndex();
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
        return isStackIndexEqual((StackIndexed)obj);
    }

    /** 
     Returns the hash code for this instance.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // The long index is narrowed to int, so indices differing only above bit 31 share a hash
        // code, which equality still tells apart.
        return (int)getStackIndex();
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
        // Payload is always four bytes, regardless of the value held in the long stack index
        // field.
        return 4;
    }
}

/*
 * Mutable holder of a status, message, value and flag, with field-by-field copying, equality and
 * cloning.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.conversion.ObjectUtils;

public class ReadResult extends CloneableBase
{
    public int status;
    public String errorMessage;
    public int value;
    public int flag;

    public void copyTo(ReadResult target)
    {
        target.status = this.status;
        target.errorMessage = this.errorMessage;
        target.value = this.value;
        target.flag = this.flag;
    }

    public ReadResult copy()
    {
        ReadResult ReadResult = new ReadResult();
        copyTo(ReadResult);
        return ReadResult;
    }

    private boolean isSameAs(ReadResult other)
    {
        return
                (other.status == this.status)
                && (ObjectUtils.areEqual(other.errorMessage, this.errorMessage))
                && (other.value == this.value)
                && (other.flag == this.flag);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof ReadResult)) return false;
        return isSameAs((ReadResult)obj);
    }

    @Override
    public int hashCode()
    {
        // Parsed as flag << 16 | (status ^ (value << 10)); flag 1, status 2 and value 3 give 65536
        // | 3074 = 68610. The message is left out, which still gives equal objects equal hashes.
        return this.flag << 16 | this.status ^ this.value << 10;
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // Throws ClassCastException when obj is not a ReadResult.
        copyTo((ReadResult)obj);
    }
}

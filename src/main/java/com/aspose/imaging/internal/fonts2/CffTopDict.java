/*
 * Holds the parsed top dictionary entries, keyed by operator number, and looks up the charset
 * operand list.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.values.DoubleList;

class CffTopDict
{
    private static final int CHARSET_OPERATOR = 15;
    private final AttributeMap entries;

    CffTopDict(AttributeMap entries){
        this.entries = entries;
    }

    DoubleList getCharsetEntry()
    {
        // Returns null when operator 15 is absent; the cast expects its value to be a DoubleList.
        return (DoubleList) this.entries.getItem(Integer.valueOf(CHARSET_OPERATOR));
    }
}

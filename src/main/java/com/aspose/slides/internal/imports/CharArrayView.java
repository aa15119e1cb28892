package com.aspose.slides.internal.imports;

import com.aspose.slides.ms.System.StringUtil;

/** 
 Represents view of character array.
*/
public class CharArrayView implements CharSource
{
    /**
     * Wraps the array without copying, so later changes to it show through this view.
     */
    public CharArrayView(char[] chars)
    {
        this.chars = chars;
    }
    
    private char[] chars;
    
    /** 
     Length of this view.
    */
    @Override
    public final int length()
    {
        return chars.length;
    }
    
    /** 
     Returns character at specified position.
    
     @param index position.
     @return character at specified position.
    */
    @Override
    public final char charAt(int index)
    {
        return chars[index];
    }
    
    @Override
    public String toString()
    {
        return StringUtil.fromChars(chars);
    }
}

package com.aspose.slides.internal.imports;

import com.aspose.slides.ms.System.ArrayHolder;

/** 
 Represents character buffer.
*/
public class CharBuffer2 implements CharSource
{
    /**
     * Limit is set before the position, so setLimit never clamps against an uninitialized
     * position.
     */
    private CharBuffer2(int capacity)
    {
        this.capacity = capacity;
        setLimit(capacity);
        buffer = new char[capacity];
        setPosition(0);
    }
    
    private char[] buffer;
    
    /** 
     Allocates character buffer.
    
     @param capacity capacity of new buffer.
     @return character buffer.
    */
    public static CharBuffer2 allocate(int capacity)
    {
        return new CharBuffer2(capacity);
    }
    
    /** 
     Gets or sets position of current character.
    */
    public final int getPosition()
    {
        return _position;
    }
    public final void setPosition(int value)
    {
        _position = value;
    }
    private int _position = 0;
    
    /** 
     Gets capacity of this buffer.
    */
    public final int getCapacity()
    {
        return capacity;
    }
    
    private int capacity = 0;
    
    /** 
     Makes position equal to 0.
    */
    public final void rewind()
    {
        setPosition(0);
    }
    
    /** 
     Puts new character to current position.
    
     @param ch data to put.
    */
    public final void put(char ch)
    {
        buffer[getPosition()] = ch;
        setPosition(getPosition() + 1);
    }
    
    /** 
     Puts new character to specified position.
    
     @param pos position to put data.
     @param ch new data.
    */
    public final void putAt(int pos, char ch)
    {
        setPosition(pos);
        put(ch);
    }
    
    /** 
     Puts array of characters from specified position.
    
     @param offset offset to put data.
     @param count number of characters.
     @param chs characters to put.
    */
    public final void putChars(char[] chs, int offset, int count)
    {
        // The position advances by count with no check against the limit; writing past capacity
        // fails in the copy.
        ArrayHolder.copy(ArrayHolder.wrap(chs), offset, ArrayHolder.wrap(buffer), getPosition(), count);
        setPosition(getPosition() + count);
    }
    
    /** 
     Copies characters from another buffer to current position.
    
     @param chars another buffer to get characyers to put.
    */
    public final void putBuffer(CharBuffer2 chars)
    {
        int count = chars.remaining();
        ArrayHolder.copy(ArrayHolder.wrap(chars.buffer), chars.getPosition(), ArrayHolder.wrap(this.buffer), getPosition(), count);
        // Moves the source to its limit, so it reports no remaining characters.
        chars.setPosition(chars.getLimit());
        setPosition(getPosition() + count);
    }
    
    /** 
     Gets character under current position.
    
     @return character under current position.
    */
    public final char get()
    {
        char retval = buffer[getPosition()];
        setPosition(getPosition() + 1);
        return retval;
    }
    
    /** 
     Gets character at specified position.
    
     @param pos position to get data.
     @return character at specified position.
    */
    public final char getAt(int pos)
    {
        setPosition(pos);
        return get();
    }
    
    /** 
     Decreases position of current character.
    */
    public final void unread()
    {
        setPosition(getPosition() - 1);
    }
    
    /** 
     Gets number of characters before limit.
    
     @return number of characters before limit.
    */
    public final int remaining()
    {
        return getLimit() - getPosition();
    }
    
    @Override
    public final int length()
    {
        return remaining();
    }
    
    @Override
    public final char charAt(int index)
    {
        // Reads relative to the current position without moving it.
        return buffer[getPosition() + index];
    }
    
    public final CharBuffer2 slice(int start, int end)
    {
        // Shares this buffer's array, so writes through the slice are visible here. Its limit is
        // absolute: position 2 with end 5 gives limit 7.
        CharBuffer2 retval = new CharBuffer2(capacity);
        retval.buffer = buffer;
        retval.setPosition(getPosition() + start);
        retval._limit = getPosition() + end;
        return retval;
    }
    
    /** 
     Gets or sets limit of this buffer.
    */
    public final void setLimit(int value)
    {
        _limit = value;
        // Keeps position at or below the limit after shrinking.
        if (getPosition() > getLimit())
        {
            setPosition(getLimit());
        }
    }
    public final int getLimit()
    {
        return _limit;
    }
    private int _limit;
    
    /** 
     Removes character before current position and decreases limit and position of this buffer.
    */
    public final void removeChar()
    {
        // Shifts the unread tail one place left over the character before the position. Position 0
        // makes the index -1 and fails in the copy.
        char[] arr = new char[remaining()];
        ArrayHolder.copy(ArrayHolder.wrap(buffer), getPosition(), ArrayHolder.wrap(arr), 0, arr.length);
        setPosition(getPosition() - 1);
        ArrayHolder.copy(ArrayHolder.wrap(arr), 0, ArrayHolder.wrap(buffer), getPosition(), arr.length);
        setLimit(getLimit() - 1);
        // Capacity shrinks together with the limit, although the array keeps its original length.
        capacity -= 1;
    }
    
    /** 
     Indicates whether this buffer has unread data.
    
     @return true, if there are more characters to read; otherwise, false.
    */
    public final boolean hasRemaining()
    {
        return remaining() > 0;
    }
}

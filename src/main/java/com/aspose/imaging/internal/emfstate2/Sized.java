/*
 * Contract for objects that carry an int size, which RecordCodec requires of its record type.
 */
package com.aspose.imaging.internal.emfstate2;

public interface Sized
{
    int getSize();
    void setSize(int value);
}

/*
 * Element get and set on an array passed as Object, covering primitive arrays too.
 */
package com.aspose.imaging.internal.array;

interface ArrayAccessor<T>
{
    T get(Object array, int index);

    void set(Object array, int index, T data);
}

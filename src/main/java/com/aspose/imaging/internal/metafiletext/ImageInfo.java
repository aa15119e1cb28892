/*
 * Base holder for a placed image: its origin, name, raw bytes, length, bounds and index array. It
 * also has a helper that slices a byte range into a new array. The setters store the given objects
 * without copying, and the getters return the stored objects.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.errors.ImageException2;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class ImageInfo
{
    Point
        origin;
    String
        name = null;
    byte[]
        data = null;
    int
        length;
    Rectangle
        bounds;
    int[]
        indices;

    /**
     * Copies length bytes starting at offset into a new array. For example, offset 2 with length 3
     * copies bytes 2, 3 and 4. A range past the end raises the array's index exception partway
     * through the copy.
     */
    public static byte[] copyRange(byte[] bytes, int offset, int length) throws ImageException2
    {
        byte[] range = new byte[length];
        for (int i = 0; i < length; i++)
        {
            range[i] = bytes[offset++];
        }

        return range;
    }

    public void setOrigin(Point origin)
    {
        this.origin = origin;
    }

    public Point getOrigin()
    {
        return origin;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setBounds(Rectangle bounds)
    {
        this.bounds = bounds;
    }

    public Rectangle getBounds()
    {
        return bounds;
    }

    public void setData(byte[] data)
    {
        // Keeps the caller's array itself, so later writes to it show through getData().
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getLength()
    {
        return length;
    }

    public int[] getIndices()
    {
        return indices;
    }
}

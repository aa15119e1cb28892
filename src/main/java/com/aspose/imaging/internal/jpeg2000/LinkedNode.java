/*
 * A node in a singly linked chain, where each node points to at most one successor and carries
 * depth, index and size values.
 */
package com.aspose.imaging.internal.jpeg2000;

public class LinkedNode extends Object
{
    /**
     * A null next marks the end of the chain, so a new node is the last one until setNext is
     * called.
     */
    private LinkedNode next = null;
    private int depth;
    private int index;
    private long size;
    
    public LinkedNode getNext()
    {
        return next;
    }

    public void setNext(LinkedNode value)
    {
        next = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }
    
    public long getSize()
    {
        return size;
    }

    public void setSize(long value)
    {
        size = value;
    }
}

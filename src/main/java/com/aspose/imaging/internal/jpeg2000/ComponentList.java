/*
 * Wraps an array of ChannelInfo that is null until set and is returned by reference rather than
 * copied.
 */
package com.aspose.imaging.internal.jpeg2000;

public class ComponentList extends Object
{
    private ChannelInfo[] components;
    
    public ChannelInfo[] getComponents()
    {
        return components;
    }

    public void setComponents(ChannelInfo[] value)
    {
        components = value;
    }
}

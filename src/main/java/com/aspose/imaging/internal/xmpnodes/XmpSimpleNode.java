package com.aspose.imaging.internal.xmpnodes;

/**
 * The simple XMP node contains string value and options.
 */
public class XmpSimpleNode extends XmpNode
{
    /**
     * The XMP simple node options.
     */
    private int options;
    /**
     * The XMP simple node name.
     */
    private String name;
    /**
     * The xml string value.
     */
    private String value;

    /**
     * Constructor.
     */
    public XmpSimpleNode()
    {
        // Kind 0 matches XmpArrayForm.SIMPLE.
        super(0);
    }

    public int getOptions()
    {
        return this.options;
    }

    public void setOptions(int value)
    {
        this.options = value;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * The name becomes the key when the node is added to an XmpStructNode; changing it afterwards
     * does not update that key.
     */
    public void setName(String value)
    {
        this.name = value;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}

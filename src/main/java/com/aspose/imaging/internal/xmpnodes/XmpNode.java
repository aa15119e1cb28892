package com.aspose.imaging.internal.xmpnodes;

/**
 * Base abstract class for XMP node.
 */
public abstract class XmpNode
{
    /**
     * The node kind.
     */
    private int kind;

    /**
     * Constructor with kind.
     *
     * @param kind  The node kind.
     */
    protected XmpNode(int kind)
    {
        // Subclasses pass a value from XmpArrayForm: 0 simple, 1 structured, 2 array.
        this.kind = kind;
    }

    /**
     * Gets the node kind.
     *
     * @return The node kind.
     */
    public int getKind()
    {
        return this.kind;
    }

    /**
     * Private and never called here, so a node's kind stays fixed after construction.
     */
    private void setKind(int value)
    {
        this.kind = value;
    }
}

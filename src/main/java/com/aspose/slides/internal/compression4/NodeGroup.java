/*
 * Represents one group of up to eight tokens led by a flag byte, where bit i of the flags decides
 * whether child i is read as a LiteralNode or an LzChunk. readFrom reads the flag byte and then
 * the tokens it describes, and writeTo writes the flag byte followed by each child's encoded form.
 * Code that fills a group, such as encodeChunk, must set the flags so their bits match the order
 * of the children.
 */
package com.aspose.slides.internal.compression4;

class NodeGroup extends Element2
{

    // One bit per child: 0 for a literal, 1 for a copy token.

    private byte flags;

    private final com.aspose.slides.Collections.Generic.List<TreeNode> children = new com.aspose.slides.Collections.Generic.List<TreeNode>();

    @Override
    void readFrom(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        // flags must be read before readChildren, which consults it for every position.
        flags = reader.readByte();
        readChildren(reader);
    }

    @Override
    void writeTo(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
        writer.writeByte(flags);
        writeChildren(writer);
    }

    public final byte getFlags()
    {
        return flags;
    }

    public final void setFlags(byte value)
    {
        flags = value;
    }

    public final com.aspose.slides.Collections.Generic.List<TreeNode> getChildren()
    {
        return children;
    }

    private void readChildren(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        for (int i = 0; i < 8; i++)
        {
            // Reading stops at the end of the stream even inside a group, so the last group of a
            // body may hold fewer than eight children.
            if (reader.getStream().getPosition() == reader.getStream().getLength())
            {
                break;
            }

            // With flags 0x08, children 0 to 2 and 4 to 7 are literals and child 3 is a
            // back-reference.
            boolean isLiteral = (((getFlags() & 0xFF) >> i) & 0x01) == 0;
            if (isLiteral)
            {
                LiteralNode token = new LiteralNode();
                token.readFrom(reader);
                children.addItem(token);
            }
            else
            {
                LzChunk chunk = new LzChunk();
                chunk.readFrom(reader);
                children.addItem(chunk);
            }
        }
    }

    private void writeChildren(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
            {
                java.util.Iterator<TreeNode> children_Enumerator = this.children.iterator();
                try
                {
                    while (children_Enumerator.hasNext())
                    {
                        TreeNode val = children_Enumerator.next();
                        // writeTo emits each token in its encoded form, unlike the writeContent
                        // call used when expanding.
                        val.writeTo(writer);
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(children_Enumerator, com.aspose.slides.ms.System.IDisposable.class))
                    {
                        ((com.aspose.slides.ms.System.IDisposable) children_Enumerator).dispose();
                    }
                }
            }
    }
}

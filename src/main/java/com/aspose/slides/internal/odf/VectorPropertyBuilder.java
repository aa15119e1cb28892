/*
 * Wraps a single vector child. readContent reads no attributes, then scans the children up to its
 * own end tag; each "vector" element builds a VectorElementData, with a later one replacing an
 * earlier one, and any other element is skipped whole. createChildren supplies an empty
 * VectorElementData, and writeXml writes the wrapper element around that vector using the prefix
 * "vt". getVectorValue exposes the same object to callers.
 */
package com.aspose.slides.internal.odf;

public class VectorPropertyBuilder extends ElementBase
{
    public static abstract class VectorWriter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class VectorReader extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract VectorPropertyBuilder readVector();
    }

    private VectorElementData vectorValue;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        java.lang.String elementName = reader.getName();
        readAttributes(reader);
        // A self-closing wrapper has no vector child, so reading stops here.
        if (reader.isEmptyElement())
            return;
        boolean needToSkip = false;
        // After a skip the reader already stands on the next node
        while ((needToSkip && !reader.isEof() || reader.read())
               && (reader.getNodeType() != 15
                   || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(), elementName)))
        {
            needToSkip = false;
            if (reader.getNodeType() == 1)
            {
                // Only the name "vector" (index 0) is recognised; everything else goes to default.
                switch (vectorType.indexOf(reader.getName()))
                {
                    case 0:
                        vectorValue = new VectorElementData(reader);
                        break;
                    default:
                        reader.skip();
                        needToSkip = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    public VectorPropertyBuilder(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public VectorPropertyBuilder()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
        // Gives the object an empty vector so that writeXml has something to write.
        vectorValue = new VectorElementData();
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        // writeXml calls vectorValue directly, so vectorValue must hold an object before any
        // write.
        vectorValue.writeXml("vt", writer, "vector");
        writer.writeEndElement();
    }

    private static final com.aspose.slides.internal.common.NameIndex vectorType = new com.aspose.slides.internal.common.NameIndex(
        "vector");

    public final VectorElementData getVectorValue()
    {
        return vectorValue;
    }

}

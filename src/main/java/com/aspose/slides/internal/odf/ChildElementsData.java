/*
 * Holds four style references that are read from markup and written back: three ColorElement3
 * values for lnRef, fillRef and effectRef, and a FontReference for fontRef. The reader constructor
 * matches child elements by name through styleRefNames. writeXml emits the same four children, in
 * that fixed order, inside one element named by its caller.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;

public class ChildElementsData extends BaseElement
{
    private ColorElement3 lnRef;
    private ColorElement3 fillRef;
    private ColorElement3 effectRef;
    private FontReference fontRef;

    /**
     * Positions in this list are the switch cases in readContent: 0 is lnRef, 1 is fillRef, 2 is
     * effectRef and 3 is fontRef. A name not in the list goes to the default branch.
     */
    private static final com.aspose.slides.internal.events2.NameIndex styleRefNames =
        new com.aspose.slides.internal.events2.NameIndex("lnRef", "fillRef", "effectRef", "fontRef");


    @Override
    protected void readContent(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The root name is captured before the reader moves. The loop uses it to recognise the
        // node of type 15 that carries the same name, and stops there.
        String rootName = reader.getName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean wasRealRead = false;

        // If the previous pass called skip(), the reader is not advanced again and the current
        // node is tested as it is. Otherwise moveNext() advances by one node.
        while ((wasRealRead || reader.moveNext())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), rootName)))
        {
            wasRealRead = false;
            if (reader.getNodeType() == 1)
            {
                // A repeated child, such as two lnRef elements, replaces the earlier value, so the
                // last one wins.
                switch (styleRefNames.indexOf(reader.getName()))
                {
                    case 0:
                        lnRef = new ColorElement3(reader);
                        break;
                    case 1:
                        fillRef = new ColorElement3(reader);
                        break;
                    case 2:
                        effectRef = new ColorElement3(reader);
                        break;
                    case 3:
                        fontRef = new FontReference(reader);
                        break;
                    default:
                        // The unknown child is passed over with skip(), and setting wasRealRead
                        // stops the loop from calling moveNext() before its next test.
                        reader.skip();
                        wasRealRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    public ChildElementsData(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }


    public ChildElementsData()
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
        // readContent sets only the references found in the input, but this method builds empty
        // instances of all four.
        lnRef = new ColorElement3();
        fillRef = new ColorElement3();
        effectRef = new ColorElement3();
        fontRef = new FontReference();
    }

    @Override
    public void writeXml(final String ns, final RelationshipUriResolver rels, final String rootName)
    {
        // The element opened here is closed by writeEndElement below. The children are always
        // written with prefix "a" and their fixed names, whatever ns was passed for the root.
        rels.addRelationship(ns, rootName, null);
        lnRef.writeXml("a", rels, "lnRef");
        fillRef.writeXml("a", rels, "fillRef");
        effectRef.writeXml("a", rels, "effectRef");
        fontRef.writeXml("a", rels, "fontRef");
        rels.writeEndElement();
    }


    public final ColorElement3 getLnRef()
    {
        return lnRef;
    }
    public final ColorElement3 getFillRef()
    {
        return fillRef;
    }
    public final ColorElement3 getEffectRef()
    {
        return effectRef;
    }
    public final FontReference getFontRef()
    {
        return fontRef;
    }


    /**
     * Callback type whose get() supplies a ChildElementsData.
     */
    public static abstract class AddChildElementDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract ChildElementsData get();
    }

    public static abstract class StyleSetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}

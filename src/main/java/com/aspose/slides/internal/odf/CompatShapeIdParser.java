/*
 * Reads and writes a compatibility-namespace element that keeps only its spid attribute. Parsing
 * takes spid from the attributes, then walks past and skips each child element until the end tag
 * that matches the opening element. writeXml emits the element under the com prefix with that
 * spid.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Element of the drawingml compatibility namespace that carries a spid attribute.
/// </summary>
public class CompatShapeIdParser extends ElementBase
{
    /**
     * Holds the spid attribute value. A later spid attribute on the same element overwrites an
     * earlier one.
     */
    private String spid;
    /**
     * Index 0 is "spid", the only name that the switches in parseAttributes test for.
     */
    private static final NameIndex attributeNames;

    @Override
    protected void readContent( XmlReader reader )
    {
        // Kept so the loop can recognise the end tag whose name equals this element's opening
        // name.
        String elementName = reader.getName();

        // Attributes are read before the empty check because a self-closing element can still
        // carry spid.
        parseAttributes(reader);

        if ( reader.isEmptyElement() )
            return;

        // node type 1 is an element, 15 an end element
        boolean result = false;
        // After skip() the reader already sits on the next node. Here result short-circuits the
        // condition, so advance() is not called and that node is not stepped over. The loop ends
        // at the matching end tag or when advance() returns false.
        while ( ( result && ! reader.isEOF() || reader.advance() )
                && ( reader.getNodeType() != 15 || ! StringUtil.sameOrEqual(reader.getName(), elementName) ) )
        {
            result = false;
            if ( reader.getNodeType() == 1 )
            {
                // The switch has only a default case, so every child element is skipped whole.
                switch ( attributeNames.indexOf(reader.getName()) )
                {
                    default:
                        reader.skip();
                        result = true;
                        break;
                }
            }
        }

    }

    private void parseAttributes( XmlReader reader )
    {
        while ( reader.moveToNextAttribute() )
        {
            // Attributes whose local name is xmlns are ignored.
            if ( ! "xmlns".equals(reader.getLocalName()) )
            {
                boolean result = false;
                // The attribute name is looked up as given first. Only when it does not match spid
                // is the lookup repeated on resolveName's result, so either form can fill spid.
                switch ( attributeNames.indexOf(reader.getAttributeName()) )
                {
                    case 0:
                        spid = reader.getValue();
                        break;
                    default:
                        result = true;
                        break;
                }
                if ( result )
                {
                    switch ( attributeNames.indexOf(resolveName(reader)) )
                    {
                        case 0:
                            spid = reader.getValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Returns the reader from the attributes to the element node, so readContent's
        // isEmptyElement check and child loop act on the element itself.
        reader.moveToElement();
    }

    public CompatShapeIdParser( XmlReader reader )
    {
        readFrom(reader);
    }

    public CompatShapeIdParser()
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
    }

    @Override
    public void writeXml( String prefix, RelationshipUriResolver rel, String name )
    {
        // The element is written with the com prefix whatever prefix the caller passes.
        rel.addRelationship("com", name, "http://schemas.openxmlformats.org/drawingml/2006/compatibility");
        rel.setAttributeValue("spid", spid);
        rel.endElement();
    }

    public final String getSpid()
    {
        return spid;
    }

    public final void setSpid( String value )
    {
        spid = value;
    }

    static
    {
        attributeNames = new NameIndex("spid");
    }

    public abstract static class ElementAdder extends ConversionBase
    {
        /**
         * Factory type whose create supplies a CompatShapeIdParser.
         */
        public abstract CompatShapeIdParser create();
    }
}

/*
 * Holds the text of a SignaturePolicyImplied child, inside whatever element it is read from and
 * written as. readContent finds that child, gathers its text with readString and skips any other
 * child; the element has no attributes. writeXml writes the text back as an
 * xd:SignaturePolicyImplied child inside the element named by the caller, and setValue lets code
 * set the text without reading XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/** 
 <summary> 
 Element holding the SignaturePolicyImplied text.
 </summary>
*/
public class SignaturePolicyImpliedElement extends ElementBase
{
    /**
     * Null until the child is read or setValue is called; writeXml passes the value on either way.
     */
    private java.lang.String value;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "SignaturePolicyImplied"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
    {
        // set after an unknown child was skipped, the reader then already stands on the next node
        boolean __atElementContentOrEOF = false;

        // Kept so that the loop stops at this element's own end tag.
        java.lang.String currentElementName = r.getLocalName();

        // attributes
        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        while (((__atElementContentOrEOF && !r.isEOF()) || r.read())
                && (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(r.getLocalName(), currentElementName)))
        {
            __atElementContentOrEOF = false;
            if (r.getNodeType() == 1)
            {
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                        // Simple Element
                        value = r.readString();
                        // For a non-empty child, text is appended after each read until the reader
                        // reaches an end node; a second SignaturePolicyImplied child replaces the
                        // value instead of adding to it.
                        if (r.isEmptyElement())
                            break;
                        while (r.getNodeType() != 15)
                        {
                            r.read();
                            value = com.aspose.slides.ms.System.StringUtil.concat(value, r.readString());
                        }
                        break;
                    default :
                        r.skip();
                        __atElementContentOrEOF = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    // Read Constructor
    public SignaturePolicyImpliedElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public SignaturePolicyImpliedElement()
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
    public void writeXml(java.lang.String prefix, RelationshipUriResolver resolver, java.lang.String localName)
    {
        resolver.addRelationship(prefix,localName,null);

        // The text always goes inside a nested SignaturePolicyImplied element under the xd prefix,
        // never directly into this element.
        writeStringElement("xd", resolver, "SignaturePolicyImplied", value, false);

        resolver.writeEndElement();
    }

    public final void setValue(java.lang.String value)
    {
        this.value = value;
    }

    public abstract static class SignaturePolicyImpliedAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class SignaturePolicyImpliedFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract SignaturePolicyImpliedElement   create();
    }
}

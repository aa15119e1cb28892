/*
 * Holds a certificate identifier made of a digest child, an issuer-serial child and an optional
 * URI attribute, and maps it to and from XML. On reading, readContent takes the attributes through
 * readAttributes first, then walks the child elements up to the closing tag of the element it
 * started on, builds CertDigestElement and IssuerSerialElement from the same reader, and skips
 * anything else. On writing, writeXml opens the element, writes URI only when it is set, then
 * writes both children in a fixed order and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/** 
 <summary> 
 Represents xd:CT_CertIDElementData ElementData.
 </summary>
*/
public class CertIdElement extends ElementBase
{
    /**
     * Filled from the URI attribute; while it stays null, writeXml leaves the attribute out.
     */
    private java.lang.String uri;
    private CertDigestElement certDigest;
    private IssuerSerialElement issuerSerial;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "CertDigest",
        "IssuerSerial",
        "URI"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
    {
        // set after an unknown child was skipped, the reader then already stands on the next node
        boolean __atElementContentOrEOF = false;

        // Kept so that only an end node with this same local name ends the loop, not the end of
        // some child.
        java.lang.String currentElementName = r.getLocalName();

        // attributes
        readAttributes(r);

        // An empty element has no separate end tag for the loop to stop at, so its content ends
        // here.
        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        while (((__atElementContentOrEOF && !r.isEOF()) || r.read())
                && (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(r.getLocalName(), currentElementName)))
        {
            __atElementContentOrEOF = false;
            if (r.getNodeType() == 1)
            {
                // Indexes 0 and 1 are the two child names and index 2 is the URI attribute, so a
                // child element called URI falls to the default and is skipped.
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                        certDigest = new CertDigestElement(r);
                        break;
                    case 1:
                        issuerSerial = new IssuerSerialElement(r);
                        break;
                    default :
                        // Setting the flag makes the next loop test use the node skip left the
                        // reader on, instead of calling read and stepping past it.
                        r.skip();
                        __atElementContentOrEOF = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean __found = true;
            // The raw qualified name is tried first; the name from resolveName gets a second try
            // only when that finds no URI match.
            switch (childNames.indexOf(reader.getName()))
            {
                case 2:
                    uri = reader.getValue();
                    break;
                default:
                    __found = false;
                    break;
            }
            if (__found)
                continue;
            switch (childNames.indexOf(resolveName(reader)))
            {
                case 2:
                    uri = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Puts the reader back on the element node, which isEmptyElement and the child loop in
        // readContent rely on.
        reader.moveToElement();
    }

    // Read Constructor
    public CertIdElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public CertIdElement()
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
        certDigest = new CertDigestElement();
        issuerSerial = new IssuerSerialElement();
    }

    @Override
    public void writeXml(java.lang.String prefix, RelationshipUriResolver resolver, java.lang.String localName)
    {
        // The caller's prefix and localName name this element, but both children always get the xd
        // prefix; writeEndElement below finishes the element.
        resolver.addRelationship(prefix,localName,null);
        if (uri != null)
            resolver.setAttributeValue("URI", uri);

        certDigest.writeXml("xd",resolver,"CertDigest");
        issuerSerial.writeXml("xd",resolver,"IssuerSerial");

        resolver.writeEndElement();
    }

    public final CertDigestElement getCertDigest()
    {
        return certDigest;
    }

    public final IssuerSerialElement getIssuerSerial()
    {
        return issuerSerial;
    }

    public abstract static class CertIdAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class CertIdFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        /**
         * CertIdListElement implements this so that create appends the new item to its list.
         */
        public abstract CertIdElement   create();
    }
}

/*
 * Reads and writes an element whose only kept content is the xlink:href attribute. readContent
 * stores that attribute and then skips every child element, because the name index holds no child
 * names. writeXml emits the element with the href attribute and no children.
 */
package com.aspose.slides.internal.odf;

public class HrefElement extends ElementBase
{

    public static abstract class HrefFactory extends com.aspose.slides.ms.System.ConversionBase
    {

    }

    public static abstract class HrefHandler extends com.aspose.slides.ms.System.ConversionBase
    {

    }

    private String href;

    /**
     * The single entry, index 0, is an attribute name. A child's local name cannot contain a
     * colon, so every child element lands in the default branch of readContent.
     */
    private final static com.aspose.slides.internal.common.NameIndex attributeNames;

    static
    {
        attributeNames = new com.aspose.slides.internal.common.NameIndex("xlink:href");
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // Needed even though no child is recognised: after reader.skip() the reader already sits
        // on the next node, so the loop must not read again and pass it over.
        boolean advance = false;
        // Reads child nodes until the closing tag (node type 15) of this element; after a skip no extra read is done.
        while ((advance && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), name)))
        {
            advance = false;
            // node type 1 is an element start
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    /**
     * Looks up xlink:href by qualified name, then retries under the name returned by resolveName.
     * xmlns-prefixed declarations are ignored, and a repeated attribute keeps the last value.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute())
        {
            if (!"xmlns".equals(reader.getPrefix()))
            {
                boolean known = true;
                switch (attributeNames.indexOf(reader.getName()))
                {
                    case 0: // xlink:href
                        href = reader.getValue();
                        break;
                    default:
                        known = false;
                        break;
                }
                if (!known)
                {
                    // retry with the resolved attribute name
                    switch (attributeNames.indexOf(resolveName(reader)))
                    {
                        case 0:
                            href = reader.getValue();
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }
        // Returns to the element node before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public HrefElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Empty constructor. Creates empty instance and initializes all delegates.
     */
    public HrefElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String pfx, com.aspose.slides.internal.markup.RelationshipUriResolver ur,
                         String localName) {
        ur.addRelationship(pfx, localName, null);
        // Written without a null check. Child content was skipped on read, so only this attribute
        // is reproduced.
        ur.setAttributeValue("xlink:href", href);
        ur.closeElement();
    }

}

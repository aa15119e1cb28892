/*
 * Reads and writes an element that holds a DigestMethod child and a DigestValue text child.
 * readContent hands a DigestMethod child to DigestMethodElement's reader constructor, gathers
 * DigestValue text into a string and skips any other child. writeXml writes the method first, then
 * the value, inside the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CertDigestElement extends BaseElement
{


    /**
     * writeXml calls this without a null check, so it must have been set by createChildren or by
     * reading a DigestMethod child.
     */
    private DigestMethodElement digestMethod;
    private String digestValue;

    private static final NameIndex nameMap = new NameIndex("DigestMethod",
            "DigestValue"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean skip = false;
        // After reader.skip() the next node is already current, so read() is bypassed for one
        // pass; a false read() ends the loop at the end of input.
        while ((skip && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    digestMethod = new DigestMethodElement(reader);
                    break;
                }
                case 1:
                {
                    // Takes the first run of text. The loop below keeps appending text until the
                    // reader stands on an end node, so a value split by a comment, such as
                    // ab<!--x-->cd, becomes abcd.
                    digestValue = reader.readString();
                    if (reader.isEmptyElement()) {
                        break;
                    }

                    // collect the text up to the end of the element
                    while (reader.getNodeType() != 15) {
                        reader.read();
                        digestValue = StringUtil.concat2(digestValue, reader.readString());
                    }
                    break;
                }
                default:
                {
                    // skip() already moves to the next node
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    /**
     * No attributes are read; any on the element are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public CertDigestElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public CertDigestElement()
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
        // Gives a new element a DigestMethod child so writeXml has one to write.
        digestMethod = new DigestMethodElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        digestMethod.writeXml("", resolver, "DigestMethod");

        // Written after DigestMethod, so the two children keep that order in the output.
        writeStringElement("", resolver, "DigestValue", digestValue, false);

        resolver.writeEndElement();
    }

    public final DigestMethodElement getDigestMethod()
    {
        return digestMethod;
    }

    public final void setDigestValue(String value)
    {
        digestValue = value;
    }
}

/*
 * Reads and writes an element that holds optional number:language and number:country attributes
 * plus its text content. readContent reads the two attributes through readAttributes, then gathers
 * text and whitespace nodes into text while skipping any child elements. writeXml writes each
 * attribute only when it is set, declaring the number namespace first when needed, then the
 * gathered text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LocaleElement extends ElementBase
{
    private String language;

    private String country;

    /**
     * Stays null until the first text node is appended; a null value means writeXml writes no
     * text.
     */
    private String text;

    @Override
    protected void readContent(XmlReader reader)
    {

        // Saved before readAttributes moves the reader, so the closing tag with this name can be
        // recognised.
        String startName = reader.getName();

        readAttributes(reader);

        if (reader.isEmpty())
        {
            return;
        }

        boolean skipRead = false;
        do
        {
            // after skip() the reader already stands on the next node, so read() is not called
            if ((skipRead && !reader.atEnd()) || reader.read())
            {
                if ((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getName(), startName)))
                {
                    break;
                }

                skipRead = false;
                if (reader.getNodeType() == 1)
                {
                    // No case is listed, so child elements are always skipped whole; any text
                    // inside them is never appended to text.
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
                    {
                        default:
                            reader.skip();
                            skipRead = true;
                            break;
                    }

                    continue;
                }


                // Types 3, 13 and 14 are text, whitespace and significant whitespace in the
                // System.Xml numbering. Their values are appended in document order, so two text
                // nodes split by a skipped child still end up in one string.
                if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
                {
                    text = StringUtil.append(text, reader.getValue());
                }

                continue;
            }

            break;
        } while (true);
    }

    /**
     * Index 0 sets language and index 1 sets country in both attribute switches.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("number:language", "number:country");

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean skipTryToken = true;
            // The local name is tried first; only when it matches neither entry is the name from
            // resolveName looked up.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                case 0:
                    language = reader.getValue();
                    break;
                case 1:
                    country = reader.getValue();
                    break;
                default:
                    skipTryToken = false;
                    break;
            }

            if (skipTryToken)
            {
                continue;
            }

            switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
            {
                case 0:
                    language = reader.getValue();
                    break;
                case 1:
                    country = reader.getValue();
                    break;
            }
        }

        // Moves back from the last attribute to the element so that readContent's isEmpty check
        // applies to the element.
        reader.moveToElement();
    }

    public LocaleElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public LocaleElement()
    {
        initialize();
    }

    /**
     * No defaults are needed: language, country and text all start as null, and null means "not
     * written".
     */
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        if (language != null)
        {
            // The number namespace is declared only when the resolver can't yet resolve it; the
            // country branch below repeats the check, so the mapping is added at most once.
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:language", language);
        }

        if (country != null)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:country", country);
        }

        // Whitespace-only content read from input is kept as text and written back as it was
        // gathered.
        if (text != null)
        {
            resolver.writeText(text);
        }

        resolver.endElement();
    }
}

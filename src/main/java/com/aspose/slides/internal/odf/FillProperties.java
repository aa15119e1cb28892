/*
 * Holds at most one fill child, either a pattern fill or a gradient fill, kept together with its
 * element name in a NamedElement2. When parsing, readContent builds the child straight from the
 * reader. When building in code, createFill is reached through the factory set up in
 * initDelegates; it makes an empty child and refuses a second one. writeXml looks the stored name
 * up in fillNames to pick the cast, and writes the child under the ssml prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FillProperties extends ElementBase
{
    /**
     * Null until a fill is read or created; its name decides which type getValue holds.
     */
    private NamedElement2 fill;
    private NamedElement2.ElementFactory fillDelegate;


    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept to detect this element's own end tag.
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        final boolean isEmpty=reader.isEmptyElement();
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    // Known fills are built from the reader by their constructors and stored. If
                    // several fills appear, the last one stored wins. Other children are skipped.
                    switch (fillNames.indexOf(reader.getLocalName()))
                    {
                        case 0://patternFill
                            fill = new NamedElement2("patternFill", new PatternFillElement(reader));
                            break;
                        case 1://gradientFill
                            fill = new NamedElement2("gradientFill", new GradientFillElement(reader));
                            break;
                        default:
                            reader.skip();
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    private static final NameIndex fillNames = new NameIndex(
        "patternFill",

        "gradientFill"
    );


    private void readAttributes(XmlReader reader)
    {
        // this element has no attributes to read
    }

    /**
     * Empty marker types. FillHandler is the type that FillsCollection uses for one of its
     * delegates.
     */
    public abstract static class FillChoice extends ConversionBase
    {
    }

    public abstract static class ElementDelegate extends ConversionBase
    {
    }

    public abstract static class FillHandler extends ConversionBase
    {
    }

    public FillProperties(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FillProperties()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // The factory only forwards to createFill, so createFill's rules on duplicate and unknown
        // names apply to it.
        fillDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FillElementData.AddFillPropertiesInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String arg)
            {
                return createFill(arg);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        if (fill != null)
        {
            // The names stored in fill are only patternFill or gradientFill, so no other case is
            // needed.
            switch (fillNames.indexOf(fill.getName()))
            {
                case 0://patternFill
                    ((PatternFillElement) fill.getValue()).writeXml("ssml", writer, fill.getName());
                    break;
                case 1://gradientFill
                    ((GradientFillElement) fill.getValue()).writeXml("ssml", writer, fill.getName());
                    break;
            }
        }
        writer.endElement();
    }

    /**
     * Throws if a fill already exists, so a second call cannot replace it. An unknown name such as
     * solidFill also throws, with the element name in the message.
     */
    private NamedElement2 createFill(String elementName)
    {
        if (fill != null)
        {
            throw new com.aspose.slides.exceptions.Exception("FillProperties already is initialized.");
        }
        switch (fillNames.indexOf(elementName))
        {
            case 0://patternFill
                fill = new NamedElement2("patternFill", new PatternFillElement());
                break;
            case 1://gradientFill
                fill = new NamedElement2("gradientFill", new GradientFillElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName));
        }
        return fill;
    }


}

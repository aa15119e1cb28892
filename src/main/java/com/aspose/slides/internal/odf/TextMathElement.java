/*
 * Holds at most one math child, either an oMathPara parsed as MathPara or an oMath parsed as
 * OMathElements, tagged with its element name in a NamedElement2. Reading stores whichever of
 * these children appears, a later one replacing an earlier one. Building in code goes through the
 * factory delegate returned by getAddMathContentDelegate, which allows only one creation. writeXml
 * uses the stored name to pick the cast and the tag, writing the child under the m prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextMathElement extends ElementBase
{
    /**
     * Null until a child is read or created; whenever this class sets it, its name is oMathPara or
     * oMath.
     */
    private NamedElement2 mathContent;
    private NamedElement2.ElementFactory addMathContentDelegate;
    /**
     * Index 0 is oMathPara and index 1 is oMath; reading, writing and addMathContentInternal share
     * this numbering.
     */
    private static final NameIndex elementKeys = new NameIndex("oMathPara", "oMath");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean isSkipped = false;
        while (isSkipped && !reader.isSkipping() || reader.readNext())
        {
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringExtensions.isEqual(reader.getLocalName(), elementName))
                break;

            isSkipped = false;
            if (reader.getNodeType() == 1)
            {
                switch (elementKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // If both kinds appear, the last one read wins, since each match
                        // overwrites mathContent.
                        mathContent = new NamedElement2("oMathPara", new MathPara(reader));
                        break;
                    case 1:
                        mathContent = new NamedElement2("oMath", new OMathElements(reader));
                        break;
                    default:
                        reader.skip();
                        isSkipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
    }

    public TextMathElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public TextMathElement()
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
        this.addMathContentDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_TextMathElementData.AddMathContentInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return com.aspose.slides.internal.odf.TextMathElement.this.addMathContentInternal(name);
			}
		};
    }

    @Override
    protected void createChildren()
    {
    }

    /// <param name="uri">Namespace prefix</param>
    /// <param name="elName">Name of element</param>
    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String elName)
    {
        resolver.addRelationship(uri, elName, null);

        // With no math child, nothing is written between addRelationship and endElement.
        if (mathContent != null)
        {
            switch (elementKeys.indexOf(mathContent.getName()))
            {
                case 0:
                    ((MathPara)mathContent.getElement()).writeXml("m", resolver, mathContent.getName());
                    break;
                case 1:
                    ((OMathElements)mathContent.getElement()).writeXml("m", resolver, mathContent.getName());
                    break;
                default:
                    break;
            }
        }
        resolver.endElement();
    }

    /**
     * Exposes the factory so callers build content through addMathContentInternal and its
     * single-child rule.
     */
    public final NamedElement2.ElementFactory getAddMathContentDelegate()
    {
        return addMathContentDelegate;
    }

    private NamedElement2 addMathContentInternal(String name)
    {
        // Refuses a second child, including one already read from XML, so the factory cannot
        // replace existing content.
        if (mathContent != null)
            throw new com.aspose.slides.exceptions.Exception("MathContent already is initialized.");

        switch (elementKeys.indexOf(name))
        {
            case 0:
                mathContent = new NamedElement2("oMathPara", new MathPara());
                break;
            case 1:
                mathContent = new NamedElement2("oMath", new OMathElements());
                break;
            default:
                // An unknown name throws and leaves mathContent null, since the earlier check has
                // already ensured it was unset.
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        }

        return mathContent;
    }

    public final NamedElement2 getMathContent()
    {
        return mathContent;
    }
}

/*
 * Holds at most one fill, chosen by tag among noFill, solidFill, gradFill, blipFill, pattFill and
 * grpFill. Reading builds the matching typed element from each recognised child and stores it with
 * its tag name in a NamedElement2; with several fill children the last one wins. Writing starts
 * the element and hands the DrawingML main namespace to the resolver unless that namespace already
 * maps to the prefix a. The stored fill then writes itself under a before the end is written. The
 * factory from getFillFactory creates a fill by name through createFillChoice, at most once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FillProperties2 extends BaseElement
{
    private NamedElement2 fillChoice;
    private NamedElement2.ElementFactory fillFactory;
    /**
     * Index order links each tag to its case in readContent, writeXml and createFillChoice. For
     * example, pattFill is 4 and maps to PatternFillProperties in each.
     */
    private static final NameIndex fillNames = new NameIndex
    ("noFill", "solidFill", "gradFill", 
                "blipFill", "pattFill", "grpFill"
    );


    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's own tag name, compared with the closing node's local name to end the loop.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tag has no children or closing node, so the loop is not entered.
        if (reader.isEmptyElement()) return;
        boolean skip = false;
        // after a skipped subtree the reader already stands on the next node
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skip = false;
            // Each recognised child replaces any fill read before it; the already-initialized
            // check in createFillChoice is not used on this path.
            if (reader.getNodeType() == 1)
                switch (fillNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        fillChoice = new NamedElement2
                        ("noFill", new DrawingMlNamespaceElement(reader));
                        break;
                    case 1:
                        fillChoice = new NamedElement2
                        ("solidFill", new ColorChoice2(reader));
                        break;
                    case 2:
                        fillChoice = new NamedElement2
                        ("gradFill", new GradientFill(reader));
                        break;
                    case 3:
                        fillChoice = new NamedElement2
                        ("blipFill", new BlipFillProperties(reader));
                        break;
                    case 4:
                        fillChoice = new NamedElement2
                        ("pattFill", new PatternFillProperties(reader));
                        break;
                    case 5:
                        fillChoice = new NamedElement2
                        ("grpFill", new GroupFillData(reader));
                        break;
                    default:
                        // Children that are not fills are skipped and are not kept for writing.
                        reader.skip();
                        skip = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader reader)
    {
    }

    public FillProperties2(XmlReader reader)
    {
        readFrom(reader);
    }

    public FillProperties2()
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
        // choice fill
        fillFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FillPropertiesElementData.AddFillPropertiesInternal(System.String)"
;}

            @Override
            public NamedElement2 create(String name) {
                return createFillChoice(name);
            }
        }
;
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resol, String value)
    {
        // If the DrawingML main namespace does not resolve to the prefix a, its URI is passed
        // along with the start; when it already maps to a, null is passed instead.
        if (!"a".equals(resol.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
            resol.addRelationship(prefix, value, "http://schemas.openxmlformats.org/drawingml/2006/main");
        else
            resol.addRelationship(prefix, value, null);
        // With no fill the element is written with nothing inside.
        if (fillChoice != null)
            switch (fillNames.indexOf(fillChoice.getName()))
            {
                // The stored name picks the cast and is also the tag written, so type and tag
                // match for any fillChoice this class built.
                case 0:
                    ((DrawingMlNamespaceElement)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 1:
                    ((ColorChoice2)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 2:
                    ((GradientFill)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 3:
                    ((BlipFillProperties)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 4:
                    ((PatternFillProperties)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 5:
                    ((GroupFillData)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
            }
        resol.writeEndElement();
    }

    public final NamedElement2.ElementFactory getFillFactory()
    {
        return fillFactory;
    }

    private NamedElement2 createFillChoice(String name)
    {
        // A second creation throws, even for the same kind or after a fill was read from XML.
        if (fillChoice != null) throw new Exception("FillProperties already is initialized.");
        switch (fillNames.indexOf(name))
        {
            case 0:
                fillChoice = new NamedElement2
                ("noFill", new DrawingMlNamespaceElement());
                break;
            case 1:
                fillChoice = new NamedElement2
                ("solidFill", new ColorChoice2());
                break;
            case 2:
                fillChoice = new NamedElement2
                ("gradFill", new GradientFill());
                break;
            case 3:
                fillChoice = new NamedElement2
                ("blipFill", new BlipFillProperties());
                break;
            case 4:
                fillChoice = new NamedElement2
                ("pattFill", new PatternFillProperties());
                break;
            case 5:
                fillChoice = new NamedElement2
                ("grpFill", new GroupFillData());
                break;
            default:
                // A name outside the six, for example a misspelt tag, throws rather than being
                // ignored.
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }
        // The stored holder is returned so the caller can set up the new, empty fill element.
        return fillChoice;
    }

    public final NamedElement2 getFillChoice()
    {
        // Returns the holder itself, or null when no fill was read or created.
        return fillChoice;
    }

}

/*
 * Holds at most one color transform child, an rgb or an hsl color value, and moves it between XML
 * and the object. readContent fills it from a reader, while addColorTransform, reached through the
 * factory delegate, creates an empty one by name. writeXml then emits the element with that child.
 * Both directions map names through the same two-entry nameTable, so index 0 always means rgb with
 * ColorValue and index 1 means hsl with HslColorValue.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorTransformParser extends ElementBase
{
    /**
     * Null until a child is read or addColorTransform runs. The stored name decides which cast
     * writeXml uses.
     */
    private NamedElement2 colorTransform;
    private NamedElement2.ElementFactory addColorTransformDelegate;

    @Override
    protected void readContent(XmlReader __xmlReader)
    {
        boolean isEmpty;
        String __localName = __xmlReader.getName();
        this.parseAttributes(__xmlReader);
        if (__xmlReader.isEmptyElement())
        {
            return;
        }
        isEmpty = false;
        // While isEmpty is true and isNodeEmpty is false, hasMoreNodes is not called, so the next
        // pass examines the node where the skip stopped.
        while ((isEmpty && !__xmlReader.isNodeEmpty()) || __xmlReader.hasMoreNodes())
        {
            // 15 is the end element node type
            if ((__xmlReader.getNodeType() == 15) && StringUtil.isEqual(__xmlReader.getName(), __localName))
            {
                break;
            }
            isEmpty = false;
            // 1 is the element node type
            if (__xmlReader.getNodeType() == 1)
            {
                switch (nameTable.indexOf(__xmlReader.getName()))
                {
                    case 0:
                        // A later rgb or hsl child replaces an earlier one here with no check,
                        // unlike addColorTransform.
                        this.colorTransform = new NamedElement2("rgb", new ColorValue(__xmlReader));
                        break;
                    case 1:
                        this.colorTransform = new NamedElement2("hsl", new HslColorValue(__xmlReader));
                        break;
                    default:
                        // An unknown child is skipped whole, and isEmpty is set so the next pass
                        // inspects where skip left the reader.
                        __xmlReader.skip();
                        isEmpty = true;
                        break;

                }
            }

        }

    }

    private void parseAttributes(XmlReader __xmlReader)
    {
    }

    public ColorTransformParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public ColorTransformParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // The factory routes create to addColorTransform, so a caller that holds only the delegate
        // still goes through its one-transform rule.
        this.addColorTransformDelegate = new NamedElement2.ElementFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLByAnimateColorTransformElementData.AddColorTransformInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addColorTransform(name);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String __prefix, RelationshipUriResolver __uriResolver, String __name)
    {
        // Opens the element, which endElement closes after the child. The child is always nested
        // under prefix p, whatever __prefix was.
        __uriResolver.addRelationship(__prefix, __name, null);
        if (colorTransform != null)
        {
            // The stored name, not the runtime type, selects the cast. A name outside rgb and hsl
            // writes no child.
            switch (nameTable.indexOf(colorTransform.getName()))
            {
                case 0:
                    ((ColorValue)colorTransform.getElement()).writeXml("p", __uriResolver, colorTransform.getName());
                    break;
                case 1:
                    ((HslColorValue)colorTransform.getElement()).writeXml("p", __uriResolver, colorTransform.getName());
                    break;
                default:
                    break;
            }
        }
        __uriResolver.endElement();
    }

    public final NamedElement2.ElementFactory getAddColorTransformDelegate()
    {
        return addColorTransformDelegate;
    }

    private NamedElement2 addColorTransform(String name)
    {
        // Example: on a fresh parser, addColorTransform("hsl") gets index 1 and stores an
        // HslColorValue. A second call with any name then throws here, and a first call with a
        // name such as "xyz" reaches default and throws.
        if (colorTransform != null)
            throw new com.aspose.slides.exceptions.Exception("ColorTransform already is initialized.");
        switch (nameTable.indexOf(name))
        {
            case 0:
                colorTransform = new NamedElement2("rgb", new ColorValue());
                break;
            case 1:
                colorTransform = new NamedElement2("hsl", new HslColorValue());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        return colorTransform;
    }

    public final NamedElement2 getColorTransform()
    {
        return colorTransform;
    }

    private static final NameIndex nameTable = new NameIndex("rgb", "hsl");
    public abstract static class ColorTransformSetter extends ConversionBase
    {
    }

    public abstract static class ColorTransformAdder extends ConversionBase
    {
        public abstract ColorTransformParser create();
    }
}

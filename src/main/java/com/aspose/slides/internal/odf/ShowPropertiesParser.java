/*
 * Reads and writes a show-properties element made of four boolean attributes, one
 * presentation-mode child (present, browse or kiosk), one slide-range child (sldAll, sldRg or
 * custShow), an optional penClr and an optional extLst. readElement reads the attributes first and
 * then walks the child elements. It builds each known child straight from the shared reader, so
 * the child consumes its own subtree. The private add methods build children by hand; they are
 * reached through the delegate objects created in initDelegates and refuse a second child for a
 * slot that is already filled. write emits only attributes that differ from setDefaults, then the
 * children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShowPropertiesParser extends ElementBase
{
    /**
     * The four flags below hold the loop, showNarration, showAnimation and useTimings attributes;
     * setDefaults gives the values that write leaves out.
     */
    private boolean loop;

    private boolean showNarration;

    private boolean showAnimation;

    private boolean useTimings;

    /**
     * Holds whichever of present, browse or kiosk was read or added; its stored name tells write
     * which type to cast the element to.
     */
    private NamedElement2 presentChild;

    /**
     * Holds whichever of sldAll, sldRg or custShow was read or added, and is dispatched by name in
     * write the same way as presentChild.
     */
    private NamedElement2 slideRangeChild;

    private ColorElementData penClr;

    private ExtensionListBase.ExtLstFactory extLstFactory;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    private ExtLstElement extLst;

    // ---- Element-child factories and setters ----

    private NamedElement2.ElementFactory presentFactory;

    /**
     * Filled in initDelegates; invoke forwards to addSldAll, which also accepts the sldRg and
     * custShow names.
     */
    private NamedElement2.ElementFactory sldAllFactory;

    private ColorElementData.Getter penClrFactory;

    private ColorElementData.PenClrSetter penClrSetter;

    /**
     * Positions matter: indices 0 to 7 are child element names and 8 to 11 are attribute names,
     * and every switch in this class uses these numbers, so inserting or reordering an entry
     * shifts all the cases.
     */
    private static final NameIndex NAMES = new NameIndex(
        "present",
        "browse",
        "kiosk",
        "sldAll",
        "sldRg",
        "custShow",
        "penClr",
        "extLst",
        "loop",
        "showNarration",
        "showAnimation",
        "useTimings"
    );

    @Override
    protected void readElement(XmlReader reader)
    {
        // The loop below stops at the end tag that carries this name.
        String startName = reader.getLocalName();
        // Attributes are read first while the reader sits on the start tag; readAttributes moves
        // back to the element, so isEmptyElement below still tests this element.
        readAttributes(reader);

        // A self-closing element has no children and no end tag, so reading further would run past
        // it.
        if (reader.isEmptyElement())
        {
            return;
        }

        // Set after reader.skip(), which already leaves the reader on the next node; the loop then
        // tests that node instead of calling read again, which would lose it.
        boolean skip = false;
        // Read until the matching end element (node type 15); after a skip the reader is already advanced.
        while ((skip && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName)))
        {
            skip = false;
            // Only start tags (node type 1) are dispatched; text, whitespace and other nodes fall
            // through.
            if (reader.getNodeType() == 1)
            {
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    // <present>
                    case 0:
                        // The three mode children share presentChild, so if more than one appears,
                        // the last one read replaces the earlier ones without any error.
                        presentChild = new NamedElement2(
                            "present", new SlideLayoutUtil(reader));
                        break;

                    // <browse>
                    case 1:
                        presentChild = new NamedElement2(
                            "browse", new ShowScrollbarParser(reader));
                        break;

                    // <kiosk>
                    case 2:
                        presentChild = new NamedElement2(
                            "kiosk", new AnimRestart(reader));
                        break;

                    // <sldAll>
                    case 3:
                        // The three range children share slideRangeChild and also follow the rule
                        // that the last one read wins.
                        slideRangeChild = new NamedElement2(
                            "sldAll", new SlideLayoutUtil(reader));
                        break;

                    // <sldRg>
                    case 4:
                        slideRangeChild = new NamedElement2(
                            "sldRg", new IndexRange(reader));
                        break;

                    // <custShow>
                    case 5:
                        slideRangeChild = new NamedElement2(
                            "custShow", new CustShowElement(reader));
                        break;

                    // <penClr>
                    case 6:
                        // A repeated penClr or extLst just replaces the earlier one here, unlike
                        // addPenClr and addExtLst, which throw.
                        penClr = new ColorElementData(reader);
                        break;

                    // <extLst>
                    case 7:
                        extLst = new ExtLstElement(reader);
                        break;

                    default:
                        // Unknown children are skipped whole, as are table names meant for
                        // attributes: an element named loop gets index 8 and lands here.
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean handled = true;
            // The name is first tried as written, prefix included; only when that misses is the
            // resolveName result looked up, so the same four cases appear twice. For example,
            // loop="1" matches case 8 at once and sets loop to true.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 8:
                    loop = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9:
                    showNarration = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    showAnimation = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    useTimings = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }

            if (!handled)
            {
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 8:
                        loop = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 9:
                        showNarration = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 10:
                        showAnimation = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 11:
                        useTimings = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    // Attributes unknown under both names are ignored, so write never reproduces
                    // them.
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readElement needs
        // for isEmptyElement and for reading children.
        reader.moveToElement();
    }

    public ShowPropertiesParser(XmlReader reader)
    {
        readFrom(reader);
    }

    public ShowPropertiesParser()
    {
        initialize();
    }

    /**
     * These are the values write treats as implicit: looping and narration off, animation and
     * timings on.
     */
    @Override
    protected void setDefaults()
    {
        loop = false;
        showNarration = false;
        showAnimation = true;
        useTimings = true;
    }

    /**
     * Each delegate carries an id string; all but penClrSetter also have an invoke that forwards
     * to a private add or set method of this instance.
     */
    @Override
    protected void initDelegates()
    {
        // ---- Element-child factories and setters ----

        presentFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.AddpresentInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String name)
            {
                return ShowPropertiesParser.this.addPresent(name);
            }
        };
        sldAllFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.AddsldAllInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String name)
            {
                return ShowPropertiesParser.this.addSldAll(name);
            }
        };
        penClrFactory = new ColorElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.AddPenClrInternal()";
            }

            @Override
            public ColorElementData invoke()
            {
                return ShowPropertiesParser.this.addPenClr();
            }
        };
        penClrSetter = new ColorElementData.PenClrSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.SetPenClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase invoke()
            {
                return ShowPropertiesParser.this.addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShowPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionListBase element)
            {
                ShowPropertiesParser.this.setExtLst(element);
            }
        };
    }

    @Override
    protected void finishInit()
    {
    }

    @Override
    public void write(String prefix, RelationshipUriResolver resolver, String name)
    {
        // Attributes must be written after writeStartElement and before any child.
        resolver.writeStartElement(prefix, name, null);

        // Only non-default flags are emitted; with showAnimation false the output gets
        // showAnimation="0", while true leaves it out.
        if (loop)
        {
            resolver.writeAttributeString(
                "loop", loop ? "1" : "0");
        }
        if (showNarration)
        {
            resolver.writeAttributeString(
                "showNarration", showNarration ? "1" : "0");
        }
        if (!showAnimation)
        {
            resolver.writeAttributeString(
                "showAnimation", showAnimation ? "1" : "0");
        }
        if (!useTimings)
        {
            resolver.writeAttributeString(
                "useTimings", useTimings ? "1" : "0");
        }

        // The stored name picks both the tag and the cast; readElement and addPresent pair each
        // name with exactly the type cast here, and child elements get the prefix p whatever
        // prefix this element uses.
        if (presentChild != null)
        {
            switch (NAMES.indexOf(presentChild.getName()))
            {
                case 0:
                    ((SlideLayoutUtil) presentChild.getElement()).write(
                        "p", resolver, presentChild.getName());
                    break;
                case 1:
                    ((ShowScrollbarParser) presentChild.getElement()).write(
                        "p", resolver, presentChild.getName());
                    break;
                case 2:
                    ((AnimRestart) presentChild.getElement()).write(
                        "p", resolver, presentChild.getName());
                    break;
            }
        }

        if (slideRangeChild != null)
        {
            switch (NAMES.indexOf(slideRangeChild.getName()))
            {
                case 3:
                    ((SlideLayoutUtil) slideRangeChild.getElement()).write(
                        "p", resolver, slideRangeChild.getName());
                    break;
                case 4:
                    ((IndexRange) slideRangeChild.getElement()).write(
                        "p", resolver, slideRangeChild.getName());
                    break;
                case 5:
                    ((CustShowElement) slideRangeChild.getElement()).write(
                        "p", resolver, slideRangeChild.getName());
                    break;
            }
        }

        // penClr and extLst come after both choice children, keeping the child order fixed.
        if (penClr != null)
        {
            penClr.write("p", resolver, "penClr");
        }
        if (extLst != null)
        {
            extLst.write("p", resolver, "extLst");
        }

        resolver.writeEndElement();
    }

    public abstract static class Factory extends ConversionBase
    {
    }

    public abstract static class Setter extends ConversionBase
    {
    }

    /**
     * Creates an empty penClr for building by hand; throws if one already exists, whether it was
     * read from XML or added earlier.
     */
    private ColorElementData addPenClr()
    {
        if (penClr != null)
        {
            throw new Exception(
                "Only one <penClr> element can be added.");
        }
        penClr = new ColorElementData();
        return penClr;
    }

    /**
     * Creates an empty extension list; throws if one is already present.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new Exception(
                "Only one <extLst> element can be added.");
        }
        extLst = new ExtLstElement();
        return extLst;
    }

    /**
     * Replaces any existing extension list without the single-instance check; an ExtensionListBase
     * that is not an ExtLstElement fails the cast with ClassCastException.
     */
    private void setExtLst(ExtensionListBase element)
    {
        extLst = (ExtLstElement) element;
    }

    /**
     * Throws if a mode child is already set, and throws "Wrong element" for any name outside
     * present, browse and kiosk; for example, addPresent("sldAll") gets index 3 and reaches the
     * default case.
     */
    private NamedElement2 addPresent(String name)
    {
        if (presentChild != null)
        {
            throw new Exception(
                "present already is initialized.");
        }

        switch (NAMES.indexOf(name))
        {
            case 0:
                presentChild = new NamedElement2("present", new SlideLayoutUtil());
                break;
            case 1:
                presentChild = new NamedElement2("browse", new ShowScrollbarParser());
                break;
            case 2:
                presentChild = new NamedElement2("kiosk", new AnimRestart());
                break;
            default:
                throw new Exception(StringUtil.concat(
                    "Wrong element: ", name));
        }

        return presentChild;
    }

    /**
     * Accepts sldAll, sldRg or custShow and fills the slide-range slot; any other name, such as
     * kiosk at index 2, throws.
     */
    private NamedElement2 addSldAll(String name)
    {
        if (slideRangeChild != null)
        {
            throw new Exception(
                "sldAll already is initialized.");
        }

        switch (NAMES.indexOf(name))
        {
            case 3:
                slideRangeChild = new NamedElement2("sldAll", new SlideLayoutUtil());
                break;
            case 4:
                slideRangeChild = new NamedElement2("sldRg", new IndexRange());
                break;
            case 5:
                slideRangeChild = new NamedElement2("custShow", new CustShowElement());
                break;
            default:
                throw new Exception(StringUtil.concat(
                    "Wrong element: ", name));
        }

        return slideRangeChild;
    }
}

/*
 * Models a summary zoom element. It holds an ordered list of section entries, at most one layout
 * kept as a name/element pair, and an optional extension list. readContent fills these from an XML
 * reader. The delegate objects built in initDelegates forward to private methods that add
 * sections, create the single layout and create the single extension list in code, and they refuse
 * duplicates. writeXml emits the element under the psuz prefix, declares any namespaces not yet
 * resolvable, and then writes sections, layout and extension list in that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class SummaryZoom extends BaseElement {
    /**
     * Holds section entries in document order. The list is created in setDefaults, and both
     * readContent and addSection append to it without a null check, so setDefaults must have run
     * before either.
     */
    private List<SummaryZoomSection> sections;

    /**
     * Holds either a gridLayout or a fixedLayout, tagged with that local name. writeXml picks its
     * cast from the tag, so the name and the element type must agree.
     */
    private NamedElement2 layout;

    private ExtLstElement extLst;

    @Override protected  void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        String parentElementName = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;

        boolean unknown = false;
        // after a skipped element the reader already stands on the next node
        while (((unknown && !xmlReader.isEof()) || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(),parentElementName)))
        {
            unknown = false;
            if (xmlReader.getNodeType() == 1)
            {
                int index = nameIndex.indexOf(xmlReader.getLocalName());
                // Indices follow nameIndex: 0 summaryZmObj, 1 gridLayout, 2 fixedLayout, 3 extLst.
                switch(index)
                    {
                        case 0:
                            SummaryZoomSection summaryZoomSection = new SummaryZoomSection(xmlReader);
                            // Each summaryZmObj child is appended, so repeated sections all
                            // survive in the order they appear.
                            sections.addItem(summaryZoomSection);
                            break;

                        case 1:
                            // Parsing does not make the already-initialized check that
                            // addSummaryZoom makes. A later gridLayout or fixedLayout simply
                            // replaces an earlier one.
                            layout = new NamedElement2("gridLayout", new GridLayout(xmlReader));
                            break;

                        case 2:
                            layout = new NamedElement2("fixedLayout", new FixedLayout(xmlReader));
                            break;

                        case 3:
                            // A repeated extLst likewise replaces the previous one, with no
                            // once-only check here.
                            extLst = new ExtLstElement(xmlReader);
                            break;
                        default:
                            xmlReader.skip();
                            unknown = true;
                            break;
                    }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
    }

    private static final NameIndex nameIndex = new NameIndex("summaryZmObj", "gridLayout", "fixedLayout", "extLst");

    public SummaryZoom(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public SummaryZoom() {
        initialize();
    }

    
    @Override protected  void setDefaults()
    {
        sections = new List<SummaryZoomSection>();
    }

    
    /**
     * Each delegate reports a fixed id string through getDelegateId and forwards to a private
     * method of this instance. Calls through a delegate therefore act on this object's own fields.
     */
    @Override protected  void initDelegates()
    {
        sectionProvider = new SummaryZoomSection.SectionProvider()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomElementData.AddSummaryZmObjInternal()";
            }

            @Override public SummaryZoomSection create()
            {
                // Appends a fresh default section and hands it back for the caller to fill in.
                return addSection();
            }
        };
        appendSectionDelegate = new SummaryZoomSection.SectionDelegate()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomElementData.AppendSummaryZmObjInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomSectionElementData)";
            }
        };
        layoutFactory = new NamedElement2.ElementFactory()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomElementData.AddSummaryZoomInternal(System.String)";
            }

            @Override public NamedElement2 create(String localName)
            {
                // Defers to addSummaryZoom, which enforces the single-layout rule and accepts only
                // the two layout names.
                return addSummaryZoom(localName);
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomElementData.AddExtLstInternal()";
            }

            @Override public ExtensionListBase create()
            {
                return getOrCreateExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override public void set(ExtensionListBase value)
            {
                // Replaces the extension list through setExtLst, bypassing the once-only check of
                // getOrCreateExtLst.
                setExtLst(value);
            }
        };
    }

    
    @Override protected  void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element with the psuz prefix bound to the summary zoom namespace.
        resolver.addRelationship("psuz", elementName, "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom");

        // Each of the four namespaces is declared on this element only when the resolver cannot
        // already resolve it, so a declaration made by an enclosing element is reused instead of
        // repeated.
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2016/6/main") == null)
            resolver.addMappedRelationship("xmlns","p166",null,"http://schemas.microsoft.com/office/powerpoint/2016/6/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns","a",null,"http://schemas.openxmlformats.org/drawingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resolver.addMappedRelationship("xmlns","r",null,"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
            resolver.addMappedRelationship("xmlns","p",null,"http://schemas.openxmlformats.org/presentationml/2006/main");

        // Sections are written first, in list order, each as a summaryZmObj child. The layout and
        // the extension list follow after them.
        Iterator<SummaryZoomSection> iterator = sections.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("psuz", resolver, "summaryZmObj");
            }
        } finally {
            // The iterator is disposed in finally whenever it implements IDisposable, so it is
            // released even when a section's writeXml throws.
            if (com.aspose.slides.internal.util.TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }


        // The layout's stored name is mapped back through nameIndex to choose the cast:
        // "gridLayout" gives 1 and "fixedLayout" gives 2. Any other index writes no layout.
        if (layout != null)
            switch (nameIndex.indexOf(layout.getName()))
                {
                    case 1:
                        ((GridLayout)layout.getElement()).writeXml("psuz", resolver, layout.getName());
                        break;

                    case 2:
                        ((FixedLayout)layout.getElement()).writeXml("psuz", resolver, layout.getName());
                        break;
                }
        if (extLst != null)
            extLst.writeXml("psuz", resolver, "extLst");

        // Closes the element opened by addRelationship at the top of this method.
        resolver.writeEndElement();
    }

    private SummaryZoomSection.SectionProvider sectionProvider;

    public final SummaryZoomSection.SectionProvider getSectionProvider() {
        return sectionProvider;
    }

    /**
     * Backs sectionProvider.create. It builds the section with the default constructor, whereas
     * readContent uses the reader constructor.
     */
    private SummaryZoomSection addSection()
    {
        SummaryZoomSection result = new SummaryZoomSection();
        sections.addItem(result);
        return result;
    }

    private ExtensionListBase.ExtLstFactory extLstFactory;

    /**
     * Backs extLstFactory and creates the extension list only once. A second call throws, whether
     * the existing list was parsed or created here.
     */
    private ExtensionListBase getOrCreateExtLst()
    {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new ExtLstElement();
        return extLst;
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Backs extLstSetter and replaces the list without the once-only check. A null value clears
     * it, and a value that is not an ExtLstElement makes the cast throw ClassCastException.
     */
    private void setExtLst(ExtensionListBase value)
    {
        this.extLst = (ExtLstElement) value;
    }

    private SummaryZoomSection.SectionDelegate appendSectionDelegate;

    private NamedElement2.ElementFactory layoutFactory;

    public final NamedElement2.ElementFactory getAddSummaryZoomProvider() {
        return layoutFactory;
    }

    /**
     * Backs layoutFactory and creates an empty layout from a local name. It throws when any layout
     * already exists, whether parsed or created. It also throws for names other than the two
     * layouts; for example "summaryZmObj" maps to index 0 and reaches the default branch.
     */
    private NamedElement2 addSummaryZoom(String localName)
    {
        if (layout != null)
            throw new com.aspose.slides.exceptions.Exception("SummaryZoom already is initialized.");
        switch (nameIndex.indexOf(localName))
            {
                case 1:
                    layout = new NamedElement2("gridLayout", new GridLayout());
                    break;

                case 2:
                    layout = new NamedElement2("fixedLayout", new FixedLayout());
                    break;

                default:
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", localName));
            }

        return layout;
    }

    public final SummaryZoomSection [] getSections() {
        return sections.toArray(new SummaryZoomSection[] {});
    }

    public final NamedElement2 getLayout() {
        return layout;
    }

    /**
     * Abstract factory type whose create method yields a SummaryZoom.
     */
    public static abstract class SummaryZoomProvider extends com.aspose.slides.ms.System.ConversionBase {
        public abstract SummaryZoom create();

    }

}

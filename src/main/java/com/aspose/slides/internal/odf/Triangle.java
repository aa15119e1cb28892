/*
 * Holds a presentation element with the children cSld, clrMap, hf, notesStyle and extLst;
 * readContent reads them from an XmlReader and writeXml writes them back in that order with prefix
 * p. writeXml opens the element in the presentationml namespace and declares the prefixes a, r, m,
 * w, wp, a14, mc and p14 for any namespace the resolver cannot yet resolve. initChildren supplies
 * default cSld and clrMap instances, which writeXml writes without a null check; the other three
 * children are optional. createDelegates wires factories and setters for hf, notesStyle and extLst
 * to the private add and set methods, and each add method throws once its child exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Triangle extends ElementBase {

    private CommonSlideData commonSlideData;
    private ClrMap clrMap;
    private HeaderFooter headerFooter;
    private TextListStyleParser notesStyle;
    private ExtensionList extLst;

    private HeaderFooter.HeaderFooterFactory headerFooterFactory;
    private HeaderFooter.HeaderFooterSetter headerFooterSetter;
    private TextListStyleParser.ListStyleGetter listStyleGetter;
    private TextListStyleParser.ListStyleSetter listStyleSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * The order here must stay in step with the case numbers in readContent; inserting a name
     * would shift every later case.
     */
    private static final NameIndex childNames =
            new NameIndex(
                    new String[]{
                            "cSld", //  0
                            "clrMap", //  1
                            "hf", //  2
                            "notesStyle", //  3
                            "extLst"//  4
                    });

    @Override
    protected void readContent(XmlReader reader) {
        String end = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // After skipCurrent sets success, the loop test looks at the current node without calling
        // read(), so the element following a skipped one is not lost.
        boolean success = false;
        // node type 15 is an end element, 1 is an element
        while ((success && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringExtensions.isEqual(reader.getName(), end))) {
            success = false;
            if ((reader.getNodeType() == 1)) {
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        // A parsed child replaces whatever the field held, including any default
                        // instance; a repeated child overwrites the earlier one.
                        commonSlideData = new CommonSlideData(reader);
                        continue;
                    case 1:
                        clrMap = new ClrMap(reader);
                        continue;
                    case 2:
                        headerFooter = new HeaderFooter(reader);
                        continue;
                    case 3:
                        notesStyle = new TextListStyleParser(reader);
                        continue;
                    case 4:
                        // Parsing always produces the concrete ExtensionList, the type that
                        // setExtLst's cast also requires.
                        extLst = new ExtensionList(reader);
                        continue;
                    default:
                        reader.skipCurrent();
                        success = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

    }


    /**
     * Builds the element by parsing through readFrom; the no-argument constructor calls initialize
     * instead.
     */
    public Triangle(XmlReader reader) {

        super();
        readFrom(reader);
    }

    public Triangle() {
        super();
        initialize();
    }


    @Override
    protected void setDefaults() {
    }

    @Override
    protected void createDelegates() {
        // The hf factory forwards create() to addHeaderFooter, and the setter below forwards
        // apply() to setHeaderFooter; getDelegateId only names each delegate.
        headerFooterFactory = new HeaderFooter.HeaderFooterFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.AddHfInternal()";
            }

            @Override
            public HeaderFooter create() {
                return addHeaderFooter();
            }
        };

        headerFooterSetter = new HeaderFooter.HeaderFooterSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.SetHfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData)";
            }

            @Override
            public void apply(HeaderFooter value) {
                setHeaderFooter(value);
            }
        };
        listStyleGetter = new TextListStyleParser.ListStyleGetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.AddNotesStyleInternal()";
            }

            @Override
            public TextListStyleParser get() {
                return addNotesStyle();
            }
        };

        listStyleSetter = new TextListStyleParser.ListStyleSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.SetNotesStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
            }
        };

        // Forwards create() to addExtLst, so the returned list is stored in this element before
        // the caller fills it.
        extLstAdder =
                new ExtensionListBase.ExtLstFactory() {
                    @Override
                    public String getDelegateId() {
                        return
                                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.AddExtLstInternal()";
                    }

                    @Override
                    public ExtensionListBase create() {
                        return addExtLst();
                    }
                };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesMasterElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                setExtLst(value);
            }
        };


    }

    @Override
    protected void initChildren() {
        // Default instances for the two children that writeXml emits unconditionally; if either is
        // null there, writeXml throws NullPointerException.
        commonSlideData = new CommonSlideData();
        clrMap = new ClrMap();
    }

    @Override
    public void writeXml(String scope, RelationshipUriResolver resolver, String name) {
        // The scope argument is ignored: the element always uses prefix p and declares its own
        // namespace.
        resolver.addRelationship("p", name,
                "http://schemas.openxmlformats.org/presentationml/2006/main");

        // Each check adds a namespace declaration only when the resolver cannot already resolve
        // that URI, so a prefix declared by an enclosing element is not declared twice. Example:
        // if the drawingml namespace is already mapped, the a declaration is skipped and the seven
        // later checks still run.
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "a", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships") ==
                null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/officeDocument/2006/math") == null) {
            resolver.addMappedRelationship("xmlns", "m", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "w", null,
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") ==
                null) {
            resolver.addMappedRelationship("xmlns", "wp", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }
        if (resolver.resolveUri(
                "http://schemas.microsoft.com/office/drawing/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "a14", null,
                    "http://schemas.microsoft.com/office/drawing/2010/main");
        }
        if (resolver.resolveUri(
                "http://schemas.openxmlformats.org/markup-compatibility/2006") == null) {
            resolver.addMappedRelationship("xmlns", "mc", null,
                    "http://schemas.openxmlformats.org/markup-compatibility/2006");
        }
        if (resolver.resolveUri(
                "http://schemas.microsoft.com/office/powerpoint/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "p14", null,
                    "http://schemas.microsoft.com/office/powerpoint/2010/main");
        }
        // Written with no null check, so commonSlideData and clrMap must be non-null when writeXml
        // runs.
        commonSlideData
                .writeXml("p",
                        resolver,
                        "cSld");

        clrMap
                .writeXml("p",
                        resolver,
                        "clrMap");

        // The optional children follow in the order hf, notesStyle, extLst, each omitted when
        // null.
        if (headerFooter != null) {
            headerFooter
                    .writeXml("p",
                            resolver,
                            "hf");
        }
        if (notesStyle != null) {
            notesStyle
                    .writeXml("p",
                            resolver,
                            "notesStyle");
        }
        if (extLst != null) {
            extLst
                    .writeXml("p",
                            resolver,
                            "extLst");
        }
        resolver.endElement();
    }

    public final HeaderFooter.HeaderFooterSetter getHeaderFooterSetter() {
        return headerFooterSetter;
    }

    /**
     * Reached through headerFooterFactory.create() and throws once an hf exists; setHeaderFooter,
     * reached through headerFooterSetter, replaces it without a check, null included.
     */
    private HeaderFooter addHeaderFooter() {
        if (headerFooter != null) {
            throw new
                    Exception
                    ("Only one <hf> element can be added.");
        }
        headerFooter = new HeaderFooter();
        return headerFooter;
    }

    private void setHeaderFooter(HeaderFooter value) {
        headerFooter = value;
    }

    public final TextListStyleParser.ListStyleGetter getListStyleGetter() {
        return listStyleGetter;
    }

    /**
     * Reached through listStyleGetter.get(); a second call throws with the message below.
     */
    private TextListStyleParser addNotesStyle() {
        if (notesStyle != null) {
            throw new
                    Exception
                    ("Only one <notesStyle> element can be added.");
        }
        notesStyle = new TextListStyleParser();
        return notesStyle;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Creates an ExtensionList but returns it as ExtensionListBase, the type the factory delegate
     * declares.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new
                    Exception
                    ("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {
        // Because of the cast, only an ExtensionList or null may be passed; any other
        // ExtensionListBase subtype raises ClassCastException.
        extLst = (ExtensionList) value;
    }

    public final CommonSlideData getCommonSlideData() {
        return commonSlideData;
    }

    public final ClrMap getClrMap() {
        return clrMap;
    }


    public final HeaderFooter getHeaderFooter() {
        return headerFooter;
    }

    public final TextListStyleParser getNotesStyle() {
        return notesStyle;
    }

    /**
     * Returned as the base type, matching the parameter type of the setter delegate.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }


}

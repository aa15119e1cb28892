/*
 * Holds one list-style element: a default paragraph-properties child, one child per outline level
 * from 1 to 9, and an extension list. Each is kept in its own field and parsed by that child
 * type's reader constructor. readContent dispatches children by their position in childNames and
 * skips any other element, and writeXml writes the filled slots back in a fixed order. For
 * building a style in code, initDelegates creates Creator objects whose create calls the matching
 * private add method, which refuses a second instance for a filled slot; the getters expose the
 * slots, with null meaning absent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory;
import com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser2.Creator;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser2.Setter;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextListStyleParser extends ElementBase {
    /**
     * Slot for the defPPr child. It stays null while absent, and writeXml then omits it.
     */
    private ParagraphPropertiesParser2 defaultParagraphProperties;

    /**
     * lvl1Properties to lvl9Properties follow the same rule, at childNames positions 1 to 9.
     */
    private ParagraphPropertiesParser2 lvl1Properties;

    private ParagraphPropertiesParser2 lvl2Properties;

    private ParagraphPropertiesParser2 lvl3Properties;

    private ParagraphPropertiesParser2 lvl4Properties;

    private ParagraphPropertiesParser2 lvl5Properties;

    private ParagraphPropertiesParser2 lvl6Properties;

    private ParagraphPropertiesParser2 lvl7Properties;

    private ParagraphPropertiesParser2 lvl8Properties;

    private ParagraphPropertiesParser2 lvl9Properties;

    /**
     * Kept as the concrete extension-list type; setExtLst casts into it.
     */
    private OfficeArtExtensionList extLst;

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Kept so the loop can stop at the end tag with the same local name.
        String aUri = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing element has no children and no end tag to wait for.
        if (xmlReader.isEmptyElement()) return;
        boolean jumpNext = false;
        // after a skip the reader already stands on the next node; stop at the matching end element (15)
        while ((jumpNext && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), aUri))) {
            jumpNext = false;
            if (xmlReader.getNodeType() == 1) {
                // The case numbers are positions in childNames, so the two must stay in the same
                // order.
                switch (childNames.indexOf(xmlReader.getLocalName())) {
                case 0:
                    // Assigning here replaces any earlier child of the same name, so with
                    // duplicates the last one read wins. Unlike addDefPPr, parsing never throws on
                    // a second instance.
                    defaultParagraphProperties = new ParagraphPropertiesParser2(xmlReader);
                    // jumpNext stays false, so the next pass calls read() to move on from wherever
                    // the child parser left the reader.
                    continue;
                case 1:
                    lvl1Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 2:
                    lvl2Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 3:
                    lvl3Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 4:
                    lvl4Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 5:
                    lvl5Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 6:
                    lvl6Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 7:
                    lvl7Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 8:
                    lvl8Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 9:
                    lvl9Properties = new ParagraphPropertiesParser2(xmlReader);
                    continue;
                case 10:
                    // Parsed into the same concrete type that addExtLst creates and setExtLst
                    // casts to.
                    extLst = new OfficeArtExtensionList(xmlReader);
                    continue;
                default:
                    // Unknown children are skipped whole. jumpNext stops the loop from reading
                    // past the node that skip() already moved to.
                    xmlReader.skip();
                    jumpNext = true;
                    continue;
                }
            }
        }
    }

    /**
     * No attributes are recognised, so the reader is not moved off the element.
     */
    private void readAttributes(XmlReader xmlReader) {
    }

    /**
     * Builds the instance straight from the reader's current element through the base readFrom.
     */
    public TextListStyleParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    /**
     * Builds an empty instance through the base initialize, ready to be filled with the add
     * methods.
     */
    public TextListStyleParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    /**
     * Filled in by initDelegates, like every delegate field below; until that runs, these fields
     * are null.
     */
    private Creator defPPrAdder;

    private Setter defPPrSetter;

    private Creator lvl1pPrAdder;

    private Setter lvl1pPrSetter;

    private Creator lvl2pPrAdder;

    private Setter lvl2pPrSetter;

    private Creator lvl3pPrAdder;

    private Setter lvl3pPrSetter;

    private Creator lvl4pPrAdder;

    private Setter lvl4pPrSetter;

    private Creator lvl5pPrAdder;

    private Setter lvl5pPrSetter;

    private Creator lvl6pPrAdder;

    private Setter lvl6pPrSetter;

    private Creator lvl7pPrAdder;

    private Setter lvl7pPrSetter;

    private Creator lvl8pPrAdder;

    private Setter lvl8pPrSetter;

    private Creator lvl9pPrAdder;

    private Setter lvl9pPrSetter;

    private ExtLstFactory extLstAdder;

    private ExtLstSetter2 extLstSetter;

    /**
     * Every delegate carries a fixed string from getDelegateId. Each Creator's create forwards to
     * the private add method of its slot, and extLstSetter's set forwards to setExtLst.
     */
    @Override
    protected void initDelegates() {
        // create goes through addDefPPr, so a second call on the same instance throws.
        defPPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddDefPPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addDefPPr();
            }
        };
        defPPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetDefPPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        // The nine level Creators follow the defPPr pattern, each bound to its own level's add
        // method.
        lvl1pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl1pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl1pPr();
            }
        };
        lvl1pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl1pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl2pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl2pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl2pPr();
            }
        };
        lvl2pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl2pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl3pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl3pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl3pPr();
            }
        };
        lvl3pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl3pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl4pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl4pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl4pPr();
            }
        };
        lvl4pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl4pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl5pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl5pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl5pPr();
            }
        };
        lvl5pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl5pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl6pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl6pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl6pPr();
            }
        };
        lvl6pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl6pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl7pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl7pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl7pPr();
            }
        };
        lvl7pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl7pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl8pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl8pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl8pPr();
            }
        };
        lvl8pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl8pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        lvl9pPrAdder = new Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddLvl9pPrInternal()";
            }

            @Override
            public ParagraphPropertiesParser2 create() {
                return addLvl9pPr();
            }
        };
        lvl9pPrSetter = new Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetLvl9pPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
            }
        };
        // Declared to return the base type, but addExtLst always creates an
        // OfficeArtExtensionList.
        extLstAdder = new ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        // Unlike the paragraph Setters, this one overrides set and stores the value through
        // setExtLst.
        extLstSetter = new ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver resolver, String ns) {
        // resolveUri is given the DrawingML namespace URI. When the result is not "a", that URI is
        // passed on to addRelationship; otherwise null is passed.
        if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            resolver.addRelationship(tag, ns, "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            resolver.addRelationship(tag, ns, null);
        }
        // Children are written in the fixed order defPPr, lvl1pPr to lvl9pPr, then extLst,
        // whatever order they were read in. Each call passes "a" first and the element name last.
        if (defaultParagraphProperties != null) defaultParagraphProperties.writeXml("a", resolver, "defPPr");
        if (lvl1Properties != null) lvl1Properties.writeXml("a", resolver, "lvl1pPr");
        if (lvl2Properties != null) lvl2Properties.writeXml("a", resolver, "lvl2pPr");
        if (lvl3Properties != null) lvl3Properties.writeXml("a", resolver, "lvl3pPr");
        if (lvl4Properties != null) lvl4Properties.writeXml("a", resolver, "lvl4pPr");
        if (lvl5Properties != null) lvl5Properties.writeXml("a", resolver, "lvl5pPr");
        if (lvl6Properties != null) lvl6Properties.writeXml("a", resolver, "lvl6pPr");
        if (lvl7Properties != null) lvl7Properties.writeXml("a", resolver, "lvl7pPr");
        if (lvl8Properties != null) lvl8Properties.writeXml("a", resolver, "lvl8pPr");
        if (lvl9Properties != null) lvl9Properties.writeXml("a", resolver, "lvl9pPr");
        if (extLst != null) extLst.writeXml("a", resolver, "extLst");
        // Closes the element after all children, pairing with the addRelationship call above.
        resolver.endElement();
    }

    /**
     * Returns the delegate built by initDelegates, not a new one per call.
     */
    public final Creator getDefPPrAdder() {
        return defPPrAdder;
    }

    /**
     * Throws if the slot is already filled, whether by parsing or by an earlier add. For example,
     * after reading a style that has defPPr, a call here fails. Otherwise it stores and returns a
     * fresh, empty instance for the caller to fill.
     */
    private ParagraphPropertiesParser2 addDefPPr() {
        if (defaultParagraphProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <defPPr> element can be added.");
        defaultParagraphProperties = new ParagraphPropertiesParser2();
        return defaultParagraphProperties;
    }

    public final Creator getLvl1pPrAdder() {
        return lvl1pPrAdder;
    }

    /**
     * Same one-per-slot rule as addDefPPr, for level 1. The add methods for levels 2 to 9 repeat
     * it for their own fields.
     */
    private ParagraphPropertiesParser2 addLvl1pPr() {
        if (lvl1Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl1pPr> element can be added.");
        lvl1Properties = new ParagraphPropertiesParser2();
        return lvl1Properties;
    }

    public final Creator getLvl2pPrAdder() {
        return lvl2pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl2pPr() {
        if (lvl2Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl2pPr> element can be added.");
        lvl2Properties = new ParagraphPropertiesParser2();
        return lvl2Properties;
    }

    public final Creator getLvl3pPrAdder() {
        return lvl3pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl3pPr() {
        if (lvl3Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl3pPr> element can be added.");
        lvl3Properties = new ParagraphPropertiesParser2();
        return lvl3Properties;
    }

    public final Creator getLvl4pPrAdder() {
        return lvl4pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl4pPr() {
        if (lvl4Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl4pPr> element can be added.");
        lvl4Properties = new ParagraphPropertiesParser2();
        return lvl4Properties;
    }

    public final Creator getLvl5pPrAdder() {
        return lvl5pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl5pPr() {
        if (lvl5Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl5pPr> element can be added.");
        lvl5Properties = new ParagraphPropertiesParser2();
        return lvl5Properties;
    }

    public final Creator getLvl6pPrAdder() {
        return lvl6pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl6pPr() {
        if (lvl6Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl6pPr> element can be added.");
        lvl6Properties = new ParagraphPropertiesParser2();
        return lvl6Properties;
    }

    public final Creator getLvl7pPrAdder() {
        return lvl7pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl7pPr() {
        if (lvl7Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl7pPr> element can be added.");
        lvl7Properties = new ParagraphPropertiesParser2();
        return lvl7Properties;
    }

    public final Creator getLvl8pPrAdder() {
        return lvl8pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl8pPr() {
        if (lvl8Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl8pPr> element can be added.");
        lvl8Properties = new ParagraphPropertiesParser2();
        return lvl8Properties;
    }

    public final Creator getLvl9pPrAdder() {
        return lvl9pPrAdder;
    }

    private ParagraphPropertiesParser2 addLvl9pPr() {
        if (lvl9Properties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lvl9pPr> element can be added.");
        lvl9Properties = new ParagraphPropertiesParser2();
        return lvl9Properties;
    }

    /**
     * Same one-per-slot rule, applied to the extension list.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    /**
     * Has no one-per-slot check, so an existing list is replaced. A null value clears the slot,
     * and any ExtensionListBase that is not an OfficeArtExtensionList fails the cast with
     * ClassCastException.
     */
    private void setExtLst(ExtensionListBase value) {
        extLst = (OfficeArtExtensionList) value;
    }

    /**
     * The getters return the slot as is: null when the element was neither read nor added.
     */
    public final ParagraphPropertiesParser2 getDefPPr() {
        return defaultParagraphProperties;
    }

    public final ParagraphPropertiesParser2 getLvl1pPr() {
        return lvl1Properties;
    }

    public final ParagraphPropertiesParser2 getLvl2pPr() {
        return lvl2Properties;
    }

    public final ParagraphPropertiesParser2 getLvl3pPr() {
        return lvl3Properties;
    }

    public final ParagraphPropertiesParser2 getLvl4pPr() {
        return lvl4Properties;
    }

    public final ParagraphPropertiesParser2 getLvl5pPr() {
        return lvl5Properties;
    }

    public final ParagraphPropertiesParser2 getLvl6pPr() {
        return lvl6Properties;
    }

    public final ParagraphPropertiesParser2 getLvl7pPr() {
        return lvl7Properties;
    }

    public final ParagraphPropertiesParser2 getLvl8pPr() {
        return lvl8Properties;
    }

    public final ParagraphPropertiesParser2 getLvl9pPr() {
        return lvl9Properties;
    }

    /**
     * Positions 0 to 10 are the case labels in readContent. Adding or moving a name means
     * renumbering the switch.
     */
    private static final NameIndex childNames = new NameIndex(
            new String[] {
                    "defPPr",
                    "lvl1pPr",
                    "lvl2pPr",
                    "lvl3pPr",
                    "lvl4pPr",
                    "lvl5pPr",
                    "lvl6pPr",
                    "lvl7pPr",
                    "lvl8pPr",
                    "lvl9pPr",
                    "extLst"
            }
    );

    /**
     * Abstract accessor for a TextListStyleParser; subclasses supply get.
     */
    public abstract static class ListStyleGetter extends ConversionBase {
        public abstract TextListStyleParser get();
    }

    /**
     * Declares nothing beyond what ConversionBase provides.
     */
    public abstract static class ListStyleSetter extends ConversionBase {
    }
}

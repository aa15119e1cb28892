/*
 * Holds a theme override element, which can carry a colour scheme, font scheme and format scheme,
 * all optional. It reads the three children from a reader, or builds them later through the add
 * delegates. Each add method refuses to create a child that already exists. writeXml emits the a
 * namespace, the r prefix if missing, and whichever children are present in a fixed order. A new
 * instance has no children, so it writes an empty element until the add delegates are used.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ThemeOverrideElementData extends BaseElement {
    private ColorScheme clrScheme;
    private FontScheme2 fontScheme;
    private FmtSchemeData fmtScheme;
    private ColorScheme.ColorSchemeProvider addClrSchemeDelegate;
    private ColorScheme.ColorSchemeFactory setClrSchemeDelegate;
    private FontScheme2.FontSchemeFactory addFontSchemeDelegate;
    private FontScheme2.FontSchemeSetter setFontSchemeDelegate;
    private FmtSchemeData.AddFmtSchemeDelegate addFmtSchemeDelegate;
    private FmtSchemeData.SetFmtSchemeDelegate setFmtSchemeDelegate;

    /**
     * The array position is the case number in readContent, so reordering this array changes which
     * class parses each child.
     */
    private static final NameIndex childElementNames
            = new NameIndex(new String[]{"clrScheme",
            "fontScheme",
            "fmtScheme"});

    /**
     * Reads children until the end tag matching the start element's local name. A repeated child
     * overwrites the earlier one, and unknown children are skipped.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set only after skip(), which already advances the reader, so the next pass must not call
        // read() again.
        boolean elementHandled = false;
        // node type 15 is an end element, 1 an element
        while ((elementHandled && !reader.isEof()
                || reader.read())
                && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName))) {
            elementHandled = false;
            if (reader.getNodeType() == 1) {
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.clrScheme = new ColorScheme(reader);
                        break;
                    case 1:
                        this.fontScheme = new FontScheme2(reader);
                        break;
                    case 2:
                        this.fmtScheme = new FmtSchemeData(reader);
                        break;
                    default:
                        reader.skip();
                        elementHandled = true;
                        break;
                }
            }
        }

    }

    /**
     * No attributes are read, so the reader stays on the element for the isEmptyElement check that
     * follows.
     */
    private void readAttributes(XmlReader reader) {
    }

    public ThemeOverrideElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    public ThemeOverrideElementData() {
        this.initialize();
    }

    /**
     * There are no defaults to set, and createChildren is empty too, because every child here is
     * optional and is written only when non-null.
     */
    @Override
    protected void setDefaults() {
    }

    /**
     * Pairs an add and a set delegate with fixed ids for each of the three schemes. Only the add
     * delegates forward to this instance, through create(); the set delegates supply ids only.
     */
    @Override
    protected void initDelegates() {
        this.addClrSchemeDelegate = new ColorScheme.ColorSchemeProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.AddClrSchemeInternal()";
            }

            @Override
            public ColorScheme create() {
                return ThemeOverrideElementData.this.addClrScheme();
            }
        };
        this.setClrSchemeDelegate = new ColorScheme.ColorSchemeFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.SetClrSchemeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeElementData)";
            }
        };
        this.addFontSchemeDelegate = new FontScheme2.FontSchemeFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.AddFontSchemeInternal()";
            }

            @Override
            public FontScheme2 create() {
                return ThemeOverrideElementData.this.addFontScheme();
            }
        };
        this.setFontSchemeDelegate = new FontScheme2.FontSchemeSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.SetFontSchemeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontSchemeElementData)";
            }
        };
        this.addFmtSchemeDelegate = new FmtSchemeData.AddFmtSchemeDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.AddFmtSchemeInternal()";
            }

            @Override
            public FmtSchemeData create() {
                return ThemeOverrideElementData.this.addFmtScheme();
            }
        };
        this.setFmtSchemeDelegate = new FmtSchemeData.SetFmtSchemeDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeOverrideElementData.SetFmtSchemeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_StyleMatrixElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * The a prefix is bound for this element and r is declared only if no enclosing element mapped
     * it yet. The children follow in the order clrScheme, fontScheme, fmtScheme; any that is null
     * is left out, so the output can be an element with no children.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship("a", localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships")
                == null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        if (this.clrScheme != null) {
            this.clrScheme.writeXml("a", resolver, "clrScheme");
        }

        if (this.fontScheme != null) {
            this.fontScheme.writeXml("a", resolver, "fontScheme");
        }

        if (this.fmtScheme != null) {
            this.fmtScheme.writeXml("a", resolver, "fmtScheme");
        }

        resolver.endElement();
    }

    public final ColorScheme.ColorSchemeProvider getAddClrSchemeDelegate() {
        return this.addClrSchemeDelegate;
    }

    /**
     * Creates the colour scheme only when none is present and throws otherwise. A parsed clrScheme
     * therefore blocks a later add.
     */
    private ColorScheme addClrScheme() {
        if (this.clrScheme != null) {
            throw new Exception("Only one <clrScheme> element can be added.");
        } else {
            this.clrScheme = new ColorScheme();
            return this.clrScheme;
        }
    }

    public final FontScheme2.FontSchemeFactory getAddFontSchemeDelegate() {
        return this.addFontSchemeDelegate;
    }

    /**
     * Same single-creation rule as addClrScheme, applied to the font scheme.
     */
    private FontScheme2 addFontScheme() {
        if (this.fontScheme != null) {
            throw new Exception("Only one <fontScheme> element can be added.");
        } else {
            this.fontScheme = new FontScheme2();
            return this.fontScheme;
        }
    }

    public final FmtSchemeData.AddFmtSchemeDelegate getAddFmtSchemeDelegate() {
        return this.addFmtSchemeDelegate;
    }

    /**
     * Same single-creation rule, applied to the format scheme.
     */
    private FmtSchemeData addFmtScheme() {
        if (this.fmtScheme != null) {
            throw new Exception("Only one <fmtScheme> element can be added.");
        } else {
            this.fmtScheme = new FmtSchemeData();
            return this.fmtScheme;
        }
    }

    public final ColorScheme getClrScheme() {
        return this.clrScheme;
    }

    public final FontScheme2 getFontScheme() {
        return this.fontScheme;
    }

    public final FmtSchemeData getFmtScheme() {
        return this.fmtScheme;
    }
}

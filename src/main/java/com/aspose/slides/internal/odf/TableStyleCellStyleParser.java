/*
 * Reads and writes a table-style cell style element that holds up to one border child, one fill
 * (either "fill" or "fillRef") and one cell3D child. readContent walks the reader's children and
 * uses a shared name index to hand each known child to its own parser. It skips unknown children.
 * writeXml emits the held children in a fixed order (border, fill, cell3D) between the element's
 * opening and closing calls. Delegates built in initDelegates let outside code create the border
 * or fill on demand, or set the cell3D; creating a second border or fill throws instead of
 * replacing the first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableStyleCellStyleParser extends BaseElement {

    private TableCellBorderStyleParser border;
    private NamedElement2 themeableFill;
    private Cell3D cell3D;
    private TableCellBorderStyleParser.BorderFactory borderGetter;
    private TableCellBorderStyleParser.BorderElementBase borderSetter;

    private NamedElement2.ElementFactory fillStyleAdder;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate cell3DAdder;
    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate cell3DSetter;

    /**
     * Positions 0 to 3 are the case labels used by readContent, writeXml and createFillStyle, so
     * reordering these names would change every switch at once.
     */
    private static final NameIndex fillElementNames = new NameIndex("tcBdr", "fill", "fillRef", "cell3D");

    @Override
    protected void readContent(XmlReader reader) {

        // The name is captured before any read so the loop can recognise this element's own end
        // tag.
        String elementName = reader.getLocalName();

        parseAttributes(reader);

        // An empty element has no children and no end tag, so entering the loop would read past it
        // into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // Starting false makes the first pass call read, moving the reader off this element's
        // start tag.
        boolean isElementFound = false;

        // a child parser that already advanced the reader suppresses the next read
        while ((isElementFound && !reader.isEOF()) || reader.read()) {

            // 15: end element
            if ((reader.getNodeType() == 15)
                    && StringExtensions.areEqual(reader.getLocalName(), elementName)) {
                break;
            }

            // Cleared on each pass so the next pass reads again unless a branch below sets it; the
            // border and fill branches leave it false, so read runs after them.
            isElementFound = false;

            // 1: start element
            if (reader.getNodeType() == 1) {

                // For example, a child named "fillRef" maps to 2 and is parsed as a ColorElement3
                // tagged "fillRef". A later "fill" or "fillRef" overwrites the earlier one,
                // because both branches assign the same field.
                switch (fillElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.border = new TableCellBorderStyleParser(reader);
                        break;

                    case 1:
                        this.themeableFill = new NamedElement2("fill", new FillProperties2(reader));
                        break;

                    case 2:
                        this.themeableFill = new NamedElement2("fillRef", new ColorElement3(reader));
                        break;

                    case 3:
                        this.cell3D = new Cell3D(reader);
                        isElementFound = true;
                        break;

                    default:
                        // Unknown children are skipped whole; the flag then stops the loop from
                        // reading once more past the node skip already moved to.
                        reader.skip();
                        isElementFound = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }

    public TableStyleCellStyleParser(XmlReader reader) {
        this.readFrom(reader);
    }

    public TableStyleCellStyleParser() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {

        // invoke goes through createBorder, so calling it when a border is already present throws.
        this.borderGetter = new TableCellBorderStyleParser.BorderFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData.AddTcBdrInternal()";
            }

            @Override
            public TableCellBorderStyleParser invoke() {
                return createBorder();
            }
        };

        this.borderSetter =  new TableCellBorderStyleParser.BorderElementBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData.SetTcBdrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData)";
            }
        };


        this.fillStyleAdder = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData.AddThemeableFillStyleInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String fillName) {
                return createFillStyle(fillName);
            }
        };

        this.cell3DAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData.AddCell3DInternal()";
            }
        };

        // invoke passes the element to setCell3D, which casts it to Cell3D.
        this.cell3DSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleCellStyleElementData.SetCell3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }

            @Override
            public void invoke(UnsupportedOuterXmlElementData element) {
                setCell3D(element);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {

        // This opening call is paired with the writeEndElement call at the end of the method, so
        // every child written in between lands inside this element.
        writer.addRelationship(prefix, elementName, null);

        if (this.border != null) {
            // Children always use the "a" prefix, whatever prefix was passed in for this element.
            this.border.writeXml("a", writer, "tcBdr");
        }

        if (this.themeableFill != null) {
            // The name stored with the fill picks the cast. "fill" means FillProperties2 and
            // "fillRef" means ColorElement3; any other name writes no fill.
            switch (fillElementNames.indexOf(this.themeableFill.getName())) {
                case 1:
                    ((FillProperties2)this.themeableFill.getElement()).writeXml("a", writer, this.themeableFill.getName());
                    break;
                case 2:
                    ((ColorElement3)this.themeableFill.getElement()).writeXml("a", writer, this.themeableFill.getName());
                    break;
            }
        }

        if (this.cell3D != null) {
            this.cell3D.writeXml("a", writer, "cell3D");
        }

        writer.writeEndElement();
    }

    public final TableCellBorderStyleParser.BorderFactory getBorderGetter() {
        return this.borderGetter;
    }

    private TableCellBorderStyleParser createBorder() {

        if (this.border != null) {
            // A second border is rejected rather than silently replacing the first.
            throw new com.aspose.slides.exceptions.Exception("Only one <tcBdr> element can be added.");
        }

        this.border = new TableCellBorderStyleParser();
        return this.border;
    }

    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getCell3DSetter()
    {
        return this.cell3DSetter;
    }

    private void setCell3D(UnsupportedOuterXmlElementData element)
    {
        // An element that is not a Cell3D fails the cast with a ClassCastException.
        this.cell3D = (Cell3D) element;
    }

    public final NamedElement2.ElementFactory getFillStyleAdder()
    {
        return this.fillStyleAdder;
    }

    private NamedElement2 createFillStyle(String fillName)
    {
        if (this.themeableFill != null)
        {
            throw new com.aspose.slides.exceptions.Exception("ThemeableFillStyle already is initialized.");
        }

        // For example, "fill" gives index 1 and an empty FillProperties2. "tcBdr" gives index 0
        // and, like any name other than "fill" or "fillRef", falls to the default and throws
        // "Wrong element: tcBdr".
        switch (fillElementNames.indexOf(fillName))
        {
            case 1:
                this.themeableFill = new NamedElement2("fill", new FillProperties2());
                break;

            case 2:
                this.themeableFill = new NamedElement2("fillRef", new ColorElement3());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", fillName));
        }

        return this.themeableFill;
    }

    public final TableCellBorderStyleParser getBorder()
    {
        return this.border;
    }

    public final NamedElement2 getThemeableFill()
    {
        return this.themeableFill;
    }

    public final Cell3D getCell3D()
    {
        return this.cell3D;
    }

    public static abstract class ElementGetter extends ConversionBase {
        public abstract TableStyleCellStyleParser invoke();
    }

    public static abstract class ElementSetter extends ConversionBase {
    }
}

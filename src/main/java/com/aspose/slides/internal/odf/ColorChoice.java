/*
 * Holds one color child of an XML element, chosen among six names, and writes it back. When
 * reading, each recognised child is parsed by the class matching its name and stored with that
 * name in a NamedElement2. When building, callers go through the factory from getColorFactory,
 * whose create calls createColor. createColor refuses a second color and unknown names. writeXml
 * looks the stored name up again to cast the stored object and write it under namespace prefix
 * "a".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class ColorChoice extends ElementBase {
    /**
     * Pairs the tag name with the parsed object. writeXml and createColor both rely on the name to
     * know the object's class.
     */
    private NamedElement2 color;
    /**
     * Assigned in initDelegates; getColorFactory returns null before that has run.
     */
    private NamedElement2.ElementFactory colorFactory;

    /**
     * The position of each name is the switch index used in readContent, createColor and writeXml,
     * so all three switches must keep this order.
     */
    private static final NameIndex colorNames = new NameIndex("scrgbClr",
                                                              "srgbClr",
                                                              "hslClr",
                                                              "sysClr",
                                                              "schemeClr",
                                                              "prstClr");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // When a child has just been skipped, the reader is already on the next node, so the loop
        // does not call read() again before testing it.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // Each recognised child replaces any color stored before it, so with several color
                // children the last one wins, and no error is raised here, unlike in createColor.
                switch (colorNames.indexOf(defaultReader.getLocalName())) {
                    case 0:
                        color = new NamedElement2("scrgbClr",
                                                      new ScRgbColor(defaultReader));
                        break;
                    case 1:
                        color = new NamedElement2("srgbClr",
                                                      new SRgbColorElementData(defaultReader));
                        break;
                    case 2:
                        color = new NamedElement2("hslClr",
                                                      new HslColor(defaultReader));
                        break;
                    case 3:
                        color = new NamedElement2("sysClr",
                                                      new SystemColor(defaultReader));
                        break;
                    case 4:
                        color = new NamedElement2("schemeClr",
                                                      new SchemeColorData(defaultReader));
                        break;
                    case 5:
                        color = new NamedElement2("prstClr",
                                                      new ColorTransformList(defaultReader));
                        break;
                    // Unknown children are skipped whole and leave color unchanged.
                    default:
                        defaultReader.skip();
                        elementsLoaded = true;
                        break;
                }
            }
        }
    }

    /**
     * This element has no attributes to read, so readContent goes straight to its children.
     */
    private void readAttributes(XmlReader defaultReader) {
    }

    public ColorChoice(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    /** Default constructor. */
    public ColorChoice() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        return ;
    }

    @Override
    protected void initDelegates() {
        // The anonymous factory reaches this instance through ColorChoice.this, so each factory
        // fills the ColorChoice that created it.
        colorFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Returns a fixed identifier string for the delegate; the method does not
                // otherwise use it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AlphaInverseEffectElementData.AddColorInternal(System.String)"; //$NON-NLS-1$
            }

            @Override
            public NamedElement2 create(String name){
                // Passes the name through to createColor, including its exceptions for a second
                // color or an unknown name.
                return ColorChoice.this.createColor(name);
            }
        };
        return ;
    }

    @Override
    protected void createChildren() {
        return ;
    }

    @Override
    public void writeXml(String namespaceUri, RelationshipUriResolver writer, String elementName) {
        writer.writeStartElement(namespaceUri, elementName, null);
        // With no color the output is an empty element.
        if (color != null) {
            // The stored name picks both the cast and the tag written. Since createColor and
            // readContent pair each name with its own class, the cast matches what they stored.
            switch (colorNames.indexOf(color.getName())) {
                case 0:
                    ((ScRgbColor)color.getElement()).writeXml("a", writer, color
                                                                                                            .getName());
                    break;
                case 1:
                    ((SRgbColorElementData)color.getElement()).writeXml("a", writer, color
                                                                                                             .getName());
                    break;
                case 2:
                    ((HslColor)color.getElement()).writeXml("a", writer, color
                                                                                                     .getName());
                    break;
                case 3:
                    ((SystemColor)color.getElement()).writeXml("a", writer, color
                                                                                                         .getName());
                    break;
                case 4:
                    ((SchemeColorData)color.getElement()).writeXml("a", writer, color
                                                                                                             .getName());
                    break;
                case 5:
                    ((ColorTransformList)color.getElement()).writeXml("a",
                                                                                                                  writer, color
                                                                                                                                                            .getName());
                    break;
                // A name outside the table writes no child, leaving an empty element.
                default:
                    break;
            }
        }

        {
            writer.writeEndElement();
        }
        return ;
    }

    public final NamedElement2.ElementFactory getColorFactory() {
        return this.colorFactory;
    }

    /**
     * Builds an empty color object for a known name, stores it and returns it so the caller can
     * fill it.
     */
    private NamedElement2 createColor(String elementName) {
        // Only one color may exist: a second call throws even with the same name, e.g. "srgbClr"
        // twice.
        if (color != null) {
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
        }

        // "hslClr", at index 2 in colorNames, stores a new HslColor under that name.
        switch (colorNames.indexOf(elementName)) {
            case 0:
                color = new NamedElement2("scrgbClr", new ScRgbColor());
                break;
            case 1:
                color = new NamedElement2("srgbClr",
                                                  new SRgbColorElementData());
                break;
            case 2:
                color = new NamedElement2("hslClr", new HslColor());
                break;
            case 3:
                color = new NamedElement2("sysClr", new SystemColor());
                break;
            case 4:
                color = new NamedElement2("schemeClr",
                                                  new SchemeColorData());
                break;
            case 5:
                color = new NamedElement2("prstClr",
                                                  new ColorTransformList());
                break;
            // Any other name, e.g. "rgbClr", throws with the message "Wrong element: rgbClr", and
            // color stays unchanged.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }

        return color;
    }

    public final NamedElement2 getColor() {
        return this.color;
    }
}

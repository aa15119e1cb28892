/*
 * Reads and writes a diagram shape element: its rotation, shape type, blip relationship reference,
 * z-order offset and three flags, plus optional adjLst and extLst children. readContent parses the
 * attributes first and then walks the child nodes up to this element's end tag. One NameIndex
 * serves both passes. writeXml emits only values that differ from those setDefaults assigns, then
 * the children, so default values never appear in the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramShapeElement extends BaseElement {
    private double rotation;
    private String shapeType;
    private String blipReference;
    private int zOrderOffset;
    private boolean hideGeometry;
    private boolean lockTextEntry;
    private boolean blipPlaceholder;
    private AdjustList adjustList;
    private OfficeArtExtensionList extensionList;

    private AdjustList.AddDelegate addAdjLstDelegate;
    private AdjustList.SetDelegate setAdjLstDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    /**
     * Order matters: indexes 0 and 1 are looked up for child element names and 2 to 8 for
     * attribute names, so inserting or reordering an entry shifts every case label in all three
     * switches.
     */
    private final static NameIndex attributeNames = new NameIndex("adjLst","extLst","rot","type","r:blip","zOrderOff","hideGeom","lkTxEntry","blipPhldr");

    /**
     * parentName is taken while the reader still sits on the start tag, and the loop stops at the
     * first end tag with that name. An empty element has no end tag, so for it the loop never runs
     * and only attributes are kept.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        parseAttributes(reader);
        boolean skipReader = false;

        // Read child nodes until the end tag (node type 15) of this element.
        if (!reader.isEmptyElement())
        while ((skipReader || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
            // skipReader is true only right after reader.skip(), which already leaves the reader
            // on the next node; calling read() again in the loop condition would drop that node,
            // so the flag suppresses exactly one read.
            skipReader = false;
            // Node type 1 is an element start.
            if (reader.getNodeType() == 1)
        {
            // Children are matched by local name, so a namespace prefix on adjLst or extLst does
            // not matter. Any other name, including one equal to an attribute entry such as "rot",
            // gives an index other than 0 or 1 and its subtree is skipped. A repeated adjLst or
            // extLst replaces the one read before it.
            int index = attributeNames.indexOf(reader.getLocalName());
            switch (index) {
                case 0:
                    adjustList = new AdjustList(reader);
                    break;
                case 1:
                    extensionList = new OfficeArtExtensionList(reader);
                    break;
                default:
                    reader.skip();
                    skipReader = true;
            }

        }
        }
    }

    /**
     * Walks every attribute of the start tag, skipping namespace declarations. Each attribute is
     * first matched by its name exactly as written, for example "r:blip" with the r prefix; only
     * when that fails is the name returned by resolveName tried. An attribute matching neither is
     * ignored.
     */
    private void parseAttributes(XmlReader reader) {
        boolean skipReader = false;
        while ((reader.moveToNextAttribute())) {
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            // Here skipReader means the first switch handled the attribute; the default branch
            // clears it so the second lookup runs.
            skipReader = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 2:
                    this.rotation = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 3:
                    this.shapeType = reader.getAttributeValue();
                    break;
                case 4:
                    this.blipReference = reader.getAttributeValue();
                    break;
                case 5:
                    this.zOrderOffset = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 6:
                    this.hideGeometry = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 7:
                    this.lockTextEntry = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 8:
                    this.blipPlaceholder = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    skipReader = false;
            }
            if (skipReader) {
                continue;
            }

            // Not matched by its plain name: try the resolved name.
            switch (attributeNames.indexOf(this.resolveName(reader))) {
                case 2:
                    this.rotation = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 3:
                    this.shapeType = reader.getAttributeValue();
                    break;
                case 4:
                    this.blipReference = reader.getAttributeValue();
                    break;
                case 5:
                    this.zOrderOffset = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 6:
                    this.hideGeometry = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 7:
                    this.lockTextEntry = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 8:
                    this.blipPlaceholder = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
            }
        }
        // Returns the reader from the last attribute to the element node, so that readContent's
        // isEmptyElement check and the following read calls start from the start tag.
        reader.moveToElement();
    }

    public DiagramShapeElement(XmlReader reader) {
        readFrom(reader);
    }

    public DiagramShapeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        rotation = 0;
        shapeType = "none";
        zOrderOffset = 0;
        hideGeometry = false;
        lockTextEntry = false;
        blipPlaceholder = false;
    }

    @Override
    protected void initDelegates() {
        // Each delegate reports a fixed identifier through getDelegateId. The adjLst pair
        // implements nothing else, while the extLst factory forwards to addExtensionList and the
        // extLst setter to setExtensionList.
        this.addAdjLstDelegate = new AdjustList.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ShapeElementData.AddAdjLstInternal()";
            }
        };
        this.setAdjLstDelegate = new AdjustList.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ShapeElementData.SetAdjLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AdjLstElementData)";
            }
        };
        this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ShapeElementData.AddExtLstInternal()";
            }
            @Override
            public ExtensionListBase get() {
                return addExtensionList();
            }
        };
        this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ShapeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            @Override
            public void apply(ExtensionListBase extLst) {
                setExtensionList(extLst);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // All attribute values are set before either child is written, and closeElement comes
        // last. Children are always written with the dgm prefix, whatever prefix this element
        // itself was given.
        resolver.addRelationship(prefix, elementName, null);
        if (this.rotation != 0) {
            resolver.setAttributeValue("rot", XmlNumberConverter.formatDouble(this.rotation));
        }

        if (!"none".equals(this.shapeType)) {
            resolver.setAttributeValue("type", this.shapeType);
        }

        if (blipReference != null) {
            // If resolveUri finds nothing for the relationships namespace, an xmlns:r mapping is
            // added first, so that the r prefix in "r:blip" is declared.
            String uri = resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            if (uri == null) {
                resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            resolver.setAttributeValue("r:blip", this.blipReference);
        }

        if (zOrderOffset != 0) {
            resolver.setAttributeValue("zOrderOff", XmlNumberConverter.formatInt(this.zOrderOffset));
        }

        if (hideGeometry != false) {
            resolver.setAttributeValue("hideGeom", this.hideGeometry ? "1" : "0");
        }

        if (lockTextEntry != false) {
            resolver.setAttributeValue("lkTxEntry", this.lockTextEntry ? "1" : "0");
        }

        if (blipPlaceholder != false) {
            resolver.setAttributeValue("blipPhldr", this.blipPlaceholder ? "1" : "0");
        }

        if (adjustList != null) {
            adjustList.writeXml("dgm", resolver, "adjLst");
        }

        if (extensionList != null) {
            extensionList.writeXml("dgm", resolver, "extLst");
        }

        resolver.closeElement();
    }

    /**
     * Creates an empty extension list for the factory delegate. A second call while a list exists
     * throws, including when the list came from reading a document.
     */
    private ExtensionListBase addExtensionList() {
        if (extensionList != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        extensionList = new OfficeArtExtensionList();
        return extensionList;
    }

    private void setExtensionList(ExtensionListBase extLst) {
        // The cast requires an OfficeArtExtensionList, so any other ExtensionListBase subtype
        // throws ClassCastException. Null passes the cast and clears the list.
        extensionList = (OfficeArtExtensionList) extLst;
    }

    public final double getRotation()
    {
        return rotation;
    }

    public final String getType()
    {
        return shapeType;
    }

    public final int getZOrderOffset()
    {
        return zOrderOffset;
    }

    public final boolean getHideGeometry()
    {
        return hideGeometry;
    }

    public final boolean getBlipPlaceholder()
    {
        return blipPlaceholder;
    }

    public final AdjustList getAdjustList() {
        return adjustList;
    }
}

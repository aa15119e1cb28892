/*
 * Holds print settings: a view type, a color mode and three flags, plus an optional extension list
 * child. Reading starts from an XmlReader: attributes are matched by name against a shared
 * NameIndex, then child elements are walked until the element's own end tag, keeping an extLst and
 * skipping anything else. Writing emits only attributes that differ from their defaults, then the
 * extLst if there is one, through a RelationshipUriResolver. A factory and a setter delegate,
 * bound in initDelegates, let extension-list code create or replace the extLst; creation is
 * allowed only while none exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PrintPropertiesElementData extends BaseElement {
    // Fields
    private int viewType;
    /**
     * An index from ColorModes.toIndex, turned back into a name by ColorModes.toName when written.
     */
    private int colorMode;
    private boolean hiddenSlides;
    private boolean scaleToFitPaper;
    private boolean frameSlides;

    // Child Elements
    private ExtLstElement extLst;

    /**
     * Both delegates are created in initDelegates and refer back to this instance.
     */
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    // Default values
    public static final int DEFAULT_VIEW_TYPE = ViewTypes.toIndex("slides");
    /**
     * Both defaults are index values computed once when the class loads; writeXml compares against
     * them to decide whether prnWhat and clrMode are written.
     */
    public static final int DEFAULT_COLOR_MODE = ColorModes.toIndex("clr");

    // Element and attribute names
    private static final NameIndex attributeIndex = new NameIndex("extLst", "prnWhat", "clrMode", "hiddenSlides", "scaleToFitPaper", "frameSlides");

    /**
     * Slot 0 of attributeIndex (extLst) is the only child element handled here; slots 1 to 5 are
     * the attributes handled in readAttributes.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The start tag's local name is saved so the loop can stop at the matching end tag.
        String elementName = reader.getLocalName();
        readAttributes(reader);

        // Checked after readAttributes has moved the reader back onto the element; a self-closing
        // element has no children and no end tag to wait for.
        boolean isEmpty = reader.isEmptyElement();
        if (isEmpty)
            return;

        // After skipping a child the reader already stands on the next node
        boolean skipRead = false;
        // After a skip the reader already stands on the next node, so read() is called only if it
        // is at EOF; reading again would jump past that node. Trace for a prnPr holding an unknown
        // element and then an extLst: the unknown one goes to default and is skipped onto extLst,
        // the next pass uses extLst without reading, and the read after it reaches the prnPr end
        // tag, which ends the loop.
        while ((skipRead && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.sameOrEqual(reader.getLocalName(), elementName))) {
            skipRead = false;

            // 1 = element node, 15 = end element node
            if (reader.getNodeType() == 1) {
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second extLst child replaces the first one here, while createExtLst
                        // refuses a second list.
                        this.extLst = new ExtLstElement(reader);
                        break;
                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        // Attributes are visited one at a time; names not in the index are ignored.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations use the xmlns prefix and hold no setting.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean attrFound = true;
            // The first match uses reader.getAttributeName(); a miss falls through to a second
            // match on getAttributeLocalName, so a name that matches only in its local form is
            // still read.
            switch (attributeIndex.indexOf(reader.getAttributeName())) {
                case 1:
                    this.viewType = ViewTypes.toIndex(reader.getValue());
                    break;
                case 2:
                    this.colorMode = ColorModes.toIndex(reader.getValue());
                    break;
                case 3:
                    // Boolean attributes are converted by XmlNumberConverter.toBoolean.
                    this.hiddenSlides = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    this.scaleToFitPaper = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    this.frameSlides = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    attrFound = false;
                    break;
            }

            if (attrFound)
                continue;

            switch (attributeIndex.indexOf(getAttributeLocalName(reader))) {
                case 1:
                    this.viewType = ViewTypes.toIndex(reader.getValue());
                    break;
                case 2:
                    this.colorMode = ColorModes.toIndex(reader.getValue());
                    break;
                case 3:
                    this.hiddenSlides = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    this.scaleToFitPaper = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    this.frameSlides = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
            }
        }

        // Moves the reader from the last attribute back to the element node, which isEmptyElement
        // and the child loop in readContent need.
        reader.moveToElement();
    }

    /**
     * Builds the object from markup through readFrom; the constructor with no arguments calls
     * initialize instead.
     */
    public PrintPropertiesElementData(XmlReader reader) {
        readFrom(reader);
    }

    public PrintPropertiesElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These are the same values that writeXml leaves out, so an instance left at its defaults
        // writes the element with no attributes.
        this.viewType = PrintPropertiesElementData.DEFAULT_VIEW_TYPE;
        this.colorMode = PrintPropertiesElementData.DEFAULT_COLOR_MODE;
        this.hiddenSlides = false;
        this.scaleToFitPaper = false;
        this.frameSlides = false;
    }

    @Override
    protected void initDelegates() {
        // Extension-list code adds a list through this factory, which goes through createExtLst
        // and so throws if one already exists.
        this.extLstFactory = new ExtensionListBase.ExtLstFactory() { 
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PrintPropertiesElementData.AddExtLstInternal()"; }
            
            @Override
            public ExtensionListBase create() { return PrintPropertiesElementData.this.createExtLst(); }
        };
        // The setter replaces extLst without the single-list check.
        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() { 
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PrintPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
            
            @Override
            public void set(ExtensionListBase e) { PrintPropertiesElementData.this.setExtLst(e); } };
    }

    /**
     * Nothing is built up front; extLst stays null until it is read, created through the factory
     * or set.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String registerUri) {
        // Every attribute and child written below goes between this call and
        // resolver.endElement().
        resolver.addRelationship(elementName, registerUri, null);

        // Write attributes
        if (this.viewType != PrintPropertiesElementData.DEFAULT_VIEW_TYPE)
            resolver.setAttributeValue("prnWhat", ViewTypes.toName(this.viewType));

        if (this.colorMode != PrintPropertiesElementData.DEFAULT_COLOR_MODE)
            resolver.setAttributeValue("clrMode", ColorModes.toName(this.colorMode));

        // Each flag is written only when true, and then as "1"; a false flag is left out because
        // false is its default.
        if (this.hiddenSlides)
            resolver.setAttributeValue("hiddenSlides", this.hiddenSlides ? "1" : "0");

        if (this.scaleToFitPaper)
            resolver.setAttributeValue("scaleToFitPaper", this.scaleToFitPaper ? "1" : "0");

        if (this.frameSlides)
            resolver.setAttributeValue("frameSlides", this.frameSlides ? "1" : "0");

        // Write child elements
        if (this.extLst != null)
            this.extLst.writeXml("p", resolver, "extLst");

        // Closes the element after the optional extLst child.
        resolver.endElement();
    }

    private ExtensionListBase createExtLst() {
        // Only one extLst may exist per instance, so a second create throws.
        if (this.extLst != null) throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        this.extLst = new ExtLstElement();
        return this.extLst;
    }

    private void setExtLst(ExtensionListBase e) {
        // The cast requires an ExtLstElement; a null argument clears the list.
        this.extLst = (ExtLstElement)e;
    }

    /**
     * This and the next nested class are empty abstract types that add no members to
     * ConversionBase.
     */
    public static abstract class ExtLstSetterBase extends ConversionBase
    {
    }

    public static abstract class ExtLstFactoryBase extends ConversionBase
    {
    }
}

/*
 * Holds one section entry of a summary zoom: a section id, a title, a description, two offset
 * factors and two scale factors, preview image properties, and an optional extension list.
 * readContent reads the attributes first and then the zmPr and extLst children; writeXml writes
 * them back and omits title, description and factors that still equal the values setDefaults
 * assigns. A factor is accepted in two spellings, a percent string such as "12.5%" or an integer
 * scaled by 1000 such as "12500"; both store 12.5, and resolver.mapUris picks which spelling is
 * written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;

public class SummaryZoomSection extends BaseElement {
    /**
     * This is the stored instance that setDefaults and setSectionId write into with copyTo, and
     * getSectionId returns this same instance.
     */
    private com.aspose.slides.ms.System.Guid sectionId = new com.aspose.slides.ms.System.Guid();

    private String title;

    private String descr;

    private float offsetFactorX;

    private float offsetFactorY;

    private float scaleFactorX;

    private float scaleFactorY;

    /**
     * createChildren supplies a default instance and a parsed zmPr replaces it. writeXml uses it
     * unconditionally, so it must not be null when writing.
     */
    private PreviewImageElementData zoomProperties;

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
                // Index 0 is zmPr and index 1 is extLst. Indices 2 to 8 in the same table are
                // attribute names and only matter in readAttributes.
                switch(index)
                    {
                        case 0:
                            // A parsed zmPr replaces the default instance, and if zmPr repeats the
                            // last one is kept.
                            zoomProperties = new PreviewImageElementData(xmlReader);
                            break;

                        case 1:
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
        // Visits every attribute in turn, leaving the reader on an attribute node until
        // moveToElement runs at the end.
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations carrying the xmlns prefix are passed over before any name
            // lookup.
            if (XmlAttrs.xmlns.equals(xmlReader.getPrefix()))
                continue;

            boolean otherAttribute = false;

            // First tries the attribute's name as written. Indices 2 to 8 set fields, while a
            // match on 0 or 1 (an attribute named zmPr or extLst) changes nothing.
            int index = nameIndex.indexOf(xmlReader.getName());
            switch(index)
                {
                    case 2:
                        this.sectionId = new com.aspose.slides.ms.System.Guid(xmlReader.getValue());
                        otherAttribute = true;
                        break;

                    case 3:
                        this.title = xmlReader.getValue();
                        otherAttribute = true;
                        break;

                    case 4:
                        this.descr = xmlReader.getValue();
                        otherAttribute = true;
                        break;

                    case 5:
                        // A value ending in '%' is parsed as a decimal without the sign, so
                        // "12.5%" gives 12.5. Any other value is read with toInt and divided by
                        // 1000, so "12500" also gives 12.5. An empty value makes charAt(-1) throw
                        // StringIndexOutOfBoundsException.
                        this.offsetFactorX = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                        otherAttribute = true;
                        break;

                    case 6:
                        // Uses the same two spellings as offsetFactorX.
                        this.offsetFactorY = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                        otherAttribute = true;
                        break;

                    case 7:
                        // Uses the same two spellings; for example "150%" and "150000" both give
                        // 150.
                        this.scaleFactorX = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                        otherAttribute = true;
                        break;

                    case 8:
                        // Uses the same two spellings as scaleFactorX.
                        this.scaleFactorY = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                        otherAttribute = true;
                        break;
                }
            // Only when the name as written matched none of cases 2 to 8 is it looked up again
            // through resolveName. The assignments below repeat those of the first switch.
            if (!otherAttribute)
                switch (nameIndex.indexOf(resolveName(xmlReader)))
                    {
                        case 2:
                            this.sectionId = new com.aspose.slides.ms.System.Guid(xmlReader.getValue());
                            break;

                        case 3:
                            this.title = xmlReader.getValue();
                            break;

                        case 4:
                            this.descr = xmlReader.getValue();
                            break;

                        case 5:
                            this.offsetFactorX = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                    ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                    : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                            break;

                        case 6:
                            this.offsetFactorY = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                    ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                    : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                            break;

                        case 7:
                            this.scaleFactorX = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                    ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                    : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                            break;

                        case 8:
                            this.scaleFactorY = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%'
                                    ? (float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.toDouble(com.aspose.slides.ms.System.StringUtil.substring(xmlReader.getValue(),0,xmlReader.getValue().length()-1))
                                    : com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt(xmlReader.getValue()) / 1000.0F;
                            break;
                    }
        }
        // Moves from the last attribute back to the element node. readContent next calls
        // isEmptyElement and read, and both must start from the element itself.
        xmlReader.moveToElement();
    }

    /**
     * One table serves both readers: child element names sit at 0 and 1 and attribute names at 2
     * to 8.
     */
    private static final NameIndex nameIndex = new NameIndex("zmPr", "extLst", "sectionId", "title", "descr", "offsetFactorX", "offsetFactorY", "scaleFactorX", "scaleFactorY");

    public SummaryZoomSection(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public SummaryZoomSection() {
        initialize();
    }

    
    @Override protected  void setDefaults()
    {
        // The empty Guid is copied into the existing sectionId instance instead of being assigned,
        // so the field keeps its object.
        com.aspose.slides.ms.System.Guid.EMPTY.copyTo(this.sectionId);
        this.title = "";
        this.descr = "";
        this.offsetFactorX = 0f;
        this.offsetFactorY = 0f;
        // Scale factors default to 100 and offsets to 0. writeXml leaves out any factor still at
        // its default, so reading the output back restores it only if these same defaults are
        // applied first.
        this.scaleFactorX = 100f;
        this.scaleFactorY = 100f;
    }

    
    @Override protected  void initDelegates()
    {
        extLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomSectionElementData.AddExtLstInternal()";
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.summaryzoom_CT_SummaryZoomSectionElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override public void set(ExtensionListBase value)
            {
                setExtLst(value);
            }
        };
    }

    
    @Override protected  void createChildren()
    {
        // Gives a new section a zoomProperties instance, because writeXml always writes zmPr.
        zoomProperties = new PreviewImageElementData();
    }

    /**
     * Holds the attribute names used for writing. When reading, only xmlns is taken from here; the
     * other names are matched through nameIndex.
     */
    private static class XmlAttrs
    {
        public static final String sectionId = "sectionId";
        public static final String title = "title";
        public static final String descr = "descr";
        public static final String xmlns = "xmlns";
        public static final String offsetFactorX = "offsetFactorX";
        public static final String offsetFactorY = "offsetFactorY";
        public static final String scaleFactorX = "scaleFactorX";
        public static final String scaleFactorY = "scaleFactorY";
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        // sectionId is always written, as the id's string form upper-cased and wrapped in braces.
        resolver.setAttributeValue(XmlAttrs.sectionId, com.aspose.slides.ms.System.StringUtil.concat("{", com.aspose.slides.ms.System.StringUtil.toUpper(com.aspose.slides.ms.System.Xml.XmlNumberConverter.guidToString(this.sectionId.copy())), "}"));

        // Title and description are omitted while they equal the empty-string default.
        if (!"".equals(this.title))
            resolver.setAttributeValue(XmlAttrs.title, title);
        if (!"".equals(this.descr))
            resolver.setAttributeValue(XmlAttrs.descr, descr);
        if (this.offsetFactorX != 0f) {
            // With mapUris the factor is written as a percent string, so 12.5 becomes "12.5%".
            // Otherwise it is multiplied by 1000 and rounded half to even, so 12.5 becomes 12500
            // but 12.0625 becomes 12062.5 and then 12062, which reads back as 12.062.
            if (resolver.mapUris)
                resolver.setAttributeValue(XmlAttrs.offsetFactorX, com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(this.offsetFactorX), "%"));
            else
                resolver.setAttributeValue(XmlAttrs.offsetFactorX, com.aspose.slides.ms.System.Xml.XmlNumberConverter.doubleToString(com.aspose.slides.internal.util.TypeChecks.changeType(com.aspose.slides.ms.System.MathHelper.roundToEven(this.offsetFactorX * 1000), 14)));
        }

        if (this.offsetFactorY != 0f) {
            // Uses the same two spellings for offsetFactorY, and the attribute is skipped entirely
            // at the default 0.
            if (resolver.mapUris) 
                resolver.setAttributeValue(XmlAttrs.offsetFactorY, com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(this.offsetFactorY), "%"));
            else 
                resolver.setAttributeValue(XmlAttrs.offsetFactorY, com.aspose.slides.ms.System.Xml.XmlNumberConverter.doubleToString(com.aspose.slides.internal.util.TypeChecks.changeType(com.aspose.slides.ms.System.MathHelper.roundToEven(this.offsetFactorY * 1000), 14)));
        }

        // Scale factors are skipped at their default of 100. For example, 150 is written as "150%"
        // or as 150000.
        if (this.scaleFactorX != 100f) {
            if (resolver.mapUris)
                resolver.setAttributeValue(XmlAttrs.scaleFactorX, com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(this.scaleFactorX), "%"));
            else 
                resolver.setAttributeValue(XmlAttrs.scaleFactorX, com.aspose.slides.ms.System.Xml.XmlNumberConverter.doubleToString(com.aspose.slides.internal.util.TypeChecks.changeType(com.aspose.slides.ms.System.MathHelper.roundToEven(this.scaleFactorX * 1000), 14)));
        }

        if (this.scaleFactorY != 100f) {
            if (resolver.mapUris)
                resolver.setAttributeValue(XmlAttrs.scaleFactorY, com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(this.scaleFactorY), "%"));
            else
                resolver.setAttributeValue(XmlAttrs.scaleFactorY, com.aspose.slides.ms.System.Xml.XmlNumberConverter.doubleToString(com.aspose.slides.internal.util.TypeChecks.changeType(com.aspose.slides.ms.System.MathHelper.roundToEven(this.scaleFactorY * 1000), 14)));
        }

        // Written unconditionally, so zoomProperties must be non-null here.
        zoomProperties.writeXml("psuz", resolver, "zmPr" );

        // The extension list is optional and follows zmPr.
        if (extLst != null)
            extLst.writeXml("psuz", resolver, "extLst" );

        // Ends the element opened at the start of writeXml.
        resolver.writeEndElement();
    }

    private ExtensionListBase.ExtLstFactory extLstFactory;
    /**
     * Backs extLstFactory and creates the extension list only once. A second call throws, whether
     * the first list came from parsing or from this method.
     */
    private ExtensionListBase getOrCreateExtLst() {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new ExtLstElement();
        return extLst;
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Backs extLstSetter and replaces the list without that check. A null value clears it, and a
     * value that is not an ExtLstElement throws ClassCastException at the cast.
     */
    private void setExtLst(ExtensionListBase value)
    {
        this.extLst = (ExtLstElement) value;
    }

    /**
     * Returns the stored instance itself. setSectionId writes into that instance with copyTo
     * instead of replacing the reference, so a caller holding this result shares it.
     */
    public final com.aspose.slides.ms.System.Guid getSectionId() {
        return sectionId;
    }

    public final void setSectionId(com.aspose.slides.ms.System.Guid value) {
        // A null value throws NullPointerException at the copyTo call.
        value.copyTo(sectionId);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final String getDescription() {
        return descr;
    }

    public final void setDescription(String value) {
        descr = value;
    }

    /**
     * Factors are kept in percent units whichever spelling was read.
     */
    public final float getOffsetFactorX() {
        return offsetFactorX;
    }

    public final void setOffsetFactorX(float value) {
        offsetFactorX = value;
    }

    public final float getOffsetFactorY() {
        return offsetFactorY;
    }

    public final void setOffsetFactorY(float value) {
        offsetFactorY = value;
    }

    public final float getScaleFactorX() {
        return scaleFactorX;
    }

    public final void setScaleFactorX(float value) {
        scaleFactorX = value;
    }

    public final float getScaleFactorY() {
        return scaleFactorY;
    }

    public final void setScaleFactorY(float value) {
        scaleFactorY = value;
    }

    public final PreviewImageElementData getZoomProperties() {
        return zoomProperties;
    }

    /**
     * An empty abstract base with no members beyond those of ConversionBase.
     */
    public static abstract class SectionDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Abstract factory whose create yields a section; SummaryZoom's sectionProvider implements it
     * by appending a new section.
     */
    public static abstract class SectionProvider extends com.aspose.slides.ms.System.ConversionBase {
        public abstract SummaryZoomSection create();

    }

}

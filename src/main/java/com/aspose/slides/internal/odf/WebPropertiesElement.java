/*
 * Models web-publishing options: six boolean flags, an image-size code, an encoding string, a
 * color code and an optional extLst child. Reading parses the attributes through one name map that
 * also holds the child name, then walks the children and keeps only extLst. Writing emits each
 * attribute only when it differs from its default, so an element still at its defaults writes no
 * attributes and no children. initDelegates exposes creation and replacement of extLst through
 * ExtLstFactory and ExtLstSetter2 objects, each reporting a fixed identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class WebPropertiesElement extends ElementBase {

    public WebPropertiesElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public WebPropertiesElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml omits these defaults: showAnimation, allowPng and relyOnVml are written only
        // when true, and resizeGraphics, organizeInFolders and useLongFilenames only when false.
        showAnimation = false;
        resizeGraphics = true;
        allowPng = false;
        relyOnVml = false;
        organizeInFolders = true;
        useLongFilenames = true;
        // imgSz and clr start at the converter indexes of "800x600" and "whiteTextOnBlack", so
        // those two values are never written out.
        imgSz = DEFAULT_IMG_SZ;
        // An empty encoding counts as unset, and writeXml does not write it.
        encoding = "";
        clr = DEFAULT_CLR;
    }

    @Override
    protected void initDelegates() {
        extLstGetter = new ExtensionListBase.ExtLstFactory() {
            @Override
            public ExtensionListBase create() {
                // create() goes through addExtLstInternal and therefore throws once an extLst
                // exists.
                return addExtLstInternal();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_WebPropertiesElementData.AddExtLstInternal()";
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {

            @Override
            public void accept(ExtensionListBase extLst_) {
                // accept() replaces extLst directly, with no once-only check. Its argument must be
                // an ExtLstElement or null, because setExtLstInternal casts it.
                setExtLstInternal(extLst_);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_WebPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);

        if (showAnimation) {
            // Inside each guard the ternary always yields the non-default text; for example,
            // showAnimation true writes "1" and resizeGraphics false writes "0".
            resolver.setAttributeValue("showAnimation", (showAnimation ? "1" : "0"));
        }
        if (!resizeGraphics) {
            resolver.setAttributeValue("resizeGraphics", (resizeGraphics ? "1" : "0"));
        }
        if (allowPng) {
            resolver.setAttributeValue("allowPng", (allowPng ? "1" : "0"));
        }
        if (relyOnVml) {
            resolver.setAttributeValue("relyOnVml", (relyOnVml ? "1" : "0"));
        }
        if (!organizeInFolders) {
            resolver.setAttributeValue("organizeInFolders", (organizeInFolders ? "1" : "0"));
        }
        if (!useLongFilenames) {
            resolver.setAttributeValue("useLongFilenames", (useLongFilenames ? "1" : "0"));
        }
        if (imgSz != DEFAULT_IMG_SZ) {
            // imgSz is stored as a converter index and turned back into attribute text only when
            // it differs from the 800x600 index.
            resolver.setAttributeValue("imgSz", ResolutionAttrConverter.toName(imgSz));
        }
        if (!"".equals(encoding)) {
            resolver.setAttributeValue("encoding", encoding);
        }
        if (clr != DEFAULT_CLR) {
            resolver.setAttributeValue("clr", ColorBlackWhiteAttrConverter.toName(clr));
        }

        if (extLst != null) {
            extLst.writeXml("p", resolver, "extLst");
        }

        resolver.endElement();
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // After skip() the reader already sits on the next node, so readNext is bypassed once
        // so that node is examined; otherwise a sibling would be lost.
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // Children are matched by the full name as read, and only index 0, extLst, is a
                // child. Attribute names at indexes 1 to 9 fall to default and are skipped.
                switch (attributeKeys.indexOf(xmlReader.getName())) {
                    case 0:
                        extLst = new ExtLstElement(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;
            boolean resolved = true;
            // Attribute indexes run from 1 to 9; for example, "imgSz" has index 7 and goes through
            // ResolutionAttrConverter.toIndex, while "encoding" at index 8 is kept as raw text. An
            // attribute named extLst gives index 0 and is ignored.
            switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
                case 1:
                    showAnimation = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 2:
                    resizeGraphics = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 3:
                    allowPng = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 4:
                    relyOnVml = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 5:
                    organizeInFolders = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 6:
                    useLongFilenames = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                    break;
                case 7:
                    imgSz = ResolutionAttrConverter.toIndex(xmlReader.getAttributeValue());
                    break;
                case 8:
                    encoding = xmlReader.getAttributeValue();
                    break;
                case 9:
                    clr = ColorBlackWhiteAttrConverter.toIndex(xmlReader.getAttributeValue());
                    break;
                default:
                    resolved = false;
            }

            // not matched by local name: retry with the name resolved by the base class
            if (!resolved) {
                switch (attributeKeys.indexOf(resolveName(xmlReader))) {
                    case 1:
                        showAnimation = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 2:
                        resizeGraphics = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 3:
                        allowPng = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 4:
                        relyOnVml = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 5:
                        organizeInFolders = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 6:
                        useLongFilenames = com.aspose.slides.ms.System.Xml.XmlConvert.toBoolean(xmlReader.getAttributeValue());
                        break;
                    case 7:
                        imgSz = ResolutionAttrConverter.toIndex(xmlReader.getAttributeValue());
                        break;
                    case 8:
                        encoding = xmlReader.getAttributeValue();
                        break;
                    case 9:
                        clr = ColorBlackWhiteAttrConverter.toIndex(xmlReader.getAttributeValue());
                        break;
                    default:
                }
            }
        }

        // Leaves the reader on the element again, so readContent's empty-element check and child
        // walk start from it.
        xmlReader.moveToElement();
    }

    /**
     * Returns a new list only while the field is null. Once reading an extLst child or the setter
     * has stored a non-null list, this throws.
     */
    private ExtensionListBase addExtLstInternal() {
        if (extLst == null) {
            extLst = new ExtLstElement();
            return extLst;
        }

        throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
    }

    private void setExtLstInternal(ExtensionListBase extLst_) {
        // The cast throws ClassCastException for any ExtensionListBase that is not an
        // ExtLstElement; null passes and makes writeXml omit extLst.
        extLst = (ExtLstElement) extLst_;
    }

    public abstract static class ExtLstSetter
            extends
            com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class ExtLstGetter
            extends
            com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Computed once when the class loads; writeXml compares imgSz and clr to these with != to
     * decide whether to write them.
     */
    public static final int DEFAULT_IMG_SZ = ResolutionAttrConverter.toIndex("800x600");
    public static final int DEFAULT_CLR = ColorBlackWhiteAttrConverter.toIndex("whiteTextOnBlack");
    private boolean showAnimation;
    private boolean resizeGraphics;
    private boolean allowPng;
    private boolean relyOnVml;
    private boolean organizeInFolders;
    private boolean useLongFilenames;
    private int imgSz;
    private String encoding;
    private int clr;
    private ExtLstElement extLst;
    private ExtensionListBase.ExtLstFactory extLstGetter;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Index 0 names the only child element; indexes 1 to 9 are attribute names, in the order that
     * readAttributes' cases use.
     */
    private static final NameIndexMap attributeKeys = new NameIndexMap("extLst", "showAnimation",
            "resizeGraphics", "allowPng", "relyOnVml", "organizeInFolders",
            "useLongFilenames", "imgSz", "encoding", "clr");
}

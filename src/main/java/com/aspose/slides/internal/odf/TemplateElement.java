/*
 * Reads and writes a template element made of an optional lvl attribute, stored as an unsigned
 * 32-bit value, and a tnLst child parsed into a TimeNodeList; any other child is skipped. writeXml
 * leaves out lvl when it is 0 but always writes the time-node list, for which createChildren
 * provides an empty instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TemplateElement extends ElementBase {
    private long level;
    private TimeNodeList timeNodes;

    /**
     * tnLst (0) is a child element name and lvl (1) an attribute name.
     */
    private static final NameIndex attributeKeys = new NameIndex("tnLst", "lvl");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    case 0:	// tnLst
                        // A second tnLst child replaces the first.
                        timeNodes = new TimeNodeList(reader);
                        break;
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean flag = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 1:	// lvl
                    // The mask keeps the low 32 bits as a non-negative long, so the stored level
                    // lies between 0 and 4294967295; e.g. an integer result of -1 becomes
                    // 4294967295.
                    level = XmlNumberConverter.parseNumber(reader.getAttributeValue()) & 0xffffffffL;
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 1:	// lvl
                    level = XmlNumberConverter.parseNumber(reader.getAttributeValue()) & 0xffffffffL;
                    break;
            }
        }
        reader.moveToElement();
    }

    public TemplateElement(XmlReader reader) {
        readFrom(reader);
    }

    public TemplateElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        level = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {
        timeNodes = new TimeNodeList();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        // A level of 0 is not written, so an element that read lvl="0" and one with no lvl produce
        // the same output.
        if ((level & 0xFFFFFFFFL) != 0)
            root.setAttributeValue("lvl", XmlNumberConverter.formatLong(level));
        timeNodes.writeXml("p", root, "tnLst");
        root.endElement();
    }

    /**
     * Empty abstract types; the delegate fields in TemplateListElement are typed with these.
     */
    public static abstract class TmplAppender extends ConversionBase {
    }

    public static abstract class TmplAdder extends ConversionBase {
    }
}

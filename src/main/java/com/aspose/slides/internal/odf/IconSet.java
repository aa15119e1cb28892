/*
 * Models an icon-set rule: an icon-set code, three flags (showValue, percent, reverse) and an
 * ordered list of cfvo child elements. readContent parses the attributes first. It then builds a
 * CfvoElement from the reader for each cfvo child and skips any other child. setDefaults creates
 * the cfvos list that readContent appends to, and sets the defaults that writeXml compares
 * against. writeXml emits only the attributes that differ from those defaults, then each cfvo in
 * list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class IconSet extends ElementBase {
    public IconSet(XmlReader reader) {
        readFrom(reader);
    }

    public IconSet() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        // Attributes are read before children, while the reader is still on the start element.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while ((skipRead || reader.readNextNode()) && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), localName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // The key table doubles as the child-name table. Index 0, "cfvo", is the only
                // child handled; any other name reaches default and is skipped.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        CfvoElement cfvoElementData = new CfvoElement(reader);
                        // Children are appended, so the list follows document order, and writeXml
                        // keeps that order on output.
                        cfvos.addItem(cfvoElementData);
                        break;
                    default:
                        reader.skipElement();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    @Override protected void setDefaults() {
        // defaultIconSet is the parsed code of "3TrafficLights1". showValue and percent default to
        // true and reverse to false, mirroring the tests in writeXml.
        iconSet = defaultIconSet;
        showValue = true;
        percent = true;
        reverse = false;
        cfvos = new List<>();
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean matched = true;
            // Attribute cases start at 1 because index 0 is the cfvo child name. An attribute
            // literally named cfvo gets index 0, falls to default in both lookups and is ignored.
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    iconSet = SmlEnumConverter.parse(reader.getAttributeValue());
                    break;
                case 2:
                    showValue = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 3:
                    percent = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 4:
                    reverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    matched = false;
                    break;
            }

            if (!matched) {
                // Fallback lookup on resolveName's result for attributes whose local name missed.
                // Names that still miss are dropped.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 1:
                        iconSet = SmlEnumConverter.parse(reader.getAttributeValue());
                        break;
                    case 2:
                        showValue = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 3:
                        percent = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 4:
                        reverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns the reader from its last attribute to the element, so that readContent's
        // isEmptyElement and child loop refer to the element.
        reader.moveToElement();
    }

    @Override protected void initDelegates() {
        addCfvoDelegate = new CfvoElement.AddExtLstDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IconSetElementData.AddCfvoInternal()";
            }
        };
        appendCfvoDelegate = new CfvoElement.SetExtLstDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IconSetElementData.AppendCfvoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfvoElementData)";
            }
        };
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        // Each attribute is written only when it differs from setDefaults. showValue and percent
        // are written only when false, so their ternaries always yield "0". reverse is written
        // only when true, yielding "1". Example: reverse="1" with the other values at their
        // defaults writes just reverse="1".
        if (iconSet != defaultIconSet)
            writer.setAttributeValue("iconSet", SmlEnumConverter.format(iconSet));

        if (!showValue)
            writer.setAttributeValue("showValue", showValue ? "1" : "0");

        if (!percent)
            writer.setAttributeValue("percent", percent ? "1" : "0");

        if (reverse)
            writer.setAttributeValue("reverse", reverse ? "1" : "0");

        {
			// Each cfvo is written with prefix "ssml" and local name "cfvo". The finally block
			// disposes the iterator when it implements IDisposable, even if a child's writeXml
			// throws.
			Iterator<CfvoElement> iterator = cfvos.iterator();
			try {
				while (iterator.hasNext()) {
					(iterator.next()).writeXml("ssml", writer, "cfvo");
				}
			}
			finally {
				if (TypeChecks.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

        writer.endElement();
    }

    private int iconSet;
    private boolean showValue;
    private boolean percent;
    private boolean reverse;
    private List<CfvoElement> cfvos;
    private CfvoElement.AddExtLstDelegate addCfvoDelegate;
    private CfvoElement.SetExtLstDelegate appendCfvoDelegate;

    public static abstract class AppendCfvoDelegate extends ConversionBase {
    }

    public static abstract class AddCfvoDelegate extends ConversionBase {
    }

    /**
     * Computed once at class load and shared by setDefaults and writeXml. As a result, an input
     * iconSet of "3TrafficLights1" is read but omitted on output.
     */
    public static final int defaultIconSet = SmlEnumConverter.parse("3TrafficLights1");
    /**
     * Changing this order shifts the case numbers in both readContent and readAttributes, which
     * must be kept in step.
     */
    private static final NameIndex attributeKeys = new NameIndex("cfvo", "iconSet",
            "showValue", "percent", "reverse");
}

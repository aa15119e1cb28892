/*
 * Holds an ordered list of rgbColor children read from one element and written back in the same
 * order. readContent hands the reader to the RgbColor constructor for each rgbColor child and
 * skips any other child; the element carries no attributes. setDefaults creates the list that
 * readContent appends to and writeXml iterates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

public class IndexedColors2 extends ElementBase {
    public IndexedColors2(XmlReader reader) {
        readFrom(reader);
    }

    public IndexedColors2() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        // Returns early for an empty element, leaving the list as setDefaults made it.
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while ((skipRead || reader.readNextNode()) && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), localName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        RgbColor rgbColorElementData = new RgbColor(reader);
                        // Appending keeps document order, which writeXml reproduces. With no
                        // rgbColor children, the list stays empty and only the element itself is
                        // written.
                        rgbColors.addItem(rgbColorElementData);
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
        rgbColors = new List<>();
    }

    /**
     * There are no attributes to read, and the reader is left where it is.
     */
    private void readAttributes(XmlReader reader) {
    }

    @Override protected void initDelegates() {
        addRgbColorDelegate = new RgbColor.AddDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IndexedColorsElementData.AddRgbColorInternal()";
            }
        };
        appendRgbColorDelegate = new RgbColor.AppendDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IndexedColorsElementData.AppendRgbColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RgbColorElementData)";
            }
        };
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        {
			// Each entry is written with prefix "ssml" and name "rgbColor". The finally block
			// disposes the iterator if it implements IDisposable, even when writing an entry
			// throws.
			Iterator<RgbColor> iterator = rgbColors.iterator();
			try {
				while (iterator.hasNext()) {
					(iterator.next()).writeXml("ssml", writer, "rgbColor");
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

    private List<RgbColor> rgbColors;
    private RgbColor.AddDelegate addRgbColorDelegate;
    private RgbColor.AppendDelegate appendRgbColorDelegate;

    public static abstract class AppendRgbColorDelegate extends ConversionBase {
    }

    public static abstract class AddRgbColorDelegate extends ConversionBase {
    }

    /**
     * Only one child name is known, at index 0, so case 0 in readContent is the rgbColor branch.
     */
    private static final NameIndex attributeKeys = new NameIndex("rgbColor");
}

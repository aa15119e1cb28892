/*
 * Holds one pane of a sheet view: horizontal and vertical split sizes, a top-left cell reference,
 * and the active pane and pane state as int codes. These are read from, and written to, the
 * attributes of one XML element. readContent reads the attributes through readAttributes and skips
 * any child elements up to the matching end tag. writeXml writes each attribute only when it
 * differs from what setDefaults sets, and writes topLeftCell only when it is non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SheetViewPane extends ElementBase {
    // Fields
    private double xSplit;
    private double ySplit;
    /**
     * Kept as the raw attribute text; setDefaults doesn't set it, so it stays null until read, and
     * null leaves it out of the output.
     */
    private String topLeftCell;
    private int activePane;
    private int state;

    // Default values
    public static final int DEFAULT_ACTIVE_PANE = PaneTypeParseHelper.parse("topLeft");
    /**
     * Both defaults are the helpers' codes for topLeft and split, fixed at class load, and
     * writeXml compares against them to decide what to omit.
     */
    public static final int DEFAULT_STATE = PaneStateParseHelper.parse("split");

    // Parsing infrastructure

    private static final NameIndex ATTR_NAMES = new NameIndex(
            "xSplit", "ySplit", "topLeftCell", "activePane", "state"
    );

    @Override
    protected void readContent(XmlReader xmlReader) {
        XmlReader reader = xmlReader;
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag to wait for, so reading ends after its attributes.
        if (reader.isEmptyElement()) return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while (done || reader.moveToNextNode()) {
            // node type 15: end element
            if (reader.getNodeType() == 15 && StringExtensions.sameOrEqual(reader.getLocalName(), elementName)) {
                break;
            }
            done = false;
            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String name = reader.getLocalName();
            // Every child element takes the default branch and is skipped with its subtree.
            switch (ATTR_NAMES.indexOf(name)) {
                default:
                    reader.skip();
                    done = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) continue;
            boolean handled = true;
            // Cases follow the order in ATTR_NAMES: xSplit 0, ySplit 1, topLeftCell 2, activePane
            // 3, state 4.
            switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName())) {
            
            case 0: 
                xSplit = parseDoubleValue(reader.getAttributeValue());
                break;
            case 1: 
                ySplit = parseDoubleValue(reader.getAttributeValue());
                break;
            case 2: 
                topLeftCell = reader.getAttributeValue();
                break;
            case 3: 
                activePane = PaneTypeParseHelper.parse(reader.getAttributeValue());
                break;
            case 4: 
                state = PaneStateParseHelper.parse(reader.getAttributeValue());
                break;
            default: 
                handled = false;
                break;
            }
            if (!handled) {
                // The name from resolveName gets the same mapping when the local name failed;
                // names matching neither lookup are dropped.
                switch (ATTR_NAMES.indexOf(resolveName(reader))) {
                case 0: 
                    xSplit = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 1: 
                    ySplit = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 2: 
                    topLeftCell = reader.getAttributeValue();
                    break;
                case 3: 
                    activePane = PaneTypeParseHelper.parse(reader.getAttributeValue());
                    break;
                case 4: 
                    state = PaneStateParseHelper.parse(reader.getAttributeValue());
                    break;
                default: 
                    break;
                }
            }
        }
        // Leaves the reader on the element, so the following isEmptyElement check is made on the
        // element itself.
        reader.moveToElement();
    }

    public SheetViewPane(XmlReader reader) {
        readFrom(reader);
    }
    public SheetViewPane() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Split sizes start at 0, which writeXml leaves out of the output.
        xSplit = 0;
        ySplit = 0;
        activePane = DEFAULT_ACTIVE_PANE;
        state = DEFAULT_STATE;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver writer, String namespaceUri) {
        writer.addRelationship(elementName, namespaceUri, null);
        // This is a plain != 0 test on a double, so 0.0 and -0.0 are both left out, while NaN
        // compares unequal and is written.
        if (xSplit != 0) {
            writer.setAttributeValue("xSplit", XmlNumberConverter.toXmlDouble(xSplit));
        }
        if (ySplit != 0) {
            writer.setAttributeValue("ySplit", XmlNumberConverter.toXmlDouble(ySplit));
        }
        if (topLeftCell != null) {
            writer.setAttributeValue("topLeftCell", topLeftCell);
        }
        // For example, an activePane equal to DEFAULT_ACTIVE_PANE writes nothing, while any other
        // code is turned back into its name by PaneTypeParseHelper.format.
        if (activePane != DEFAULT_ACTIVE_PANE) {
            writer.setAttributeValue("activePane", PaneTypeParseHelper.format(activePane));
        }
        if (state != DEFAULT_STATE) {
            writer.setAttributeValue("state", PaneStateParseHelper.format(state));
        }
        writer.endElement();
    }

    // Delegate type definitions

    public static abstract class SheetViewPaneLoader extends ConversionBase {
    }

    public static abstract class SheetViewPaneApplier extends ConversionBase {
    }
}

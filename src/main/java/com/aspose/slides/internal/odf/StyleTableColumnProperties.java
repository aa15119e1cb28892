/*
 * Holds the properties of a table column in an ODF style, the sibling of StyleTableCellProperties.
 * It reads and writes five attributes: column width, relative width, the optimal-width flag and
 * the two break settings. Every child element is kept as a NestedElement. readContent reads the
 * attributes first, then collects children until the element's end tag. writeXml emits each
 * attribute that is not at its sentinel (null, -1 or 0), then the collected children, then closes
 * the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StyleTableColumnProperties extends BaseElement {
    private String columnWidth;
    private String relColumnWidth;
    /**
     * Tri-state: -1 means absent, 1 writes "true" and any other value writes "false".
     */
    private byte useOptimalColumnWidth;
    private int breakBefore;
    private int breakAfter;
    private List<NestedElement> anyElements;
    private ObjectDefaults.AddObjectDefaultsDelegate addAnyElementDelegate;
    private NestedElement.Callback appendAnyElementDelegate;

    public StyleTableColumnProperties(XmlReader reader) {
        this.readFrom(reader);
    }

    public StyleTableColumnProperties() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Sets the sentinels that make writeXml omit the optimal-width flag and both break
        // attributes. The width strings keep their null default.
        this.useOptimalColumnWidth = -1;
        this.breakBefore = 0;
        this.breakAfter = 0;
        this.anyElements = new List<>();
    }

    @Override
    protected void initDelegates() {
        addAnyElementDelegate = new ObjectDefaults.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableColumnPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        appendAnyElementDelegate = new NestedElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableColumnPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public void visit(NestedElement obj) {
                StyleTableColumnProperties.this.addAnyElement(obj);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are read, so the end-tag check below compares against
        // this element's name.
        String parentName = reader.getLocalName();
        boolean skipRead = false;

        this.readAttributes(reader);
        // A self-closing element has no end tag to stop the loop, so reading stops here.
        if (reader.isEmptyElement()) {
            return;
        }

        skipRead = false;
        // skipRead makes the loop look at the node a NestedElement left the reader on, instead of
        // reading past it.
        while (((skipRead == true) && (!reader.isEof())) || reader.read()) {
            boolean childRead = false;
            skipRead = false;
            // node type 15 is an end element, 1 is an element
            if ((reader.getNodeType() == 15) && StringUtil.areEqual(reader.getLocalName(), parentName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // This switch has only a default branch, so every child element, whatever its
                // name, becomes a NestedElement.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: {
                        NestedElement tempChild = new NestedElement(reader);
                        this.addAnyElement(tempChild);
                        childRead = true;
                        break;
                    }
                }
                if (childRead == true) {
                    skipRead = true;
                    continue;
                }
            }
        }
    }

    /**
     * All five entries are attribute names. Their positions 0 to 4 are the case numbers in both
     * switches of readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("style:column-width",
            "style:rel-column-width",
            "style:use-optimal-column-width",
            "fo:break-before",
            "fo:break-after");

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean handled = false;
            // The literal qualified name is tried first. For example, "fo:break-before" resolves
            // to index 3 and is parsed by BreakBefore.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    this.columnWidth = reader.getValue();
                    handled = true;
                    break;
                case 1:
                    this.relColumnWidth = reader.getValue();
                    handled = true;
                    break;
                case 2:
                    this.useOptimalColumnWidth = parseBoolean(reader.getValue());
                    handled = true;
                    break;
                case 3:
                    this.breakBefore = BreakBefore.parse(reader.getValue());
                    handled = true;
                    break;
                case 4:
                    this.breakAfter = BreakAfter.parse(reader.getValue());
                    handled = true;
                    break;
                default:
                    handled = false;
                    break;
            }
            if (handled == true) {
                continue;
            }
            // Runs only when the literal name missed, using the name from the base class's
            // resolveName. Names that still do not match are ignored.
            switch (attributeNames.indexOf(this.resolveName(reader))) {
                case 0:
                    this.columnWidth = reader.getValue();
                    break;
                case 1:
                    this.relColumnWidth = reader.getValue();
                    break;
                case 2:
                    this.useOptimalColumnWidth = parseBoolean(reader.getValue());
                    break;
                case 3:
                    this.breakBefore = BreakBefore.parse(reader.getValue());
                    break;
                case 4:
                    this.breakAfter = BreakAfter.parse(reader.getValue());
                    break;
            }
        }

        // Moves the reader back from the attributes to the element, so readContent's
        // isEmptyElement test and child loop start from the right node.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        if (columnWidth != null) {
            writer.setAttributeValue("style:column-width", this.columnWidth);
        }
        if (relColumnWidth != null) {
            writer.setAttributeValue("style:rel-column-width", this.relColumnWidth);
        }
        if (useOptimalColumnWidth != -1) {
            writer.setAttributeValue("style:use-optimal-column-width", (this.useOptimalColumnWidth == 1) ? "true" : "false");
        }
        // 0 is the default set in setDefaults, so a column with no break settings writes neither
        // break attribute.
        if (breakBefore != 0) {
            writer.setAttributeValue("fo:break-before", BreakBefore.format(this.breakBefore));
        }
        if (breakAfter != 0) {
            writer.setAttributeValue("fo:break-after", BreakAfter.format(this.breakAfter));
        }

        Iterator<NestedElement> iterator = this.anyElements.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("", writer, "");
            }
        } finally {
            // The iterator is disposed in finally when it is IDisposable, even if writing a child
            // throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }


        // Closes the element after all attributes and children have been written.
        writer.endElement();
    }

    /**
     * Called by both readContent and the append callback, so children from either source end up in
     * one ordered list.
     */
    private void addAnyElement(NestedElement child) {
        this.anyElements.addItem(child);
    }

    public final String getColumnWidth() {
        return this.columnWidth;
    }

    public final void setColumnWidth(String value) {
        this.columnWidth = value;
    }
}

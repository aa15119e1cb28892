/*
 * Reads and writes a data pilot field grouping: a source field name, optional start and end bounds
 * kept as date or plain strings, a numeric step, a grouped-by code and a list of child group
 * elements. readContent takes the attributes, then builds an OdfDataPilotGroupElement for each
 * table:data-pilot-group child and skips any other child. writeXml emits the attributes first and
 * then each group in list order. The groups list is created only in setDefaults, so readContent
 * depends on setDefaults having run before it adds to that list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OdfDataPilotFieldGroupingElement extends ElementBase {
    public abstract static class AppendDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    private String sourceFieldName;
    /**
     * dateStart, start, dateEnd and end stay as raw attribute strings, and writeXml writes each
     * one only when it is non-null.
     */
    private String dateStart;
    private String start;
    private String dateEnd;
    private String end;
    /**
     * Stays NaN until a table:step attribute is read; writeXml formats it even when it is still
     * NaN.
     */
    private double step;
    private int groupedBy;
    /**
     * Groups in document order, filled by readContent and walked by writeXml.
     */
    private List<OdfDataPilotGroupElement> groups;

    /**
     * Both delegates are assigned in initDelegates to anonymous objects that return fixed
     * identifier strings.
     */
    private OdfDataPilotGroupElement.AddDelegate addDelegate;
    private OdfDataPilotGroupElement.AppendDelegate appendDelegate;

    // Index 0 is the child element name, the rest are attribute names.
    private static final NameIndex attributeNames = new NameIndex("table:data-pilot-group", "table:source-field-name", "table:date-start", "table:start", "table:date-end", "table:end", "table:step", "table:grouped-by");

    @Override
    protected void readContent(XmlReader reader) {
        // Needed to recognise the type 15 node that ends this element, because nested groups are
        // read in the same loop.
        final String elementName = reader.name();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // After reader.skip() the loop re-examines the current node instead of calling readNext,
        // so the node skip landed on is not lost.
        while ((needRead && !reader.isAtEnd()) || reader.readNext()) {
            needRead = false;
            if (reader.getNodeType() == 15) {
                if (StringHelper.isSameName(reader.name(), elementName)) {
                    return;
                }
            }
            if (reader.getNodeType() == 1) {
                // The name is matched in full, prefix included, so only table:data-pilot-group
                // maps to index 0; a child named, for example, table:foo is skipped.
                switch (attributeNames.indexOf(reader.name())) {
                    case 0:
                        // The child constructor reads the whole group from the reader. needRead
                        // stays false, so the next pass calls readNext to move on from where the
                        // child stopped.
                        OdfDataPilotGroupElement group = new OdfDataPilotGroupElement(reader);
                        groups.addItem(group);
                        break;
                    default:
                        reader.skip();
                        needRead = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // Cases start at 1 because index 0 is the child element name. An attribute mapping to
            // 0 falls to default, matches nothing there either, and is ignored.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    sourceFieldName = reader.getAttributeValue();
                    break;
                case 2:
                    dateStart = reader.getAttributeValue();
                    break;
                case 3:
                    start = reader.getAttributeValue();
                    break;
                case 4:
                    dateEnd = reader.getAttributeValue();
                    break;
                case 5:
                    end = reader.getAttributeValue();
                    break;
                case 6:
                    // Replaces the NaN default with the parsed number.
                    step = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 7:
                    groupedBy = OdfGroupByConverter.parse(reader.getAttributeValue());
                    break;
                default:
                    // Fallback lookup through resolveName, with the same mapping of indexes to
                    // fields as the first switch.
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 1:
                            sourceFieldName = reader.getAttributeValue();
                            break;
                        case 2:
                            dateStart = reader.getAttributeValue();
                            break;
                        case 3:
                            start = reader.getAttributeValue();
                            break;
                        case 4:
                            dateEnd = reader.getAttributeValue();
                            break;
                        case 5:
                            end = reader.getAttributeValue();
                            break;
                        case 6:
                            step = parseDoubleValue(reader.getAttributeValue());
                            break;
                        case 7:
                            groupedBy = OdfGroupByConverter.parse(reader.getAttributeValue());
                            break;
                    }
            }
        }
        // Moves the reader back to the element before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public OdfDataPilotFieldGroupingElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public OdfDataPilotFieldGroupingElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.step = Double.NaN;
        this.groupedBy = 0;
        // The only place groups is created, so readContent's addItem relies on this having run
        // first.
        this.groups = new List<OdfDataPilotGroupElement>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate only overrides getDelegateId to return a fixed identifier string.
        this.addDelegate = new OdfDataPilotGroupElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupsElementData.AddDataPilotGroupInternal()";
            }
        };
        this.appendDelegate = new OdfDataPilotGroupElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupsElementData.AppendDataPilotGroupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        // source-field-name, step and grouped-by are always written, while the four bound
        // attributes are written only when non-null. All attributes come before the child groups,
        // inside the element opened here.
        uriResolver.addRelationship(nsPrefix, name, null);
        uriResolver.setAttributeValue("table:source-field-name", sourceFieldName);
        if (dateStart != null) {
            uriResolver.setAttributeValue("table:date-start", dateStart);
        }
        if (start != null) {
            uriResolver.setAttributeValue("table:start", start);
        }
        if (dateEnd != null) {
            uriResolver.setAttributeValue("table:date-end", dateEnd);
        }
        if (end != null) {
            uriResolver.setAttributeValue("table:end", end);
        }
        uriResolver.setAttributeValue("table:step", XmlNumberConverter.format(step));
        uriResolver.setAttributeValue("table:grouped-by", OdfGroupByConverter.format(groupedBy));
        // Each group writes itself as table:data-pilot-group inside this element. The finally
        // block disposes the iterator when it implements IDisposable, even if a child write
        // throws.
        Iterator iterator = groups.iterator();
        try {
            while (iterator.hasNext()) {
                OdfDataPilotGroupElement group = (OdfDataPilotGroupElement) iterator.next();
                group.writeXml("table", uriResolver, "data-pilot-group");
            }
        } finally {
            if (Operators.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Closes the element only after all groups are written, so they nest inside it.
        uriResolver.endElement();
    }
}

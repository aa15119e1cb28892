/*
 * Reads and writes one data pilot group: a table:name attribute plus a list of
 * OdfDataPilotGroupMemberElement children. readContent collects the name, then builds a member for
 * each child whose name after the prefix is data-pilot-group-member and skips other children.
 * writeXml writes the name followed by every member under the table prefix.
 * OdfDataPilotFieldGroupingElement creates these objects while reading and calls writeXml on each
 * one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OdfDataPilotGroupElement extends ElementBase {
    public abstract static class AppendDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    /**
     * Written as table:name even when null.
     */
    private String name;
    /**
     * Created in setDefaults, and readContent adds to it.
     */
    private List<OdfDataPilotGroupMemberElement> members;

    private OdfDataPilotGroupMemberElement.AddDelegate addDelegate;
    private OdfDataPilotGroupMemberElement.AppendDelegate appendDelegate;

    // Index 0 is the child element name, index 1 the attribute name.
    private static final NameIndex attributeNames = new NameIndex("data-pilot-group-member", "table:name");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can tell this group's own type 15 node from those of nested members.
        final String elementName = reader.name();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        while ((needRead && !reader.isAtEnd()) || reader.readNext()) {
            needRead = false;
            if (reader.getNodeType() == 15) {
                if (StringHelper.isSameName(reader.name(), elementName)) {
                    return;
                }
            }
            if (reader.getNodeType() == 1) {
                // Only the text after the first colon is looked up, so
                // table:data-pilot-group-member maps to index 0 under any prefix. With no colon,
                // indexOf gives -1 and substring(0) keeps the whole name.
                switch (attributeNames.indexOf(reader.name().substring(reader.name().indexOf(':') + 1))) {
                    case 0:
                        // The member constructor consumes the child element. needRead stays false,
                        // so the loop advances with readNext.
                        OdfDataPilotGroupMemberElement member = new OdfDataPilotGroupMemberElement(reader);
                        members.addItem(member);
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
            // Only index 1 is an attribute. The child name at index 0 is never assigned from an
            // attribute, even when one matches it.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    name = reader.getAttributeValue();
                    break;
                default:
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 1:
                            name = reader.getAttributeValue();
                            break;
                    }
            }
        }
        // Puts the reader back on the element so readContent can continue from it.
        reader.moveToElement();
    }

    public OdfDataPilotGroupElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public OdfDataPilotGroupElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.members = new List<OdfDataPilotGroupMemberElement>();
    }

    @Override
    protected void initDelegates() {
        this.addDelegate = new OdfDataPilotGroupMemberElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupElementData.AddDataPilotGroupMemberInternal()";
            }
        };
        this.appendDelegate = new OdfDataPilotGroupMemberElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupElementData.AppendDataPilotGroupMemberInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotGroupMemberElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        // this.name is the group's table:name; the name parameter is the element name opened just
        // above.
        uriResolver.setAttributeValue("table:name", this.name);
        // Members are written in list order, and the finally block disposes the iterator when it
        // implements IDisposable.
        Iterator iterator = members.iterator();
        try {
            while (iterator.hasNext()) {
                OdfDataPilotGroupMemberElement member = (OdfDataPilotGroupMemberElement) iterator.next();
                member.writeXml("table", uriResolver, "data-pilot-group-member");
            }
        } finally {
            if (Operators.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }
}

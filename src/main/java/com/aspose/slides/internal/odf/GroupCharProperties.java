/*
 * Models a group-character element made of an optional GroupCharPr properties child and a required
 * OMathArgElement argument e. createChildren supplies an empty e. readContent replaces groupChrPr
 * and e as those child elements appear and skips any others. writeXml writes groupChrPr when it is
 * set, followed by e. The set delegate lets outside code install a GroupCharPr, replacing any that
 * is already held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GroupCharProperties extends ElementBase {
    public GroupCharProperties(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public GroupCharProperties() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Carries only an identifier, because GroupCharPr.Adder declares no creation method, and
        // this class has no getter for it.
        addGroupChrPrDelegate = new GroupCharPr.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrElementData.AddGroupChrPrInternal()";
            }
        };
        // invoke stores the given GroupCharPr through setGroupChrPr with no duplicate check,
        // unlike the add delegates that throw on a second child.
        setGroupChrPrDelegate = new GroupCharPr.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrElementData.SetGroupChrPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_GroupChrPrElementData)";
            }

            @Override
            public void invoke(GroupCharPr groupChrPr) {
                setGroupChrPr(groupChrPr);
            }
        };
    }

    @Override
    protected void createChildren() {
        // This empty argument gives writeXml an e to write when none has been read.
        e = new OMathArgElement();
    }

    @Override
    protected void readContent(XmlReader reader) {
        String elName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it only reads on when not at the end
        boolean handled = false;
        while ((handled && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !Strings.equals(reader.getName(), elName))) {
            handled = false;
            if (reader.getNodeType() == 1) {
                switch (childTags.indexOf(reader.getName())) {
                    case 0:
                        // Children are looked up by full name, and a repeated groupChrPr or e
                        // replaces the earlier one.
                        this.groupChrPr = new GroupCharPr(reader);
                        continue;

                    case 1:
                        this.e = new OMathArgElement(reader);
                        continue;

                    default:
                        reader.skip();
                        handled = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ruriResolver, String elName) {
        ruriResolver.addRelationship(prefix, elName, null);

        if (groupChrPr != null) {
            groupChrPr.writeXml("m", ruriResolver, "groupChrPr");
        }

        // e is written without a null check, so it must stay non-null.
        e.writeXml("m", ruriResolver, "e");

        ruriResolver.endElement();
    }

    private GroupCharPr groupChrPr;
    private OMathArgElement e;

    private GroupCharPr.Adder addGroupChrPrDelegate;
    private GroupCharPr.Setter setGroupChrPrDelegate;


    public final GroupCharPr.Setter getSetGroupChrPrDelegate() {
        return setGroupChrPrDelegate;
    }

    private void setGroupChrPr(GroupCharPr obj) {
        groupChrPr = obj;
    }

    public final GroupCharPr getGroupChrPr() {
        return groupChrPr;
    }

    public final OMathArgElement getE() {
        return e;
    }

    /**
     * Index 0 is groupChrPr and index 1 is e, matching the cases in readContent.
     */
    private static final NameIndex childTags = new NameIndex("groupChrPr", "e");
}

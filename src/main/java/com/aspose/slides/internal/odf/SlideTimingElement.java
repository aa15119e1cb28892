/*
 * Models a slide timing element with up to three optional children, held in one field each: a time
 * node list, a build list and an extension list. readContent builds each known child with that
 * child class's reader constructor and skips any other element. writeXml writes the children that
 * are not null under the p prefix, always in the order tnLst, bldLst, extLst. initDelegates wraps
 * the private add and set methods in delegate objects that callers get from the public getters.
 * The add methods refuse a second child of the same kind; the set methods replace freely.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideTimingElement extends ElementBase {
    /**
     * Null when absent. writeXml then skips it, and addTimeNodeList succeeds only while it is
     * null.
     */
    private TimeNodeList timeNodeList;
    private BuildListData buildList;
    private ExtensionList extList;
    /**
     * These delegate fields stay null until initDelegates runs, after which each forwards to the
     * matching private add or set method of this instance.
     */
    private TimeNodeList.TimeNodeListGetter timeNodeListAdder;
    private TimeNodeList.TimeNodeListSetter timeNodeListSetter;
    private BuildListData.BuildListCreator buildListAdder;
    private BuildListData.BuildListSetter buildListSetter;
    private ExtensionListBase.ExtLstFactory extListAdder;
    private ExtensionListBase.ExtLstSetter2 extListSetter;
    /**
     * Positions drive the child switch in readContent: 0 is tnLst, 1 is bldLst and 2 is extLst.
     */
    private static final NameIndex childNames = new NameIndex("tnLst", "bldLst", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        final String initialName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it is not read again
        boolean readNext = true;
        // After a skip, hasNext is not called unless hasMoreContent returns true, because skip has
        // already moved the reader on.
        while ((!readNext && !reader.hasMoreContent()) || reader.hasNext()) {
            readNext = true;
            // Reading stops at a node of type 15 named like the element that was opened; any other
            // node keeps the loop going.
            if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), initialName)) {
                switch (reader.getNodeType()) {
                    case 1:
                        final String name = reader.getName();
                        // A repeated child of the same name while reading replaces the earlier
                        // one, without the one-only check the add methods make.
                        switch (childNames.indexOf(name)) {
                            case 0:
                                timeNodeList = new TimeNodeList(reader);
                                break;
                            case 1:
                                buildList = new BuildListData(reader);
                                break;
                            case 2:
                                extList = new ExtensionList(reader);
                                break;
                            default:
                                // Unknown child elements are skipped along with their content, so
                                // only the three listed children are kept.
                                reader.skip();
                                readNext = false;
                        }
                        break;
                }
                continue;
            }
            break;
        }
    }

    /**
     * This element has no attributes to read, so the method is empty; readContent still calls it
     * before the empty-element check.
     */
    private void readAttributes(XmlReader reader) {
    }

    public SlideTimingElement(XmlReader reader) {
        readFrom(reader);
    }

    public SlideTimingElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each anonymous delegate pairs an identifying string from getDelegateId with a call into
        // this instance, so it always acts on the element that built it.
        this.timeNodeListAdder = new TimeNodeList.TimeNodeListGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.AddTnLstInternal()";
            }

            @Override
            public TimeNodeList create() {
                return addTimeNodeList();
            }
        };
        this.timeNodeListSetter = new TimeNodeList.TimeNodeListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.SetTnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TimeNodeListElementData)";
            }

            @Override
            public void set(TimeNodeList value) {
                setTimeNodeList(value);
            }
        };
        this.buildListAdder = new BuildListData.BuildListCreator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.AddBldLstInternal()";
            }

            @Override
            public BuildListData create() {
                return addBuildList();
            }
        };
        this.buildListSetter = new BuildListData.BuildListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.SetBldLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BuildListElementData)";
            }

            @Override
            public void set(BuildListData value) {
                setBuildList(value);
            }
        };
        this.extListAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtList();
            }
        };
        this.extListSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtList(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultPrefix, RelationshipUriResolver ns, String ns_xml) {
        // Children are written in a fixed order, whatever order they were read in. Each gets the p
        // prefix and its own element name.
        ns.addRelationship(defaultPrefix, ns_xml, null);

        if (timeNodeList != null) {
            timeNodeList.writeXml("p", ns, "tnLst");
        }

        if (buildList != null) {
            buildList.writeXml("p", ns, "bldLst");
        }

        if (extList != null) {
            extList.writeXml("p", ns, "extLst");
        }

        ns.finish();
    }

    /**
     * Exposes the adder delegate; it returns null if initDelegates has not run on this instance.
     */
    public final TimeNodeList.TimeNodeListGetter getTimeNodeListAdder() {
        return timeNodeListAdder;
    }

    public final TimeNodeList.TimeNodeListSetter getTimeNodeListSetter() {
        return timeNodeListSetter;
    }

    /**
     * Throws if a time node list is already present, whether it was read or added before.
     * Otherwise it stores a new list and returns it for the caller to fill.
     */
    private TimeNodeList addTimeNodeList() {
        if (timeNodeList != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tnLst> element can be added.");
        }
        timeNodeList = new TimeNodeList();
        return timeNodeList;
    }

    /**
     * Replaces the child without the one-only check. Null is accepted and removes the child from
     * output.
     */
    private void setTimeNodeList(TimeNodeList value) {
        this.timeNodeList = value;
    }

    public final BuildListData.BuildListCreator getBuildListAdder() {
        return buildListAdder;
    }

    public final BuildListData.BuildListSetter getBuildListSetter() {
        return buildListSetter;
    }

    /**
     * Same rule as addTimeNodeList: a second build list is refused with an exception, and the
     * first one is stored and returned.
     */
    private BuildListData addBuildList() {
        if (buildList != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <bldLst> element can be added.");
        }
        buildList = new BuildListData();
        return buildList;
    }

    private void setBuildList(BuildListData value) {
        this.buildList = value;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtListSetter() {
        return extListSetter;
    }

    /**
     * Refuses a second extension list; the new list is an ExtensionList, which matches the type
     * setExtList casts to.
     */
    private ExtensionListBase addExtList() {
        if (extList != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extList = new ExtensionList();
        return extList;
    }

    /**
     * Casts to ExtensionList, so a value of any other ExtensionListBase subtype throws
     * ClassCastException. Null passes the cast and clears the child.
     */
    private void setExtList(ExtensionListBase value) {
        extList = (ExtensionList) value;
    }

    public final TimeNodeList getTimeNodeList() {
        return timeNodeList;
    }

    public final BuildListData getBuildList() {
        return buildList;
    }

    /**
     * Returns the stored ExtensionList through its base type, matching what the setter delegate
     * accepts.
     */
    public final ExtensionListBase getExtList() {
        return extList;
    }

    public static abstract class TimingHandler extends ConversionBase {
    }

    public static abstract class TimingFactory extends ConversionBase {
        public abstract SlideTimingElement create();
    }
}

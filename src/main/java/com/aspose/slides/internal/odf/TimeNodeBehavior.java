/*
 * Holds the timing data of one time node, reads it from an XmlReader and writes it back through a
 * RelationshipUriResolver. readContent first maps the element's attributes to fields through
 * readAttributes, then walks the child elements and builds a CondLstElement, SyncElement,
 * IterateIntervalData or TimeNodeList for each known child name. setDefaults gives each attribute
 * field a marker value, and writeXml emits an attribute only when its field differs from that
 * marker, so an attribute absent on read stays absent on write. The getter and setter objects
 * built in initDelegates let outside code create or replace child elements, and the add methods
 * refuse a second instance of the same child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * setDefaults, initDelegates and createChildren are overrides of base-class hooks. Adding an
 * attribute therefore means a marker value in setDefaults, a case in both switches of
 * readAttributes, an entry in ELEMENT_NAMES and a guarded write in writeXml.
 */
public class TimeNodeBehavior extends ElementBase
{
    /**
     * Builds the node from the element the reader is positioned on, through the inherited
     * readFrom.
     */
    public TimeNodeBehavior(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    /**
     * Builds an empty node through the inherited initialize; child elements stay null until added,
     * set or parsed.
     */
    public TimeNodeBehavior()
    {
        initialize();
    }

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Captured before the attributes are read, because the loop below stops only at an end tag
        // carrying this local name.
        final String parentName = xmlReader.getLocalName();

        // Attributes are read while the reader is still on the start tag. readAttributes moves
        // back to the element before returning, so isEmptyElement below tests the element and not
        // its last attribute.
        readAttributes(xmlReader);

        // A self-closing element has no children and no end tag. Looping here would read on into
        // the parent's content.
        if (xmlReader.isEmptyElement())
            return;

        // after a skipped element the reader is already positioned on the next node
        boolean toNext = false;
        // After a skip the reader already stands on the following node, so read() is bypassed for
        // that pass unless the stream is at EOF. Otherwise read() advances one node, and the loop
        // ends when it returns false.
        while ((toNext && !xmlReader.isEOF()) || xmlReader.read())
        {
            // node type 15: end element
            if (xmlReader.getNodeType() == 15
                    && StringUtil.areEqual(xmlReader.getLocalName(), parentName))
                break;

            // Reset before dispatch so that only a skip in this pass bypasses the next read().
            toNext = false;

            // node type 1: element
            if (xmlReader.getNodeType() != 1)
                continue;

            // Indices 0 to 5 of ELEMENT_NAMES are the child element names. Any other result,
            // including an attribute name used as an element name, falls to default.
            switch (ELEMENT_NAMES.indexOf(xmlReader.getLocalName()))
            {
                // A repeated child element simply reassigns the field, so the last one wins;
                // unlike addStCondLst, no error is raised while parsing.
                case 0:
                    stCondLst = new CondLstElement(xmlReader);
                    break;
                case 1:
                    endCondLst = new CondLstElement(xmlReader);
                    break;
                case 2:
                    endSync = new SyncElement(xmlReader);
                    break;
                case 3:
                    iterate = new IterateIntervalData(xmlReader);
                    break;
                case 4:
                    childTnLst = new TimeNodeList(xmlReader);
                    break;
                case 5:
                    subTnLst = new TimeNodeList(xmlReader);
                    break;
                default:
                    // XmlReader.skip passes over the whole subtree of the unknown element and
                    // leaves the reader on the node after it; toNext records that position.
                    xmlReader.skip();
                    toNext = true;
                    break;
            }
        }

    }

    /**
     * Walks the attributes of the current element and converts each recognized value into its
     * field at once. Unrecognized names are ignored after both lookups fail.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations carry no data for this node.
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }

            // Tracks whether the qualified name matched, so the resolved-name lookup runs only as
            // a fallback.
            boolean handled = true;
            // getName returns the qualified name, so a prefixed attribute matches directly only
            // when its prefix is written exactly as listed, as with p14:presetBounceEnd at index
            // 29.
            switch (ELEMENT_NAMES.indexOf(xmlReader.getName()))
            {
                case 6:
                    nodeId = XmlNumberConverter.toInt32(xmlReader.getValue());
                    break;
                case 7:
                    // The int from toInt32 is widened into the long field, so a parsed value can
                    // never equal the marker -2147483649 that setDefaults and writeXml use.
                    presetId = XmlNumberConverter.toInt32(xmlReader.getValue());
                    break;
                case 8:
                    // Enumerated attributes are kept as byte codes from their converters, and -1
                    // stands for absent.
                    presetClass = PresetClassConverter.parse(xmlReader.getValue());
                    break;
                case 9:
                    presetSubtype = XmlNumberConverter.toInt32(xmlReader.getValue());
                    break;
                case 10:
                    // dur, repeatCount and repeatDur are stored as raw text and written back
                    // unchanged.
                    duration = xmlReader.getValue();
                    break;
                case 11:
                    repeatCount = xmlReader.getValue();
                    break;
                case 12:
                    repeatDuration = xmlReader.getValue();
                    break;
                case 13:
                    // A value ending in % has the sign stripped and is parsed as a decimal;
                    // otherwise the unsigned integer is divided by 1000. "150%" and "150000"
                    // therefore both give 150f.
                    speed = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                    break;
                case 14:
                    // Same percent-or-divide-by-1000 rule as spd; "25000" gives 25f.
                    accelerate = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                    break;
                case 15:
                    // Same rule as spd and accel; "12.5%" gives 12.5f.
                    decelerate = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                    break;
                case 16:
                    // autoRev is a plain boolean, while display, afterEffect and nodePh use
                    // parseBoolean into a byte that can also hold -1.
                    autoReverse = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 17:
                    restart = RestartTypeConverter.parse(xmlReader.getValue());
                    break;
                case 18:
                    fill = FillTypeConverter.parse(xmlReader.getValue());
                    break;
                case 19:
                    syncBehavior = SyncBehaviorConverter.parse(xmlReader.getValue());
                    break;
                case 20:
                    timeFilter = xmlReader.getValue();
                    break;
                case 21:
                    eventFilter = xmlReader.getValue();
                    break;
                case 22:
                    // Stored as a byte so that -1 can mean absent, kept apart from the two boolean
                    // states. writeXml writes "1" for 1 and "0" for any other stored value.
                    display = parseBoolean(xmlReader.getValue());
                    break;
                case 23:
                    masterRelation = MasterRelationConverter.parse(xmlReader.getValue());
                    break;
                case 24:
                    buildLevel = XmlNumberConverter.toInt32(xmlReader.getValue());
                    break;
                case 25:
                    // The mask keeps only the low 32 bits, so the unsigned value stays
                    // non-negative in the long. 4294967295 equals the default 0xffffffffL and is
                    // therefore treated as absent on write.
                    groupId = (XmlNumberConverter.toUInt32(xmlReader.getValue())) & 0xffffffffL;
                    break;
                case 26:
                    afterEffect = parseBoolean(xmlReader.getValue());
                    break;
                case 27:
                    nodeType = NodeTypeConverter.parse(xmlReader.getValue());
                    break;
                case 28:
                    nodePlaceholder = parseBoolean(xmlReader.getValue());
                    break;
                case 29:
                    // Same percent-or-divide-by-1000 rule as spd; the qualified name carries the
                    // p14 prefix.
                    presetBounceEnd = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                    break;
                default:
                    // Names missing from the table, and the child element names at indices 0 to 5,
                    // fall through to the resolved-name lookup.
                    handled = false;
                    break;
            }

            // retry with the resolved attribute name
            if (!handled)
            {
                // resolveName is inherited, and its result is matched against the same table. The
                // cases mirror the first switch, so a change to one switch must be made in both. A
                // name that still fails to match is dropped.
                switch (ELEMENT_NAMES.indexOf(resolveName(xmlReader)))
                {
                    case 6:
                        nodeId = XmlNumberConverter.toInt32(xmlReader.getValue());
                        break;
                    case 7:
                        presetId = XmlNumberConverter.toInt32(xmlReader.getValue());
                        break;
                    case 8:
                        presetClass = PresetClassConverter.parse(xmlReader.getValue());
                        break;
                    case 9:
                        presetSubtype = XmlNumberConverter.toInt32(xmlReader.getValue());
                        break;
                    case 10:
                        duration = xmlReader.getValue();
                        break;
                    case 11:
                        repeatCount = xmlReader.getValue();
                        break;
                    case 12:
                        repeatDuration = xmlReader.getValue();
                        break;
                    case 13:
                        // Same percent-or-divide-by-1000 conversion as in the first switch.
                        speed = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                        break;
                    case 14:
                        accelerate = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                        break;
                    case 15:
                        decelerate = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                        break;
                    case 16:
                        autoReverse = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;
                    case 17:
                        restart = RestartTypeConverter.parse(xmlReader.getValue());
                        break;
                    case 18:
                        fill = FillTypeConverter.parse(xmlReader.getValue());
                        break;
                    case 19:
                        syncBehavior = SyncBehaviorConverter.parse(xmlReader.getValue());
                        break;
                    case 20:
                        timeFilter = xmlReader.getValue();
                        break;
                    case 21:
                        eventFilter = xmlReader.getValue();
                        break;
                    case 22:
                        display = parseBoolean(xmlReader.getValue());
                        break;
                    case 23:
                        masterRelation = MasterRelationConverter.parse(xmlReader.getValue());
                        break;
                    case 24:
                        buildLevel = XmlNumberConverter.toInt32(xmlReader.getValue());
                        break;
                    case 25:
                        // Same 32-bit mask as in the first switch, so the default 0xffffffffL
                        // still reads as absent.
                        groupId = (XmlNumberConverter.toUInt32(xmlReader.getValue())) & 0xffffffffL;
                        break;
                    case 26:
                        afterEffect = parseBoolean(xmlReader.getValue());
                        break;
                    case 27:
                        nodeType = NodeTypeConverter.parse(xmlReader.getValue());
                        break;
                    case 28:
                        nodePlaceholder = parseBoolean(xmlReader.getValue());
                        break;
                    case 29:
                        presetBounceEnd = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.toDouble(StringUtil.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : (float)XmlNumberConverter.toUInt32(xmlReader.getValue()) / 1000f;
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node. Without this,
        // readContent's isEmptyElement and read() would start from an attribute position.
        xmlReader.moveToElement();
    }

    /**
     * Each value here is the absent marker that writeXml compares against. duration,
     * repeatDuration, timeFilter and eventFilter are not set here, and writeXml treats null as
     * absent for them.
     */
    @Override
    protected void setDefaults()
    {
        nodeId = -1;
        // -2147483649 is one less than Integer.MIN_VALUE. It lies outside every value toInt32 can
        // return, so it cannot clash with a parsed preset id or subtype.
        presetId = -2147483649L;
        presetClass = (byte)-1;
        presetSubtype = -2147483649L;
        // The default is the text "1000", and writeXml compares text. An explicit "1000" read from
        // input is dropped on write, while "1000.0" would be kept.
        repeatCount = "1000";
        // speed is held in percent, and 100 is the default that writeXml omits; accelerate and
        // decelerate are omitted at 0.
        speed = 100f;
        accelerate = 0f;
        decelerate = 0f;
        // autoReverse has no separate absent state: false is both the default and the value that
        // suppresses the attribute.
        autoReverse = false;
        restart = (byte)-1;
        fill = (byte)-1;
        syncBehavior = (byte)-1;
        display = (byte)-1;
        masterRelation = (byte)-1;
        buildLevel = -1;
        // All low 32 bits set marks groupId absent, matching the masked comparison in writeXml.
        groupId = 0xffffffffL;
        afterEffect = (byte)-1;
        nodeType = (byte)-1;
        nodePlaceholder = (byte)-1;
        // NaN marks the value absent. writeXml tests it with isNaN because NaN never compares
        // equal to itself.
        presetBounceEnd = Float.NaN;
    }

    /**
     * Wraps the private add and set methods in getter and setter objects that the public accessors
     * hand out. Each object also reports a fixed identifier string through getDelegateId. The add
     * path creates a fresh empty child, and the set path replaces the current one.
     */
    @Override
    protected void initDelegates()
    {
        stCondLstGetter = new CondLstElement.CondLstGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddStCondLstInternal()";
            }

            @Override
            public CondLstElement invoke()
            {
                return addStCondLst();
            }
        };
        stCondLstSetter = new CondLstElement.CondLstSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetStCondLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData)";
            }

            @Override
            public void invoke(CondLstElement obj)
            {
                setStCondLst(obj);
            }
        };
        endCondLstGetter = new CondLstElement.CondLstGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddEndCondLstInternal()";
            }

            @Override
            public CondLstElement invoke()
            {
                return addEndCondLst();
            }
        };
        endCondLstSetter = new CondLstElement.CondLstSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetEndCondLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData)";
            }

            @Override
            public void invoke(CondLstElement obj)
            {
                setEndCondLst(obj);
            }
        };
        endSyncGetter = new SyncElement.SyncElementGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddEndSyncInternal()";
            }

            @Override
            public SyncElement invoke()
            {
                return addEndSync();
            }
        };
        endSyncSetter = new SyncElement.SyncElementSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetEndSyncInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionElementData)";
            }
        };
        // A factory whose create() calls addIterate, so a second request throws in the same way as
        // the other add paths.
        iterateGetter = new IterateIntervalData.IterateIntervalFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddIterateInternal()";
            }

            @Override
            public IterateIntervalData create()
            {
                return addIterate();
            }
        };
        iterateSetter = new IterateIntervalData.IterateIntervalBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetIterateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLIterateDataElementData)";
            }
        };
        childTnLstGetter = new TimeNodeList.TimeNodeListGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddChildTnLstInternal()";
            }

            @Override
            public TimeNodeList invoke()
            {
                return addChildTnLst();
            }
        };
        childTnLstSetter = new TimeNodeList.TimeNodeListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetChildTnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TimeNodeListElementData)";
            }

            @Override
            public void invoke(TimeNodeList obj)
            {
                setChildTnLst(obj);
            }
        };
        subTnLstGetter = new TimeNodeList.TimeNodeListGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.AddSubTnLstInternal()";
            }

            @Override
            public TimeNodeList invoke()
            {
                return addSubTnLst();
            }
        };
        subTnLstSetter = new TimeNodeList.TimeNodeListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonTimeNodeDataElementData.SetSubTnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TimeNodeListElementData)";
            }

            @Override
            public void invoke(TimeNodeList obj)
            {
                setSubTnLst(obj);
            }
        };
    }

    /**
     * No child objects are created up front; every child element stays null until it is read,
     * added or set.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Starts the element, sets every non-default attribute, then writes the child elements in a
     * fixed order and closes with writeEndElement. Attributes must all be set before the first
     * child is written.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver xwriter, String elementName)
    {
        // Paired with the writeEndElement call at the end of this method; the null third argument
        // is passed through as given.
        xwriter.addRelationship(prefix, elementName, null);

        // Each attribute below is guarded by its marker from setDefaults, so unset fields produce
        // no attribute. A real id of -1 is indistinguishable from unset.
        if (nodeId != -1)
            xwriter.setAttributeValue("id", XmlNumberConverter.formatInt32(nodeId));

        // Formatted as Int64 because the field is a long, even though parsing filled it from an
        // int.
        if (presetId != -2147483649L)
            xwriter.setAttributeValue("presetID", XmlNumberConverter.formatInt64(presetId));

        if (presetClass != -1)
            xwriter.setAttributeValue("presetClass", PresetClassConverter.format(presetClass));

        if (presetSubtype != -2147483649L)
            xwriter.setAttributeValue("presetSubtype", XmlNumberConverter.formatInt64(presetSubtype));

        if (duration != null)
            xwriter.setAttributeValue("dur", duration);

        if (!"1000".equals(repeatCount))
            xwriter.setAttributeValue("repeatCount", repeatCount);

        if (repeatDuration != null)
            xwriter.setAttributeValue("repeatDur", repeatDuration);

        // With mapUris set, the value is written as formatSingle text followed by %. Otherwise it
        // is multiplied by 1000 and rounded half to even, so 12.5 becomes "12500", the form
        // readAttributes divides back by 1000.
        if (speed != 100f)
        {
            if (xwriter.mapUris)
                xwriter.setAttributeValue("spd", StringUtil.concat(XmlNumberConverter.formatSingle(speed), "%"));
            else
                xwriter.setAttributeValue("spd", XmlNumberConverter.formatInt32(TypeChecks.castToInt32(MathHelper.roundToEven((float)speed * 1000f), 14)));
        }

        // 0 is the default and is left out; nonzero values use the same two forms as spd.
        if (accelerate != 0)
        {
            if (xwriter.mapUris)
                xwriter.setAttributeValue("accel", StringUtil.concat(XmlNumberConverter.formatSingle(accelerate), "%"));
            else
                xwriter.setAttributeValue("accel", XmlNumberConverter.formatInt32(TypeChecks.castToInt32(MathHelper.roundToEven(accelerate * 1000f), 14)));
        }

        if (decelerate != 0)
        {
            if (xwriter.mapUris)
                xwriter.setAttributeValue("decel", StringUtil.concat(XmlNumberConverter.formatSingle(decelerate), "%"));
            else
                xwriter.setAttributeValue("decel", XmlNumberConverter.formatInt32(TypeChecks.castToInt32(MathHelper.roundToEven(decelerate * 1000f), 14)));
        }

        // Only true is written, so the conditional always yields "1" here.
        if (autoReverse)
            xwriter.setAttributeValue("autoRev", autoReverse ? "1" : "0");

        if (restart != -1)
            xwriter.setAttributeValue("restart", RestartTypeConverter.format(restart));

        if (fill != -1)
            xwriter.setAttributeValue("fill", FillTypeConverter.format(fill));

        if (syncBehavior != -1)
            xwriter.setAttributeValue("syncBehavior", SyncBehaviorConverter.format(syncBehavior));

        if (timeFilter != null)
            xwriter.setAttributeValue("tmFilter", timeFilter);

        if (eventFilter != null)
            xwriter.setAttributeValue("evtFilter", eventFilter);

        // -1 means absent; a stored 1 writes "1", and any other byte writes "0".
        if (display != -1)
            xwriter.setAttributeValue("display", display == 1 ? "1" : "0");

        if (masterRelation != -1)
            xwriter.setAttributeValue("masterRel", MasterRelationConverter.format(masterRelation));

        if (buildLevel != -1)
            xwriter.setAttributeValue("bldLvl", XmlNumberConverter.formatInt32(buildLevel));

        // Only the low 32 bits are compared, so any long whose low 32 bits are all ones counts as
        // the absent default.
        if ((groupId & 0xffffffffL) != 0xffffffffL)
            xwriter.setAttributeValue("grpId", XmlNumberConverter.formatUInt32(groupId));

        if (afterEffect != -1)
            xwriter.setAttributeValue("afterEffect", afterEffect == 1 ? "1" : "0");

        if (nodeType != -1)
            xwriter.setAttributeValue("nodeType", NodeTypeConverter.format(nodeType));

        if (nodePlaceholder != -1)
            xwriter.setAttributeValue("nodePh", nodePlaceholder == 1 ? "1" : "0");

        // Uses the same percent-or-thousandfold pair of forms as spd, under its prefixed attribute
        // name.
        if (!SingleHelper.isNaN(presetBounceEnd))
        {
            if (xwriter.mapUris)
                xwriter.setAttributeValue("p14:presetBounceEnd", StringUtil.concat(XmlNumberConverter.formatSingle(presetBounceEnd), "%"));
            else
                xwriter.setAttributeValue("p14:presetBounceEnd", XmlNumberConverter.formatInt32(TypeChecks.castToInt32(MathHelper.roundToEven(presetBounceEnd * 1000f), 14)));
        }

        // Children are always written with the fixed prefix "p", whatever prefix this element
        // itself was given.
        if (stCondLst != null)
            stCondLst.writeXml("p", xwriter, "stCondLst");

        if (endCondLst != null)
            endCondLst.writeXml("p", xwriter, "endCondLst");

        if (endSync != null)
            endSync.writeXml("p", xwriter, "endSync");

        if (iterate != null)
            iterate.writeXml("p", xwriter, "iterate");

        if (childTnLst != null)
            childTnLst.writeXml("p", xwriter, "childTnLst");

        if (subTnLst != null)
            subTnLst.writeXml("p", xwriter, "subTnLst");

        // Closes the element begun by addRelationship after all attributes and children.
        xwriter.writeEndElement();
    }

    /**
     * Handed out by getStCondLstGetter so outside code can create the start condition list through
     * addStCondLst.
     */
    private CondLstElement.CondLstGetter stCondLstGetter;

    public final CondLstElement.CondLstGetter getStCondLstGetter()
    {
        return stCondLstGetter;
    }

    private CondLstElement.CondLstSetter stCondLstSetter;

    public final CondLstElement.CondLstSetter getStCondLstSetter()
    {
        return stCondLstSetter;
    }

    /**
     * Creates an empty start condition list and attaches it. It throws if one is already present,
     * so callers must go through the setter to replace an existing list.
     */
    private CondLstElement addStCondLst()
    {
        if (stCondLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <stCondLst> element can be added.");

        stCondLst = new CondLstElement();
        return stCondLst;
    }

    /**
     * Replaces without a duplicate check and accepts null, which keeps the child out of the next
     * writeXml output.
     */
    private void setStCondLst(CondLstElement stCondLst)
    {
        this.stCondLst = stCondLst;
    }

    private CondLstElement.CondLstGetter endCondLstGetter;

    public final CondLstElement.CondLstGetter getEndCondLstGetter()
    {
        return endCondLstGetter;
    }

    private CondLstElement.CondLstSetter endCondLstSetter;

    public final CondLstElement.CondLstSetter getEndCondLstSetter()
    {
        return endCondLstSetter;
    }

    /**
     * Same single-instance rule as addStCondLst, applied to the end condition list.
     */
    private CondLstElement addEndCondLst()
    {
        if (endCondLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <endCondLst> element can be added.");

        endCondLst = new CondLstElement();
        return endCondLst;
    }

    /**
     * Replaces the end condition list directly; null removes it from output.
     */
    private void setEndCondLst(CondLstElement endCondLst)
    {
        this.endCondLst = endCondLst;
    }

    private SyncElement.SyncElementGetter endSyncGetter;

    public final SyncElement.SyncElementGetter getEndSyncGetter()
    {
        return endSyncGetter;
    }

    private SyncElement.SyncElementSetter endSyncSetter;

    /**
     * Throws on a second endSync, otherwise attaches and returns a new empty SyncElement for the
     * caller to fill.
     */
    private SyncElement addEndSync()
    {
        if (endSync != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <endSync> element can be added.");

        endSync = new SyncElement();
        return endSync;
    }

    private IterateIntervalData.IterateIntervalFactory iterateGetter;

    public final IterateIntervalData.IterateIntervalFactory getIterateGetter()
    {
        return iterateGetter;
    }

    private IterateIntervalData.IterateIntervalBase iterateSetter;

    /**
     * Throws on a second iterate, otherwise attaches and returns a new empty IterateIntervalData.
     */
    private IterateIntervalData addIterate()
    {
        if (iterate != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <iterate> element can be added.");

        iterate = new IterateIntervalData();
        return iterate;
    }

    private TimeNodeList.TimeNodeListGetter childTnLstGetter;

    public final TimeNodeList.TimeNodeListGetter getChildTnLstGetter()
    {
        return childTnLstGetter;
    }

    private TimeNodeList.TimeNodeListSetter childTnLstSetter;

    /**
     * Throws on a second child list, otherwise attaches and returns a new empty TimeNodeList.
     */
    private TimeNodeList addChildTnLst()
    {
        if (childTnLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <childTnLst> element can be added.");

        childTnLst = new TimeNodeList();
        return childTnLst;
    }

    /**
     * Replaces the child list with no duplicate check; null drops it from output.
     */
    private void setChildTnLst(TimeNodeList childTnLst)
    {
        this.childTnLst = childTnLst;
    }

    /**
     * Hands out the object that forwards to setSubTnLst, replacing any existing sub list.
     */
    public final TimeNodeList.TimeNodeListSetter getSubTnLstSetter()
    {
        return subTnLstSetter;
    }

    private TimeNodeList.TimeNodeListGetter subTnLstGetter;

    private TimeNodeList.TimeNodeListSetter subTnLstSetter;

    /**
     * Same single-instance rule for the sub list as for the child list.
     */
    private TimeNodeList addSubTnLst()
    {
        if (subTnLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <subTnLst> element can be added.");

        subTnLst = new TimeNodeList();
        return subTnLst;
    }

    private void setSubTnLst(TimeNodeList subTnLst)
    {
        this.subTnLst = subTnLst;
    }

    /**
     * -1 marks the id as unset.
     */
    private int nodeId;

    public final int getNodeId()
    {
        return nodeId;
    }

    public final void setNodeId(int value)
    {
        nodeId = value;
    }

    /**
     * A long so that the marker -2147483649 fits outside the int range of parsed values.
     */
    private long presetId;

    public final long getPresetId()
    {
        return presetId;
    }

    public final void setPresetId(long value)
    {
        presetId = value;
    }

    /**
     * Byte code from PresetClassConverter; -1 means absent.
     */
    private byte presetClass;

    public final byte getPresetClass()
    {
        return presetClass;
    }

    public final void setPresetClass(byte value)
    {
        presetClass = value;
    }

    /**
     * Uses the same out-of-range marker as presetId.
     */
    private long presetSubtype;

    public final long getPresetSubtype()
    {
        return presetSubtype;
    }

    public final void setPresetSubtype(long value)
    {
        presetSubtype = value;
    }

    /**
     * Raw text of dur; null means absent.
     */
    private String duration;

    public final String getDuration()
    {
        return duration;
    }

    public final void setDuration(String value)
    {
        duration = value;
    }

    /**
     * Raw text; the string "1000" is the default that writeXml omits.
     */
    private String repeatCount;

    public final String getRepeatCount()
    {
        return repeatCount;
    }

    public final void setRepeatCount(String value)
    {
        repeatCount = value;
    }

    private String repeatDuration;

    public final String getRepeatDuration()
    {
        return repeatDuration;
    }

    public final void setRepeatDuration(String value)
    {
        repeatDuration = value;
    }

    /**
     * Held in percent, whichever of the two input forms was read.
     */
    private float speed;

    public final float getSpeed()
    {
        return speed;
    }

    public final void setSpeed(float value)
    {
        speed = value;
    }

    private float accelerate;

    public final float getAccelerate()
    {
        return accelerate;
    }

    public final void setAccelerate(float value)
    {
        accelerate = value;
    }

    private float decelerate;

    public final float getDecelerate()
    {
        return decelerate;
    }

    public final void setDecelerate(float value)
    {
        decelerate = value;
    }

    private boolean autoReverse;

    public final boolean isAutoReverse()
    {
        return autoReverse;
    }

    public final void setAutoReverse(boolean value)
    {
        autoReverse = value;
    }

    /**
     * Byte code from RestartTypeConverter; -1 means absent.
     */
    private byte restart;

    public final byte getRestart()
    {
        return restart;
    }

    public final void setRestart(byte value)
    {
        restart = value;
    }

    /**
     * Byte code from FillTypeConverter; -1 means absent.
     */
    private byte fill;

    public final byte getFill()
    {
        return fill;
    }

    public final void setFill(byte value)
    {
        fill = value;
    }

    /**
     * Has no public accessor in this class; it is filled by readAttributes and written by
     * writeXml, with -1 meaning absent.
     */
    private byte syncBehavior;

    private String timeFilter;

    public final String getTimeFilter()
    {
        return timeFilter;
    }

    public final void setTimeFilter(String value)
    {
        timeFilter = value;
    }

    private String eventFilter;

    public final String getEventFilter()
    {
        return eventFilter;
    }

    public final void setEventFilter(String value)
    {
        eventFilter = value;
    }

    /**
     * Holds -1 for absent, 1 for true, and other values that write as false.
     */
    private byte display;

    public final byte getDisplay()
    {
        return display;
    }

    public final void setDisplay(byte value)
    {
        display = value;
    }

    /**
     * Byte code from MasterRelationConverter; -1 means absent.
     */
    private byte masterRelation;

    public final byte getMasterRelation()
    {
        return masterRelation;
    }

    public final void setMasterRelation(byte value)
    {
        masterRelation = value;
    }

    /**
     * Has no public accessor in this class; -1 marks it unset.
     */
    private int buildLevel;

    /**
     * Holds an unsigned 32-bit value in a long; 0xffffffffL means absent.
     */
    private long groupId;

    public final long getGroupId()
    {
        return groupId;
    }

    public final void setGroupId(long value)
    {
        groupId = value;
    }

    /**
     * Same three-state byte as display.
     */
    private byte afterEffect;

    public final byte getAfterEffect()
    {
        return afterEffect;
    }

    public final void setAfterEffect(byte value)
    {
        afterEffect = value;
    }

    /**
     * Byte code from NodeTypeConverter; -1 means absent.
     */
    private byte nodeType;

    public final byte getNodeType()
    {
        return nodeType;
    }

    public final void setNodeType(byte value)
    {
        nodeType = value;
    }

    /**
     * Same three-state byte as display.
     */
    private byte nodePlaceholder;

    public final byte getNodePlaceholder()
    {
        return nodePlaceholder;
    }

    public final void setNodePlaceholder(byte value)
    {
        nodePlaceholder = value;
    }

    /**
     * Has no public accessor in this class; NaN marks it unset.
     */
    private float presetBounceEnd;

    /**
     * Filled by parsing, by addStCondLst or by the setter, and null until then.
     */
    private CondLstElement stCondLst;

    public final CondLstElement getStCondLst()
    {
        return stCondLst;
    }

    private CondLstElement endCondLst;

    public final CondLstElement getEndCondLst()
    {
        return endCondLst;
    }

    /**
     * Has no public getter in this class; it is filled by parsing or through endSyncGetter.
     */
    private SyncElement endSync;

    private IterateIntervalData iterate;

    public final IterateIntervalData getIterate()
    {
        return iterate;
    }

    private TimeNodeList childTnLst;

    public final TimeNodeList getChildTnLst()
    {
        return childTnLst;
    }

    private TimeNodeList subTnLst;

    public final TimeNodeList getSubTnLst()
    {
        return subTnLst;
    }

    /**
     * One table serves both element and attribute lookup: indices 0 to 5 are child element names
     * and 6 to 29 are attribute names. Every switch in this class uses these positions directly,
     * so inserting or reordering an entry shifts each case after it.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex
            (
                    "stCondLst",
                    "endCondLst",
                    "endSync",
                    "iterate",
                    "childTnLst",
                    "subTnLst",
                    "id",
                    "presetID",
                    "presetClass",
                    "presetSubtype",
                    "dur",
                    "repeatCount",
                    "repeatDur",
                    "spd",
                    "accel",
                    "decel",
                    "autoRev",
                    "restart",
                    "fill",
                    "syncBehavior",
                    "tmFilter",
                    "evtFilter",
                    "display",
                    "masterRel",
                    "bldLvl",
                    "grpId",
                    "afterEffect",
                    "nodeType",
                    "nodePh",
                    "p14:presetBounceEnd"
            );
}

/*
 * Holds one if entry of a choose element: eleven attributes, most kept as raw strings while func
 * and op are parsed to ints by their converters, plus an ordered list of child elements of nine
 * kinds. readContent reads the attributes through readAttributes, then builds each known child
 * from the reader and wraps it in an EffectEntry with its tag; createChild, reached through
 * childFactory, appends an empty child instead. writeXml writes string attributes only when they
 * differ from their defaults, writes func, op and val on every call, then writes the children in
 * order under the dgm alias. A choose child holds further WhenElementData, so the two classes nest
 * recursively.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class WhenElementData extends ElementBase
{
    private String name;

    /**
     * String attributes keep the raw text, and writeXml compares that text to default strings: st
     * read as "01" differs from "1" and is written back even though it is the same number.
     */
    private String axis;

    private String ptType;

    private String hideLastTrans;

    private String st;

    private String cnt;

    private String step;

    /**
     * Parsed func; setDefaults sets 0, and writeXml formats it on every call, even at 0.
     */
    private int func;

    private String arg;

    /**
     * Parsed op; setDefaults sets 0, and writeXml formats it on every call, even at 0.
     */
    private int op;

    /**
     * setDefaults does not set this, so it stays null unless a val attribute is read; writeXml
     * passes it to setAttributeValue unconditionally.
     */
    private String value;

    /**
     * Child entries in reading or creation order; each entry's tag decides which type writeXml
     * casts its value to.
     */
    private List<EffectEntry> children;

    /**
     * Its create(name) forwards to createChild, so outside code can append an empty child by tag
     * name.
     */
    private EffectEntry.EffectFactory childFactory;

    /**
     * Indexes 0 to 8 are child tags and 9 to 19 attribute names, in constructor order; every
     * switch in this class depends on that order, so inserting a name shifts the later case
     * labels.
     */
    private static final NameIndex childKeys;

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while ((done && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
                break;

            done = false;
            if (reader.getNodeType() == 1)
            {
                // A known tag builds its child from the reader; e.g. a choose child gives index 7
                // and a ChooseElementData, which reads its own if children and stops on its
                // closing node.
                switch (this.childKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        AlgorithmElementData algorithm = new AlgorithmElementData(reader);
                        this.children.addItem(new EffectEntry("alg", algorithm));
                        break;
                    case 1:
                        DiagramShapeElement shape = new DiagramShapeElement(reader);
                        this.children.addItem(new EffectEntry("shape", shape));
                        break;
                    case 2:
                        DiagramPresentationOfElement presOf = new DiagramPresentationOfElement(reader);
                        this.children.addItem(new EffectEntry("presOf", presOf));
                        break;
                    case 3:
                        ConstraintListElement constraintList = new ConstraintListElement(reader);
                        this.children.addItem(new EffectEntry("constrLst", constraintList));
                        break;
                    case 4:
                        DiagramRuleListElement ruleList = new DiagramRuleListElement(reader);
                        this.children.addItem(new EffectEntry("ruleLst", ruleList));
                        break;
                    case 5:
                        ForEachElement forEach = new ForEachElement(reader);
                        this.children.addItem(new EffectEntry("forEach", forEach));
                        break;
                    case 6:
                        LayoutNodeElement layoutNode = new LayoutNodeElement(reader);
                        this.children.addItem(new EffectEntry("layoutNode", layoutNode));
                        break;
                    case 7:
                        ChooseElementData choose = new ChooseElementData(reader);
                        this.children.addItem(new EffectEntry("choose", choose));
                        break;
                    case 8:
                        // extLst is kept as an OfficeArtExtensionList under the same tag so that
                        // writeXml writes it back.
                        OfficeArtExtensionList extLst = new OfficeArtExtensionList(reader);
                        this.children.addItem(new EffectEntry("extLst", extLst));
                        break;
                    // Unknown tags, and attribute names used as element names (indexes 9 to 19),
                    // are skipped with their subtree.
                    default:
                        reader.skip();
                        done = true;
                }
            }
        }
    }

    /**
     * Each attribute is looked up by qualified name and, failing that, through resolveName; string
     * attributes store getValue() as read, while func and op pass through FunctionTypeConverter
     * and OperatorTypeConverter. A child tag index from 0 to 8, or a name not listed, matches no
     * case and is ignored.
     */
    private void readAttributes(XmlReader reader)
    {
        do
        {
            if (!reader.moveToNextAttribute())
                break;

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean done = true;
            switch (this.childKeys.indexOf(reader.getName()))
            {
                case 9:
                    this.name = reader.getValue();
                    break;
                case 10:
                    this.axis = reader.getValue();
                    break;
                case 11:
                    this.ptType = reader.getValue();
                    break;
                case 12:
                    this.hideLastTrans = reader.getValue();
                    break;
                case 13:
                    this.st = reader.getValue();
                    break;
                case 14:
                    this.cnt = reader.getValue();
                    break;
                case 15:
                    this.step = reader.getValue();
                    break;
                case 16:
                    this.func = FunctionTypeConverter.parse(reader.getValue());
                    break;
                case 17:
                    this.arg = reader.getValue();
                    break;
                case 18:
                    this.op = OperatorTypeConverter.parse(reader.getValue());
                    break;
                case 19:
                    this.value = reader.getValue();
                    break;
                default:
                    done = false;
            }
            // A match on the qualified name skips the second lookup, so resolveName runs only for
            // names not found directly.
            if (done)
                continue;

            // fall back to the resolved attribute name
            switch (this.childKeys.indexOf(this.resolveName(reader)))
            {
                case 9:
                    this.name = reader.getValue();
                    break;
                case 10:
                    this.axis = reader.getValue();
                    break;
                case 11:
                    this.ptType = reader.getValue();
                    break;
                case 12:
                    this.hideLastTrans = reader.getValue();
                    break;
                case 13:
                    this.st = reader.getValue();
                    break;
                case 14:
                    this.cnt = reader.getValue();
                    break;
                case 15:
                    this.step = reader.getValue();
                    break;
                case 16:
                    this.func = FunctionTypeConverter.parse(reader.getValue());
                    break;
                case 17:
                    this.arg = reader.getValue();
                    break;
                case 18:
                    this.op = OperatorTypeConverter.parse(reader.getValue());
                    break;
                case 19:
                    this.value = reader.getValue();
            }
        }

        while (true);
        // Returns the reader to the element node so readContent can test isEmptyElement and read
        // the children.
        reader.moveToElement();
    }

    /**
     * The reader must stand on the if element, since readContent uses its local name to find the
     * closing node.
     */
    public WhenElementData(XmlReader reader)
    {
        this.readFrom(reader);
    }

    /**
     * Builds an empty entry through initialize in ElementBase, for code that fills it without XML.
     */
    public WhenElementData()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Each string default here equals the one writeXml compares against, so an attribute that
        // was never read is not written; changing one side needs the matching change on the other.
        this.name = "";
        this.axis = "none";
        this.ptType = "all";
        this.hideLastTrans = "true";
        this.st = "1";
        this.cnt = "0";
        this.step = "1";
        this.func = 0;
        this.arg = "none";
        this.op = 0;
        this.children = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        this.childFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_WhenElementData.AddChildNodeInternal(System.String)";
            }            @Override
            public EffectEntry create(String name)
            {
                return WhenElementData.this.createChild(name);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ownerNamespaceAlias, RelationshipUriResolver resolver, String currentRelationshipPath)
    {
        // Paired with writeEndElement at the end; ChooseElementData passes "if" as
        // currentRelationshipPath.
        resolver.addRelationship(ownerNamespaceAlias, currentRelationshipPath, null);
        if (!"".equals(this.name))
            resolver.setAttributeValue("name", this.name);

        if (!"none".equals(this.axis))
            resolver.setAttributeValue("axis", this.axis);

        if (!"all".equals(this.ptType))
            resolver.setAttributeValue("ptType", this.ptType);

        if (!"true".equals(this.hideLastTrans))
            resolver.setAttributeValue("hideLastTrans", this.hideLastTrans);

        if (!"1".equals(this.st))
            resolver.setAttributeValue("st", this.st);

        if (!"0".equals(this.cnt))
            resolver.setAttributeValue("cnt", this.cnt);

        if (!"1".equals(this.step))
            resolver.setAttributeValue("step", this.step);

        // Unlike the string attributes above, func and op are written with no default check.
        resolver.setAttributeValue("func", FunctionTypeConverter.format(this.func));
        if (!"none".equals(this.arg))
            resolver.setAttributeValue("arg", this.arg);

        resolver.setAttributeValue("op", OperatorTypeConverter.format(this.op));
        resolver.setAttributeValue("val", this.value);
        Iterator iterator = this.children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry entry = (EffectEntry) iterator.next();
                // Dispatches on the stored tag; a name outside indexes 0 to 8 matches no case, and
                // that entry writes nothing.
                switch (this.childKeys.indexOf(entry.getName()))
                {
                    case 0:
                        ((AlgorithmElementData) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 1:
                        ((DiagramShapeElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 2:
                        ((DiagramPresentationOfElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 3:
                        ((ConstraintListElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 4:
                        ((DiagramRuleListElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 5:
                        ((ForEachElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 6:
                        ((LayoutNodeElement) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 7:
                        ((ChooseElementData) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                        break;
                    case 8:
                        ((OfficeArtExtensionList) entry.getValue()).writeXml("dgm", resolver, entry.getName());
                }
            }
        }
        finally
        {
            // Disposes the iterator only if it implements IDisposable, even when a child's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.writeEndElement();
    }

    /**
     * Creates an empty child for a known tag, appends it to children and returns the entry for the
     * caller to fill; an attribute name or unknown tag throws "Wrong element: " plus the name and
     * appends nothing.
     */
    private EffectEntry createChild(String name)
    {
        EffectEntry child;
        switch (this.childKeys.indexOf(name))
        {
            case 0:
                child = new EffectEntry("alg", new AlgorithmElementData());
                break;
            case 1:
                child = new EffectEntry("shape", new DiagramShapeElement());
                break;
            case 2:
                child = new EffectEntry("presOf", new DiagramPresentationOfElement());
                break;
            case 3:
                child = new EffectEntry("constrLst", new ConstraintListElement());
                break;
            case 4:
                child = new EffectEntry("ruleLst", new DiagramRuleListElement());
                break;
            case 5:
                child = new EffectEntry("forEach", new ForEachElement());
                break;
            case 6:
                child = new EffectEntry("layoutNode", new LayoutNodeElement());
                break;
            case 7:
                child = new EffectEntry("choose", new ChooseElementData());
                break;
            case 8:
                child = new EffectEntry("extLst", new OfficeArtExtensionList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        this.children.addItem(child);
        return child;
    }

    public final String getAxis()
    {
        return this.axis;
    }

    public final String getPtType()
    {
        return this.ptType;
    }

    public final String getHideLastTrans()
    {
        return this.hideLastTrans;
    }

    public final String getSt()
    {
        return this.st;
    }

    public final String getCnt()
    {
        return this.cnt;
    }

    public final String getStep()
    {
        return this.step;
    }

    public final int getFunc()
    {
        return this.func;
    }

    public final String getArg()
    {
        return this.arg;
    }

    public final int getOp()
    {
        return this.op;
    }

    /**
     * Returns the raw val text, or null when no val attribute was read.
     */
    public final String getValue()
    {
        return this.value;
    }

    public final EffectEntry[] getChildren()
    {
        // Returns the children as an array in list order, empty when none were read or created.
        return this.children.toArray(new EffectEntry[0]);
    }

    static
    {
        childKeys = new NameIndex("alg", "shape", "presOf", "constrLst", "ruleLst", "forEach", "layoutNode", "choose", "extLst", "name", "axis", "ptType", "hideLastTrans", "st", "cnt", "step", "func", "arg", "op", "val");
    }

    /**
     * Empty nested types whose behaviour comes wholly from ConversionBase.
     */
    public static abstract class Appender extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
    }

}

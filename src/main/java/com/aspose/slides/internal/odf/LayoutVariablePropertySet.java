/*
 * Gathers up to nine optional child elements of a layout variable set, each parsed by its own
 * element class, and writes them back. readContent matches each child's local name against a fixed
 * list, builds the matching object straight from the reader, and skips anything unlisted until it
 * reaches the set's closing node. initDelegates prepares adder and setter objects for every child.
 * Most of them only report an identifier, while the dir and hierBranch adders also create that
 * child through addDir or addHierBranch. writeXml then emits whichever children exist, in a fixed
 * order and under the dgm prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LayoutVariablePropertySet extends ElementBase
{

    /**
     * Each child stays null until it is read from XML or, for dir and hierBranch, created through
     * an adder; writeXml and the getters treat null as absent.
     */
    private BooleanValElement2 orgChart;

    private IntValueData chMax;

    private ValElementData2 chPref;

    private BoolValueData bulletEnabled;

    private NormValElementData dir;

    private ValElement2 hierBranch;

    private EnumValueData animOne;

    private ValueElement4 animLvl;

    private ResizeHandlesElement resizeHandles;

    /**
     * Adder and setter fields come in one pair per child and are assigned only in initDelegates.
     */
    private BooleanValElement2.BooleanValProvider orgChartAdder;

    private BooleanValElement2.BooleanValSetter orgChartSetter;

    private IntValueData.Adder chMaxAdder;

    private IntValueData.Setter chMaxSetter;

    private ValElementData2.Factory chPrefAdder;

    private ValElementData2.Appender chPrefSetter;

    private BoolValueData.Adder bulletEnabledAdder;

    private BoolValueData.Setter bulletEnabledSetter;

    /**
     * The dir adder is the one handed out by getDirAdder.
     */
    private NormValElementData.ValGetter dirAdder;

    private NormValElementData.ValSetter dirSetter;

    /**
     * hierBranchAdder is the only other adder handed out, through getHierBranchAdder.
     */
    private ValElement2.ValueCreator hierBranchAdder;

    private ValElement2.ValueElementBase hierBranchSetter;

    private EnumValueData.Adder animOneAdder;

    private EnumValueData.Setter animOneSetter;

    private ValueElement4.AddValDelegate animLvlAdder;

    private ValueElement4.SetValDelegate animLvlSetter;

    private ResizeHandlesElement.Adder resizeHandlesAdder;

    private ResizeHandlesElement.Setter resizeHandlesSetter;

    /**
     * Despite the field name, these are child element names. The position of each name is the case
     * number readContent switches on, from 0 for orgChart to 8 for resizeHandles, so reordering
     * the list means renumbering those cases.
     */
    private final static NameIndex attributes = new NameIndex("orgChart", "chMax",
        "chPref", "bulletEnabled", "dir", "hierBranch", "animOne", "animLvl", "resizeHandles");

    protected void readContent(XmlReader reader)
    {
        boolean canRead = false;
        // Kept so that only the closing node with this set's own local name ends the loop, not the
        // closing nodes of nested children.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // after a skip the reader already stands on the next node
        while ((canRead && !reader.isEOF()) || reader.read())
        {
            canRead = false;
            if (reader.getNodeType() == 15)
            {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                {
                    return;
                }
                continue;
            }

            // Nodes of any type other than 1, apart from the closing case above, are passed over.
            if (reader.getNodeType() != 1)
            {
                continue;
            }

            // Each child object is constructed directly on the reader at its start node. A second
            // occurrence of the same child replaces the earlier object instead of raising the
            // error that addDir or addHierBranch would raise.
            switch (attributes.indexOf(reader.getLocalName()))
            {
                case 0:
                    orgChart = new BooleanValElement2(reader);
                    break;

                case 1:
                    chMax = new IntValueData(reader);
                    break;

                case 2:
                    chPref = new ValElementData2(reader);
                    break;

                case 3:
                    bulletEnabled = new BoolValueData(reader);
                    break;

                case 4:
                    dir = new NormValElementData(reader);
                    break;

                case 5:
                    hierBranch = new ValElement2(reader);
                    break;

                case 6:
                    animOne = new EnumValueData(reader);
                    break;

                case 7:
                    animLvl = new ValueElement4(reader);
                    break;

                case 8:
                    resizeHandles = new ResizeHandlesElement(reader);
                    break;

                // Children with any other local name are skipped together with their whole
                // subtree.
                default:
                    reader.skip();
                    canRead = true;
                    break;
            }
        }
    }

    /**
     * The set has no attributes of its own, so the reader never leaves the element node and
     * readContent can test isEmptyElement at once.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public LayoutVariablePropertySet(XmlReader reader)
    {
        readFrom(reader);
    }

    public LayoutVariablePropertySet()
    {
        initialize();
    }

    /**
     * There is nothing to reset, because each child field starts as null.
     */
    protected void setDefaults()
    {
    }

    /**
     * Builds one adder and one setter for every child, each returning its own identifier string.
     * Only the dir and hierBranch adders do more: their get and create methods build the child
     * through addDir and addHierBranch, so they share the one-per-set rule.
     */
    protected void initDelegates()
    {
        orgChartAdder = new BooleanValElement2.BooleanValProvider() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddOrgChartInternal()";
            }
        };
        orgChartSetter = new BooleanValElement2.BooleanValSetter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetOrgChartInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_OrgChartElementData)";
            }
        };
        chMaxAdder = new IntValueData.Adder() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddChMaxInternal()";
            }
        };
        chMaxSetter = new IntValueData.Setter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetChMaxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChildMaxElementData)";
            }
        };
        chPrefAdder = new ValElementData2.Factory() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddChPrefInternal()";
            }
        };
        chPrefSetter = new ValElementData2.Appender() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetChPrefInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChildPrefElementData)";
            }
        };
        bulletEnabledAdder = new BoolValueData.Adder() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddBulletEnabledInternal()";
            }
        };
        bulletEnabledSetter = new BoolValueData.Setter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetBulletEnabledInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_BulletEnabledElementData)";
            }
        };
        dirAdder = new NormValElementData.ValGetter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddDirInternal()";
            }

            // Delegates to addDir, so calling it when a dir is already present, whether read from
            // XML or created before, throws.
            public NormValElementData get()
            {
                return addDir();
            }
        };
        dirSetter = new NormValElementData.ValSetter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetDirInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DirectionElementData)";
            }
        };
        hierBranchAdder = new ValElement2.ValueCreator() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddHierBranchInternal()";
            }

            // Goes through addHierBranch, which throws once a hierBranch exists.
            public ValElement2 create()
            {
                return addHierBranch();
            }
        };
        hierBranchSetter = new ValElement2.ValueElementBase() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetHierBranchInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_HierBranchStyleElementData)";
            }
        };
        animOneAdder = new EnumValueData.Adder() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddAnimOneInternal()";
            }
        };
        animOneSetter = new EnumValueData.Setter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetAnimOneInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AnimOneElementData)";
            }
        };
        animLvlAdder = new ValueElement4.AddValDelegate() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddAnimLvlInternal()";
            }
        };
        animLvlSetter = new ValueElement4.SetValDelegate() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetAnimLvlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AnimLvlElementData)";
            }
        };
        resizeHandlesAdder = new ResizeHandlesElement.Adder() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.AddResizeHandlesInternal()";
            }
        };
        resizeHandlesSetter = new ResizeHandlesElement.Setter() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutVariablePropertySetElementData.SetResizeHandlesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ResizeHandlesElementData)";
            }
        };
    }

    protected void createChildren()
    {
    }

    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // Children are written in the fixed order orgChart, chMax, chPref, bulletEnabled, dir,
        // hierBranch, animOne, animLvl, resizeHandles, whatever order they were read in. Each one
        // uses the dgm prefix and its own element name, and a null child is left out.
        if (orgChart != null)
        {
            orgChart.writeXml("dgm", resolver, "orgChart");
        }
        if (chMax != null)
        {
            chMax.writeXml("dgm", resolver, "chMax");
        }
        if (chPref != null)
        {
            chPref.writeXml("dgm", resolver, "chPref");
        }
        if (bulletEnabled != null)
        {
            bulletEnabled.writeXml("dgm", resolver, "bulletEnabled");
        }
        if (dir != null)
        {
            dir.writeXml("dgm", resolver, "dir");
        }
        if (hierBranch != null)
        {
            hierBranch.writeXml("dgm", resolver, "hierBranch");
        }
        if (animOne != null)
        {
            animOne.writeXml("dgm", resolver, "animOne");
        }
        if (animLvl != null)
        {
            animLvl.writeXml("dgm", resolver, "animLvl");
        }
        if (resizeHandles != null)
        {
            resizeHandles.writeXml("dgm", resolver, "resizeHandles");
        }
        resolver.setAttributeValue();
    }

    /**
     * Exposes the creating adder for dir, since addDir itself is private; each use of it is
     * subject to the one-dir limit.
     */
    public final NormValElementData.ValGetter getDirAdder()
    {
        return dirAdder;
    }

    /**
     * Builds an empty dir with the no-argument constructor and stores it. Any existing dir blocks
     * this, including one read from XML, so a caller must check getDir first or catch the
     * exception.
     */
    private NormValElementData addDir()
    {
        if (dir != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <dir> element can be added.");
        }
        // The returned object is the stored field itself, so the caller fills in the live child.
        dir = new NormValElementData();
        return dir;
    }

    public final ValElement2.ValueCreator getHierBranchAdder()
    {
        return hierBranchAdder;
    }

    /**
     * Follows the same rule as addDir, for hierBranch: a second hierBranch is refused with an
     * exception rather than replacing the first.
     */
    private ValElement2 addHierBranch()
    {
        if (hierBranch != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <hierBranch> element can be added.");
        }
        hierBranch = new ValElement2();
        return hierBranch;
    }

    /**
     * This getter and the ones below return the stored child as is, or null when it was neither
     * read nor created.
     */
    public final BooleanValElement2 getOrgChart()
    {
        return orgChart;
    }

    public final IntValueData getChMax()
    {
        return chMax;
    }

    public final ValElementData2 getChPref()
    {
        return chPref;
    }

    public final BoolValueData getBulletEnabled()
    {
        return bulletEnabled;
    }

    public final NormValElementData getDir()
    {
        return dir;
    }

    public final ValElement2 getHierBranch()
    {
        return hierBranch;
    }

    public final EnumValueData getAnimOne()
    {
        return animOne;
    }

    public final ValueElement4 getAnimLvl()
    {
        return animLvl;
    }

    public final ResizeHandlesElement getResizeHandles()
    {
        return resizeHandles;
    }

    /**
     * Carries no members here; ParentProvider below adds an abstract get.
     */
    public static abstract class ParentSetter extends ConversionBase
    {
    }

    public static abstract class ParentProvider extends ConversionBase
    {

        /**
         * An implementation supplies the set through get; nothing in this class implements it.
         */
        public abstract LayoutVariablePropertySet get();
    }

}

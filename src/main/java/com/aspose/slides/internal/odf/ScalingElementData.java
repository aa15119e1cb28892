/*
 * Holds a chart scaling element with up to five optional children: logBase, orientation, max, min
 * and extLst. Reading walks the XML reader's child nodes and uses ELEMENT_NAMES to route each one
 * by local name into the matching field, skipping names it does not handle. Writing brackets the
 * element with resolver calls and emits each non-null child in a fixed order with the prefix "c".
 * Objects built in code get children through factory delegates made in initDelegates, whose create
 * methods call private add methods that allocate a child and refuse a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ScalingElementData extends BaseElement {
    /**
     * Fills the object from XML through the inherited readFrom; the no-argument constructor goes
     * through initialize instead, for an element built in code.
     */
    public ScalingElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ScalingElementData() {
        initialize();
    }

    /**
     * Nothing to prepare: every child is optional and stays null until it is read or added.
     */
    @Override
    protected void setDefaults() {
    }

    /**
     * Builds the delegate objects handed out by the getters; each returns a fixed identifier
     * string from getDelegateId. The adders forward create to the matching private add method, so
     * creating through them keeps the one-per-child rule.
     */
    @Override
    protected void initDelegates() {
        logBaseAdder = new DoubleValParser.Creator() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.AddLogBaseInternal()";
            }

        @Override
        public final com.aspose.slides.internal.odf.DoubleValParser create() {
            return addLogBase();
        }
    };
        logBaseSetter = new DoubleValParser.Assigner() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.SetLogBaseInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LogBaseElementData)";
            }

        };
        orientationAdder = new MinMaxElementData.Creator() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.AddOrientationInternal()";
            }

        @Override
        public final com.aspose.slides.internal.odf.MinMaxElementData create() {
            return addOrientation();
        }
    };
        orientationSetter = new MinMaxElementData.Setter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.SetOrientationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_OrientationElementData)";
            }

        };
        maxAdder = new DoubleValue2.DoubleValueFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.AddMaxInternal()";
            }

        @Override
        public final com.aspose.slides.internal.odf.DoubleValue2 create() {
            return addMax();
        }
    };
        maxSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.SetMaxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        minAdder = new DoubleValue2.DoubleValueFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.AddMinInternal()";
            }

        @Override
        public final com.aspose.slides.internal.odf.DoubleValue2 create() {
            return addMin();
        }
    };
        minSetter = new DoubleValue2.DoubleValueSetter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.SetMinInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
            }

        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.AddExtLstInternal()";
            }

        @Override
        public final com.aspose.slides.internal.odf.ExtensionListBase create() {
            return addExtLst();
        }
    };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScalingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

        @Override
        public final void apply(com.aspose.slides.internal.odf.ExtensionListBase ext) {
            setExtLst(ext);
        }
    };
    }

    /**
     * No child is mandatory, so nothing is created up front and writeXml null-checks every child.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * The start name is kept so the loop can stop at this element's own end tag; an empty element
     * such as <c:scaling/> has no children and returns right after attributes.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip the reader already sits on the next node, so doRead set to true makes the
        // loop test that node without calling read, which would step past it; otherwise read
        // advances one node and ends the loop at end of input.
        for (boolean doRead = false; (doRead == true && reader.isEof() == false) || reader.read();) {
            doRead = false;

            // node type 1 is an element start, 15 an element end
            if (reader.getNodeType() == 1) {
                // The index is the name's position in ELEMENT_NAMES, e.g. "max" gives 2 and builds
                // a DoubleValue2; any other index reaches default. A repeated child overwrites the
                // earlier field here rather than throwing as the add methods do.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        logBase = new DoubleValParser(reader);
                        break;
                    case 1:
                        orientation = new MinMaxElementData(reader);
                        break;
                    case 2:
                        max = new DoubleValue2(reader);
                        break;
                    case 3:
                        min = new DoubleValue2(reader);
                        break;
                    case 4:
                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:
                        reader.skip();
                        doRead = true;
                        break;
                }
            } else if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName) == true) {
                break;
            }
        }
    }

    /**
     * The resolver call before the children and writeEndElement after them bracket the output;
     * children go out as logBase, orientation, max, min, extLst, and null ones are left out.
     */
    @Override
    public void writeXml(java.lang.String startSymbol, RelationshipUriResolver contentTypeResolver, java.lang.String name) {
        contentTypeResolver.addRelationship(startSymbol, name, null);

        if (logBase != null) {
            logBase.writeXml("c", contentTypeResolver, "logBase");
        }
        if (orientation != null) {
            orientation.writeXml("c", contentTypeResolver, "orientation");
        }
        if (max != null) {
            max.writeXml("c", contentTypeResolver, "max");
        }
        if (min != null) {
            min.writeXml("c", contentTypeResolver, "min");
        }
        if (extLst != null) {
            extLst.writeXml("c", contentTypeResolver, "extLst");
        }
        contentTypeResolver.writeEndElement();
    }

    /**
     * Callers use this delegate's create to add a fresh logBase through addLogBase.
     */
    public final DoubleValParser.Creator getLogBaseAdder() {
        return logBaseAdder;
    }

    /**
     * Throws if a logBase is already present, whether read or added; otherwise stores a new empty
     * one and returns it for the caller to fill.
     */
    private DoubleValParser addLogBase() {
        if (logBase != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <logBase> element can be added.");
        }

        logBase = new DoubleValParser();

        return logBase;
    }

    public final MinMaxElementData.Creator getOrientationAdder() {
        return orientationAdder;
    }

    /**
     * Same rule as addLogBase: a second orientation throws, the first is stored and returned.
     */
    private MinMaxElementData addOrientation() {
        if (orientation != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <orientation> element can be added.");
        }

        orientation = new MinMaxElementData();

        return orientation;
    }

    public final DoubleValue2.DoubleValueFactory getMaxAdder() {
        return maxAdder;
    }

    /**
     * A second max throws; otherwise a new DoubleValue2 is stored in max and returned.
     */
    private DoubleValue2 addMax() {
        if (max != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <max> element can be added.");
        }

        max = new DoubleValue2();

        return max;
    }

    public final DoubleValue2.DoubleValueFactory getMinAdder() {
        return minAdder;
    }

    /**
     * Mirrors addMax for the min field, which has the same type but is a separate child.
     */
    private DoubleValue2 addMin() {
        if (min != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <min> element can be added.");
        }

        min = new DoubleValue2();

        return min;
    }

    /**
     * The setter's apply replaces extLst through setExtLst without the one-per-child check that
     * addExtLst makes.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Throws if extLst is already set; otherwise stores and returns a new
     * ExtensionListElementData.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();

        return extLst;
    }

    /**
     * The cast requires an ExtensionListElementData or null; any other ExtensionListBase subtype
     * throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase ext) {
        extLst = (ExtensionListElementData) ext;
    }

    public final DoubleValParser getLogBase() {
        return logBase;
    }

    public final MinMaxElementData getOrientation() {
        return orientation;
    }

    public final DoubleValue2 getMax() {
        return max;
    }

    public final DoubleValue2 getMin() {
        return min;
    }

    /**
     * Exposes extLst through its base type, matching what the setter delegate accepts.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    /**
     * No attributes are read for this element; readContent still calls this before its
     * empty-element check.
     */
    private void readAttributes(XmlReader reader) {
    }

    /**
     * Child fields, each null until read from XML or created by its add method.
     */
    private DoubleValParser logBase;
    private MinMaxElementData orientation;
    private DoubleValue2 max;
    private DoubleValue2 min;
    private ExtensionListElementData extLst;
    /**
     * Delegates built once in initDelegates and returned by the public getters.
     */
    private DoubleValParser.Creator logBaseAdder;
    private DoubleValParser.Assigner logBaseSetter;
    private MinMaxElementData.Creator orientationAdder;
    private MinMaxElementData.Setter orientationSetter;
    private DoubleValue2.DoubleValueFactory maxAdder;
    private DoubleValue2.DoubleValueSetter maxSetter;
    private DoubleValue2.DoubleValueFactory minAdder;
    private DoubleValue2.DoubleValueSetter minSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * The array order fixes the case numbers in readContent; reordering it without changing the
     * switch would route children into the wrong fields.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(new java.lang.String[]{"logBase", "orientation", "max", "min", "extLst"});
}

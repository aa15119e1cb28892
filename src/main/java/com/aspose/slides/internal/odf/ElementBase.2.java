/*
 * Base for chart-type element data whose many optional parts and factories all answer null unless
 * a subclass overrides them. Only getItems, getItemFactory, getLocalName and getLocalNameFactory
 * are abstract. getAllChildren builds an ordered array from the first, second and third child
 * getters. resolveByCode checks a numeric code against the set allowed for the object's runtime
 * chart class and, when the code is allowed, asks getItemFactory for a new SerElementBase. The
 * code only decides whether an exception is thrown and never reaches the factory, so every
 * accepted code for a class yields whatever that factory creates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.TypeChecks;

public abstract class ElementBase extends BaseElement {

    /**
     * Every non-abstract getter in this class returns null here, except getAllChildren and
     * resolveByCode, so callers must expect null for any part a subclass does not override.
     */
    public BarDirectionParser getOwner() {
        return null;
    }

    /**
     * Subclasses supply their series items; resolveByCode never reads them and builds new items
     * only through getItemFactory.
     */
    public abstract SerElementBase[] getItems();

    /**
     * resolveByCode calls create on this result without a null check, so a subclass that accepts
     * any code needs a non-null factory here.
     */
    public abstract SerElementBase.SerFactory getItemFactory();

    /**
     * Collects the first, second and third children in that order and stops at the first null. For
     * example, first set, second null and third set gives a one-element array holding only the
     * first, because the third is checked only inside the second's branch. With the defaults here
     * the result is an empty array.
     */
    public IntValueParser[] getAllChildren() {
        List<IntValueParser> intValueParsers = new List<>();
        if (getFirstChild() != null) {
            intValueParsers.addItem(getFirstChild());
            if (getSecondChild() != null) {
                intValueParsers.addItem(getSecondChild());
                if (getThirdChild() != null) {
                    intValueParsers.addItem(getThirdChild());
                }
            }
        }
        return intValueParsers.toArray(new IntValueParser[0]);
    }

    public IntValueParser.Factory getChildFactory() {
        return null;
    }

    public IntValueParser getFirstChild() {
        return null;
    }

    public IntValueParser getSecondChild() {
        return null;
    }

    public IntValueParser getThirdChild() {
        return null;
    }

    /**
     * Together with getLocalNameFactory, these are the only abstract members besides the item
     * pair, so every concrete subclass has to provide both.
     */
    public abstract ExtensionListBase getLocalName();

    public abstract ExtensionListBase.ExtLstSetter2 getLocalNameFactory();

    /**
     * The remaining getter and factory pairs follow one pattern with a null default, but names and
     * return types do not always line up; getFooterAFactory, for instance, returns
     * SecondPieSplitData. Rely on the declared type rather than the name.
     */
    public DataLabelsElement getPrefix() {
        return null;
    }

    public DataLabelsElement.Getter getPrefixFactory() {
        return null;
    }

    public NamespaceElement getNamespace() {
        return null;
    }

    public NamespaceElement.NamespaceFactory getNamespaceFactory() {
        return null;
    }

    public OfPieTypeElementData getValue() {
        return null;
    }

    public IntValueElement8 getValueNode() {
        return null;
    }

    public BooleanElementData getFlagA() {
        return null;
    }

    public BooleanElementData.Getter getFlagAFactory() {
        return null;
    }

    public GapAmountElementData getFlagB() {
        return null;
    }

    public GapAmountElementData.ValueFactory getFlagBFactory() {
        return null;
    }

    public GapAmountElementData getFlagC() {
        return null;
    }

    public GapAmountElementData.ValueFactory getFlagCFactory() {
        return null;
    }

    public ByteAttribute skipElement() {
        return null;
    }

    public ByteAttribute.Factory getTextValue() {
        return null;
    }

    public ShapePropertiesContainer getAttributeA() {
        return null;
    }

    public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory() {
        return null;
    }

    public ShapePropertiesContainer getAttributeB() {
        return null;
    }

    public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeBFactory() {
        return null;
    }

    public ZeroValueElementData getAttributeC() {
        return null;
    }

    public ZeroValueElementData.ValueFactory getAttributeCFactory() {
        return null;
    }

    public ByteValueElement getDefaultA() {
        return null;
    }

    public ByteValueElement.ByteValueFactory getDefaultAFactory() {
        return null;
    }

    public MarkerSizeParser getDefaultB() {
        return null;
    }

    public MarkerSizeParser.MarkerSizeFactory getDefaultBFactory() {
        return null;
    }

    public ShapePropertiesContainer[] getListA() {
        return null;
    }

    public ShapePropertiesContainer.ShapePropertiesContainerFactory getListAFactory() {
        return null;
    }

    public BooleanElementData getOptionA() {
        return null;
    }

    public BooleanElementData.Getter getOptionAFactory() {
        return null;
    }

    public AreaTypeParser getBlockA() {
        return null;
    }

    public AreaTypeParser.Factory getBlockAFactory() {
        return null;
    }

    public DoubleValue2 getBlockB() {
        return null;
    }

    public DoubleValue2.DoubleValueFactory getBlockBFactory() {
        return null;
    }

    public AutoTypeParser getRunA() {
        return null;
    }

    public AutoTypeParser.Factory getRunAFactory() {
        return null;
    }

    public BooleanElementData getRunB() {
        return null;
    }

    public BooleanElementData.Getter getHeaderA() {
        return null;
    }

    public HeaderElementData getHeaderB() {
        return null;
    }

    public HeaderElementData.HeaderElementFactory getHeaderBFactory() {
        return null;
    }

    public BooleanElementData getFooterA() {
        return null;
    }

    public SecondPieSplitData getFooterAFactory() {
        return null;
    }

    public SecondPieSplitData.SplitCreator getFooterB() {
        return null;
    }

    public BandFmtsElementData getFooterBFactory() {
        return null;
    }

    public UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getLabelA() {
        return null;
    }

    public MarkerSymbolParser getLabelB() {
        return null;
    }

    public BoxTypeParser getLabelC() {
        return null;
    }

    public BoxTypeParser.Factory getLabelCFactory() {
        return null;
    }

    public BooleanElementData getMarkerA() {
        return null;
    }

    public BooleanElementData getMarkerB() {
        return null;
    }

    /**
     * Accepts code only if it is in the fixed set for the first matching chart class below, then
     * returns a new item from getItemFactory. Any other code, or an object of none of these
     * classes, throws the library's Exception before the factory is touched. Example: on a
     * Line3DChart, 25 returns a new item, while 24 throws even though LineChartElementData accepts
     * it.
     */
    public final SerElementBase resolveByCode(int code) {
        // The checks form an else-if chain, so only the first class the object is an instance of
        // decides. If one listed class extended another, the earlier test would win and the later
        // set would never be consulted.
        if (TypeChecks.isInstanceOf(this, Area3DChartElementData.class)) {
            switch (code) {
                case 50:
                case 52:
                case 51:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, AreaChartParser.class)) {
            switch (code) {
                case 48:
                case 49:
                case 47:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, Bar3DChartElement.class)) {
            // Case order inside a set is irrelevant; only membership counts. For instance 38
            // passes here, while 0 throws, because only the BarChartElementData set contains 0.
            switch (code) {
                case 38:
                case 40:
                case 46:
                case 33:
                case 12:
                case 36:
                case 8:
                case 16:
                case 18:
                case 7:
                case 9:
                case 11:
                case 10:
                case 39:
                case 4:
                case 37:
                case 42:
                case 45:
                case 13:
                case 14:
                case 43:
                case 5:
                case 15:
                case 41:
                case 17:
                case 3:
                case 44:
                case 6:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, BarChartElementData.class)) {
            switch (code) {
                case 0:
                case 1:
                case 32:
                case 2:
                case 34:
                case 35:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, BubbleChartElementData.class)) {
            switch (code) {
                case 69:
                case 68:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, DoughnutChartData.class)) {
            switch (code) {
                case 66:
                case 67:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, Line3DChart.class)) {
            switch (code) {
                case 25:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, LineChartElementData.class)) {
            switch (code) {
                case 21:
                case 24:
                case 20:
                case 22:
                case 19:
                case 23:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, OfPieChartElementData.class)) {
            switch (code) {
                case 28:
                case 31:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, Pie3DChartElement.class)) {
            switch (code) {
                case 27:
                case 30:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, PieChartElement.class)) {
            switch (code) {
                case 26:
                case 29:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, RadarChartElementData.class)) {
            switch (code) {
                case 72:
                case 71:
                case 70:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, ScatterChartElementData.class)) {
            switch (code) {
                case 55:
                case 53:
                case 56:
                case 54:
                case 57:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, StockChartElementData.class)) {
            switch (code) {
                case 59:
                case 61:
                case 60:
                case 58:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, Surface3DChartElementData.class)) {
            switch (code) {
                case 62:
                case 63:
                    break;
                default:
                    throw new Exception();
            }
        } else if (TypeChecks.isInstanceOf(this, SurfaceChartElementData.class)) {
            switch (code) {
                case 64:
                case 65:
                    break;
                default:
                    throw new Exception();
            }
        } else {
            // Objects of any other runtime class are rejected whatever the code.
            throw new Exception();
        }
        // Reached only after a branch accepted the code; code is not passed on, so the factory
        // alone determines the item.
        return getItemFactory().create();
    }
}

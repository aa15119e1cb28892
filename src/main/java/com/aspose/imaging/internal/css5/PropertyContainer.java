/*
 * Gives typed read access to the resolved style properties of one DOM element. The constructor
 * finds the element's declaration store in a per-node cache under a key derived from a unit; on
 * first use it resolves the store through the document's StyleResolver and caches it. Each getter
 * maps a property id to a slot index and asks the resolver for the value on the node under this
 * container's key. The value is then wrapped by a descriptor's create factory or converted by the
 * inherited helpers getTyped, getColor or getLocalesOf. withMode builds sibling containers for the
 * same element under other units. PropertyView, PropertyIterable and PropertyIterator share the
 * store to test for declared properties and to walk them.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.codes.BorderStyle2;
import com.aspose.imaging.internal.codes.Cursor;
import com.aspose.imaging.internal.codes.Display;
import com.aspose.imaging.internal.codes.OptionSet01;
import com.aspose.imaging.internal.codes.OptionSet02;
import com.aspose.imaging.internal.codes.OptionSet04;
import com.aspose.imaging.internal.codes.OptionSet05;
import com.aspose.imaging.internal.codes.OptionSet17;
import com.aspose.imaging.internal.codes.OptionSet20;
import com.aspose.imaging.internal.codes.OptionSet21;
import com.aspose.imaging.internal.codes.OptionSet29;
import com.aspose.imaging.internal.codes.OptionSet30;
import com.aspose.imaging.internal.codes.OptionSet31;
import com.aspose.imaging.internal.codes.OptionSet32;
import com.aspose.imaging.internal.codes.OptionSet33;
import com.aspose.imaging.internal.codes.OptionSet34;
import com.aspose.imaging.internal.codes.OptionSet36;
import com.aspose.imaging.internal.codes.OptionSet37;
import com.aspose.imaging.internal.codes.OptionSet39;
import com.aspose.imaging.internal.codes.OptionSetA;
import com.aspose.imaging.internal.codes.OptionSetD;
import com.aspose.imaging.internal.codes.OptionSetFiveB;
import com.aspose.imaging.internal.codes.OptionSetFiveC;
import com.aspose.imaging.internal.codes.OptionSetFourD;
import com.aspose.imaging.internal.codes.OptionSetH;
import com.aspose.imaging.internal.codes.OptionSetM;
import com.aspose.imaging.internal.codes.OptionSetN;
import com.aspose.imaging.internal.codes.OptionSetNine;
import com.aspose.imaging.internal.codes.OptionSetO;
import com.aspose.imaging.internal.codes.OptionSetP;
import com.aspose.imaging.internal.codes.OptionSetQ;
import com.aspose.imaging.internal.codes.OptionSetS;
import com.aspose.imaging.internal.codes.OptionSetSixB;
import com.aspose.imaging.internal.codes.OptionSetThree;
import com.aspose.imaging.internal.codes.OptionSetThreeB;
import com.aspose.imaging.internal.codes.OptionSetThreeF;
import com.aspose.imaging.internal.codes.OptionSetTwoA;
import com.aspose.imaging.internal.codes.OptionSetTwoD;
import com.aspose.imaging.internal.codes.OptionSetTwoG;
import com.aspose.imaging.internal.codes.OptionSetTwelveB;
import com.aspose.imaging.internal.codes.OptionSetW;
import com.aspose.imaging.internal.codes.OptionSetX;
import com.aspose.imaging.internal.codes.Visibility;
import com.aspose.imaging.internal.conversion.ThreadStatic;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.StyleHolder;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.descriptors.AutoLengthValue;
import com.aspose.imaging.internal.descriptors.BoxValue;
import com.aspose.imaging.internal.descriptors.ColorDefaultsValue;
import com.aspose.imaging.internal.descriptors.ContentList;
import com.aspose.imaging.internal.descriptors.ContentValue;
import com.aspose.imaging.internal.descriptors.CounterValue;
import com.aspose.imaging.internal.descriptors.DefaultsColorValue;
import com.aspose.imaging.internal.descriptors.DefaultsValue;
import com.aspose.imaging.internal.descriptors.DirectionProperty;
import com.aspose.imaging.internal.descriptors.DualValueProperty;
import com.aspose.imaging.internal.descriptors.EndpointsProperty;
import com.aspose.imaging.internal.descriptors.FlagLength;
import com.aspose.imaging.internal.descriptors.FlagPointProperty;
import com.aspose.imaging.internal.descriptors.FlagValue;
import com.aspose.imaging.internal.descriptors.ItemList;
import com.aspose.imaging.internal.descriptors.ItemListValue;
import com.aspose.imaging.internal.descriptors.ItemPosition;
import com.aspose.imaging.internal.descriptors.KeywordValue;
import com.aspose.imaging.internal.descriptors.LengthOrResource;
import com.aspose.imaging.internal.descriptors.MixedValue;
import com.aspose.imaging.internal.descriptors.NamedKeywordValue;
import com.aspose.imaging.internal.descriptors.NonBlankText;
import com.aspose.imaging.internal.descriptors.OptionalColorValue;
import com.aspose.imaging.internal.descriptors.OptionalLength;
import com.aspose.imaging.internal.descriptors.PairColorValue;
import com.aspose.imaging.internal.descriptors.PairListValue;
import com.aspose.imaging.internal.descriptors.PairValue;
import com.aspose.imaging.internal.descriptors.PairValue2;
import com.aspose.imaging.internal.descriptors.PaintKeywordValue;
import com.aspose.imaging.internal.descriptors.QuadValueFromSource;
import com.aspose.imaging.internal.descriptors.ResourceOrLength;
import com.aspose.imaging.internal.descriptors.ShadowValue;
import com.aspose.imaging.internal.descriptors.SpacingValues;
import com.aspose.imaging.internal.descriptors.SpanSequence;
import com.aspose.imaging.internal.descriptors.ValidColorValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.properties.ChannelPropertySet;
import com.aspose.imaging.internal.properties.ColorPropertySet;
import com.aspose.imaging.internal.properties.BrushPropertySet;
import com.aspose.imaging.internal.properties.ExtendedPropertySet;
import com.aspose.imaging.internal.properties.FilterPropertySet;
import com.aspose.imaging.internal.properties.GradientPropertySet;
import com.aspose.imaging.internal.properties.LayerPropertySet;
import com.aspose.imaging.internal.properties.MaskPropertySet;
import com.aspose.imaging.internal.properties.MeasurePropertySet;
import com.aspose.imaging.internal.properties.MetadataPropertySet;
import com.aspose.imaging.internal.properties.PathPropertySet;
import com.aspose.imaging.internal.properties.PrimaryPropertySet;
import com.aspose.imaging.internal.properties.QuadrantPropertySet;
import com.aspose.imaging.internal.properties.SecondaryPropertySet;
import com.aspose.imaging.internal.properties.StrokePropertySet;
import com.aspose.imaging.internal.properties.TertiaryPropertySet;
import com.aspose.imaging.internal.properties.TextPropertySet;
import com.aspose.imaging.internal.transforms.TransformList;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class PropertyContainer extends Vector3 {
    /**
     * Per-thread counter that starts at 0 on each thread; this class only reads and writes it
     * through the static getNestingLevel and setNestingLevel accessors.
     */
    @ThreadStatic
    private final static ThreadLocal<Integer> nestingLevel = new ThreadLocal<Integer>() {

        // Supplies the starting value that initialValue hands to ThreadLocal.
        protected Integer defaultLevel() {
            return 0;
        }

        // ThreadLocal calls this on a thread's first get when no set has happened yet on that
        // thread, so every thread begins at 0.
        @Override
        protected Integer initialValue() {
            return defaultLevel();
        }
    };
    /**
     * Owner document seen as a StyleHolder; its resolver becomes propertyIndex, and getView passes
     * it to PropertyView.
     */
    private final StyleHolder context;
    private final DomElement2 source;
    /**
     * Maps property ids to slot indices, resolves values for a node and key, and reports how many
     * slots exist; every getter and the iterator depend on it.
     */
    private final StyleResolver propertyIndex;
    /**
     * Null for UNIT_0, otherwise the unit's formatted name; the same string keys the node cache
     * and is passed to resolveValue in getEntry.
     */
    private final String lookupKey;
    /**
     * Declarations for this element and key, as read from or written to the node cache;
     * hasProperty, getView and getIterable read its slots directly.
     */
    private CssDeclarations store;
    /**
     * Lazily filled by getPrevious on first call and never cleared, so later calls return the same
     * instance.
     */
    private PropertyContainer cachedPrevious = null;
    private PropertyContainer cachedNext = null;
    /**
     * Memoized result of getContentValue; once built it is returned as is, even if the element's
     * styles change later.
     */
    private ContentValue cachedHeader = null;

    /**
     * Uses UNIT_0, which makes lookupKey null, so this container reads the element's default
     * declarations.
     */
    public PropertyContainer(DomElement2 element) {
        this(element, CssLengthUnit.UNIT_0);
    }

    /**
     * Requires the owner document to be a StyleHolder whose resolver is a StyleResolver, and the
     * element to be a Node2; the hard casts here and below throw ClassCastException for other
     * types.
     */
    public PropertyContainer(DomElement2 source, CssLengthUnit unit) {
        this.source = source;
        this.context = ValueConverter.tryCast(source.getOwnerDocument(), StyleHolder.class);
        this.propertyIndex = (StyleResolver) context.getResolver();
        // Example: UNIT_0 gives a null key; any other unit gives its string form from the
        // registered enum converter, so each unit gets its own cache slot on the node.
        if (unit.equals(CssLengthUnit.UNIT_0))
            this.lookupKey = null;
        else
            this.lookupKey = ConverterRegistry.getEnumConverter(CssLengthUnit.class).format(unit);

        // Declarations are resolved once per element and key, then kept on the node.
        this.store = ((Node2) source).getCached(this.lookupKey);
        // A null from the cache means this element and key have not been resolved yet; the result
        // is stored so the next container built for the same pair can read it from the node.
        if (this.store == null) {
            this.store = propertyIndex.resolveDeclarations(source, lookupKey);
            ((Node2) source).setCached(this.lookupKey, store);
        }
    }

    /**
     * The view holds this container's store by reference and supports only the presence test, so
     * it needs neither the source element nor the lookup key.
     */
    public PropertyView getView() {
        return new PropertyView(store, context);
    }

    /**
     * Builds a new container on each call with no memoization, unlike getNext and getPrevious;
     * construction checks the node cache again.
     */
    public PropertyContainer getAlternate() {
        return withMode(CssLengthUnit.UNIT_1);
    }

    public PropertyContainer getOverlay() {
        return withMode(CssLengthUnit.UNIT_2);
    }

    /**
     * Static and per thread: the value seen depends on the calling thread, not on any container
     * instance.
     */
    public static int getNestingLevel() {
        return nestingLevel.get();
    }

    public static void setNestingLevel(int value) {
        PropertyContainer.nestingLevel.set(value);
    }

    /**
     * First call builds the UNIT_4 container and stores it in cachedNext; later calls return that
     * same instance.
     */
    public PropertyContainer getNext() {
        return this.cachedNext == null ? (this.cachedNext = withMode(CssLengthUnit.UNIT_4)) : this.cachedNext;
    }

    /**
     * Same memoization as getNext, using UNIT_3 and cachedPrevious.
     */
    public PropertyContainer getPrevious() {
        return this.cachedPrevious == null ? (this.cachedPrevious = withMode(CssLengthUnit.UNIT_3))
            : this.cachedPrevious;
    }

    /**
     * Like getAlternate and getOverlay, each of these unit variants returns a freshly built
     * container on every call.
     */
    public PropertyContainer getUnit9Variant() {
        return withMode(CssLengthUnit.UNIT_9);
    }

    public PropertyContainer getUnit14Variant() {
        return withMode(CssLengthUnit.UNIT_14);
    }

    public PropertyContainer getUnit10Variant() {
        return withMode(CssLengthUnit.UNIT_10);
    }

    public PropertyContainer getUnit12Variant() {
        return withMode(CssLengthUnit.UNIT_12);
    }

    public PropertyContainer getUnit15Variant() {
        return withMode(CssLengthUnit.UNIT_15);
    }

    public PropertyContainer getUnit16Variant() {
        return withMode(CssLengthUnit.UNIT_16);
    }

    public PropertyContainer getUnit5Variant() {
        return withMode(CssLengthUnit.UNIT_5);
    }

    /**
     * Property-set and accessor getters wrap this container in a new object on each call; the
     * wrapper reads values back through this container.
     */
    public PrimaryPropertySet getPrimaryPropertySet() {
        return new PrimaryPropertySet(this);
    }

    /**
     * Enum-valued getters pass the property id and the target class to the inherited getTyped,
     * which converts the resolved entry.
     */
    public OptionSetSixB getOptionSetSixB() {
        return getTyped(CssPropertyId.OPTION_SET_SIX_B, OptionSetSixB.class);
    }

    /**
     * Descriptor getters fetch the raw CssValue through getEntry, resolved under this container's
     * key, and hand it to the descriptor's static create factory.
     */
    public LengthOrResource getLengthOrResource() {
        return LengthOrResource.create(getEntry(CssPropertyId.LENGTH_OR_RESOURCE));
    }

    public OptionSetTwelveB getOptionSetTwelveB() {
        return getTyped(CssPropertyId.OPTION_SET_TWELVE_B, OptionSetTwelveB.class);
    }

    public OptionSetFiveC getOptionSetFiveC() {
        return getTyped(CssPropertyId.OPTION_SET_FIVE_C, OptionSetFiveC.class);
    }

    /**
     * Reads a separate property id that decodes to the same OptionSetFiveC type;
     * getOptionSetNine2/3 and getOptionSet21B/C follow the same pattern.
     */
    public OptionSetFiveC getOptionSetFiveC2() {
        return getTyped(CssPropertyId.OPTION_SET_FIVE_C_2, OptionSetFiveC.class);
    }

    public FlagLength getFlagLength() {
        return FlagLength.create(getEntry(CssPropertyId.FLAG_LENGTH));
    }

    public SecondaryPropertySet getSecondaryPropertySet() {
        return new SecondaryPropertySet(this);
    }

    public MixedValue getMixedValue() {
        return MixedValue.create(getEntry(CssPropertyId.MIXED_VALUE));
    }

    public OptionSetTwoD getOptionSetTwoD() {
        return getTyped(CssPropertyId.OPTION_SET_TWO_D, OptionSetTwoD.class);
    }

    public QuadrantPropertySet getQuadrantPropertySet() {
        return new QuadrantPropertySet(this);
    }

    public TertiaryPropertySet getTertiaryPropertySet() {
        return new TertiaryPropertySet(this);
    }

    public ValidColorValue getValidColorValue7() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_7));
    }

    public OptionSetTwoG getOptionSetTwoG() {
        return getTyped(CssPropertyId.OPTION_SET_TWO_G, OptionSetTwoG.class);
    }

    public OptionSetFourD getOptionSetFourD() {
        return getTyped(CssPropertyId.OPTION_SET_FOUR_D, OptionSetFourD.class);
    }

    public QuadValueFromSource getQuadValueFromSource() {
        return QuadValueFromSource.create(getEntry(CssPropertyId.QUAD_VALUE_FROM_SOURCE));
    }

    public BoxValue getBoxValue() {
        return BoxValue.create(getEntry(CssPropertyId.BOX_VALUE));
    }

    /**
     * Converted to a colour by the inherited getColor rather than through a descriptor factory.
     */
    public ArgbColor getArgbColor() {
        return getColor(CssPropertyId.ARGB_COLOR);
    }

    /**
     * Built once and cached. CONTENT_VALUE is resolved under this container's key, but NAMED_PAIRS
     * is resolved with a null name, which is the key a UNIT_0 container uses. For example, on a
     * container from getNext, the content value uses the UNIT_4 key while the pairs still come
     * from the default key.
     */
    public ContentValue getContentValue() {
        return this.cachedHeader == null
            ? (this.cachedHeader = ContentValue
            .create(getEntry(CssPropertyId.CONTENT_VALUE), getEntryByName(CssPropertyId.NAMED_PAIRS, (String) null)))
            : this.cachedHeader;
    }

    public ExtendedPropertySet getExtendedPropertySet() {
        return new ExtendedPropertySet(this);
    }

    public NonBlankText getNonBlankText() {
        return NonBlankText.create(getEntry(CssPropertyId.NON_BLANK_TEXT));
    }

    public NonBlankText getNonBlankText2() {
        return NonBlankText.create(getEntry(CssPropertyId.NON_BLANK_TEXT_2));
    }

    public NamedKeywordValue getNamedKeywordValue() {
        return NamedKeywordValue.create(getEntry(CssPropertyId.NAMED_KEYWORD_VALUE));
    }

    public SpanSequence getSpanSequence() {
        return SpanSequence.create(getEntry(CssPropertyId.SPAN_SEQUENCE));
    }

    public OptionSetThreeF getOptionSetThreeF() {
        return getTyped(CssPropertyId.OPTION_SET_THREE_F, OptionSetThreeF.class);
    }

    public OptionSetNine getOptionSetNine() {
        return getTyped(CssPropertyId.OPTION_SET_NINE, OptionSetNine.class);
    }

    public OptionSetNine getOptionSetNine2() {
        return getTyped(CssPropertyId.OPTION_SET_NINE_2, OptionSetNine.class);
    }

    public OptionSetNine getOptionSetNine3() {
        return getTyped(CssPropertyId.OPTION_SET_NINE_3, OptionSetNine.class);
    }

    public Visibility getVisibility() {
        return getTyped(CssPropertyId.VISIBILITY, Visibility.class);
    }

    public DualValueProperty getDualValueProperty() {
        return DualValueProperty.create(getEntry(CssPropertyId.DUAL_VALUE_PROPERTY));
    }

    public Display getDisplay() {
        return getTyped(CssPropertyId.DISPLAY, Display.class);
    }

    public MetadataPropertySet getMetadataPropertySet() {
        return new MetadataPropertySet(this);
    }

    public NonBlankText getNonBlankText3() {
        return NonBlankText.create(getEntry(CssPropertyId.NON_BLANK_TEXT_3));
    }

    /**
     * Locales-typed getters go through the inherited getLocalesOf with their own property id.
     */
    public Locales getLocales() {
        return getLocalesOf(CssPropertyId.LOCALES);
    }

    public ItemPosition getItemPosition() {
        return ItemPosition.create(getEntry(CssPropertyId.ITEM_POSITION));
    }

    public Level getLevel() {
        return getTyped(CssPropertyId.LEVEL, Level.class);
    }

    public FlagValue getFlagValue() {
        return FlagValue.create(getEntry(CssPropertyId.FLAG_VALUE));
    }

    public DirectionProperty getDirectionProperty() {
        return DirectionProperty.create(getEntry(CssPropertyId.DIRECTION_PROPERTY));
    }

    public BorderStyle2 getBorderStyle2() {
        return getTyped(CssPropertyId.BORDER_STYLE_2, BorderStyle2.class);
    }

    public Cursor getCursor() {
        return getTyped(CssPropertyId.CURSOR, Cursor.class);
    }

    public EndpointsProperty getEndpointsProperty() {
        return EndpointsProperty.create(getEntry(CssPropertyId.ENDPOINTS_PROPERTY));
    }

    public MeasurePropertySet getMeasurePropertySet() {
        return new MeasurePropertySet(this);
    }

    public LayerPropertySet getLayerPropertySet() {
        return new LayerPropertySet(this);
    }

    public OptionSet04 getOptionSet04() {
        return getTyped(CssPropertyId.OPTION_SET_04, OptionSet04.class);
    }

    public ChannelPropertySet getChannelPropertySet() {
        return new ChannelPropertySet(this);
    }

    public OptionSet01 getOptionSet01() {
        return getTyped(CssPropertyId.OPTION_SET_01, OptionSet01.class);
    }

    public ValidColorValue getValidColorValue() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE));
    }

    public OptionSet02 getOptionSet02() {
        return getTyped(CssPropertyId.OPTION_SET_02, OptionSet02.class);
    }

    public StrokePropertySet getStrokePropertySet() {
        return new StrokePropertySet(this);
    }

    public ValidColorValue getValidColorValue2() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_2));
    }

    public OptionalLength getOptionalLength() {
        return OptionalLength.create(getEntry(CssPropertyId.OPTIONAL_LENGTH));
    }

    public OptionSet05 getOptionSet05() {
        return getTyped(CssPropertyId.OPTION_SET_05, OptionSet05.class);
    }

    public OptionalColorValue getOptionalColorValue() {
        return OptionalColorValue.create(getEntry(CssPropertyId.OPTIONAL_COLOR_VALUE));
    }

    public ColorPropertySet getColorPropertySet() {
        return new ColorPropertySet(this);
    }

    public MaskPropertySet getMaskPropertySet() {
        return new MaskPropertySet(this);
    }

    public BorderAccessor getBorderAccessor() {
        return new BorderAccessor(this);
    }

    public FlagPointProperty getFlagPointProperty() {
        return FlagPointProperty.create(getEntry(CssPropertyId.FLAG_POINT_PROPERTY));
    }

    public FlagPointProperty getFlagPointProperty2() {
        return FlagPointProperty.create(getEntry(CssPropertyId.FLAG_POINT_PROPERTY_2));
    }

    public FlagPointProperty getFlagPointProperty3() {
        return FlagPointProperty.create(getEntry(CssPropertyId.FLAG_POINT_PROPERTY_3));
    }

    public FlagPointProperty getFlagPointProperty4() {
        return FlagPointProperty.create(getEntry(CssPropertyId.FLAG_POINT_PROPERTY_4));
    }

    public KeywordValue getKeywordValue() {
        return KeywordValue.create(getEntry(CssPropertyId.KEYWORD_VALUE));
    }

    public OptionSet17 getOptionSet17() {
        return getTyped(CssPropertyId.OPTION_SET_17, OptionSet17.class);
    }

    public PairColorValue getPairColorValue() {
        return PairColorValue.create(getEntry(CssPropertyId.PAIR_COLOR_VALUE));
    }

    public GradientPropertySet getGradientPropertySet() {
        return new GradientPropertySet(this);
    }

    /**
     * Takes the numeric value from getLocalesOf; the integer getters below narrow that same value
     * with ValueConverter.toInt.
     */
    public float getFloatValue() {
        return getLocalesOf(CssPropertyId.FLOAT_VALUE).getValue();
    }

    public int getIntA() {
        return ValueConverter.toInt(getLocalesOf(CssPropertyId.INT_A).getValue());
    }

    public int getIntB() {
        return ValueConverter.toInt(getLocalesOf(CssPropertyId.INT_B).getValue());
    }

    public TextPropertySet getTextPropertySet() {
        return new TextPropertySet(this);
    }

    public BrushPropertySet getBrushPropertySet() {
        return new BrushPropertySet(this);
    }

    public OptionSet20 getOptionSet20() {
        return getTyped(CssPropertyId.OPTION_SET_20, OptionSet20.class);
    }

    public FontAccessor getFontAccessor() {
        return new FontAccessor(this);
    }

    public OptionSet21 getOptionSet21() {
        return getTyped(CssPropertyId.OPTION_SET_21, OptionSet21.class);
    }

    public OptionSet21 getOptionSet21B() {
        return getTyped(CssPropertyId.OPTION_SET_21_B, OptionSet21.class);
    }

    public OptionSet21 getOptionSet21C() {
        return getTyped(CssPropertyId.OPTION_SET_21_C, OptionSet21.class);
    }

    public OptionSetA getOptionSetA() {
        return getTyped(CssPropertyId.OPTION_SET_A, OptionSetA.class);
    }

    public ColorAccessor getColorAccessor() {
        return new ColorAccessor(this);
    }

    public Locales getLocales2() {
        return getLocalesOf(CssPropertyId.LOCALES_2);
    }

    public ShadowValue getShadowValue() {
        return ShadowValue.create(getEntry(CssPropertyId.SHADOW_VALUE));
    }

    public PaintKeywordValue getPaintKeywordValue() {
        return PaintKeywordValue.create(getEntry(CssPropertyId.PAINT_KEYWORD_VALUE));
    }

    public OptionSetD getOptionSetD() {
        return getTyped(CssPropertyId.OPTION_SET_D, OptionSetD.class);
    }

    /**
     * Uses the same getLocalesOf helper as the Locales getters, with the AUTO_LENGTH id.
     */
    public AutoLength getAutoLength() {
        return getLocalesOf(CssPropertyId.AUTO_LENGTH);
    }

    public PairValue getPairValue() {
        return PairValue.create(getEntry(CssPropertyId.PAIR_VALUE));
    }

    /**
     * Unlike getContentValue, resolves NAMED_PAIRS under this container's own key, then returns
     * the pair list held by the PairListValue descriptor.
     */
    public IGenericList<PairListValue.NamedPair> getNamedPairs() {
        return PairListValue.create(getEntry(CssPropertyId.NAMED_PAIRS)).getPairs();
    }

    public OptionSetH getOptionSetH() {
        return getTyped(CssPropertyId.OPTION_SET_H, OptionSetH.class);
    }

    public TextAccessor getTextAccessor() {
        return new TextAccessor(this);
    }

    public Locales getLocales3() {
        return getLocalesOf(CssPropertyId.LOCALES_3);
    }

    public ValidColorValue getValidColorValue3() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_3));
    }

    public Locales getLocales4() {
        return getLocalesOf(CssPropertyId.LOCALES_4);
    }

    public PairValue2 getPairValue2() {
        return PairValue2.create(getEntry(CssPropertyId.PAIR_VALUE_2));
    }

    public PathPropertySet getPathPropertySet() {
        return new PathPropertySet(this);
    }

    public OptionSetO getOptionSetO() {
        return getTyped(CssPropertyId.OPTION_SET_O, OptionSetO.class);
    }

    public OptionSetP getOptionSetP() {
        return getTyped(CssPropertyId.OPTION_SET_P, OptionSetP.class);
    }

    public OptionSetM getOptionSetM() {
        return getTyped(CssPropertyId.OPTION_SET_M, OptionSetM.class);
    }

    public OptionSetN getOptionSetN() {
        return getTyped(CssPropertyId.OPTION_SET_N, OptionSetN.class);
    }

    public Locales getLocales5() {
        return getLocalesOf(CssPropertyId.LOCALES_5);
    }

    public ContentList getContentList() {
        return ContentList.create(getEntry(CssPropertyId.CONTENT_LIST));
    }

    public ResourceOrLength getResourceOrLength() {
        return ResourceOrLength.create(getEntry(CssPropertyId.RESOURCE_OR_LENGTH));
    }

    public OptionSetQ getOptionSetQ() {
        return getTyped(CssPropertyId.OPTION_SET_Q, OptionSetQ.class);
    }

    public Locales getLocales6() {
        return getLocalesOf(CssPropertyId.LOCALES_6);
    }

    public OptionSetS getOptionSetS() {
        return getTyped(CssPropertyId.OPTION_SET_S, OptionSetS.class);
    }

    public OptionSetW getOptionSetW() {
        return getTyped(CssPropertyId.OPTION_SET_W, OptionSetW.class);
    }

    public OptionSetX getOptionSetX() {
        return getTyped(CssPropertyId.OPTION_SET_X, OptionSetX.class);
    }

    public CounterValue getCounterValue() {
        return CounterValue.create(getEntry(CssPropertyId.COUNTER_VALUE));
    }

    public FilterPropertySet getFilterPropertySet() {
        return new FilterPropertySet(this);
    }

    public SpanAccessor getSpanAccessor() {
        return new SpanAccessor(this);
    }

    public Locales getLocales7() {
        return getLocalesOf(CssPropertyId.LOCALES_7);
    }

    public OptionSet30 getOptionSet30() {
        return getTyped(CssPropertyId.OPTION_SET_30, OptionSet30.class);
    }

    public OptionSet29 getOptionSet29() {
        return getTyped(CssPropertyId.OPTION_SET_29, OptionSet29.class);
    }

    public OptionSet31 getOptionSet31() {
        return getTyped(CssPropertyId.OPTION_SET_31, OptionSet31.class);
    }

    public ItemList getItemList() {
        return ItemList.create(getEntry(CssPropertyId.ITEM_LIST));
    }

    public SpacingValues getSpacingValues() {
        return SpacingValues.create(getEntry(CssPropertyId.SPACING_VALUES));
    }

    public OptionSet32 getOptionSet32() {
        return getTyped(CssPropertyId.OPTION_SET_32, OptionSet32.class);
    }

    public OptionSet33 getOptionSet33() {
        return getTyped(CssPropertyId.OPTION_SET_33, OptionSet33.class);
    }

    public OptionSet34 getOptionSet34() {
        return getTyped(CssPropertyId.OPTION_SET_34, OptionSet34.class);
    }

    public TransformList getTransformList() {
        return new TransformList();
    }

    public PairValue getPairValue3() {
        return PairValue.create(getEntry(CssPropertyId.PAIR_VALUE_3));
    }

    public PathAccessor getPathAccessor() {
        return new PathAccessor(this);
    }

    public OptionSet36 getOptionSet36() {
        return getTyped(CssPropertyId.OPTION_SET_36, OptionSet36.class);
    }

    public ValidColorValue getValidColorValue4() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_4));
    }

    public OptionSet37 getOptionSet37() {
        return getTyped(CssPropertyId.OPTION_SET_37, OptionSet37.class);
    }

    public DefaultsColorValue getDefaultsColorValue() {
        return DefaultsColorValue.create(getEntry(CssPropertyId.DEFAULTS_COLOR_VALUE));
    }

    public OptionSet39 getOptionSet39() {
        return getTyped(CssPropertyId.OPTION_SET_39, OptionSet39.class);
    }

    public DefaultsValue getDefaultsValue() {
        return DefaultsValue.create(getEntry(CssPropertyId.DEFAULTS_VALUE));
    }

    public ColorDefaultsValue getColorDefaultsValue() {
        return ColorDefaultsValue.create(getEntry(CssPropertyId.COLOR_DEFAULTS_VALUE));
    }

    public AutoLengthValue getAutoLengthValue() {
        return AutoLengthValue.create(getEntry(CssPropertyId.AUTO_LENGTH_VALUE));
    }

    /**
     * Decodes KEYWORD_ITEMS through ItemListValue and returns only its item list.
     */
    public IGenericList<ItemListValue.KeywordItem> getKeywordItems() {
        return ItemListValue.create(getEntry(CssPropertyId.KEYWORD_ITEMS)).getItems();
    }

    public OptionSetFiveB getOptionSetFiveB() {
        return getTyped(CssPropertyId.OPTION_SET_FIVE_B, OptionSetFiveB.class);
    }

    public int getIntC() {
        return ValueConverter.toInt(getLocalesOf(CssPropertyId.INT_C).getValue());
    }

    public ValidColorValue getValidColorValue5() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_5));
    }

    public OptionalLength getOptionalLength2() {
        return OptionalLength.create(getEntry(CssPropertyId.OPTIONAL_LENGTH_2));
    }

    public OptionSetThree getOptionSetThree() {
        return getTyped(CssPropertyId.OPTION_SET_THREE, OptionSetThree.class);
    }

    public OptionSetTwoA getOptionSetTwoA() {
        return getTyped(CssPropertyId.OPTION_SET_TWO_A, OptionSetTwoA.class);
    }

    public OptionSetThreeB getOptionSetThreeB() {
        return getTyped(CssPropertyId.OPTION_SET_THREE_B, OptionSetThreeB.class);
    }

    public ValidColorValue getValidColorValue6() {
        return ValidColorValue.create(getEntry(CssPropertyId.VALID_COLOR_VALUE_6));
    }

    /**
     * Package-private getter that reads the same ARGB_COLOR property through getColor.
     */
    ArgbColor getArgbColor2() {
        return getColor(CssPropertyId.ARGB_COLOR);
    }

    /**
     * Static shortcut for the one-argument constructor, so the container reads the element's
     * default declarations.
     */
    public static PropertyContainer create(DomElement2 element) {
        return new PropertyContainer(element);
    }

    /**
     * Reports only whether the cached declaration store has a non-null value in that slot; it does
     * not call resolveValue as getEntry does.
     */
    public boolean hasProperty(CssPropertyId property) {
        int index = propertyIndex.getIndexOfProperty(property);
        return store.getValue(index) != null;
    }

    @Override
    public CssValue getEntry(CssPropertyId property) {
        int index = propertyIndex.getIndexOfProperty(property);
        return propertyIndex.resolveValue(ValueConverter.tryCast(source, Node2.class), lookupKey, index);
    }

    @Override
    public CssValue getEntryByName(CssPropertyId property, String name) {
        final int index = propertyIndex.getIndexOfProperty(property);
        return propertyIndex.resolveValue(ValueConverter.tryCast(source, Node2.class), name, index);
    }

    /**
     * Each call makes a new container for the same element, which then reads or fills the node
     * cache under that unit's key.
     */
    private PropertyContainer withMode(CssLengthUnit unit) {
        return new PropertyContainer(source, unit);
    }

    /**
     * Walks the ids of the properties that have a non-null slot in this container's store; the
     * iterable keeps the store and resolver, not the container.
     */
    public PropertyIterable getIterable() {
        return new PropertyIterable(this.store, this.propertyIndex);
    }

    /**
     * Presence-only view over a declaration store; its hasProperty applies the same slot test as
     * the container's hasProperty.
     */
    public static class PropertyView {

        private final StyleResolver propertyIndex;
        private final CssDeclarations store;

        /**
         * Gets the resolver with tryCast, whereas the outer constructor uses a hard cast on the
         * same resolver.
         */
        PropertyView(CssDeclarations store, StyleHolder context) {
            this.store = store;
            this.propertyIndex = ValueConverter.tryCast(context.getResolver(), StyleResolver.class);
        }

        public boolean hasProperty(CssPropertyId property) {
            return store.getValue(propertyIndex.getIndexOfProperty(property)) != null;
        }
    }

    /**
     * Each iterator call returns a fresh cursor at slot 0, so the same iterable can be walked more
     * than once.
     */
    public static class PropertyIterable implements IGenericEnumerable<CssPropertyId> {

        private final StyleResolver propertyIndex;
        private final CssDeclarations store;

        PropertyIterable(CssDeclarations store, StyleResolver propertyIndex) {
            this.store = store;
            this.propertyIndex = propertyIndex;
        }

        @Override
        public IGenericEnumerator<CssPropertyId> iterator() {
            return new PropertyIterator(this.store, this.propertyIndex);
        }
    }

    /**
     * Scans slots 0 to count-1 and yields the property id of each slot that holds a value.
     */
    private static class PropertyIterator implements IGenericEnumerator {
        /**
         * Fixed when the iterator is built; slots that the resolver adds later are not visited.
         */
        private final int count;
        private StyleResolver propertyIndex;
        private int position = 0;
        private CssDeclarations store;
        /**
         * Holds the id found by the last successful hasNext; before the first hasNext it is a new,
         * empty CssPropertyId.
         */
        private CssPropertyId current = new CssPropertyId();

        public PropertyIterator(CssDeclarations store, StyleResolver propertyIndex) {
            this.store = store;
            this.propertyIndex = propertyIndex;
            count = propertyIndex.getCount();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Drops the store and resolver; the iterator must not be advanced after this, because
         * hasNext reads both.
         */
        @Override
        public void dispose() {
            store = null;
            propertyIndex = null;
        }

        // Advances to the next property index that has a declared value.
        @Override
        public boolean hasNext() {
            // Each call moves the cursor, and next does not, so call hasNext exactly once before
            // each next. Example with count 4, where only slots 1 and 3 are set: the first call
            // skips 0, takes 1 and leaves position at 2; the second skips 2, takes 3 and leaves
            // position at 4; the third returns false.
            while (position < count) {
                if (store.getValue(position) != null) {
                    current = propertyIndex.getPropertyAt(position);
                    // Moves past the slot just found, so the next call resumes after it instead of
                    // returning it again.
                    position++;
                    return true;
                } else
                    position++;
            }
            return false;
        }

        @Override
        public void reset() {
            // Rewinds only the scan position; current keeps the last found id until hasNext runs
            // again.
            position = 0;
        }

        /**
         * Returns the id captured by the most recent successful hasNext.
         */
        public CssPropertyId getCurrent() {
            if (position == -1)
                return CssPropertyId.NONE;
            else
                return current;
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }
}

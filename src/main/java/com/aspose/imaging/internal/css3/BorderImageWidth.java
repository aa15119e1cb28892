package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Parser for the border-image-width property; keeps one value per token and lets "auto" stand as a
 * keyword beside numeric values.
 */
public class BorderImageWidth extends NumericKeywordParser
{
    /**
     * Shared by every instance and filled once in the static block; getValueMap hands out this
     * same map, so callers must not change it.
     */
    private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static
    {
        BorderImageWidth.keywords.put("auto", ColorConstants.CssKeywords.AUTO);
    }
    
    /** 
     * Initializes a new instance of the <see cref="BorderImageWidth" /> class.
     */
    public BorderImageWidth()
    {
    }
    
    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-image-width";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_IMAGE_WIDTH;
    }

    /** 
     * Gets a value indicating whether property is inherited.
     */
    @Override
    public boolean isInherited()
    {
        return false;
    }

    /** 
     * Gets initial value.
     */
    @Override
    public CssValue getInitialValue()
    {
        // The initial value is wrapped in a list because resolveValue casts every value it gets to
        // CssValueList.
        return new CssValueList(ColorConstants.CssKeywords.INITIAL);
    }
    
    /** 
     * Gets value name map.
     */
    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return BorderImageWidth.keywords;
    }

    /** 
     * Parses each token of the given chain into a value list.
     *
     * @param data Property value token list.
     * @param sr Style resolver engine.
     * @return Computed value.
     */
    @Override
    public CssValue parseValue(CssToken data, StyleResolver sr)
    {
        // Each token in the chain becomes its own entry, so "1 2" yields a two-entry list rather
        // than one combined value.
        CssValueList list = new CssValueList();
        for (CssToken current = data; current != null; current = current.getNext())
        {
            list.add(super.parseValue(current, sr));
        }
        
        return list;
    }

    /** 
     * Resolves CSS value against style properties dependencies.
     *
     * @param node Target DOM element node.
     * @param sr Style resolver.
     * @param name Property name.
     * @param style CSS style object.
     * @param value Property value.
     * @param sourceOrder Source order identifier.
     * @return Resolved final value.
     */
    @Override
    public CssValue resolveValue(Node node, StyleResolver sr, String name, CssDeclarations style, CssValue value, int sourceOrder)
    {
        // The cast assumes the value came from parseValue or getInitialValue; any other CssValue
        // type throws ClassCastException here.
        CssValueList source = (CssValueList)value;
        // Lists that already hold four values pass through unchanged; any other count is expanded
        // by toFixedArray before resolving.
        if (source.getCount() != 4)
        {
            // The source is copied into a new List first, so the list passed in is not handed
            // straight to toFixedArray.
            IGenericList<CssValue> list = toFixedArray(new List<CssValue>(source), CssValue.class);
            source = new CssValueList(list);
        }
        
        return super.resolveValue(node, sr, name, style, source, sourceOrder);
    }
}

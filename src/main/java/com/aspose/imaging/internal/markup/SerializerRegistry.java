/*
 * Supplies the fixed list of sixteen element serializers, covering pages, canvases, paths, form
 * controls, glyphs and images.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

class SerializerRegistry
{
    /**
     * The registry holds no state, so every instance behaves the same.
     */
    public static SerializerRegistry create()
    {
        return new SerializerRegistry();
    }

    public IGenericList<ElementSerializer> getSerializers()
    {
        // Each call builds a new list of new serializer instances, so callers never share them
        // across calls.
        IGenericList<ElementSerializer> serializers = new List();
        serializers.addItem(new PageSerializer());
        serializers.addItem(new CanvasSerializer());
        serializers.addItem(new PathSerializer());
        serializers.addItem(new PathFigureSerializer());
        serializers.addItem(new PolyLineSerializer());
        serializers.addItem(new BezierSerializer());
        serializers.addItem(new GroupSerializer());
        serializers.addItem(new BookmarkSerializer());
        serializers.addItem(new OutlineItemSerializer());
        serializers.addItem(new TextFieldSerializer());
        serializers.addItem(new CheckBoxSerializer());
        serializers.addItem(new ComboBoxSerializer());
        // RadioButtonSerializer is registered as its own entry even though it extends
        // CheckBoxSerializer, since it handles a different element name.
        serializers.addItem(new RadioButtonSerializer());
        serializers.addItem(new ButtonSerializer());
        serializers.addItem(new GlyphsSerializer());
        serializers.addItem(new ImageSerializer());
        return serializers;
    }
}

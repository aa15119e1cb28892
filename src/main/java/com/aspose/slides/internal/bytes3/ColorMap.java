package com.aspose.slides.internal.bytes3;

import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.hints.HintKey;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Replaces colors by lookup; colors without an entry pass through unchanged.
 */
public final class ColorMap {

    private HashMap map;
    private HashMap cache = null;

	public static RenderingHints.Key colorMapKey = new HintKey(1, "");
	/**
	 * Both keys refer to the same HintKey instance.
	 */
	public static RenderingHints.Key defaultKey = colorMapKey;


    public ColorMap(int capacity) {
        map = new HashMap();
    }

    public ColorMap(Map colorMap) throws EmfParseException {
        // Fills through put, so the null and identity rules below also apply here.
        this(16);
        putAll(colorMap);
    }

    /// <summary>
    /// Adds all entries of the given map, which must map Color to Color.
    /// </summary>
    public void putAll(Map colorMap) throws EmfParseException {
        for (Iterator it = colorMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();

            // If this throws, the entries handled before it remain in the map.
            if (!(entry.getKey() instanceof Color && entry.getValue() instanceof Color))
                throw new EmfParseException("colorMap must contain Color to Color entries only.");

            put((Color)entry.getKey(), (Color)entry.getValue());
        }
    }


    /// <summary>
    /// Maps fromColor to toColor, replacing any existing entry; mapping a color to itself removes its entry.
    /// </summary>
    public void put(Color fromColor, Color toColor) throws EmfParseException {
        if (fromColor == null)
            throw new EmfParseException("key can't be null");

        if (toColor == null)
            throw new EmfParseException("value can't be null");

        // An identity entry would give the same result as no entry, so it is dropped to keep
        // lookups minimal.
        if (fromColor.equals(toColor))
            map.remove(fromColor); // no entry
        else {
            map.put(fromColor, toColor);
        }
    }

    /// <summary>
    /// Performs a lookup on the color map. If no fromColor entry is found, returns original color. 
    /// </summary>
    public Color mapColor(Color color) {
        // The lookup uses Color.equals, so alpha must match as well as RGB.
        Color result = (Color)map.get(color);
        if (result != null)
            return result;
        else
            return color;
    }

}

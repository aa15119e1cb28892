/*
 * Holds an ArgbColor parsed from text, and a Resolver that turns other Triangle values into
 * ColorTriangle. of parses the value for a key, copies the color and returns the instance the
 * shared interner hands back. The constructor merges the color into a fresh ArgbColor, so the
 * field is not the object passed in.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.keys.Key;
import com.aspose.slides.internal.parsing.ParseContext;
import com.aspose.slides.internal.parsing.Token;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.values.ColorParser;

public class ColorTriangle extends Triangle {
    protected com.aspose.slides.internal.fs.ArgbColor color;
    private static TriangleList interner = new TriangleList();

    public static ColorTriangle of(Key key, String value) {
        ColorTriangle holder = new ColorTriangle(ColorParser.parse(key, value).copy());
        // Returns whatever the shared TriangleList gives back for this holder, so repeated calls
        // with the same parsed color can share one object.
        return (ColorTriangle) interner.intern(holder);
    }

    private ColorTriangle(com.aspose.slides.internal.fs.ArgbColor color) {
        this.color = new com.aspose.slides.internal.fs.ArgbColor();

        this.color.merge(color);
    }

    /**
     * The key is ignored; the stored color is returned as is, not a copy.
     */
    public com.aspose.slides.internal.fs.ArgbColor getColor(Key key){
        return color;
    }

    public String toString() {
        return ColorParser.format(color.copy());
    }

    public Object unwrap() {
        return this;
    }

    public int hashCode() {
        return color.hashCode();
    }

    public static class Resolver extends Type3Font implements Cloneable {


        public Resolver(int subtype) {
            super(subtype);
        }

        public Triangle resolve(Triangle value, ParseContext context, Token defaultToken) {
            if (TypeChecks.isInstance(value, ColorTriangle.class)) {
                return value;
            }
            // An explicit defaultToken wins over the context's current token; with neither,
            // getColor receives a null key.
            Token token = defaultToken == null ? context.getToken() : defaultToken;

            Key thisKey = token == null ? null : token.getKey();
            com.aspose.slides.internal.fs.ArgbColor thisResultColor = value.getColor(thisKey).copy();
            // A non-empty color is wrapped in a new, non-interned ColorTriangle; an empty one
            // defers to fallback.
            if (!thisResultColor.isEmpty()) {
                return new ColorTriangle(thisResultColor.copy());
            }
            return fallback(value, context, defaultToken);
        }
    }
}

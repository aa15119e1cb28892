/*
 * Picks a concrete saver for a font by testing its runtime type in a fixed order, then binds the
 * font and the target stream to that saver. Callers get a saver through create and then call save,
 * which reads the protected font and context fields set there. An unsupported font type fails at
 * creation time with FontSaveException instead of returning null.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.types.TypeChecks;

/**
 Font saver
 */
public abstract class FontSaver {
    protected FontFactory font;

    protected Stream2 context;

    public abstract void save();


    /**
     Creates instance of font saver


     @param font    Instance of font.
     @param context Context as stream.

     @return The saver.
     */
    public static FontSaver create(FontFactory font, Stream2 context) {
        FontSaver result = null;
        // The checks run top to bottom and the first match wins, so a font that passes more than
        // one check gets the saver of the earliest branch; FontBase is tested last.
        if (TypeChecks.isInstance(font, TrueTypeFont.class)) {
            result = new CompositeGlyphClosure();
        } else if (TypeChecks.isInstance(font, Type1Font.class)) {
            result = new Type1FontSaver();
        } else if (TypeChecks.isInstance(font, OpenTypeFont.class)) {
            result = new Type1FontWriter();
        } else if (TypeChecks.isInstance(font, FontBase.class)) {
            result = new FontStreamWriter();
        } else {
            throw new FontSaveException("Font saving error. Saving of requested font type is not supported.");
        }

        // Savers are built with no-argument constructors, so the font and stream are set here;
        // save relies on both being assigned.
        result.font = font;
        result.context = context;

        return result;
    }
}

/*
 * A font model that builds a glyph by running an Interpreter over the program data held in its
 * GraphicsContext. findGlyphById pushes the X value of the shadow encoding entry onto a shared
 * StateStack and runs the interpreter. An InterpreterCallback fills a fresh SlideBackgroundSetter,
 * and the stack is popped afterwards. getGlyph accepts a GlyphName, resolved to an id through the
 * shadow names map, or a CharCode id. The metrics source and the character map are created lazily,
 * each under its own lock with a double check.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.types.TypeChecks;

public class OpenTypeFont extends FontModel
{
    private GraphicsContext data = new GraphicsContext();
    private CharacterMap cmap;
    private GlyphSource glyphSource;
    private FaceRecord source;
    /**
     * Shared by every findGlyphById call. Each call pushes one value and pops it again, leaving
     * the stack as it found it.
     */
    private StateStack state = new StateStack();
    private List<Double> widths;
    private Object subsetLock = new Object();
    private Object metricsLock = new Object();
    private Object cmapLock = new Object();
    private Object glyphsLock = new Object();

    /**
     * Initializes a new instance of this class.
     */
    public OpenTypeFont(FaceRecord source)
    {
        this.source = source;
        widths = new List<Double>();
    }

    public GraphicsContext getData()
    {
        return data;
    }

    public final List<Double> getWidths()
    {
        return widths;
    }

    @Override
    public int getFaceIndex()
    {
        // Always 1 for this type.
        return 1;
    }

    @Override
    public String getFamilyName()
    {
        return getData().getLabel();
    }

    @Override
    public MetricsSource getMetrics()
    {
        if (glyphSource == null)
        {
            synchronized (glyphsLock)
            {
                if (glyphSource == null)
                    glyphSource = new GlyphSource(this);
            }
        }
        return glyphSource;
    }

    @Override
    public GlyphMapper getCharacterMap()
    {
        if (cmap == null)
        {
            synchronized (cmapLock)
            {
                if (cmap == null)
                    cmap = new CharacterMap(this);
            }
        }
        return cmap;
    }

    public SlideBackgroundSetter findGlyphByName(String glyph)
    {
        SlideBackgroundSetter driver = null;
        // Returns null when the name is not in the shadow names map.
        if (getData().getShadow().names.containsKey(glyph))
            driver = findGlyphById(TypeChecks.unbox(getData().getShadow().names.get_Item(glyph), int.class).intValue());
        return driver;
    }

    public final SlideBackgroundSetter findGlyphById(int id)
    {
        // The id indexes the entries array directly, so an id outside its bounds throws
        // ArrayIndexOutOfBoundsException.
        EncodingEntry source = getData().getShadow().entries[id];
        SlideBackgroundSetter driver = new SlideBackgroundSetter();
        Interpreter interpreter = new Interpreter(getData().getMatrix().getData());
        interpreter.setListener(new InterpreterCallback(interpreter, this, driver));
        try
        {
            state.push(source.getX());
            interpreter.execute(state);
        }
        finally
        {
            // Popping in finally keeps the stack balanced even when execute throws.
            state.pop();
        }
        return driver;
    }

    @Override
    public SlideBackgroundSetter getGlyph(ClassDefinition id)
    {
        GlyphName namedGlyph = TypeChecks.tryCast(id, GlyphName.class);
        if (namedGlyph != null)
        {
            return findGlyphByName(namedGlyph.getName());
        }

        CharCode indexedGlyph = TypeChecks.tryCast(id, CharCode.class);
        if (indexedGlyph != null)
        {
            return findGlyphById(indexedGlyph.getId());
        }
        // Any ClassDefinition that is neither a GlyphName nor a CharCode ends up here.
        throw new GlyphIdNotSupportedException("Integer Glyph ID is not supported for this font type.");
    }

    @Override
    public FaceRecord getSource()
    {
        return source;
    }

    @Override
    public Subsetter createSubsetter()
    {
        // Checks the runtime type, so a MetricFont instance is refused even though it goes through
        // this method.
        if (TypeChecks.isType(this, MetricFont.class))
            throw new SubsettingNotSupportedException("Requested font type subsetting is not supported.");
        return new OpenTypeSubsetter(this);
    }
}

/*
 * Wraps another font object, passing name and character-map queries through to it, and keeps a
 * name registry in step with its own glyph cache. The constructor subscribes the instance to the
 * cache's cleared, added and changed events. flush empties the registry, and write adds the name
 * that resolveName derives from the event's glyph id; each does its work between an acquire and a
 * release on the registry. Glyph lookups reach the base class only for keys the cache already
 * holds.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.util.TypeChecks;

public class CharacterNameResolver extends FontBase implements FontView, ClearedHandler, ChangedHandler, CacheOwner {

    private FontBase wrapped;
    private GlyphCaches mapper;
    private NameRegistry threadLock;
    private Object initLock = new Object();
    private boolean initialized;

    /**
     * The descriptor is read from source before setSource stores it, so source must not be null.
     * Calling setSource here also sets the initialized flag that getFontData checks.
     */
    public CharacterNameResolver(FontBase source) {
        super(source.getDescriptor());
        setSource(source);
        mapper = new GlyphCaches();
        mapper.cleared.subscribe(this);
        mapper.added.subscribe(this);
        mapper.changed.subscribe(this);
        threadLock = new NameRegistry();
        threadLock.release();
    }

    @Override
    public String getName() {
        return wrapped.getName();
    }

    @Override
    public CharacterMap getCharMap() {
        return wrapped.getCharMap();
    }

    @Override
    public final GlyphCaches getCaches() {
        return mapper;
    }

    @Override
    public FontModel getFontData() {
        return ensureInitialized();
    }

    @Override
    public SlideBackgroundSetter lookupGlyph(GlyphId key) {
        if (getCaches().contains(key)) {
            return super.lookupGlyph(key);
        }
        return null;
    }

    private FontModel ensureInitialized() {
        if (!initialized) {
            synchronized (initLock) {
                if (!initialized) {
                    throw new NotImplementedException();
                }
            }
        }
        return wrapped;
    }

    public final void setSource(FontBase value) {
        wrapped = value;
        initialized = true;
    }

    @Override
    public final void flush(Object sender) {
        try {
            threadLock.acquire();
            threadLock.clear();
        } finally {
            threadLock.release();
        }
    }

    @Override
    public final void write(Object sender, GlyphEventArgs e) {
        try {
            threadLock.acquire();
            threadLock.add(resolveName(e.glyphId));
        } finally {
            threadLock.release();
        }
    }

    /**
     * A CharCode is cast to a char before the character-map lookup, so code 0x10041 looks up
     * 0x0041. The result is null when the map does not return a GlyphName, and keys of any other
     * type fall back to the notdef glyph's name.
     */
    public final String resolveName(GlyphId key) {
        CharCode charCode;
        GlyphName glyph;
        if ((charCode = TypeChecks.asType(key, CharCode.class)) != null) {
            return (glyph = TypeChecks.asType(getCharMap().lookup((char) charCode.getCode()),
                    GlyphName.class)) != null ? glyph.getName() : null;
        } else if ((glyph = TypeChecks.asType(key, GlyphName.class)) != null) {
            return glyph.getName();
        } else {
            return GlyphName.getNotdef().getName();
        }
    }
}

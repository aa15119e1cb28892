/*
 * Defines one shared static ConvertingHolder per character property, each built from a first
 * value, a reader and a writer over a property store. The reader is an AsyncArgFunction whose
 * untyped invoke casts its argument to the store type and forwards to a typed read that calls the
 * store's getter. The writer is a Handler that calls the matching setter with the value it
 * receives. Most holders work on CharPropertyStore, and the last two work on FontKeyStore. The
 * first value is Float.NaN for floats, null for strings and fonts, (byte)0xFF for bytes, and a
 * fixed boolean for each flag.
 */
package com.aspose.slides;

class PortionFormatAccessors {
    /**
     * Spacing is a Float whose first value is NaN; with == a NaN never equals itself, though
     * Float.equals treats two boxed NaN values as equal, so compare with Float.isNaN or equals.
     */
    public static final ConvertingHolder<Float, CharPropertyStore> spacing = new ConvertingHolder<Float, CharPropertyStore>(
            Float.NaN,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                // The typed read makes the actual getter call, and invoke below is the untyped
                // entry point that forwards to it.
                public Float read(CharPropertyStore in) {
                    return in.getSpacing();
                }

                @Override
                public Object invoke(Object o) {
                    // Anything other than a CharPropertyStore passed here throws
                    // ClassCastException; every reader in this class uses the same cast pattern
                    // with its own store type.
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Float, CharPropertyStore>() {
                @Override
                public void invoke(Float val, CharPropertyStore store) {
                    // The handler writes straight into the given store with no check of its own,
                    // receiving the value boxed as a Float.
                    store.setSpacing(val);
                }
            });
    /**
     * Font height holder, read with getFontHeight and written with setFontHeight; it also starts
     * from NaN, which compares unequal to every real size.
     */
    public static final ConvertingHolder<Float, CharPropertyStore> fontHeight = new ConvertingHolder<Float, CharPropertyStore>(
            Float.NaN,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Float read(CharPropertyStore in) {
                    return in.getFontHeight();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Float, CharPropertyStore>() {
                @Override
                public void invoke(Float val, CharPropertyStore store) {
                    store.setFontHeight(val);
                }
            });
    /**
     * Kerning minimal size holder over the store's getKerningMinimalSize and setKerningMinimalSize
     * pair, with NaN as its first value like the other Float holders.
     */
    public static final ConvertingHolder<Float, CharPropertyStore> kerningMinimalSize = new ConvertingHolder<Float, CharPropertyStore>(
            Float.NaN,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Float read(CharPropertyStore in) {
                    return in.getKerningMinimalSize();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Float, CharPropertyStore>() {
                @Override
                public void invoke(Float val, CharPropertyStore store) {
                    store.setKerningMinimalSize(val);
                }
            });
    /**
     * Escapement holder, the last of the four Float holders, each of which starts from NaN.
     */
    public static final ConvertingHolder<Float, CharPropertyStore> escapement = new ConvertingHolder<Float, CharPropertyStore>(
            Float.NaN,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Float read(CharPropertyStore in) {
                    return in.getEscapement();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Float, CharPropertyStore>() {
                @Override
                public void invoke(Float val, CharPropertyStore store) {
                    store.setEscapement(val);
                }
            });
    /**
     * Language id holder typed as String, so its first value is null rather than a sentinel
     * number.
     */
    public static final ConvertingHolder<String, CharPropertyStore> languageId = new ConvertingHolder<String, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public String read(CharPropertyStore in) {
                    return in.getLanguageId();
                }

                @Override
                public Object invoke(Object o) {
                    // Casts to CharPropertyStore just as the Float readers do, even though the
                    // value type is now String.
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<String, CharPropertyStore>() {
                @Override
                public void invoke(String val, CharPropertyStore store) {
                    store.setLanguageId(val);
                }
            });
    /**
     * Alternative language id holder, with the same String type and null first value as languageId
     * but its own getter and setter pair.
     */
    public static final ConvertingHolder<String, CharPropertyStore> alternativeLanguageId = new ConvertingHolder<String, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public String read(CharPropertyStore in) {
                    return in.getAlternativeLanguageId();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<String, CharPropertyStore>() {
                @Override
                public void invoke(String val, CharPropertyStore store) {
                    store.setAlternativeLanguageId(val);
                }
            });
    /**
     * Latin font holder typed as IFontData; its first value is null, and the handler passes along
     * whatever IFontData it receives, null included, to setLatinFont.
     */
    public static final ConvertingHolder<IFontData, CharPropertyStore> latinFont = new ConvertingHolder<IFontData, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public IFontData read(CharPropertyStore in) {
                    return in.getLatinFont();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<IFontData, CharPropertyStore>() {
                @Override
                public void invoke(IFontData val, CharPropertyStore store) {
                    store.setLatinFont(val);
                }
            });
    /**
     * East Asian font holder, built like latinFont but bound to getEastAsianFont and
     * setEastAsianFont.
     */
    public static final ConvertingHolder<IFontData, CharPropertyStore> eastAsianFont = new ConvertingHolder<IFontData, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public IFontData read(CharPropertyStore in) {
                    return in.getEastAsianFont();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<IFontData, CharPropertyStore>() {
                @Override
                public void invoke(IFontData val, CharPropertyStore store) {
                    store.setEastAsianFont(val);
                }
            });
    /**
     * Complex script font holder, bound to getComplexScriptFont and setComplexScriptFont, with a
     * null first value.
     */
    public static final ConvertingHolder<IFontData, CharPropertyStore> complexScriptFont = new ConvertingHolder<IFontData, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public IFontData read(CharPropertyStore in) {
                    return in.getComplexScriptFont();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<IFontData, CharPropertyStore>() {
                @Override
                public void invoke(IFontData val, CharPropertyStore store) {
                    store.setComplexScriptFont(val);
                }
            });
    /**
     * Symbol font holder, the last of the four IFontData holders, each of which starts from null.
     */
    public static final ConvertingHolder<IFontData, CharPropertyStore> symbolFont = new ConvertingHolder<IFontData, CharPropertyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public IFontData read(CharPropertyStore in) {
                    return in.getSymbolFont();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<IFontData, CharPropertyStore>() {
                @Override
                public void invoke(IFontData val, CharPropertyStore store) {
                    store.setSymbolFont(val);
                }
            });
    /**
     * The Byte holders start from (byte)0xFF, which in Java is the signed byte -1, so a comparison
     * against it must use -1 or (byte)0xFF, never the int 255.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> kumimoji = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getKumimoji();
                }

                @Override
                public Object invoke(Object o) {
                    // The typed read returns a Byte, so invoke hands back a boxed value for the
                    // holder to work with.
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setKumimoji(val);
                }
            });
    /**
     * Normalise height holder over getNormaliseHeight and setNormaliseHeight, with the same
     * (byte)0xFF first value as kumimoji.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> normaliseHeight = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getNormaliseHeight();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setNormaliseHeight(val);
                }
            });
    /**
     * Text cap type holder, another Byte that starts from (byte)0xFF.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> textCapType = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getTextCapType();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setTextCapType(val);
                }
            });
    /**
     * Strikethrough type holder that reads getStrikethroughType and writes setStrikethroughType.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> strikethroughType = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getStrikethroughType();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setStrikethroughType(val);
                }
            });
    /**
     * The bold, italic and underline holders that follow are each a Byte starting from (byte)0xFF,
     * and each maps to exactly one getter and setter of the store.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> fontBold = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getFontBold();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setFontBold(val);
                }
            });
    public static final ConvertingHolder<Byte, CharPropertyStore> fontItalic = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getFontItalic();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setFontItalic(val);
                }
            });
    /**
     * Underline holder, mapped to getFontUnderline and setFontUnderline of CharPropertyStore.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> fontUnderline = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getFontUnderline();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setFontUnderline(val);
                }
            });
    /**
     * Proof disabled holder, a Byte starting from (byte)0xFF.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> proofDisabled = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getProofDisabled();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setProofDisabled(val);
                }
            });
    /**
     * Smart tag clean holder, following the same Byte pattern as proofDisabled.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> smartTagClean = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getSmartTagClean();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setSmartTagClean(val);
                }
            });
    /**
     * Bookmark id holder; although named as an id, it is typed Byte with the same (byte)0xFF first
     * value as the other Byte holders, so it can hold only values from -128 to 127.
     */
    public static final ConvertingHolder<Byte, CharPropertyStore> bookmarkId = new ConvertingHolder<Byte, CharPropertyStore>(
            ((byte)0xFF),
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Byte read(CharPropertyStore in) {
                    return in.getBookmarkId();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Byte, CharPropertyStore>() {
                @Override
                public void invoke(Byte val, CharPropertyStore store) {
                    store.setBookmarkId(val);
                }
            });
    /**
     * Kerning flag holder, the only Boolean over CharPropertyStore; its first value is false,
     * whereas enabledFlag starts from true.
     */
    public static final ConvertingHolder<Boolean, CharPropertyStore> kerningFlag = new ConvertingHolder<Boolean, CharPropertyStore>(
            false,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Boolean read(CharPropertyStore in) {
                    return in.getKerningFlag();
                }

                @Override
                public Object invoke(Object o) {
                    return read((CharPropertyStore) o);
                }
            },
            new ConvertingHolder.Handler<Boolean, CharPropertyStore>() {
                @Override
                public void invoke(Boolean val, CharPropertyStore store) {
                    store.setKerningFlag(val);
                }
            });
    /**
     * From here on the holders work on FontKeyStore, so their readers cast to FontKeyStore; the
     * font name is a String that starts from null.
     */
    public static final ConvertingHolder<String, FontKeyStore> fontNameKey = new ConvertingHolder<String, FontKeyStore>(
            null,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public String read(FontKeyStore in) {
                    return in.getFontName();
                }

                @Override
                public Object invoke(Object o) {
                    return read((FontKeyStore) o);
                }
            },
            new ConvertingHolder.Handler<String, FontKeyStore>() {
                @Override
                public void invoke(String val, FontKeyStore store) {
                    store.setFontName(val);
                }
            });
    /**
     * Enabled flag holder; its first value is true, and it reads through isEnabled rather than a
     * get-prefixed getter.
     */
    public static final ConvertingHolder<Boolean, FontKeyStore> enabledFlag = new ConvertingHolder<Boolean, FontKeyStore>(
            true,
            new com.aspose.slides.internal.delegates.AsyncArgFunction() {
                public Boolean read(FontKeyStore in) {
                    return in.isEnabled();
                }

                @Override
                public Object invoke(Object o) {
                    // Casts to FontKeyStore, matching the store type of the two holders at the end
                    // of the class.
                    return read((FontKeyStore) o);
                }
            },
            new ConvertingHolder.Handler<Boolean, FontKeyStore>() {
                @Override
                public void invoke(Boolean val, FontKeyStore store) {
                    // Writes the boxed flag straight through to setEnabled.
                    store.setEnabled(val);
                }
            });
}

/*
 * Models a TrueType font as a set of tables held in a FontTables object. The no-argument
 * constructor builds a minimal font with one placeholder glyph, while addTable fills tables one by
 * one from a loader by tag. Name-table changes flow back into the cached family, style and full
 * names through a change event, and the setters push values the other way. Glyph lookup and
 * writing use the glyf and post tables unless a CFF table yields a fallback font, which is
 * resolved once. When GDEF and GSUB both exist, getGlyphIds shapes text through GSUB lookups, and
 * subsetToBytes serializes a font holding the glyphs a text needs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Action;
import com.aspose.slides.ms.System.Array;
import com.aspose.slides.ms.System.EventArgs;
import com.aspose.slides.ms.System.EventHandler;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Strings;

import java.util.Iterator;

public class TrueTypeFont extends FontFactory {
  /**
   * Character-to-glyph mapper returned by getGlyphMapper; both constructors create it with this
   * font as owner.
   */
  private CharacterGlyphMapper glyphs;
  /**
   * Metrics built on the first getMetrics call from whatever fontData holds at that moment.
   */
  private TrueTypeMetrics charSet;
  private FontTables fontData;
  /**
   * Face record given to the two-argument constructor; stays null for a font built from scratch.
   */
  private FaceRecord fontFile;
  /**
   * Font created from CFF table data, resolved once under fallbackLock; it stays null when there
   * is no CFF data.
   */
  private FontFactory fallbackFont;
  private Object fallbackLock = new Object();
  /**
   * Set after the first resolution attempt even when no CFF table exists, so a null fallback is
   * not retried.
   */
  private boolean fallbackResolved;
  private String fullName;
  private String familyName;
  private String styleName;
  /**
   * Bit set from parseStyleFlags: 4 for italic, 2 for bold, 1 when neither word appears.
   */
  private int styleFlags;
  /**
   * Localized names for name ID 4, set by name-change events or built on demand from the full
   * name.
   */
  private LocalizedNames glyphMap;
  /**
   * Localized names for name ID 6, filled the same way as glyphMap.
   */
  private LocalizedNames remap;
  private Object glyphMapLock = new Object();
  private Object remapLock = new Object();

  /**
   * Every tag passed to addTable in call order, including unknown and repeated tags.
   */
  private List<String> glyphNames = new List<String>();

  /**
   * Builds a self-contained font: each required table is created with this font as owner, and loca
   * format 1 is set, which in TrueType selects 32-bit loca offsets.
   */
  public TrueTypeFont() {
    glyphs = new CharacterGlyphMapper(this);
    fontData = FontTables.create();
    fontData.setHead(new HeadTable2(fontData, this));
    fontData.getHead().setIndexToLocFormat((short) 1);
    fontData.setHhea(new MaxpTable2(fontData, this));
    fontData.setHmtx(new ClassDefTable2(fontData, this));
    fontData.setMaxp(new MaximumProfile(fontData, this));
    fontData.setOs2(new OS2Table(fontData, this));
    fontData.setName(new NameTable(fontData, this));
    // Routes name table edits to onNameTableChanged so the cached name fields follow the table.
    fontData.getName().nameChanged.add(new EventHandler() {
      @Override
      public String getDelegateId() {
        return "Aspose.Fonts.TTF.TTFFont.NameTableOnNameChanged(System.Object,System.EventArgs)";
      }

      @Override
      public void onNameTableChanged(Object sender, EventArgs e) {
        TrueTypeFont.this.onNameTableChanged(sender, e);
      }
    });
    fontData.setPost(new PostTable(fontData, this));
    fontData.setCmap(new FeatureLookupTable(fontData, this));
    fontData.setLoca(new SequenceLookupTable(fontData, this));
    fontData.setGlyf(new GlyfTable(fontData, this));

    // Builds the placeholder glyph as two boxes: an outer one from (0,0) to (600, unitsPerEm) and
    // an inner one inset by d on each side.
    LayoutCache layout = new LayoutCache();
    layout.setOffsetX(600);
    layout.getItems().getEntries().add(new PositionedItem(0, 0));
    // Masking reads unitsPerEm as an unsigned value before it is used as a coordinate.
    layout.getItems().getEntries().add(new SizedItem(0, fontData.getHead().getUnitsPerEm() & 0xFFFFFFFFL));
    layout.getItems().getEntries().add(new SizedItem(layout.getOffsetX(), fontData.getHead().getUnitsPerEm() & 0xFFFFFFFFL));
    layout.getItems().getEntries().add(new SizedItem(layout.getOffsetX(), 0));
    layout.getItems().getEntries().add(new ImageItem(0, 0));
    int d = 5;
    layout.getItems().getEntries().add(new PositionedItem(d, d));
    layout.getItems().getEntries().add(new SizedItem(layout.getOffsetX() - d, d));
    // With unitsPerEm of 2048 and d of 5, the inner box has corners (5,5) and (595,2043).
    layout.getItems().getEntries().add(new SizedItem(layout.getOffsetX() - d, (fontData.getHead().getUnitsPerEm() & 0xFFFFFFFFL) - d));
    layout.getItems().getEntries().add(new SizedItem(d, (fontData.getHead().getUnitsPerEm() & 0xFFFFFFFFL) - d));
    layout.getItems().getEntries().add(new ImageItem(d, d));
    // Appends the placeholder to glyf, loca, hmtx and maxp before the cmap call below runs.
    addGlyphComponents(layout);
    fontData.getCmap().applyFeature(65535, 0);
  }

  /**
   * The change type is the name ID that changed; IDs other than 1, 2, 4 and 6 leave the cached
   * fields as they are.
   */
  private void onNameTableChanged(Object sender, EventArgs e) {
    switch (((NameTable.ChangeArgs) e).changeType) {
      case 1:
        familyName = getFontData().getName().getString(1);
        break;
      case 2:
        styleName = getFontData().getName().getString(2);
        // Recomputed here because the style flags are derived from the style name.
        styleFlags = parseStyleFlags(styleName);
        break;
      case 4:
        fullName = getFontData().getName().getString(4);
        glyphMap = getFontData().getName().getLocalizedNames(4);
        break;
      case 6:
        remap = getFontData().getName().getLocalizedNames(6);
        break;
    }
  }

  /**
   * Wraps tables that have already been read. No name-change handler is attached here, and
   * styleFlags starts at 0, a value parseStyleFlags never returns.
   */
  public TrueTypeFont(FaceRecord faceFile, FontTables tables) {
    glyphs = new CharacterGlyphMapper(this);
    fontData = tables;
    fontFile = faceFile;
    styleFlags = 0;
  }

  /**
   * True in two cases: there is no name table and the fpgm table has a fixed entry count and byte
   * length, or the family name contains one of the listed substrings. The third substring match
   * also requires the first four OS/2 data bytes to equal fixed letters.
   */
  public final boolean isCjkFont() {
    return (getFontData().getName() == null
        && getFontData().getFpgm() != null && getFontData().getFpgm().getEntries().size() == 441 && getFontData().getFpgm().getBytes().length == 36963)
        || (getFamilyName() != null && (Strings.indexOf(getFamilyName(), "MingLi") > -1 || Strings.indexOf(getFamilyName(), "DFKai") > -1 ||
        (Strings.indexOf(getFamilyName(), "+___") > -1 && ((getFontData().getOs2().getData()[0] & 0xFF) == 'D') && ((getFontData().getOs2().getData()[1] & 0xFF) == 'Y') && ((getFontData().getOs2().getData()[2] & 0xFF) == 'N') && ((getFontData().getOs2().getData()[3] & 0xFF) == 'A'))));
  }

  /**
   * Hands the loader to the glyf table's loader so glyph data is read from the new source.
   */
  public final void setFontSource(GlyphLoader value) {
    getFontData().getGlyf().getLoader().load(value);
  }

  public FontTables getFontData() {
    return fontData;
  }

  /**
   * Resolves the CFF fallback on first use, so callers see the same instance afterwards.
   */
  public FontFactory getFallbackFont() {
    initFallbackFont();
    return fallbackFont;
  }

  @Override
  public int getFaceIndex() {
    return 0;
  }

  public String getFamilyName() {
    return familyName;
  }

  public void setFamilyName(String value) {
    familyName = value;
    // With no name table only the cached field changes.
    if (getFontData().getName() != null)
      getFontData().getName().setString(1, familyName);
  }

  public void setStyleName(String value) {
    styleName = value;
    // Keeps styleFlags in step with the name; for example, "Bold" gives 2.
    styleFlags = parseStyleFlags(styleName);
    if (getFontData().getName() != null) {
      getFontData().getName().setString(2, styleName);
    }
  }

  public int getStyleFlags() {
    return styleFlags;
  }

  @Override
  public String getFullName() {
    return fullName;
  }

  public void setFullName(String value) {
    fullName = value;
    // A null full name is cached but never written to the name table.
    if (getFontData().getName() != null && fullName != null) {
      getFontData().getName().setString(4, fullName);
    }
  }

  /**
   * If no name-change event has set it, the list is built from the current full name on first use,
   * and the lock keeps it to one instance.
   */
  public LocalizedNames getCharMap() {
    if (glyphMap == null) {
      synchronized (glyphMapLock) {
        if (glyphMap == null) {
          glyphMap = new LocalizedNames(getFullName());
        }
      }
    }
    return glyphMap;
  }

  public void setGlyphMap(LocalizedNames glyphMap) {
    this.glyphMap = glyphMap;
  }

  public LocalizedNames getRemap() {
    if (remap == null) {
      synchronized (remapLock) {
        if (remap == null) {
          remap = new LocalizedNames(getFullName());
        }
      }
    }
    return remap;
  }

  public void setRemap(LocalizedNames remap) {
    this.remap = remap;
  }

  public int getNumGlyphs() {
    // A font without a maxp table reports no glyphs.
    if (getFontData().getMaxp() == null)
      return 0;
    // Read as unsigned 16 bits, so a stored -1 reports 65535.
    return getFontData().getMaxp().getGlyphCount() & 0xFFFF;
  }

  @Override
  public MetricsSource getMetrics() {
    if (charSet == null)
      charSet = new TrueTypeMetrics(getFontData());
    return charSet;
  }

  @Override
  public GlyphMapper getGlyphMapper() {
    return glyphs;
  }

  @Override
  public FaceRecord getFaceRecord() {
    return fontFile;
  }

  /**
   * Starts from a fresh default font holding only the placeholder glyph. Data is copied only when
   * the source is a TrueTypeFont; any other factory gets that default font back unchanged.
   */
  public static FontFactory createSubset(FontFactory fontFactory, SubsetOptions options) {
    TrueTypeFont subset = new TrueTypeFont();
    TrueTypeFont ttf = TypeChecks.castTo(fontFactory, TrueTypeFont.class);
    if (ttf != null) {
      if (options.isCopyGlyphs()) {
        // Points the subset's glyph loader at the source head table's loader, so glyph bytes are
        // read from the source file.
        subset.setFontSource(ttf.getFontData().getHead().getLoader());
        byte[] newGlyph = null;
        long offset = 0;
        long length = 0;
        if (ttf.getFontData().getCvt() != null) {
          subset.getFontData().setCvt(new ShortTable(subset.getFontData(), subset));
          // Single-element arrays act as out parameters. The offset and length returned by one
          // serialize call are the inputs to the next, so the cvt, prep and fpgm order matters.
          byte[][] dataOut = {newGlyph};
          long[] offsetOut = {0L};
          long[] lengthOut = {0L};
          ttf.getFontData().getCvt().serialize(dataOut, offsetOut, lengthOut);
          newGlyph = dataOut[0];
          offset = offsetOut[0];
          length = lengthOut[0];
          subset.getFontData().getCvt().data = newGlyph;
        }
        if (ttf.getFontData().getPrep() != null) {
          subset.getFontData().setPrep(new PrepTable(subset.getFontData(), subset));
          byte[][] dataOut = {newGlyph};
          long[] offsetOut = {offset};
          long[] lengthOut = {length};
          ttf.getFontData().getPrep().serialize(dataOut, offsetOut, lengthOut);
          newGlyph = dataOut[0];
          offset = offsetOut[0];
          length = lengthOut[0];
          subset.getFontData().getPrep().data = newGlyph;
        }
        if (ttf.getFontData().getFpgm() != null) {
          subset.getFontData().setFpgm(new FpgmTable(subset.getFontData(), subset));
          byte[][] dataOut = {newGlyph};
          long[] offsetOut = {offset};
          long[] lengthOut = {length};
          ttf.getFontData().getFpgm().serialize(dataOut, offsetOut, lengthOut);
          newGlyph = dataOut[0];
          offset = offsetOut[0];
          length = lengthOut[0];
          subset.getFontData().getFpgm().data = newGlyph;
        }
      }
      // Copies only the maxp limits; the subset's glyph count keeps counting its own glyphs.
      if (ttf.getFontData().getMaxp() != null) {
        subset.getFontData().getMaxp().setVersion(ttf.getFontData().getMaxp().getVersion());
        subset.getFontData().getMaxp().setMaxPoints(ttf.getFontData().getMaxp().getMaxPoints());
        subset.getFontData().getMaxp().setMaxContours(ttf.getFontData().getMaxp().getMaxContours());
        subset.getFontData().getMaxp().setMaxCompositePoints(ttf.getFontData().getMaxp().getMaxCompositePoints());
        subset.getFontData().getMaxp().setMaxCompositeContours(ttf.getFontData().getMaxp().getMaxCompositeContours());
        subset.getFontData().getMaxp().setMaxZones(ttf.getFontData().getMaxp().getMaxZones());
      }
      if (ttf.getFontData().getHead() != null) {
        subset.getFontData().getHead().setFlags(ttf.getFontData().getHead().getFlags());
        subset.getFontData().getHead().setMacStyle(ttf.getFontData().getHead().getMacStyle());
        subset.getFontData().getHead().setXMin(ttf.getFontData().getHead().getXMin());
        subset.getFontData().getHead().setYMin(ttf.getFontData().getHead().getYMin());
        subset.getFontData().getHead().setXMax(ttf.getFontData().getHead().getXMax());
        subset.getFontData().getHead().setYMax(ttf.getFontData().getHead().getYMax());
        subset.getFontData().getHead().setFontDirectionHint(ttf.getFontData().getHead().getFontDirectionHint());
      }
      if (ttf.getFontData().getOs2() != null) {
        subset.getFontData().getOs2().copyFrom(ttf.getFontData().getOs2());
        subset.getFontData().getOs2().setFormat(8);
      }
      // Name IDs 1 to 6 are copied, and through the name-change handler they also refresh the
      // subset's cached names.
      if (ttf.getFontData().getName() != null) {
        copyName(subset, ttf, 1);
        copyName(subset, ttf, 2);
        copyName(subset, ttf, 3);
        copyName(subset, ttf, 4);
        copyName(subset, ttf, 5);
        copyName(subset, ttf, 6);
      }
    }
    return subset;
  }

  /**
   * Names missing in the source are skipped, so the subset keeps its defaults for those IDs.
   */
  private static void copyName(TrueTypeFont subset, TrueTypeFont ttf, int nameId) {
    String value = ttf.getFontData().getName().getString(nameId);
    if (value != null)
      subset.getFontData().getName().setString(nameId, value);
  }

  @Override
  public FontDefinition getFontDefinition() {
    return new TrueTypeFontDefinition(this);
  }

  /**
   * Adds a glyph and returns its index. Components of a composite layout are added first by
   * recursion, so they are present before the composite itself. A layout already in glyf returns
   * its existing index. Otherwise the returned index is the maxp glyph count before appending,
   * even if appendGlyph reports that nothing was appended.
   */
  public final int addGlyphComponents(LayoutCache layout) {
    if (TypeChecks.isInstance(layout, CompositeLayout.class)) {
      Iterator iterator = ((CompositeLayout) layout).getGlyphSources().iterator();
      while (iterator.hasNext()) {
        addGlyphComponents(((GlyphSource) iterator.next()).getLayout());
      }
    }

    if (!getFontData().getGlyf().contains(layout)) {
      if (getFontData().getGlyf() != null) {
        int index = getFontData().getMaxp().getGlyphCount();
        byte[] newGlyph = null;
        byte[][] glyphOut = {newGlyph};
        boolean[] appendedOut = {false};
        getFontData().getGlyf().appendGlyph(layout, glyphOut, appendedOut);
        newGlyph = glyphOut[0];
        boolean appended = appendedOut[0];
        // Seeds loca with the starting offset 0, so the last entry always marks the end of glyph
        // data.
        if (getFontData().getLoca().getOffsets().size() == 0) {
          getFontData().getLoca().getOffsets().add(0);
        }
        if (appended) {
          // For example, with offsets [0, 120] and an 80-byte glyph, the list becomes [0, 120,
          // 200].
          long currentLength = getFontData().getLoca().getOffsets().get(getFontData().getLoca().getOffsets().size() - 1);

          // Appends a loca entry holding the previous end plus the new glyph length, masked to
          // unsigned 32 bits. Earlier entries, including the leading 0, are kept.
          getFontData().getLoca().getOffsets().add((currentLength & 0xFFFFFFFFL) + newGlyph.length & 0xFFFFFFFFL);
          // Increments the counter read by getMaxPoints, masked to 16 bits, so 65535 wraps to 0.
          getFontData().getHhea().setMaxPoints((getFontData().getHhea().getMaxPoints() & 0xFFFF) + 1 & 0xFFFF);
          getFontData().getHmtx().getPairs().add(new ClassDefTable2.Pair2(TypeChecks.toFixed(layout.getOffsetX(), 14), TypeChecks.toFixedAlt(layout.getWidth(), 14)));
          // Raising the glyph count last means the next call returns the following index.
          getFontData().getMaxp().setGlyphCount(getFontData().getMaxp().getGlyphCount() + 1);
        }
        return index;
      }
      return 0;
    }
    return getFontData().getGlyf().indexOf(layout);
  }

  /**
   * Char codes are treated as glyph indices; any other symbol type returns null.
   */
  @Override
  public LayoutCache getGlyph(ClassDefinition symbol) {
    LayoutCache res = null;
    CharCode charCode;
    if ((charCode = TypeChecks.castTo(symbol, CharCode.class)) != null) {
      res = getGlyphByIndex(charCode.getValue());
    } else {
      GlyphName glyphName;
      if ((glyphName = TypeChecks.castTo(symbol, GlyphName.class)) != null) {
        res = getGlyphByName(glyphName.getName());
      }
    }
    return res;
  }

  /**
   * A CFF fallback answers by name directly; otherwise the post table maps the name to an index.
   * With neither, the result is null.
   */
  public final LayoutCache getGlyphByName(String glyphName) {
    LayoutCache layout = null;
    if (getFallbackFont() != null) {
      layout = ((CffFont) getFallbackFont()).getGlyphByName(glyphName);
    } else if (getFontData().getPost() != null) {
      layout = getGlyphByIndex(getFontData().getPost().getGlyphIndex(glyphName));
    }
    return layout;
  }

  public final LayoutCache getGlyphByIndex(int index) {
    LayoutCache layout = null;
    if (getFallbackFont() != null) {
      layout = ((CffFont) getFallbackFont()).getGlyphByIndex(index);
    } else {
      layout = getFontData().getGlyf().getGlyphLayout(index);
    }
    return layout;
  }

  /**
   * Symbols that are neither char codes nor glyph names are ignored.
   */
  public void writeGlyph(ClassDefinition symbol, GlyphWriter writer) {
    CharCode charCode;
    if ((charCode = TypeChecks.castTo(symbol, CharCode.class)) != null) {
      writeGlyphByIndex(charCode.getValue(), writer);
    } else {
      GlyphName glyphName;
      if ((glyphName = TypeChecks.castTo(symbol, GlyphName.class)) != null) {
        writeGlyphByName(glyphName.getName(), writer);
      }
    }
  }

  /**
   * Writing is supported only for glyf outlines; a CFF fallback makes it throw.
   */
  public final void writeGlyphByName(String glyphName, GlyphWriter writer) {
    if (getFallbackFont() != null) {
      throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
    } else if (getFontData().getPost() != null) {
      writeGlyphByIndex(getFontData().getPost().getGlyphIndex(glyphName), writer);
    }
  }

  public final void writeGlyphByIndex(int index, GlyphWriter writer) {
    if (getFallbackFont() != null) {
      throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
    } else {
      getFontData().getGlyf().writeGlyph(index, writer);
    }
  }

  @Override
  public ClassDefinition[] getGlyphIds(String text) {
    // GSUB shaping needs both GDEF and GSUB; otherwise, or when no script is resolved, the base
    // class mapping is used.
    if (fontData.getGdef() != null && fontData.getGsub() != null) {
      String scriptTag = ScriptResolver.resolveScript(this, 1, text);
      if (scriptTag == null) {
        return super.getGlyphIds(text);
      }
      GlyphRun parser = createParser(text, scriptTag);
      // Applies the GSUB lookups (platformId 1) to the run in place before the glyph IDs are read
      // out.
      registerCharMap(this, 1, parser, scriptTag);
      List<ClassDefinition> glyphs = new List<ClassDefinition>();
      Iterator it = parser.getGlyphs().iterator();
      try {
        while (it.hasNext()) {
          glyphs.addItem(((GlyphEntry) it.next()).getGlyphId());
        }
      } finally {
        // The iterator is disposed only when it implements IDisposable.
        if (TypeChecks.implementsInterface(it, IDisposable.class))
          ((IDisposable) it).dispose();
      }
      return glyphs.toArray(new ClassDefinition[0]);
    } else return super.getGlyphIds(text);
  }

  /**
   * Collects each distinct glyph the text maps to into a new font definition, then writes that
   * definition as a TrueTypeFont. It throws InvalidOperationException when the definition is not a
   * TrueTypeFont.
   */
  public final byte[] subsetToBytes(String text) {
    // A one-element array so the anonymous Action can reach the definition.
    FontDefinition[] subset = {getFontDefinition()};
    Array.forEach(getGlyphIds(text), new Action() {
      public void accept(ClassDefinition glyph) {
        // The contains check keeps a glyph used several times in the text from being added twice.
        if (!subset[0].getGlyphSet().contains(glyph)) {
          subset[0].getGlyphSet().add(glyph);
        }
      }

      @Override
      public void invoke(Object o) {
        accept((ClassDefinition) o);
      }
    });
    TrueTypeFont result = TypeChecks.castTo(subset[0], TrueTypeFont.class);
    if (result == null)
      throw new InvalidOperationException("Failed to create a font subset");
    MemoryStream stream = new MemoryStream();
    try {
      result.writeTo(stream);
      // The finally block disposes the stream after its bytes are copied out, including when
      // writeTo throws.
      return stream.toArray();
    } finally {
      if (stream != null)
        stream.dispose();
    }
  }

  /**
   * Double-checked locking: the flag is tested again inside the lock, so only one thread builds
   * the fallback.
   */
  private void initFallbackFont() {
    if (!fallbackResolved) {
      synchronized (fallbackLock) {
        if (!fallbackResolved) {
          if (getFontData().getCff() != null && getFontData().getCff().getData() != null) {
            fallbackFont = createFont(2, getFontData().getCff().getData());
          }
          fallbackResolved = true;
        }
      }
    }
  }

  /**
   * Matches "italic" and "bold" anywhere in the lowercased name. For example, "Bold Italic" gives
   * 6, while "Regular", an empty string or null gives 1.
   */
  private static int parseStyleFlags(String styleName) {
    int flags = 0;
    if (styleName != null) {
      String sN = Strings.toLower(styleName);
      if (Strings.indexOf(sN, "italic") != -1)
        flags |= 4;
      if (Strings.indexOf(sN, "bold") != -1)
        flags |= 2;
    }
    if (flags == 0)
      flags = 1;
    return flags;
  }

  /**
   * A char code is its own index; a glyph name goes through the post table. Anything else, or a
   * name without a post table, gives 0.
   */
  public final int getGlyphIndex(ClassDefinition glyphId) {
    CharCode charCode;
    if ((charCode = TypeChecks.castTo(glyphId, CharCode.class)) != null) {
      return charCode.getValue();
    } else if (getFontData().getPost() != null) {
      GlyphName glyphName;
      if ((glyphName = TypeChecks.castTo(glyphId, GlyphName.class)) != null) {
        return getFontData().getPost().getGlyphIndex(glyphName.getName());
      }
    }
    return 0;
  }

  /**
   * Index 0 of nameIndex uses TextCodeParser and flags the run for cmap mapping; every other index
   * goes to TextShaper.
   */
  private GlyphRun createParser(String text, String scriptTag) {
    boolean cmap = false;
    ParsedText parsedText;
    switch (nameIndex.indexOf(scriptTag)) {
      case 0:
        parsedText = new TextCodeParser().parse(text);
        cmap = true;
        break;
      default:
        parsedText = new TextShaper().shape(text, 10);
        break;
    }
    return new GlyphRun(parsedText, this, cmap);
  }

  /**
   * Shared by addTable, whose switch cases 1 to 18 depend on this order, and by createParser,
   * which checks only index 0.
   */
  private static final NameIndex nameIndex = new NameIndex(
      "arab" //00000
      , "name"//00001
      , "maxp"//00002
      , "head"//00003
      , "glyf"//00004
      , "loca"//00005
      , "cmap"//00006
      , "hhea"//00007
      , "hmtx"//00008
      , "post"//00009
      , "kern"//00010
      , "cff"//00011
      , "cvt"//00012
      , "fpgm"//00013
      , "prep"//00014
      , "os/2"//00015
      , "gdef"//00016
      , "gpos"//00017
      , "gsub"//00018
  );

  /**
   * platformId 1 selects GSUB scripts and any other value selects GPOS, and a missing script
   * throws FontTableException. A required feature index other than 0xFFFF is applied alone.
   * Otherwise the filtered features are applied in order. An InvalidOffsetException stops
   * processing, so the run keeps whatever was applied before it.
   */
  private static void registerCharMap(TrueTypeFont ttf, int platformId, GlyphRun run, String scriptTag) {
    ScriptEntry scriptTable = platformId == 1 ? ttf.getFontData().getGsub().getScripts().findScript(scriptTag)
        : ttf.getFontData().getGpos().getScripts().findScript(scriptTag);
    if (scriptTable == null) {
      throw new FontTableException(Strings.format("Can't find \"{0}\" script", scriptTag));
    }
    try {
      LookupResolver tables = new LookupResolver(ttf);
      LangSysEntry langSys = scriptTable.getDefaultLangSys();
      if ((langSys.getRequiredFeatureIndex() & 0xFFFF) != 0xFFFF) {
        tables.getLookups(platformId).apply(langSys.getRequiredFeatureIndex() & 0xFFFF, run);
      } else {
        LookupMapping lookups = tables.getLookups(platformId);
        Integer[] feature = filterByScript(ttf, langSys.getFeatureIndices());
        for (int f : feature) {
          lookups.apply(f & 0xFFFF, run);
        }
      }
    } catch (InvalidOffsetException ex) {
    }
  }

  /**
   * Keeps the indices whose GSUB class ID matches a ScriptClassList entry. The outer loop over
   * that list sets the output order, and an index matching several entries appears once for each
   * match.
   */
  private static Integer[] filterByScript(TrueTypeFont ttf, Integer[] indices) {
    List<Integer> feature = new List<Integer>();
    GlyphClassList scriptClasses = ttf.getFontData().getGsub().getGlyphClasses();
    for (ScriptClass scriptClass : ScriptClassList.entries) {
      for (int index : indices) {
        if (Strings.areEqual(scriptClasses.getClass(index & 0xFFFF).getClassId(), scriptClass.getClassId())) {
          feature.addItem(index);
        }
      }
    }
    return feature.toArray(new Integer[0]);
  }

  /**
   * Tags are trimmed and lowercased before lookup, so "OS/2" maps to 15 and "CFF " to 11. Unknown
   * tags are only recorded in glyphNames. A repeated tag replaces the earlier table.
   */
  public final void addTable(String tag, GlyphLoader loader, long offset, long length, long checkSum) {
    glyphNames.addItem(tag);
    switch (nameIndex.indexOf(Strings.trim(Strings.toLower(tag)))) {
      case 1:
        fontData.setName(new NameTable(loader, offset, length, checkSum));
        // A name table loaded from a file gets the same change handler that the default
        // constructor attaches.
        fontData.getName().nameChanged.add(new EventHandler() {
          @Override
          public String getDelegateId() {
            return "Aspose.Fonts.TTF.TTFFont.NameTableOnNameChanged(System.Object,System.EventArgs)";
          }

          @Override
          public void onNameTableChanged(Object sender, EventArgs e) {
            TrueTypeFont.this.onNameTableChanged(sender, e);
          }
        });
        break;
      case 2:
        fontData.setMaxp(new MaximumProfile(loader, offset, length, checkSum));
        break;
      case 3:
        fontData.setHead(new HeadTable2(loader, offset, length, checkSum));
        break;
      case 4:
        fontData.setGlyf(new GlyfTable(loader, offset, length, checkSum));
        break;
      case 5:
        fontData.setLoca(new SequenceLookupTable(loader, offset, length, checkSum));
        break;
      case 6:
        fontData.setCmap(new FeatureLookupTable(loader, offset, length, checkSum));
        break;
      case 7:
        fontData.setHhea(new MaxpTable2(loader, offset, length, checkSum));
        break;
      case 8:
        fontData.setHmtx(new ClassDefTable2(loader, offset, length, checkSum));
        break;
      case 9:
        fontData.setPost(new PostTable(loader, offset, length, checkSum));
        break;
      case 10:
        fontData.setKern(new CmapTable(loader, offset, length, checkSum));
        break;
      case 11:
        fontData.setCff(new CffTable(loader, offset, length, checkSum));
        break;
      case 12:
        fontData.setCvt(new ShortTable(loader, offset, length, checkSum));
        break;
      case 13:
        fontData.setFpgm(new FpgmTable(loader, offset, length, checkSum));
        break;
      case 14:
        fontData.setPrep(new PrepTable(loader, offset, length, checkSum));
        break;
      case 15:
        fontData.setOs2(new OS2Table(loader, offset, length, checkSum));
        break;
      case 16:
        fontData.setGdef(new GdefTable(loader, offset, length, checkSum));
        break;
      case 17:
        fontData.setGpos(new GposTable(loader, offset, length, checkSum));
        break;
      case 18:
        fontData.setGsub(new GsubTable(loader, offset, length, checkSum));
        break;
    }
  }
}

/*
 * Exposes a font-like geometry source as a lookup of values keyed by integer property ids, one map
 * per character plane. The constructor derives everything from the source: the index table comes
 * from the source's cmap table, and the entry store is fetched from, or created and cached on, the
 * source under the plane's key. getGlyph turns an id into an index and asks the index table for
 * the value under this map's key. The typed accessors wrap that value in a view object or decode
 * it through the base class helpers. Maps for other planes reuse the same source, so they share
 * its store cache, and GlyphIterable lists codes whose positions hold an entry.
 */
package com.aspose.slides.internal.charmap;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.common.EnumHelper;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.enums.Property101Flags;
import com.aspose.slides.internal.enums.Property111Flags;
import com.aspose.slides.internal.enums.Property215Flags;
import com.aspose.slides.internal.enums.Property238Flags;
import com.aspose.slides.internal.enums.Property240Flags;
import com.aspose.slides.internal.enums.Property241Flags;
import com.aspose.slides.internal.enums.Property260Flags;
import com.aspose.slides.internal.enums.Property271Flags;
import com.aspose.slides.internal.enums.Property273Flags;
import com.aspose.slides.internal.enums.Property283Flags;
import com.aspose.slides.internal.enums.Property286Flags;
import com.aspose.slides.internal.enums.Property288Flags;
import com.aspose.slides.internal.enums.Property290Flags;
import com.aspose.slides.internal.enums.Property291Flags;
import com.aspose.slides.internal.enums.Property4Flags;
import com.aspose.slides.internal.enums.Property69Flags;
import com.aspose.slides.internal.enums.Property70Flags;
import com.aspose.slides.internal.enums.Property91Flags;
import com.aspose.slides.internal.enums.Property93Flags;
import com.aspose.slides.internal.enums.ViewSettings;
import com.aspose.slides.internal.geometry.GeometryDefaults;
import com.aspose.slides.internal.storage.EexecBase;
import com.aspose.slides.internal.util.TypeOps;
import com.aspose.slides.internal.util.ValueHolder;
import com.aspose.slides.internal.values.ByteBuffer2;
import com.aspose.slides.internal.values.CmapTable;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.views.AbstractMapView;
import com.aspose.slides.internal.views.BooleanMapView;
import com.aspose.slides.internal.views.BreakMapView;
import com.aspose.slides.internal.views.ClassMapView;
import com.aspose.slides.internal.views.ContinueMapView;
import com.aspose.slides.internal.views.ImportMapView;
import com.aspose.slides.internal.views.IndexMapView;
import com.aspose.slides.internal.views.MeasuredValue;
import com.aspose.slides.internal.views.RangesView;
import com.aspose.slides.internal.views.StrictfpMapView;
import com.aspose.slides.internal.views.SwitchMapView;
import com.aspose.slides.internal.views.ThrowsMapView;
import com.aspose.slides.internal.wrappers.DefaultTableValue;
import com.aspose.slides.internal.wrappers.FontTableValue;
import com.aspose.slides.internal.style2.FunctionValue;
import com.aspose.slides.internal.wrappers.ImplementsTableValue;
import com.aspose.slides.internal.wrappers.InstanceofTableValue;
import com.aspose.slides.internal.style2.IntOrLengthValue;
import com.aspose.slides.internal.style2.OptionalValue;
import com.aspose.slides.internal.wrappers.PublicTableValue;
import com.aspose.slides.internal.wrappers.ReturnTableValue;
import com.aspose.slides.internal.wrappers.StaticTableValue;
import com.aspose.slides.internal.wrappers.ThrowTableValue;
import com.aspose.slides.internal.wrappers.ThrowsTableValue;
import com.aspose.slides.internal.wrappers.TriangleEdge;
import com.aspose.slides.internal.style2.ValueOrKeyword;
import com.aspose.slides.internal.wrappers.VoidTableValue;

public class CharacterMap extends CharacterMapBase
{
	/**
	 * Shared with every sub-map built from this one; it also has to be a ByteBuffer2, because the
	 * constructor and getGlyph cast it.
	 */
	private GeometryDefaults fontSource;
	private EexecBase glyphs;
	private CmapTable cmapTable;
	private CssDocument indexTable;
	/**
	 * Null for plane 0, otherwise the CharacterPlane constant name; used both as the store cache
	 * key and as the key passed to getValue.
	 */
	private String lookupKey;
	/**
	 * Built on first getPlane4 call and then reused for the life of this instance.
	 */
	private CharacterMap plane4Cache = null;
	private CharacterMap plane3Cache = null;
	/**
	 * Holds the TriangleEdge built by getCatchTable, so it is computed only once per instance.
	 */
	private TriangleEdge defaultGlyph = null;

	/**
	 * Static, so one value is shared across all CharacterMap instances rather than kept per map.
	 */
	private static final ValueHolder<Integer> currentCode = new ValueHolder<Integer>(0);

	public CharacterMap(GeometryDefaults geometry)
	{
		// Plane 0 gives a null lookup key, which is the key getCatchTable also uses for its second
		// value.
		this(geometry, 0);
	}

	public CharacterMap(GeometryDefaults fontSource, int plane)
	{
		this.fontSource = fontSource;
		// The cmap table must expose an index table that is a CssDocument, or the cast on the next
		// line throws ClassCastException.
		cmapTable = TypeOps.castAs(fontSource.getTableSource(), CmapTable.class);
		indexTable = (CssDocument)cmapTable.getIndexTable();

		if (plane == 0)
			lookupKey = null;
		else
			lookupKey = EnumHelper.getName(TypeOps.typeOf(CharacterPlane.class), plane);

		// the glyph store is cached on the source under the plane's key
		glyphs = ((ByteBuffer2)fontSource).getStore(lookupKey);
		// A second map for the same plane on the same source finds the store put here, so stores
		// are created at most once per source and key.
		if (glyphs == null)
		{
			// The new store is written back to the source straight away so that later maps for
			// this plane reuse it.
			glyphs = indexTable.createStore(fontSource, lookupKey);
			((ByteBuffer2)fontSource).putStore(lookupKey, glyphs);
		}
	}

	public static CharacterMap create(GeometryDefaults geometry)
	{
		return new CharacterMap(geometry);
	}

	/**
	 * Reads the store only and does not go through getValue, so it can answer false where getGlyph
	 * would still return a value computed by the index table.
	 */
	public final boolean hasGlyph(int i)
	{
		int glyphIndex = indexTable.toIndex(i);
		return glyphs.getEntry(glyphIndex) != null;
	}

	@Override
	public CssValue getGlyph(int i)
	{
		int glyphIndex = indexTable.toIndex(i);
		// The cast here has to succeed, which the constructor's cast on the same field already
		// required.
		return indexTable.getValue(TypeOps.castAs(fontSource, ByteBuffer2.class), lookupKey, glyphIndex);
	}

	public CssValue getGlyphByKey(int i, String key)
	{
		// Same lookup as getGlyph but with a caller-chosen key; a null key reads the plane-0
		// values whatever plane this map uses.
		int glyphIndex = indexTable.toIndex(i);
		return indexTable.getValue(TypeOps.castAs(fontSource, ByteBuffer2.class), key, glyphIndex);
	}

	public static int getCurrentCode()
	{
		return currentCode.get();
	}

	public static void setCurrentCode(int value)
	{
		currentCode.set(value);
	}

	public final CharacterMap getPlane4()
	{
		// Lazy creation keeps constructing the map cheap; later calls return the same sub-map.
		if (plane4Cache == null)
			return plane4Cache = createSubMap(4);
		else
			return plane4Cache;
	}

	public final CharacterMap getPlane3()
	{
		if (plane3Cache == null)
			return plane3Cache = createSubMap(3);
		else
			return plane3Cache;
	}
	
	/**
	 * No field caches this one, so each call builds a new map, though the constructor still reuses
	 * the store cached on the source.
	 */
	public final CharacterMap getPlane9() { return createSubMap(9);  }

	private CharacterMap createSubMap(int plane)
	{
		return new CharacterMap(fontSource, plane);
	}

	public final ValueOrKeyword asGlyphList() { return new ValueOrKeyword(getGlyph(3));  }

	/**
	 * applyToGlyphs reads id 4 and decodes it with the Property4Flags enum type; a list value
	 * yields the bitwise OR of its members.
	 */
	public final int getCharCount() { return applyToGlyphs(TypeOps.typeOf(Property4Flags.class), 4); }

	public final FontTableValue asFontTable() { return new FontTableValue(getGlyph(15)); }

	public final RangesView asRanges() { return new RangesView(this); }

	public final IntOrLengthValue asCodeTable() { return new IntOrLengthValue(getGlyph(26)); }

	public final IndexMapView asIndexMap() { return new IndexMapView(this); }

	public final PublicTableValue asPublicTable() { return new PublicTableValue(getGlyph(65)); }

	public final int getLongCount() { return applyToGlyphs(TypeOps.typeOf(Property69Flags.class), 69); }

	public final int getThisCount() { return applyToGlyphs(TypeOps.typeOf(Property70Flags.class), 70); }

	public final VoidTableValue asVoidTable() { return new VoidTableValue(getGlyph(71)); }

	/**
	 * The value at id 72 must be a ColorValue, or getCharIndex throws ClassCastException.
	 */
	public final ArgbColor getBreakTable() { return getCharIndex(72); }

	/**
	 * Combines id 83 from this map's plane with id 216 read under the null key, and caches the
	 * pair.
	 */
	public final TriangleEdge getCatchTable()
	{
		if (defaultGlyph == null)
			return defaultGlyph = new TriangleEdge(getGlyph(83), getGlyphByKey(216, null));
		else
			return defaultGlyph;
	}

	public final ClassMapView asClassMap() { return new ClassMapView(this); }

	public final int getConstCount() { return applyToGlyphs(TypeOps.typeOf(Property291Flags.class), 291); }

	/**
	 * Reads id 292 but decodes it with the same Property291Flags type used by getConstCount.
	 */
	public final int getFinalCount() { return applyToGlyphs(TypeOps.typeOf(Property291Flags.class), 292); }

	public final int getFloatCount() { return applyToGlyphs(TypeOps.typeOf(Property91Flags.class), 91); }

	public final FunctionValue asStrictMap() { return new FunctionValue(getGlyph(92)); }

	public final int getSuperCount() { return applyToGlyphs(TypeOps.typeOf(Property93Flags.class), 93); }

	public final ThrowTableValue asThrowTable() { return new ThrowTableValue(getGlyph(100)); }

	public final int getWhileCount() { return applyToGlyphs(TypeOps.typeOf(Property101Flags.class), 101); }

	public final int getDoubleCount() { return applyToGlyphs(TypeOps.typeOf(Property111Flags.class), 111); }

	public final ImportMapView asImportMap() { return new ImportMapView(this); }

	public final PublicTableValue asNativeTable() { return new PublicTableValue(getGlyph(142)); }

	public final PublicTableValue asPublicMap() { return new PublicTableValue(getGlyph(150)); }

	public final ReturnTableValue asReturnTable() { return new ReturnTableValue(getGlyph(151)); }

	public final StaticTableValue asStaticTable() { return new StaticTableValue(getGlyph(153)); }

	public final SwitchMapView asSwitchMap() { return new SwitchMapView(this); }

	public final ThrowsMapView asThrowsMap() { return new ThrowsMapView(this); }

	public final BooleanMapView asBooleanMap() { return new BooleanMapView(this); }

	public final DefaultTableValue asDefaultTable() { return new DefaultTableValue(getGlyph(173)); }

	public final DefaultTableValue asExtendsTable() { return new DefaultTableValue(getGlyph(174)); }

	public final DefaultTableValue asFinallyTable() { return new DefaultTableValue(getGlyph(175)); }

	public final DefaultTableValue asPackageTable() { return new DefaultTableValue(getGlyph(176)); }

	/**
	 * Parses id 187 as a length and converts its number with TypeOps.convertToInt, passing 13 as
	 * the second argument.
	 */
	public final int getPrivateCount() { return TypeOps.convertToInt(getGlyphMetrics(187).getNumber(), 13); }

	public final AbstractMapView asAbstractMap() { return new AbstractMapView(this); }

	public final ContinueMapView asContinueMap() { return new ContinueMapView(this); }

	public final StrictfpMapView asStrictfpMap() { return new StrictfpMapView(this); }

	/**
	 * The three counts that follow all decode through ViewSettings, reading ids 203, 204 and 205.
	 */
	public final int getVolatileCount() { return applyToGlyphs(TypeOps.typeOf(ViewSettings.class), 203); }

	public final int getInterfaceCount() { return applyToGlyphs(TypeOps.typeOf(ViewSettings.class), 204); }

	public final int getProtectedCount() { return applyToGlyphs(TypeOps.typeOf(ViewSettings.class), 205); }

	/**
	 * Returns the parsed LengthValue directly instead of wrapping it in a view.
	 */
	public final MeasuredValue asTransientTable() { return getGlyphMetrics(213); }

	public final ImplementsTableValue asImplementsTable() { return new ImplementsTableValue(getGlyph(212)); }

	public final InstanceofTableValue asInstanceofTable() { return new InstanceofTableValue(getGlyph(214)); }

	public final int getSynchronizedCount() { return applyToGlyphs(TypeOps.typeOf(Property215Flags.class), 215); }

	public final MeasuredValue asAltVoidTable() { return getGlyphMetrics(221); }

	public final PublicTableValue asPublicView() { return new PublicTableValue(getGlyph(222)); }

	public final int getProperty238Flags() { return applyToGlyphs(TypeOps.typeOf(Property238Flags.class), 238); }

	public final int getProperty240Flags() { return applyToGlyphs(TypeOps.typeOf(Property240Flags.class), 240); }

	public final int getProperty241Flags() { return applyToGlyphs(TypeOps.typeOf(Property241Flags.class), 241); }

	public final BreakMapView asBreakMap() { return new BreakMapView(this); }

	public final MeasuredValue asVoidMap() { return getGlyphMetrics(254); }

	public final ThrowsTableValue asThrowsTable() { return new ThrowsTableValue(getGlyph(258)); }

	public final int getProperty260Flags() { return applyToGlyphs(TypeOps.typeOf(Property260Flags.class), 260); }

	public final PublicTableValue asPublicSubTable() { return new PublicTableValue(getGlyph(262)); }

	public final int getProperty271Flags() { return applyToGlyphs(TypeOps.typeOf(Property271Flags.class), 271); }

	public final OptionalValue asBooleanTable() { return new OptionalValue(getGlyph(272)); }

	public final int getProperty273Flags() { return applyToGlyphs(TypeOps.typeOf(Property273Flags.class), 273); }

	public final int getProperty283Flags() { return applyToGlyphs(TypeOps.typeOf(Property283Flags.class), 283); }

	public final int getPrivateSubCount() { return TypeOps.convertToInt(getGlyphMetrics(284).getNumber(), 13); }

	public final PublicTableValue asPublicPlainTable() { return new PublicTableValue(getGlyph(285)); }

	public final ReturnTableValue asStaticMap() { return new ReturnTableValue(getGlyph(287)); }

	public final int getProperty286Flags() { return applyToGlyphs(TypeOps.typeOf(Property286Flags.class), 286); }

	public final int getProperty290Flags() { return applyToGlyphs(TypeOps.typeOf(Property290Flags.class), 290); }

	public final int getProperty288Flags() { return applyToGlyphs(TypeOps.typeOf(Property288Flags.class), 288); }

	public final PublicTableValue asPublicAltTable() { return new PublicTableValue(getGlyph(289)); }

	/**
	 * The iterable shares this map's store and index table, so entries added later through the
	 * same store show up in later iterations.
	 */
	public final GlyphIterable asGlyphIterable() { return new GlyphIterable(glyphs, indexTable); }

	/**
	 * A single forward cursor over store positions, where hasNext both finds the next occupied
	 * position and advances past it.
	 */
	private static class GlyphIterator implements IGenericEnumerator
	{
		private EexecBase glyphSource;
		private CssDocument indexMap;
		private int position = 0;
		private int count;
		private int current;

		public GlyphIterator(EexecBase glyphSource, CssDocument indexMap)
		{
			this.glyphSource = glyphSource;
			this.indexMap = indexMap;
			// The count is read once, so positions added to the index map after creation are never
			// visited.
			count = indexMap.getCount();
		}

		@Override
		public final void dispose()
		{
			// After dispose the references are gone and the iterator must not be used again.
			this.glyphSource = null;
			this.indexMap = null;
		}

		@Override
		public final boolean hasNext()
		{
			// skip positions that have no stored entry
			while (position < count)
			{
				// Positions with no stored entry are skipped, so with entries at positions 0 and
				// 2, two hasNext calls return codes for 0 and 2 and the third returns false.
				if (glyphSource.getEntry(position) != null)
				{
					// Stores the code mapped from this position, not the position itself.
					current = indexMap.getCode(position);
					position++;
					return true;
				}
				position++;
			}
			return false;
		}

		@Override
		public final void reset()
		{
			// Only rewinds the position; current keeps the last code until the next successful
			// hasNext.
			position = 0;
		}

		public final Integer getCurrent()
		{
			if (position == -1)
				return 0;
				
			return current;
		}

		@Override
		public void remove() 
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Does not advance; callers must call hasNext exactly once before each next, since a
		 * second hasNext skips an entry.
		 */
		@Override
		public Object next() 
		{
			return getCurrent();
		}
	}

	public static class GlyphIterable implements IGenericEnumerable<Integer>
	{
		private EexecBase glyphSource;
		private CssDocument indexMap;

		public GlyphIterable(EexecBase glyphSource, CssDocument indexMap)
		{
			this.glyphSource = glyphSource;
			this.indexMap = indexMap;
		}

		@Override
		public final IGenericEnumerator<Integer> iterator()
		{
			// Each call starts a fresh iterator at position 0, so iterations do not affect each
			// other.
			return new GlyphIterator(glyphSource, indexMap);
		}
	}
}

/*
 * Holds the state shared while slides are written: connector write arguments over a fresh
 * presentation package, slide entries grouped by slide type, counters, and id bookkeeping that
 * keeps the document's drawing and id-cluster records in step. allocateId, advanceOffsetBlock and
 * createDrawingRecord hand out shape and drawing ids, and they need a current drawing with a
 * matching id cluster. updateGeom fits a client data record's eight reserved slots to an entry of
 * the static geometry table, using keys built per instance by buildGeomKeys. Header, footer and
 * font queries read the first pending master slide and the theme set by loadTheme.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

final class SlideState extends PresentationImageCache
{
	private long baseOffset = 0;
	private long nextSequenceNumber = 0;
	private long nextRecordId = 1;
	private long recordIdBase = 0;
	private int shapeCounter = 0;
	private com.aspose.slides.internal.records5.ShapeFlagsRecord currentDrawing;
	private com.aspose.slides.internal.records5.NameRecord2 nativeState;
	/**
	 * Holds every registered entry keyed by its slide, whatever its slide type.
	 */
	private final com.aspose.slides.Collections.Generic.Dictionary<BaseSlide, ShapeSaveState> slideEntries = new Dictionary<BaseSlide, ShapeSaveState>();
	private final com.aspose.slides.Collections.Generic.Dictionary<ILayoutSlide, Long> layoutOffsets = new Dictionary<ILayoutSlide, Long>();
	private com.aspose.slides.Collections.Generic.Dictionary<com.aspose.slides.internal.records5.ContainerRecord2, ISlide> slideMapping = new Dictionary<com.aspose.slides.internal.records5.ContainerRecord2, ISlide>();
	private ConnectorWriteArgs writeArgs;
	private ShapeSaveState rootEntry;
	private ShapeSaveState notesEntry;
	private com.aspose.slides.Collections.Generic.List<ShapeSaveState> pendingEntries2;
	private com.aspose.slides.Collections.Generic.List<ShapeSaveState> pictureEntries;
	private com.aspose.slides.Collections.Generic.List<ShapeSaveState> shapeEntries;
	private ISaveOptions saveOptions;
	/**
	 * Stores two longs per table entry. The even slot holds the entry's bit mask with bit 31 as
	 * the closed flag; the odd slot holds the type in its low 16 bits and the entry's position in
	 * the table above them.
	 */
	private long[] geomKeys;
	// Geometry entries: [type, closed flag (0x10) | count, count bit indices...]
	private static byte[] geomTable = null;

	SlideState(com.aspose.slides.internal.records5.PptDocumentLoader source, Presentation presentation, int[] slides, InterruptionToken token)
	{
		super(source, presentation, token);

		this.rootEntry = null;
		this.notesEntry = null;
		this.pendingEntries2 = new com.aspose.slides.Collections.Generic.List<ShapeSaveState>();
		this.pictureEntries = new com.aspose.slides.Collections.Generic.List<ShapeSaveState>();
		this.shapeEntries = new com.aspose.slides.Collections.Generic.List<ShapeSaveState>();

		// getPresentation comes from the base class, so this check runs after super has already
		// received the presentation.
		if (getPresentation() == null)
		{
			throw new ArgumentNullException();
		}
		com.aspose.slides.internal.opc.PresentationPackage package_ = new com.aspose.slides.internal.opc.PresentationPackage();

		this.writeArgs = new ConnectorWriteArgs(package_, getPresentation(), slides, new PptxOptions(), token);

		this.writeArgs.setInternalUse(true);

		// The static block at the end of the class fills geomTable during class initialization,
		// before any constructor runs, so the table is ready here.
		this.geomKeys = SlideState.buildGeomKeys();

		this.slideIds = slides;
	}

	// Builds pairs of (bit mask | closed flag, type | entry index << 16) for every geometry entry.
	private static long[] buildGeomKeys()
	{
		com.aspose.slides.Collections.Generic.List<Long> list = new com.aspose.slides.Collections.Generic.List<Long>();

		int length = SlideState.geomTable.length;
		int value = 0;
		// For an entry with bytes 3, 0x12, 5, 6, the count is 2 and the closed bit is set. The
		// mask is then (1 << 4) | (1 << 5) | (1 << 31), the second long is 3 + (n << 16) for entry
		// position n, and index moves on by 4 bytes.
		for (int index = 0; index < length;)
		{
			// Bit 0x10 shifted left by 27 lands on bit 31, the same bit updateGeom sets for a
			// closed shape.
			long flags = (long)((long)((long)SlideState.geomTable[index + 1] & 0xFF & 0x10) << 27);
			int count = (int)SlideState.geomTable[index + 1] & 0xFF & 0xF;
			int i = 0;
			while (i < count)
			{
				flags |= SlideState.toBitMask((int)SlideState.geomTable[index + 2 + i] & 0xFF);
				i++;
			}
			list.addItem(Long.valueOf(flags));
			list.addItem(Long.valueOf((long)(((int)SlideState.geomTable[index] & 0xFF) + (value << 16))));
			value++;
			index += 2 + count;
		}
		return com.aspose.slides.internal.markup.CommonUtils.toLongArray(list);
	}

	private static long toBitMask(int value)
	{
		// Zero marks an empty slot and adds no bit. A value v from 1 to 255 becomes bit v-1, so 1
		// gives 1 and 13 gives 1 << 12.
		if (value == 0)
		{
			return (long)0;
		}
		value = (int)(byte)value & 0xFF;
		value--;
		if (value > 0)
		{
			return (long)((long)1 << value);
		}
		return (long)1;
	}

	private long getGeomFlags(com.aspose.slides.internal.records5.ClientDataRecord client)
	{
		long flags = 0;
		int i = 0;
		while (i < 8)
		{
			// Empty slots add nothing, so the result is the union of the bits of all eight
			// reserved slots.
			flags |= SlideState.toBitMask((int)client.getReserved()[i]);
			i++;
		}
		return flags;
	}

	private void applyGeomRecord(com.aspose.slides.internal.records5.ClientDataRecord client, int index)
	{
		// Only the first count slots are written; slots from count onward keep whatever they held.
		int count = (int)SlideState.geomTable[index + 1] & 0xFF & 0xF;
		int i = 0;
		while (i < count)
		{
			client.getReserved()[i] = (int)SlideState.geomTable[index + 2 + i] & 0xFF;
			i++;
		}
	}

	final boolean hasGeomData(com.aspose.slides.internal.records5.ClientDataRecord client)
	{
		int i = 0;
		while (i < 8)
		{
			if (client.getReserved()[i] != 0)
			{
				return true;
			}
			i++;
		}
		return false;
	}

	final void updateGeom(com.aspose.slides.internal.records5.ClientDataRecord client, boolean closed)
	{
		boolean hasGeomData = this.hasGeomData(client);
		// An empty record whose flags equal 16 is left as it is.
		if (!hasGeomData && client.getFlags() == 16)
		{
			return;
		}
		if (!hasGeomData)
		{
			// With no slot data, the first table entry whose type equals the record's flags and
			// whose closed bit matches closed supplies the slot values. If no entry matches,
			// NotImplementedException is thrown.
			int length = SlideState.geomTable.length;
			int index = 0;
			while (index < length)
			{
				if (((int)SlideState.geomTable[index] & 0xFF) == client.getFlags())
				{
					if (closed == (((int)SlideState.geomTable[index + 1] & 0xFF & 0x10) != 0))
					{
						this.applyGeomRecord(client, index);
						break;
					}
				}
				index += 2 + ((int)SlideState.geomTable[index + 1] & 0xFF) & 0xF;
			}
			if (index >= length)
			{
				throw new NotImplementedException("Have no matched Geom type for SlideAtom!");
			}
			return;
		}

		// Pick the entries whose masks cover the current flags with the fewest extra bits.
		long flags = (long)(((long)this.getGeomFlags(client) | (closed ? 2147483648L : 0L)));
		int keyCount = this.geomKeys.length >> 1;
		com.aspose.slides.Collections.Generic.List<Long> list = new com.aspose.slides.Collections.Generic.List<Long>();
		long bestDistance = (long)32;
		int index = 0;
		while (index < keyCount)
		{
			long key = this.geomKeys[index * 2];
			// The test passes only when every bit of flags, including the closed bit, is set in
			// the key. The distance then counts the key's extra bits, so a closed entry costs an
			// open shape one extra bit. For example, flags with bits 12 and 13 match a key with
			// bits 12, 13 and 18 at distance 1, and a key with only 12 and 13 at distance 0, which
			// replaces the list.
			if (((long)(key ^ 0xFFFFFFFFL) & flags) == 0)
			{
				long distance = (long)com.aspose.slides.internal.markup.CommonUtils.bitCount((flags ^ key) & 0xFFFFFFFFL);
				// A smaller distance starts a fresh list; equal distances are added beside the
				// current best.
				if (bestDistance > distance)
				{
					list = new com.aspose.slides.Collections.Generic.List<Long>();
					bestDistance = distance;
				}
				if (distance <= bestDistance)
				{
					list.addItem(this.geomKeys[index * 2 + 1]);
				}
			}
			index++;
		}
		// The value 65535 means no entry was chosen. When no key covers the flags at all, the
		// record is left unchanged.
		long value = (long)65535;
		if (list.size() == 1)
		{
			value = ((list.get_Item(0) & 0xFFFFFFFFL) >> 16) & 0xFFFFL;
			client.setFlags((int)(list.get_Item(0) & 0xFFFFFFFFL & 0xFFFFL));
		}
		if (list.size() > 1)
		{
			int i = 0;
			// Among tied candidates, the entry whose type already equals the record's flags wins.
			while (i < list.size())
			{
				if ((list.get_Item(i) & 0xFFFFFFFFL & 0xFFFFL) == (client.getFlags() & 0xFFFFFFFFL))
				{
					value = ((list.get_Item(i) & 0xFFFFFFFFL) >> 16) & 0xFFFFL;
					break;
				}
				i++;
			}
			// When no tied entry keeps the current type, the record is reset to flags 16 with all
			// eight slots cleared instead of picking one.
			if (value == 65535)
			{
				client.setFlags(16);
				int j = 0;
				while (j < 8)
				{
					client.getReserved()[j] = 0;
					j++;
				}
				return;
			}
		}
		if (value < 65535)
		{
			// Walks value entries from the start of the table to reach the chosen entry's offset,
			// then copies its slot values into the record.
			int offset = 0;
			while (value > 0)
			{
				offset += 2 + ((int)SlideState.geomTable[offset + 1] & 0xFF) & 0xF;
				value -= 1;
			}
			this.applyGeomRecord(client, offset);
		}
	}

	public final ConnectorWriteArgs getWriteArgs()
	{
		return this.writeArgs;
	}

	public final com.aspose.slides.Collections.Generic.Dictionary<BaseSlide, ShapeSaveState> getSlideEntries()
	{
		return this.slideEntries;
	}

	public final com.aspose.slides.Collections.Generic.Dictionary<ILayoutSlide, Long> getLayoutOffsets()
	{
		return this.layoutOffsets;
	}

	public final ISaveOptions getSaveOptions()
	{
		return this.saveOptions;
	}
	public final void setSaveOptions(ISaveOptions value)
	{
		this.saveOptions = value;
	}

	private com.aspose.slides.internal.records5.TextMasterStyle[] allTextPlaceholders = null;

	public final com.aspose.slides.internal.records5.TextMasterStyle[] getDrawingRecords()
	{
		return this.allTextPlaceholders;
	}
	public final void setDrawingRecords(com.aspose.slides.internal.records5.TextMasterStyle[] value)
	{
		this.allTextPlaceholders = value;
	}

	public final com.aspose.slides.internal.records5.ShapeFlagsRecord getCurrentDrawing()
	{
		return this.currentDrawing;
	}
	public final void setCurrentDrawing(com.aspose.slides.internal.records5.ShapeFlagsRecord value)
	{
		this.currentDrawing = value;
	}

	public final com.aspose.slides.internal.records5.DocumentContainer getDrawingData()
	{
		// The container is read through the source root on each call rather than cached.
		return this.getSourceRoot().getDocument().getContainer();
	}

	public final com.aspose.slides.Collections.Generic.Dictionary<com.aspose.slides.internal.records5.ContainerRecord2, ISlide> getSlideMapping()
	{
		return slideMapping;
	}

	private boolean isPrepared = false;
	public final boolean isPrepared()
	{
		return isPrepared;
	}
	public final void setPrepared(boolean value)
	{
		isPrepared = value;
	}


	static boolean initialized = false;

	private int slideCounter = 0;

	public final int incrementSlideCounter()
	{
		this.slideCounter++;
		return this.slideCounter;
	}

	public final int incrementShapeCounter()
	{
		this.shapeCounter++;
		return this.shapeCounter;
	}

	private final com.aspose.slides.Collections.Generic.Dictionary<Long, AnimationNode> recordsById = new Dictionary<Long, AnimationNode>();

	public final com.aspose.slides.Collections.Generic.Dictionary<Long, AnimationNode> getRecordsById()
	{
		return recordsById;
	}

	public final com.aspose.slides.internal.records5.NameRecord2 getNativeState()
	{
		return nativeState;
	}
	public final void setNativeState(com.aspose.slides.internal.records5.NameRecord2 value)
	{
		nativeState = value;
	}

	private IThemeEffectiveData themeData;
	private int warningCount = 0;

	int[] slideIds;

	public final com.aspose.slides.internal.records5.IdCluster findDrawingRecord(long drawingId)
	{
		com.aspose.slides.internal.records5.IdCluster found = null;
		// Searches the document's id clusters in order for the one with the given drawing group
		// id. The iterator is disposed when it supports IDisposable, even if the search throws.
		Iterator iterator = this.getDrawingData().getDocumentInfo().getIdClusters().iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.internal.records5.IdCluster idcl = (com.aspose.slides.internal.records5.IdCluster)iterator.next();
				if (idcl.getDrawingGroupId() == drawingId)
				{
					found = idcl;
					break;
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.events2.TypeChecks.isOfType(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		if (found == null)
		{
			// A missing cluster is an error, so callers must ensure a cluster with that drawing id
			// exists.
			throw new ArgumentException("There is no OfficeArtIDCL record for specified drawing ID.");
		}
		return found;
	}

	final long allocateId(boolean advance)
	{
		// The id is base plus counter in 32-bit arithmetic. With base 1024 and counter 1 it is
		// 1025, the counter becomes 2, and the document's max shape id becomes 1026.
		long id = (long)((recordIdBase & 0xFFFFFFFFL) + (nextRecordId & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		nextRecordId++;
		// Only an advancing call raises the shape counts of the current drawing and the document;
		// every call updates the last and max ids.
		if (advance)
		{
			this.getCurrentDrawing().setShapeCount(this.getCurrentDrawing().getShapeCount() + 1);
			this.getDrawingData().getDocumentInfo().setSavedShapeCount(this.getDrawingData().getDocumentInfo().getSavedShapeCount() + 1);
		}
		this.getCurrentDrawing().setLastShapeId(id);
		this.getDrawingData().getDocumentInfo().setMaxShapeId((id & 0xFFFFFFFFL) + 1 & 0xFFFFFFFFL);
		// The drawing's cluster is found by the low 16 bits of the current drawing id and receives
		// the already incremented counter. If that cluster is missing, ArgumentException is thrown
		// after the other records have already been updated.
		this.findDrawingRecord(this.getCurrentDrawing().getDrawingId() & 65535).setShapeId(nextRecordId);
		return id;
	}

	// Moves the id base to the next 1024 block past the ids used so far.
	final void advanceOffsetBlock()
	{
		// Base 1024 with counter 5 gives 1029, so base moves to 2048 and the counter restarts at
		// 0, and the next allocateId returns 2048. From the initial base 0 and counter 1, base
		// becomes 1024.
		long value = (long)(recordIdBase & 0xFFFFFFFFL) + (long)(nextRecordId & 0xFFFFFFFFL);
		nextRecordId = 0;
		do
		{
			recordIdBase += 1024;
		} while (recordIdBase <= value);
	}

	final long createDrawingRecord()
	{
		// The new id is one more than the number of clusters, so three existing clusters give 4.
		// The call also raises the document's saved drawing count.
		long currentId = this.getDrawingData().getDocumentInfo().getIdClusters().size() + 1;
		this.getDrawingData().getDocumentInfo().setSavedDrawingCount(this.getDrawingData().getDocumentInfo().getSavedDrawingCount() + 1);
		com.aspose.slides.internal.records5.IdCluster record = new com.aspose.slides.internal.records5.IdCluster(currentId, 0);
		this.getDrawingData().getDocumentInfo().getIdClusters().addItem(record);
		return currentId;
	}

	final long nextSequenceNumber()
	{
		nextSequenceNumber++;
		return nextSequenceNumber;
	}

	final int getFormatVersion()
	{
		return 1;
	}

	final void sendWarning2(String message, int code)
	{
		// Warnings are dropped without notice unless save options with a warning callback have
		// been set.
		if (this.getSaveOptions() != null && this.getSaveOptions().getWarningCallback() != null)
		{
			com.aspose.slides.internal.markup.WarningInfo warning = new com.aspose.slides.internal.markup.WarningInfo(message, code);
			warning.sendWarning(this.getSaveOptions().getWarningCallback());
		}
	}

	final void loadTheme(BaseSlide baseSlide)
	{
		// This must run before resolveFontData has any effect; until then, fonts pass through
		// unchanged.
		themeData = baseSlide.createThemeEffective();
	}

	final IFontData resolveFontData(IFontData fontRef, String reference)
	{
		// Without a theme, even a null fontRef is returned as it is.
		if (themeData == null)
		{
			return fontRef;
		}

		if (fontRef == null)
			return null;

		FontData fontData = null;

		// Names starting with +mn or +mj are looked up in the theme's minor or major font scheme
		// using reference. An empty reference skips the lookup.
		if (!StringUtil.isNullOrEmpty(reference) && fontRef.getFontName() != null && fontRef.getFontName().startsWith("+"))
		{
			String fontName = null;
			if (fontRef.getFontName().startsWith("+mn"))
			{
				fontName = ((EffectiveFonts)themeData.getFontScheme().getMinor()).lookupFontName(reference);
			}
			if (fontRef.getFontName().startsWith("+mj"))
			{
				fontName = ((EffectiveFonts)themeData.getFontScheme().getMajor()).lookupFontName(reference);
			}
			if (fontName != null)
			{
				fontData = new FontData(fontName);
			}
		}

		// If the lookup finds nothing, the font's own theme application is tried, which requires
		// fontRef to be a FontData. If that also returns null, fontRef is returned unchanged.
		if (fontData == null)
		{
			fontData = ((FontData)fontRef).applyTheme(themeData);
		}
		if (fontData == null)
		{
			return fontRef;
		}

		return fontData;
	}

	final int incrementWarningCount()
	{
		warningCount++;
		return warningCount;
	}

	final boolean isDateTimeVisible2()
	{
		if (getMasterSlide() != null)
		{
			// Date, footer and slide number are reported visible only when both the master's
			// placeholder flags and its header-footer manager allow them.
			return getMasterSlide().getPlaceholderInfo().getFlags().hasDateTime() && getMasterSlide().getHeaderFooterManager().isDateTimeVisible();
		}
		return false;
	}

	final boolean isHeaderVisible()
	{
		if (getMasterSlide() != null)
		{
			return getMasterSlide().getHeaderFooterData().isHeaderVisible();
		}
		return false;
	}

	final String getHeaderText()
	{
		if (getMasterSlide() != null)
		{
			return getMasterSlide().getHeaderFooterData().getHeaderText();
		}
		return StringUtil.empty;
	}

	final boolean isFooterVisible2()
	{
		if (getMasterSlide() != null)
		{
			return getMasterSlide().getPlaceholderInfo().getFlags().hasFooter() && getMasterSlide().getHeaderFooterManager().isFooterVisible();
		}
		return false;
	}

	final String getFooterText()
	{
		if (getMasterSlide() != null)
		{
			return getMasterSlide().getHeaderFooterData().getFooterText();
		}
		return StringUtil.empty;
	}

	final boolean isSlideNumberVisible2()
	{
		if (getMasterSlide() != null)
		{
			return getMasterSlide().getPlaceholderInfo().getFlags().hasSlideNumber() && getMasterSlide().getHeaderFooterManager().isSlideNumberVisible();
		}
		return false;
	}

	private MasterSlide getMasterSlide()
	{
		// The master is taken only from the first pending entry, that is, the first registered
		// entry of slide type 0. Otherwise every header and footer query reports hidden or empty.
		if (this.getPendingEntries2().size() > 0 && com.aspose.slides.internal.events2.TypeChecks.isInstance(this.getPendingEntries2().get_Item(0).getSlide(), MasterSlide.class))
		{
			return (MasterSlide)this.getPendingEntries2().get_Item(0).getSlide();
		}
		return null;
	}

	final void registerEntry(ShapeSaveState shapeEntry)
	{
		// Every entry goes into slideEntries. Types 0, 4 and 6 are also appended to their lists,
		// while types 5 and 7 fill single slots that a later registration replaces. Other types
		// are kept only in slideEntries.
		this.getSlideEntries().addItem(shapeEntry.getSlide(), shapeEntry);
		switch (shapeEntry.getSlideType())
		{
			case 0:
				this.getPendingEntries2().addItem(shapeEntry);
				break;
			case 4:
				this.getPictureEntries().addItem(shapeEntry);
				break;
			case 5:
				this.rootEntry = shapeEntry;
				break;
			case 6:
				this.getShapeEntries().addItem(shapeEntry);
				break;
			case 7:
				this.notesEntry = shapeEntry;
				break;
			default:
				break;
		}
	}

	final ShapeSaveState getRootEntry()
	{
		return this.rootEntry;
	}

	final ShapeSaveState getNotesEntry()
	{
		return this.notesEntry;
	}

	final com.aspose.slides.Collections.Generic.List<ShapeSaveState> getPendingEntries2()
	{
		return this.pendingEntries2;
	}

	final com.aspose.slides.Collections.Generic.List<ShapeSaveState> getPictureEntries()
	{
		return this.pictureEntries;
	}

	final com.aspose.slides.Collections.Generic.List<ShapeSaveState> getShapeEntries()
	{
		return this.shapeEntries;
	}

	final boolean isSupported()
	{
		return true;
	}

	private byte[] rawData;

	private com.aspose.slides.Collections.Generic.IGenericList<IFontData> fontDatas;


	final com.aspose.slides.Collections.Generic.IGenericList<IFontData> getFontCache()
	{
		// The cached list is refetched whenever the font table's used index count differs from the
		// list's size; otherwise the same list is returned.
		FontTable fontTable = FontTableProvider.getStateOf(this);
		int usedFontsCount = fontTable.getUsedIndexCount();
		if (fontDatas == null)
		{
			fontDatas = fontTable.getFontDatas();
		}
		else if (usedFontsCount != fontDatas.size())
		{
			fontDatas = fontTable.getFontDatas();
		}
		return fontDatas;
	}



	final byte[] getRawData()
	{
		return rawData;
	}
	final void setRawData(byte[] value)
	{
		rawData = value;
	}

	static
	{
		// Entries are read strictly in sequence, because each entry's length comes from its own
		// count nibble. Inserting or removing bytes shifts every later entry and every position
		// stored in geomKeys.
		geomTable = new byte[]
		{
			0, 2, 15, 16, 0, 2, 13, 14,
			1, 21, 1, 2, 7, 9, 8, 1, 2, 13, 19, 1, 2, 13, 14,
			1, 2, 13, 21, 1, 2, 13, 23, 1, 2, 13, 20, 1, 2, 13,
			18, 2, 21, 3, 4, 7, 9, 8, 2, 18, 3, 4, 7, 1, 13,
			8, 3, 13, 14, 14, 8, 3, 13, 14, 20, 8, 3, 13, 20, 14,
			8, 3, 13, 14, 22, 8, 3, 13, 22, 14, 8, 3, 13, 14, 19,
			8, 3, 13, 19, 14, 8, 3, 13, 14, 24, 8, 3, 13, 24, 14,
			8, 3, 13, 22, 18, 8, 3, 13, 19, 19, 9, 3, 13, 14, 19,
			9, 3, 13, 19, 14, 10, 4, 13, 14, 19, 19, 10, 4, 13, 19, 19,
			19, 11, 4, 13, 19, 19, 19, 11, 4, 13, 19, 19, 14, 13, 4,
			13, 19, 19, 14, 14, 5, 13, 19, 19, 19, 19, 15, 1, 19, 16,
			2, 13, 14, 16, 5, 13, 14, 19, 14, 19, 16, 3, 13, 19, 14,
			17, 2, 17, 18, 18, 3, 17, 18, 20
		};
	}
}

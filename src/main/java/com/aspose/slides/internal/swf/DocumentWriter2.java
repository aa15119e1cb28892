/*
 * Collects everything one page defines (text runs, graphical paths, binary fill data, display
 * builders and bounds) under ids taken from the shared SwfContext, then emits it all in
 * writeDocument. The add and register methods only buffer items and record fonts, glyphs and
 * binaries in the context, so they must all run before writeDocument, which walks each buffer in a
 * fixed order and finishes with either a page sprite or an entry tag plus a closing tag header.
 * The page size is kept in twips for callers through getWidth and getHeight.
 */
package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing.HatchBrush;
import com.aspose.slides.internal.drawing.ImageBrush;
import com.aspose.slides.internal.pen.ObjectSpec;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.bezier.FontKey;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.drawing5.HatchMasks;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/** 
 Main document writer for a single page.
*/
public class DocumentWriter2 extends WriterBase
{
	private Dictionary<Short, Group> shapes = new Dictionary<Short, Group>();
	private Dictionary<Short, GlyphPath> sprites = new Dictionary<Short, GlyphPath>();
	private Dictionary<Short, ShapeGroupBuilder> displayItems = new Dictionary<Short, ShapeGroupBuilder>();
	/**
	 * Holds only font records the context did not yet contain when addShape saw them;
	 * writeDocument turns each into a symbol name.
	 */
	private List<FontRecord> symbolNames = new List<FontRecord>();
	/**
	 * Values are the bytes after Code.convert, not the bytes passed to registerBinary, keyed by
	 * the id the context assigned.
	 */
	private Dictionary<Short, byte[]> binaryData = new Dictionary<Short, byte[]>();
	/**
	 * Filled only through setBounds and handed out by getBounds; writeDocument does not read it.
	 */
	private Dictionary<Short, FontKey> bounds = new Dictionary<Short, FontKey>();

	private short documentId;
	private int pageWidth;
	private int pageHeight;

	/** 
	 Creates new instance of the document object.
	 
	 @param ctx Swf context.
	 @param value Document id from the context.
	 @param size Page size in points.
	*/
	public DocumentWriter2(SwfContext ctx, short value, SizeF2 size)
	{
		super(ctx);
		documentId = value;
		// Width and height are converted once here from points to twips, the SWF length unit.
		pageWidth = UnitConverter.pointsToTwips(size.getWidth());
		pageHeight = UnitConverter.pointsToTwips(size.getHeight());
	}

	/** 
	 Writes document.
	 
	 @param index Current page Id.
	 @param pageAsSprite if set to <c>true</c> page is a sprite.
	*/
	public final void writeDocument(int index, boolean pageAsSprite)
	{
		// Definitions go out in a fixed order: font symbol names, binary data, text records,
		// shapes, then display items, so the shapes and fills come before the display entries that
		// refer to them.
		SymbolNameWriter sn = new SymbolNameWriter(getContext());
		Iterator fontIterator = symbolNames.iterator();
		try
		{
			while (fontIterator.hasNext())
			{
				sn.writeSymbolName((FontRecord)fontIterator.next());
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, which gives the same
			// cleanup as a using block even when writing throws.
			if (TypeChecks.isInstance(fontIterator, IDisposable.class))
			{
				((IDisposable)fontIterator).dispose();
			}
		}

		BinaryDataWriter bdw = new BinaryDataWriter(getContext());
		Iterator binaryIterator = binaryData.iterator();
		try
		{
			while (binaryIterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)binaryIterator.next();
				bdw.writeBinary(TypeChecks.cast(pair.getValue(), byte[].class), (Short)pair.getKey());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(binaryIterator, IDisposable.class))
			{
				((IDisposable)binaryIterator).dispose();
			}
		}

		TextRecordWriter trw = new TextRecordWriter(getContext());
		Iterator shapeIterator = shapes.iterator();
		try
		{
			while (shapeIterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)shapeIterator.next();
				trw.writeText((Group)pair.getValue(), (Short)pair.getKey());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(shapeIterator, IDisposable.class))
			{
				((IDisposable)shapeIterator).dispose();
			}
		}
		ShapeWriter shw = new ShapeWriter(getContext());
		Iterator spriteIterator = sprites.iterator();
		try
		{
			while (spriteIterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)spriteIterator.next();
				shw.writeShape((GlyphPath)pair.getValue(), (Short)pair.getKey());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(spriteIterator, IDisposable.class))
			{
				((IDisposable)spriteIterator).dispose();
			}
		}
		Iterator displayIterator = displayItems.iterator();
		try
		{
			while (displayIterator.hasNext())
			{
				((ShapeGroupBuilder)((KeyValuePair)displayIterator.next()).getValue()).writeItems();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(displayIterator, IDisposable.class))
			{
				((IDisposable)displayIterator).dispose();
			}
		}


		// D9 pads the index to nine digits, so index 7 gives "page000000007".
		String pageName = StringUtil.format("page{0:D9}", index);
		if (pageAsSprite)
		{
			writePageSprite(pageName, documentId);
		}
		else
		{
			// The entry tag is numbered one above the page index, so page 0 is written as 1.
			TagInfo ti = new TagInfo(documentId, null, (short)(index + 1), pageName);
			EntryWriter ew = new EntryWriter(getContext());
			ew.writeEntry(ti);
		}
		// With type 1 and length 0, writeTagHeader emits (1 << 6) | 63 = 127 followed by a 32-bit
		// zero length; type 1 is the SWF ShowFrame tag.
		getWriter().writeTagHeader(1, 0);
	}

	/** 
	 Adds a shape to page.
	 
	 @param value Shape data.
	 @return Shape id in the page.
	*/
	public final short addShape(Group value)
	{
		// The font is queued for a symbol name only if the context lacks it, but its glyphs are
		// always added to the context's font entry so the embedded font covers this run.
		com.aspose.slides.internal.fonts2.FontRecord record = value.getRun().getFontRecord();
		if (!getContext().containsFont(record))
		{
			symbolNames.addItem(record);
		}

		getContext().getFontEntry(record).addGlyphs(value.getGlyphs());
		short id = getContext().nextId();
		shapes.addItem(id, value);
		return id;
	}

	/** 
	 Adds new graphical path to page.
	 
	 @param value Path value.
	 @return New id for this value.
	*/
	public final short addSprite(GlyphPath value)
	{
		// The id is allocated before any fill is registered; the brush and the font parameters'
		// flags each add their binary data only when non-null.
		short id = getContext().nextId();
		sprites.addItem(id, value);
		if (value.getBrush() != null)
		{
			registerFill(value.getBrush());
		}
		if (value.getFontParams() != null && value.getFontParams().getFlags() != null)
		{
			registerFill(value.getFontParams().getFlags());
		}
		return id;
	}

	private void registerFill(ObjectSpec spec)
	{
		// Type 1 (hatch) registers the generated hatch mask and type 2 (image) registers the image
		// bytes; any other type registers nothing.
		switch (spec.getType())
		{
			case 1:
				// Hatch brush
				registerBinary(HatchMasks.getHatchMask((HatchBrush)spec));
				break;
			case 2:
				registerBinary(((ImageBrush)spec).getImageData());
				break;
		}
	}

	/** 
	 Adds binary data to page.
	 
	 @param value Binary value.
	*/
	public final void registerBinary(byte[] value)
	{
		// The context decides whether these bytes were seen before, so repeated fills allocate an
		// id and convert only once per context.
		if (!getContext().containsBinary(value))
		{
			short id = getContext().addBinary(value);
			byte[] resolvedBytes = Code.convert(value, getContext().getFontRecord().getEmbeddingData());
			binaryData.set_Item(id, resolvedBytes);
		}
	}

	/** 
	 Adds export to tags list.
	 
	 @param value Display tag.
	*/
	public final void addDisplayItem(ShapeGroupBuilder value)
	{
		displayItems.addItem(value.getGroupId(), value);
	}

	/** 
	 Sets bounds of element.
	 
	 @param id Id.
	 @param key Font enclosing box.
	*/
	public final void setBounds(short id, FontKey key)
	{
		bounds.set_Item(id, key);
	}

	private void writePageSprite(String name, short documentId)
	{
		// Writes two blocks: tag 82 (DoABC) carries a flags int, the page name and the patched
		// page bytecode, and tag 76 (SymbolClass) binds one symbol, documentId, to that name.
		BlockWriter w = new BlockWriter(getContext());
		w.beginBlock();
		getWriter().writeInt((int)1);
		getWriter().writeString(name);
		String pageData = NumericUtil.encodeBase64(ResourceData.getPageAbcData());
		// Both names are compared in base64 form with their last two characters cut off, since
		// those characters can hold padding or bits shared with neighbouring bytes; a match is
		// found only where the template name sits at the same 3-byte alignment in the page data.
		String tpn = NumericUtil.encodeBase64(Encoding.getAscii().getBytes("TemplatePages"));
		String pn = NumericUtil.encodeBase64(Encoding.getAscii().getBytes(name));
		// Replaces the template page name inside the page ABC data with the actual page name
		pageData = StringUtil.replaceString(pageData, StringUtil.substring(tpn, 0, tpn.length() - 2), StringUtil.substring(pn, 0, pn.length() - 2));
		getWriter().writeBytes(NumericUtil.decodeBase64(pageData));
		w.endBlock(82);
		w.beginBlock();
		getWriter().writeUShort(1);
		getWriter().writeUShort(documentId);
		getWriter().writeString(name);
		w.endBlock(76);
	}

	/** 
	 Gets page width.
	*/
	public final int getWidth()
	{
		return pageWidth;
	}

	/** 
	 Gets page height.
	*/
	public final int getHeight()
	{
		return pageHeight;
	}

	/** 
	 Gets collection of bounding boxes.
	*/
	public final Dictionary<Short, FontKey> getBounds()
	{
		// Returns the live dictionary, so changes made by the caller affect this writer.
		return bounds;
	}
}

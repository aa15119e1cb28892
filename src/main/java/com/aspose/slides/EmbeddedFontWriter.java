/*
 * Moves embedded fonts between a presentation's font table and its package in both directions.
 * writeEmbeddedFonts walks the table's entries and installs each style variant of every font not
 * yet registered, turning failures into warnings. writeFontParts and writeFonts go the other way:
 * they fill one table entry per registered font and write one package part per style variant,
 * linked to the entry through a new relationship. Style keys are numbered the same way both ways:
 * 0 regular, 1 bold, 2 italic, 3 bold italic.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.fonts.FontFlavor;
import com.aspose.slides.internal.odf.FontEntry;
import com.aspose.slides.internal.odf.FontTable;
import com.aspose.slides.internal.opc.DefaultContentType;
import com.aspose.slides.internal.opc.DocumentLoader;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class EmbeddedFontWriter
{
	public static void writeEmbeddedFonts(FontRegistry fontsRegistry, FontTable parts, ResourceRegistry resources)
	{
		// Without a font table there is nothing to load.
		if (parts == null)
		{
			return;
		}

		final PackageRelationshipCollection2 rels = resources.getRelationships();

		FontEntry[] entries = parts.getEntries();
		if (entries != null && entries.length > 0)
		{
			for (FontEntry e : entries)
			{
				// The interruption check runs once per entry, so a long font table can be stopped
				// between fonts.
				resources.getInterruptionToken().throwIfInterruptionRequested();

				final String fontName = e.getInfo().getName();
				// A font already registered under this name is skipped entirely, including all its
				// style variants.
				if (fontsRegistry.getFonts().getByName(fontName) == null)
				{
					PackageRelationship2 rel;
					if (e.getRegularRef() != null)
					{
						// Each style reference is resolved through the relationship collection,
						// and a relationship with no target part is skipped. The style argument is
						// 0 here, 1 for bold, 2 for italic and 3 for bold italic.
						rel = rels.getById(e.getRegularRef().getRelationshipId());
						if (rel.getPart() != null)
						{
							installFont(fontsRegistry.getFonts(), rel.getPart(), fontName, e.getInfo().getCharset(), FontDataConverter.toBytes(e.getInfo().getData()), e.getInfo().getFlags(), 0, resources);
						}
					}
					if (e.getBoldRef() != null)
					{
						rel = rels.getById(e.getBoldRef().getRelationshipId());
						if (rel.getPart() != null)
						{
							installFont(fontsRegistry.getFonts(), rel.getPart(), fontName, e.getInfo().getCharset(), FontDataConverter.toBytes(e.getInfo().getData()), e.getInfo().getFlags(), 1, resources);
						}
					}
					if (e.getItalicRef() != null)
					{
						rel = rels.getById(e.getItalicRef().getRelationshipId());
						if (rel.getPart() != null)
						{
							installFont(fontsRegistry.getFonts(), rel.getPart(), fontName, e.getInfo().getCharset(), FontDataConverter.toBytes(e.getInfo().getData()), e.getInfo().getFlags(), 2, resources);
						}
					}
					if (e.getBoldItalicRef() != null)
					{
						rel = rels.getById(e.getBoldItalicRef().getRelationshipId());
						if (rel.getPart() != null)
						{
							installFont(fontsRegistry.getFonts(), rel.getPart(), fontName, e.getInfo().getCharset(), FontDataConverter.toBytes(e.getInfo().getData()), e.getInfo().getFlags(), 3, resources);
						}
					}
				}
			}
		}
	}

	private static void installFont(EmbeddedFontMap fontCollection, PackagePart2 fontPart, String fontName, byte charset, byte[] fontData, int flags, int /*FontFlavor*/fontFlavor, ResourceRegistry resources)
	{
		// The part is marked in use before the install attempt, so it stays marked even when
		// adding the font fails.
		fontPart.setInUse(true);
		try
		{
			fontCollection.addFont(fontName, charset, fontData, flags, fontFlavor, fontPart.getFileName(), false, resources.getPresentation().getLocaleId());
		}
		catch (RuntimeException e)
		{
			// A runtime failure is swallowed and reported as a warning naming the font and its
			// style, so the remaining variants and fonts are still installed.
			resources.reportWarning(StringUtil.concat("Embedded font \"", fontName, " ", Enums.toEnumString(FontFlavor.class, fontFlavor), "\" cannot be installed: General failure"), 1);
		}
	}

	public static void writeFontParts(final EmbeddedFontMap fonts, FontTable.FontSource partSource, final ConnectorWriteArgs writeArgs)
	{
		final PackageRelationshipCollection2 rels = writeArgs.getRelationships();

		// The {0} placeholder is filled from the provider below.
		String fontPrefix = "/ppt/fonts/font{0}.fntdata";

		// A one-element array lets the anonymous classes advance a counter shared by all fonts
		// written in this call. Successive provider values are 1, 2, 3 and so on.
		final int[] fontInd = new int[] { 1 };
		FontTable fonts2 = partSource.getFontTable();
		writeFonts(fonts, new FontPartFactory()
		{
			public PackagePart2 createPart(ConnectorWriteArgs args, byte[] fontData)
			{
				return writeArgs.getPartWriter().writePart(fontPrefix, new DocumentLoader.Provider()
				{
					public int getValue()
					{
						return fontInd[0]++;
					}
				}, new DefaultContentType(), fontData);
			}
		}, fonts2, rels, writeArgs);
	}

	private static void writeFonts(EmbeddedFontMap embeddedFonts, FontPartFactory partFactory, FontTable fonts, PackageRelationshipCollection2 rels, ConnectorWriteArgs writeArgs)
	{
		Iterator fontIterator = embeddedFonts.iterator();
		try
		{
			while (fontIterator.hasNext())
			{
				KeyValuePair f = (KeyValuePair) fontIterator.next();
				// Each embedded font takes the next entry from the table's entry list, in the
				// map's iteration order.
				FontEntry entry = fonts.getEntryList().getNext();
				entry.getInfo().setCharset(((EmbeddedFontData) f.getValue()).getCharset());

				entry.getInfo().setData(FontDataConverter.toEncodedBytes(((EmbeddedFontData) f.getValue()).getData()));

				// The flags are narrowed to a byte, which keeps only their low eight bits, the
				// family and pitch nibbles.
				entry.getInfo().setFlags((byte)((EmbeddedFontData) f.getValue()).getFlags());

				entry.getInfo().setName(((EmbeddedFontData) f.getValue()).getFontName());

				IGenericDictionary<Integer, byte[]> fontParts = null;
				// Subset fonts get their parts from the fonts manager. Other fonts use their
				// stored EOT data, or converted TrueType data when no EOT data exists.
				if (((EmbeddedFontData) f.getValue()).isSubset())
				{
					IGenericDictionary<Integer, byte[]> subsetFonts = ((FontsManager)writeArgs.getContext().getFontsManager()).getSubsetFonts((EmbeddedFontData) f.getValue(), writeArgs.getOptions());
					fontParts = new Dictionary<Integer, byte[]>();
					Iterator partIterator = subsetFonts.iterator();
					try
					{
						while (partIterator.hasNext())
						{
							KeyValuePair part = (KeyValuePair) partIterator.next();
							try
							{
								FontData[] tempOut_fontData = new FontData[]{null};
								// Each subset part is converted with loadFontData; only when that
								// throws a runtime exception is the raw subset data written
								// instead.
								fontParts.addItem((Integer) part.getKey(), FontsManager.loadFontData((byte[]) part.getValue(), tempOut_fontData));
								FontData fontData = tempOut_fontData[0];
							}
							catch (RuntimeException exception)
							{
								// keep the original subset data when it cannot be converted
								fontParts.addItem((Integer) part.getKey(), (byte[]) part.getValue());
							}
						}
					}
					finally
					{
						if (TypeChecks.isInstanceOf(partIterator, IDisposable.class))
						{
							((IDisposable) partIterator).dispose();
						}
					}
				}
				else
				{
					fontParts = ((EmbeddedFontData) f.getValue()).getEotDataMap();
					// An empty EOT map means only TrueType data was added, so each TrueType array
					// is converted here. A failure in this conversion is not caught and ends the
					// whole write.
					if (fontParts.size() == 0)
					{
						fontParts = new Dictionary<Integer, byte[]>(((EmbeddedFontData) f.getValue()).getTrueTypeDataMap().size());
						Iterator partIterator = ((EmbeddedFontData) f.getValue()).getTrueTypeDataMap().iterator();
						try
						{
							while (partIterator.hasNext())
							{
								KeyValuePair part = (KeyValuePair) partIterator.next();
								FontData[] tempOut_fontData2 = new FontData[]{null};
								byte[] data = FontsManager.loadFontData((byte[]) part.getValue(), tempOut_fontData2);
								FontData fontData2 = tempOut_fontData2[0];
								fontParts.addItem((Integer) part.getKey(), data);
							}
						}
						finally
						{
							if (TypeChecks.isInstanceOf(partIterator, IDisposable.class))
							{
								((IDisposable) partIterator).dispose();
							}
						}
					}
				}

				Iterator partIterator = fontParts.iterator();
				try
				{
					while (partIterator.hasNext())
					{
						KeyValuePair part = (KeyValuePair) partIterator.next();
						// A part is written for every entry before its key is examined.
						PackagePart2 fontPart = partFactory.createPart(writeArgs, (byte[]) part.getValue());
						// Bit 0x01 marks bold and bit 0x02 italic, so key 3 goes to bold italic, 1
						// to bold and 2 to italic. A nonzero key with neither bit set still gets a
						// part written but no relationship in the entry.
						if (((Integer) part.getKey()).intValue() == 0) // Regular
						{
							entry.getRegularIds().getIds().addId(rels.addPartRelationship(fontPart).getId());
						}
						else
						{
							if (((((Integer) part.getKey()).intValue() & 0x01) == 0x01) && ((((Integer) part.getKey()).intValue() & 0x02) == 0x02)) // Italic+Bold
							{
								entry.getBoldItalicIds().getIds().addId(rels.addPartRelationship(fontPart).getId());
							}
							else if ((((Integer) part.getKey()).intValue() & 0x01) == 0x01) // Bold
							{
								entry.getBoldIds().getIds().addId(rels.addPartRelationship(fontPart).getId());
							}
							else if ((((Integer) part.getKey()).intValue() & 0x02) == 0x02) // Italic
							{
								entry.getItalicIds().getIds().addId(rels.addPartRelationship(fontPart).getId());
							}
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstanceOf(partIterator, IDisposable.class))
					{
						((IDisposable) partIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(fontIterator, IDisposable.class))
			{
				((IDisposable) fontIterator).dispose();
			}
		}
	}

	/**
	 * Part creation is abstracted so that writeFonts does not depend on how font part names are
	 * chosen.
	 */
	private static abstract class FontPartFactory extends ConversionBase
	{
		public abstract PackagePart2 createPart(ConnectorWriteArgs writeArgs, byte[] fontData);
	}

}

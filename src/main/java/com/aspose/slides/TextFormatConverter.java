/*
 * Converts text formatting between internal binary records and the public ParagraphFormat and
 * PortionFormat objects, in both directions. On the read side, applyParagraphFormat,
 * applyPortionFormat and applyLanguageIds fill public objects from records, resolving font
 * references through the FontTable kept in the serialization context. On the write side,
 * writeParagraphFormat, writePortionFormat, writeLanguageIds and writeComplexScriptFontId fill
 * records; they register fonts in the writing FontTable and store the mapped index it returns.
 * buildTextStyleData runs the write side once per style level, and refreshTextStyleData uses it to
 * rebuild a record that is flagged as needing a refresh. Small helpers convert between points and
 * eighths of a point, and between margin and indent pairs.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.records5.InternalAlignment;
import com.aspose.slides.internal.records5.TabStopData;
import com.aspose.slides.internal.records5.TextIndentStyle;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.FillingFormatUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Nullable2;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class TextFormatConverter {
	/**
	 * Fallback table from a language id to a name. getLanguageName and getLanguageLcid read it
	 * only after DefaultFormat construction throws. Its keys are compared against the full id, not
	 * the low 16 bits. It is static, so it is shared by every call and filled once by the static
	 * block.
	 */
	private static SortedList<Integer, String> languageIdMap = new SortedList<Integer, String>();

	static {
		languageIdMap.addItem(30724, "zh");
	}

	//#region<paragraph-format>

	static void applyParagraphFormat(
		com.aspose.slides.internal.records5.ParagraphFormat paraf,
		com.aspose.slides.internal.records5.ParagradhFormatExtension paraEx,
		ParagraphFormat dstPf,
		SlideSerializationContext context) {
		// If either the record or the destination is null, nothing is changed at all.
		if (paraf != null && dstPf != null) {
			FontTable ft = FontTableProvider.getStateOf(context);
			// Every bullet field below is written through this object, so later steps read and
			// overwrite the same bullet.
			BulletFormat record = dstPf.getBulletFormatInternal();

			// The bullet type keeps -1 as undefined, maps 1 to 1, and maps any other value to 0.
			if (paraf.getAlignFlags() == -1)
				record.setType((byte)-1);
			else
				record.setType(paraf.getAlignFlags() == 1 ? (byte)1 : (byte)0);
			record.setBulletHardColor(paraf.getSpaceFlags());
			record.setBulletHardFont(paraf.getLineFlags());

			if (paraf.getLeftIndent().hasValue()) {
				// A stored value of 0 is replaced by code 32, so the bullet char is never set to
				// zero from here.
				if (paraf.getLeftIndent().getValue() == 0)
					record.getCharData().setCharCode((short)32);
				else
					record.getCharData().setCharCode(paraf.getLeftIndent().getValue());
			}
	
			// 0xFFFF for bullet font means that
			// no font is specified for bullet.
			if (paraf.getFirstLineIndent().hasValue() &&
				(paraf.getFirstLineIndent().getValue() & 0xffff) != 0xffff) {
				// The low 16 bits are used as the font table index, and the found entry is used
				// without a bounds check.
				FontData fontData = (FontData)ft.findEntryForIndex(paraf.getFirstLineIndent().getValue() & 0xffff).getFontData();
				record.setFont(fontData);
			}

			// Only heights in the range 25..400 are accepted.
			if (paraf.getRightIndent().hasValue() && paraf.getRightIndent().getValue() > 24 && paraf.getRightIndent().getValue() < 401) {

				record.setHeight(paraf.getRightIndent().getValue());
			}

			if (paraf.getDefaultTabSize() != null)
				ColorConverter.applyColor(record.getColor(), paraf.getDefaultTabSize());

			// The extension checks run in order, so extra stops override the style and start set
			// by an outer flag of 1. For example, outer flag 1 with extra-stops style 7 ends with
			// style 7.
			if (paraEx != null) {
				if (paraEx.getSpaceOuterFlag() == 1) {
					dstPf.getBulletFormatInternal().setType((byte)2);
					dstPf.getBulletFormatInternal().setNumberedBulletStyle((byte)3);
					dstPf.getBulletFormatInternal().setNumberedBulletStartWith((short)1);
				}

				if (paraEx.getExtraStops() != null) {
					dstPf.getBulletFormatInternal().setNumberedBulletStyle((byte)paraEx.getExtraStops().getStyle());
					dstPf.getBulletFormatInternal().setNumberedBulletStartWith(paraEx.getExtraStops().getStartWith());
					dstPf.getBulletFormatInternal().setType((byte)2);
				}

				// A picture bullet needs outer flag 0 and a value whose low 16 bits are not
				// 0xFFFF. That value indexes context.hyperlinks() and is cast to PictureData, and
				// type 3 replaces any earlier type.
				if (paraEx.getSpaceOuterFlag() == 0) {
					if (paraEx.getTabStopsCount().hasValue() &&
						(paraEx.getTabStopsCount().getValue() & 0xffff) != 0xffff) {
						dstPf.getBulletFormatInternal().setType((byte)3);
						PictureData picture = (PictureData)context.hyperlinks().get_Item(paraEx.getTabStopsCount().getValue().intValue());
						dstPf.getBulletFormatInternal().getPicture().setImage(picture.getImage());
					}
				}
			}

			// A missing value gives -1. A present value goes through mapAlignmentFromInternal,
			// which throws for anything outside -1..6.
			if (paraf.getBulletNumber().hasValue())
				dstPf.setAlignment(mapAlignmentFromInternal((int)paraf.getBulletNumber().getValue()));
			else
				dstPf.setAlignment(-1);

			// spacingToPoints passes non-negative values through and divides negative ones by 8,
			// so -80 becomes -10 and 100 stays 100.
			if (paraf.getSpaceAfter().hasValue())
				dstPf.setSpaceWithin(spacingToPoints(paraf.getSpaceAfter().getValue()));
			if (paraf.getLineSpacing().hasValue())
				dstPf.setSpaceBefore(spacingToPoints(paraf.getLineSpacing().getValue()));
			if (paraf.getBulletChar().hasValue())
				dstPf.setSpaceAfter(spacingToPoints(paraf.getBulletChar().getValue()));

			// The bullet font value feeds the margin and the bullet size feeds the indent. If
			// neither is present, the margin and indent of dstPf keep their current values.
			if (paraf.getBulletSize().hasValue() || paraf.getBulletFont().hasValue()) {
				IndentInfo indent = new IndentInfo();

				paraf.getBulletFont().copyTo(indent.marginLeftTwips);
				paraf.getBulletSize().copyTo(indent.indentTwips);
				computeIndents(indent);
				dstPf.setMarginLeft(indent.marginLeft);
				dstPf.setIndent(indent.indent);
			}

			// Eighths of a point become points, for example 576 becomes 72.
			if (paraf.getBulletColor().hasValue())
				dstPf.setDefaultTabSize(twipsToPoints(paraf.getBulletColor().getValue()));

			// The tabs are cleared even when the record has none, so tabs from earlier state never
			// mix with the loaded ones.
			dstPf.getTabs().clear();
			if (paraf.getTabStops() != null) {
				Iterator iterator = paraf.getTabStops().iterator();
				try {
					while (iterator.hasNext()) {
						TabStopData tab = (TabStopData)iterator.next();
						// Positions are divided by 8, so 1152 becomes 144.0. An alignment outside
						// 0..3 throws mid-loop, and the tabs already added stay in place.
						double indStops = tab.getPosition() / 8.0;
						int tabAlignment = checkTabAlignment(tab.getAlignment());
						dstPf.getTabs().add(indStops, tabAlignment);
					}
				}
				finally {
					// The dispose step runs even when the loop throws, but only for iterators that
					// implement IDisposable.
					if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
						((IDisposable)iterator).dispose();
				}
			}

			if (paraf.getFontAlignValue().hasValue())
				dstPf.setFontAlignment(toPublicFontAlignment(paraf.getFontAlignValue().getValue()));

			// A value of 1 sets right-to-left on and any other present value sets it off. A
			// missing value leaves it as it was.
			if (paraf.getTabFlags().hasValue())
				dstPf.setRightToLeft(paraf.getTabFlags().getValue() == 1 ? (byte)1 : (byte)0);

			dstPf.setEastAsianLineBreak(paraf.getRtlFlag());
			dstPf.setHangingPunctuation(paraf.getOverflowFlag());

			// A flag of -1 means the spacing format has no values of its own, and only 1 enables
			// it. For example, 0 gives own values true and enabled false.
			dstPf.getSpacingFormat().setHasOwnValues(paraf.getKinsokuFlag() != -1);
			dstPf.getSpacingFormat().setEnabled(paraf.getKinsokuFlag() == 1);
		}
	}

	/**
	 * Writes a public paragraph format into the record, as the reverse of applyParagraphFormat. A
	 * null fmt leaves dst untouched.
	 */
	static void writeParagraphFormat(IParagraphFormat fmt, com.aspose.slides.internal.records5.ParagraphFormat dst, SlideWriteContext shape) {
		if (fmt == null)
			return;

		IBulletFormat record = fmt.getBullet();
		// Any non-zero defined type, including numbered or picture types, is written as 1. The
		// numbering style and the picture are not written by this method.
		if (record.getType() != -1)
			dst.setAlignFlags(record.getType() != 0 ? (byte)1 : (byte)0); // 0=number, 1=symbol
		else
			dst.setAlignFlags((byte)-1);

		dst.setLineFlags(fmt.getBullet().isBulletHardFont());
		dst.setSpaceFlags(fmt.getBullet().isBulletHardColor());
		// A NaN height is stored as tab flags -1 with an empty value. Otherwise the height is
		// truncated by Float.shortValue, so 150.7 becomes 150.
		if (!SingleHelper.isNaN(fmt.getBullet().getHeight())) {
			dst.setTabFlags((byte)1);
			dst.setRightIndent(new Nullable2<Short>(((Float)fmt.getBullet().getHeight()).shortValue()));
		}
		else {
			dst.setTabFlags((byte)-1);
			dst.setRightIndent(new Nullable2<Short>());
		}

		// The char is cast to short, and -1 means no bullet char is stored.
		if ((short)fmt.getBullet().getChar() != -1)
			dst.setLeftIndent(new Nullable2<Short>((short)fmt.getBullet().getChar()));
		else
			dst.setLeftIndent(new Nullable2<Short>());

		// Each font is added to the writing table, and the index mapped from the add result is
		// what the record keeps.
		FontTable ft = FontTableProvider.getStateForWriting(shape);

		if (fmt.getBullet().getFont() != null) {
			int idx = ft.addFont(0, shape.resolveFontData(fmt.getBullet().getFont(), null));
			dst.setFirstLineIndent(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}
		else {
			// With no font and hard-font flag 0, the 0xFFFF sentinel is stored, which the read
			// side treats as no font. Other flag values leave the field as it was.
			if (fmt.getBullet().isBulletHardFont() == 0)
				dst.setFirstLineIndent(new Nullable2<Integer>(0xFFFF));
		}

		// The colour is written only when the hard-colour flag is 1. Otherwise the record's colour
		// is left as it was.
		if (fmt.getBullet().isBulletHardColor() == 1)
			dst.setBulletColor(ColorConverter.toColorRecord(fmt.getBullet().getColor()));

		// A public -1 becomes an empty value, and mapAlignmentToInternal throws for values outside
		// -1..5.
		if (fmt.getAlignment() != -1)
			dst.setSpaceBefore(new Nullable2<Integer>(mapAlignmentToInternal(fmt.getAlignment())));
		else
			dst.setSpaceBefore(new Nullable2<Integer>());

		// spacingToTwips multiplies negative values by 8 and leaves non-negative ones unchanged,
		// so -10 is stored as -80.
		if (!SingleHelper.isNaN(fmt.getSpaceWithin()))
			dst.setSpaceAfter(new Nullable2<Short>(spacingToTwips(fmt.getSpaceWithin())));
		else
			dst.setSpaceAfter(new Nullable2<Short>());

		if (!SingleHelper.isNaN(fmt.getSpaceBefore()))
			dst.setLineSpacing(new Nullable2<Short>(spacingToTwips(fmt.getSpaceBefore())));
		else
			dst.setLineSpacing(new Nullable2<Short>());

		if (!SingleHelper.isNaN(fmt.getSpaceAfter()))
			dst.setSpaceAfterValue(new Nullable2<Short>(spacingToTwips(fmt.getSpaceAfter())));
		else
			dst.setSpaceAfterValue(new Nullable2<Short>());

		// storeIndents turns the point pair into the stored pair; the worked numbers are at
		// storeIndents.
		IndentInfo indent = new IndentInfo();
		indent.marginLeft = fmt.getMarginLeft();
		indent.indent = fmt.getIndent();
		storeIndents(indent);
		dst.setMarginLeftValue(indent.marginLeftTwips.copy());

		dst.setIndentValue(indent.indentTwips.copy());

		// This value is a double, so DoubleHelper is used here; 72 is stored as 576.
		if (!DoubleHelper.isNaN(fmt.getDefaultTabSize()))
			dst.setDefaultTabValue(new Nullable2<Short>(pointsToTwips(fmt.getDefaultTabSize())));
		else
			dst.setDefaultTabValue(new Nullable2<Short>());

		// fmt must be the concrete ParagraphFormat class for this cast to work. With no tabs, the
		// record gets null rather than an empty tab list.
		if (((ParagraphFormat)fmt).getTabCount() > 0) {
			dst.setTabStops(new TextIndentStyle());

			Iterator iterator = fmt.getTabs().iterator();
			try {
				while (iterator.hasNext()) {
					ITab tab = (ITab)iterator.next();
					// Positions are multiplied by 8, so 144.0 becomes 1152, the reverse of the
					// read side.
					short indStops = TypeChecks.toFixedShort(tab.getPosition() * 8.0, 14);
					int alignment = checkTabAlignmentRange(tab.getAlignment());
					dst.getTabStops().add(new TabStopData(indStops, alignment));
				}
			}
			finally {
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
					((IDisposable)iterator).dispose();
			}
		}
		else
			dst.setTabStops(null);

		// -1 is stored as empty. toInternalFontAlignment maps both 0 and 4 to 0.
		if (fmt.getFontAlignment() != -1)
			dst.setFontAlignValue(new Nullable2<Integer>(toInternalFontAlignment(fmt.getFontAlignment())));
		else
			dst.setFontAlignValue(new Nullable2<Integer>());

		// A value of 1 stays 1, and any other defined value is stored as 0.
		if (fmt.getRightToLeft() != -1)
			dst.setRtlValue(new Nullable2<Integer>(fmt.getRightToLeft() == 1 ? 1 : 0));
		else
			dst.setRtlValue(new Nullable2<Integer>());

		dst.setEastAsianLineBreakValue(fmt.getEastAsianLineBreak());
		dst.setHangingPunctuationValue(fmt.getHangingPunctuation());

		// The flag is written only when the spacing format has its own values. Otherwise dst keeps
		// whatever flag it already had.
		if (((ParagraphFormat)fmt).getSpacingFormat().hasOwnValues())
			dst.setKinsokuFlag(((ParagraphFormat)fmt).getSpacingFormat().isEnabled() ? (byte)1 : (byte)0);
	}

	//#endregion

	//#region<portion-format>

	static void applyPortionFormat(com.aspose.slides.internal.records5.CharFormat cformat, PortionFormat pf, FontTable ft, ShapeContext2 shapeContext) {

		// Fills pf from the character record. Bold and italic are copied as they are, while
		// underline maps 1 to 2, any other defined value to 0, and keeps -1.
		pf.setFontBold(cformat.getBold());
		pf.setFontItalic(cformat.getItalic());
		if (cformat.getUnderline() != -1) {
			pf.setFontUnderline(cformat.getUnderline() == 1 ? (byte)2 : (byte)0);
		}
		else {
			pf.setFontUnderline((byte)-1);
		}
		pf.setKumimoji(cformat.getKumi());

		// The sentinel 0xffff means no font. Only the Latin font is checked against
		// countFlaggedEntries; the other font references are looked up directly.
		if (cformat.getFontRef().hasValue() &&
			Nullable2.areNotEqual(cformat.getFontRef(), new Nullable2<Integer>(0xffff))) {
			if (ft.countFlaggedEntries() > (cformat.getFontRef().getValue() & 0xffff)) {
				pf.setLatinFont(ft.findEntryForIndex(cformat.getFontRef().getValue() & 0xffff).getFontData());
			}
		}

		if (cformat.getPP9RunTheme().hasValue()) {
			pf.getRunProperties().getExtension().getThemeReference().setValue(
				cformat.getPP9RunTheme().copy());
		}
		if (cformat.getOldEaFontRef().hasValue() &&
			Nullable2.areNotEqual(cformat.getOldEaFontRef(), new Nullable2<Integer>(0xffff))) {
			pf.setEastAsianFont(ft.findEntryForIndex(
				cformat.getOldEaFontRef().getValue() & 0xffff).getFontData());
		}
		if (cformat.getAnsiFontRef().hasValue() &&
			Nullable2.areNotEqual(cformat.getAnsiFontRef(), new Nullable2<Integer>(0xffff))) {
			pf.getAnsiFontData().setFont(ft.findEntryForIndex(
				cformat.getAnsiFontRef().getValue() & 0xffff).getFontData());
		}
		if (cformat.getSymbolFontRef().hasValue() &&
			Nullable2.areNotEqual(cformat.getSymbolFontRef(), new Nullable2<Integer>(0xffff))) {
			pf.setSymbolFont(ft.findEntryForIndex(
				cformat.getSymbolFontRef().getValue() & 0xffff).getFontData());
		}

		// A size of 0 is treated the same as a missing size.
		if (cformat.getFontSize().hasValue() &&
			cformat.getFontSize().getValue() != 0) {
			pf.setFontHeight((float)cformat.getFontSize().getValue());
		}
		// Scheme index 0xff means no colour. Otherwise the fill is set to solid first, and the
		// shadow step below reads that fill type.
		if (cformat.getColor() != null &&
			cformat.getColor().getSchemeIndex() != 0xff) {
			pf.getFillFormat().setFillType((byte)1);
			ColorConverter.applyColor(pf.getFillFormat().getSolidFillColor(), cformat.getColor());
		}

		if (cformat.getPosition().hasValue())
			pf.setEscapement((float)cformat.getPosition().getValue());

		boolean isEmboss = cformat.getEmboss() == 1;
		// If neither shadow nor emboss is 1, a shadow of 0 marks the effect format as having no
		// effects, and -1 leaves it untouched.
		if (cformat.getShadow() == 1 || isEmboss) {
			if (isEmboss)
				pf.getEmbossFillFormat().getSolidFillColor().setSchemeColor(ArcConverter.clampIndex(0));

			// The fixed shadow has distance 3, blur 3 and direction 45. Unless emboss is on, a
			// solid fill outside slide kind 5 (or with a null context) gets gray when its
			// brightness rounded to two places is at least 0.5, else black with alpha 110. For
			// example, 0.8 gives gray and 0.2 gives black.
			OuterShadow outerShadow = new OuterShadow(null);
			outerShadow.setDistance(3);
			outerShadow.setBlurRadius(3);
			outerShadow.setDirection(45);
			outerShadow.setRectangleAlign((byte) 0);

			((ColorFormat) outerShadow.getShadowColor()).setSchemeColor(ArcConverter.clampIndex(2));
			// Pick a shadow colour that depends on the brightness of the solid font colour.

			if (!isEmboss && pf.getFillFormat().getFillType() == 1)
				if (shapeContext == null || shapeContext.getSlideInfo() == null || shapeContext.getSlideInfo().getSlideKind() != 5)
					((ColorFormat) outerShadow.getShadowColor()).setColorValue(
						(FillingFormatUtil.round(((ColorFormat)pf.getFillFormat().getSolidFillColor()).getCurrentColor().getBrightness(), 2) >= 0.5
						) ? (com.aspose.slides.internal.fs.ArgbColor.getGray()
						) : (com.aspose.slides.internal.fs.ArgbColor.fromArgb(110, 0, 0, 0)
						).toColorValue());

			pf.getEffectFormat().setOuterShadowEffect(outerShadow);
		}
		else
			if (cformat.getShadow() == 0)
				((EffectFormat)pf.getEffectFormat()).markNoEffects();
	}

	/**
	 * shapeContext must not be null, because it is read before any check.
	 */
	public static void adjustPortionFormat(PortionFormat pf, ShapeContext2 shapeContext) {

		// The east Asian font is moved to the complex script slot and the east Asian slot is
		// cleared, so the font is never kept in both.
		if (shapeContext.useComplexScriptFonts()) {
			if (pf.getEastAsianFont() != null) {
				pf.setComplexScriptFont(pf.getEastAsianFont());
				pf.setEastAsianFont(null);
			}
		}

		// This applies only on slides with a layout index of at least 0. An outer shadow on a
		// solid fill whose rounded brightness is at most 0.5 becomes white.
		if (shapeContext.getSlideInfo() != null && shapeContext.getSlideInfo().getLayoutIndex() >= 0) {
			if (pf.getEffectFormat() != null && pf.getEffectFormat().getOuterShadowEffect() != null) {
				if (pf.getFillFormat().getFillType() == 1) {
					// Dark solid font colours get a different shadow colour.
					if (FillingFormatUtil.round(((ColorFormat)pf.getFillFormat().getSolidFillColor()).getCurrentColor().getBrightness(), 2) <= 0.5) {
						((ColorFormat) pf.getEffectFormat().getOuterShadowEffect().getShadowColor()).setColorValue(
							com.aspose.slides.internal.fs.ArgbColor.getWhite().toColorValue());
					}
				}
			}
		}
	}

	/**
	 * Writes a public portion format into the character record. A null pf leaves cformat
	 * untouched.
	 */
	static void writePortionFormat(IPortionFormat pf, com.aspose.slides.internal.records5.CharFormat cformat, SlideWriteContext shape) {
		if (pf == null)
			return;

		cformat.setBold(pf.getFontBold());
		cformat.setItalic(pf.getFontItalic());
		if (pf.getFontUnderline() != -1) {
			// Any non-zero underline is written as 1, so a value of 2 set on read comes back as 1.
			cformat.setUnderline(pf.getFontUnderline() != 0 ? (byte)1 : (byte)0);
		}
		else {
			cformat.setUnderline((byte)-1);
		}

		// If there is effect format and no effect, then we set to NONE
		if (((EffectFormat)pf.getEffectFormat()).isDefined() &&
			pf.getEffectFormat().isNoEffects()) {

			cformat.setShadow((byte)0);
		}
		else {
			// -1 means no container of data
			// 0 means no shadow effect
			// 1 means some shadow effect
			cformat.setShadow(
				pf.getEffectFormat().getInnerShadowEffect() == null &&
					pf.getEffectFormat().getOuterShadowEffect() == null &&
					pf.getEffectFormat().getPresetShadowEffect() == null ? (byte)-1 : (byte)1);

			// An outer shadow whose colour type is -1 forces the flag back to 0 after it was set
			// to 1.
			if (pf.getEffectFormat().getOuterShadowEffect() != null &&
				pf.getEffectFormat().getOuterShadowEffect().getShadowColor().getColorType() == -1) {

				cformat.setShadow((byte)0);
			}
		}
		cformat.setKumi(pf.getKumimoji());

		FontTable ft = FontTableProvider.getStateForWriting(shape);
		// The first argument to addFont is 0 here, 1 for the east Asian font, and 2 in
		// writeComplexScriptFontId. The east Asian font is also resolved with the language id.
		if (pf.getLatinFont() != null) {
			int idx = ft.addFont(0, shape.resolveFontData(pf.getLatinFont(), null));
			cformat.setFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}

		if (pf.getEastAsianFont() != null) {
			int idx = ft.addFont(1, shape.resolveFontData(pf.getEastAsianFont(), pf.getLanguageId()));
			cformat.setOldEaFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}

		if (pf.getSymbolFont() != null) {
			int idx = ft.addFont(0, shape.resolveFontData(pf.getSymbolFont(), null));
			cformat.setSymbolFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}

		// With no ANSI font, the Latin font is added again and used as the ANSI reference.
		if (((PortionFormat)pf).getAnsiFontData().getFont() != null) {
			int idx = ft.addFont(0, shape.resolveFontData(((PortionFormat)pf).getAnsiFontData().getFont(), null));
			cformat.setAnsiFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}
		else if (pf.getLatinFont() != null) {
			int idx = ft.addFont(0, shape.resolveFontData(pf.getLatinFont(), null));
			cformat.setAnsiFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}

		// The font height is truncated, and NaN clears the size.
		if (!SingleHelper.isNaN(pf.getFontHeight()))
			cformat.setFontSize(new Nullable2<Short>(((Float)pf.getFontHeight()).shortValue()));
		else
			cformat.setFontSize(new Nullable2<Short>());
		// The colour is written only for a solid fill, so other fills leave the record's colour as
		// it was.
		if (pf.getFillFormat().getFillType() == 1)
			cformat.setColor(ColorConverter.toColorRecord(pf.getFillFormat().getSolidFillColor()));

		// The escapement is truncated. NaN leaves the position unchanged, whereas a NaN font
		// height clears the size.
		if (!SingleHelper.isNaN(pf.getEscapement()))
			cformat.setPosition(new Nullable2<Short>(((Float)pf.getEscapement()).shortValue()));
	}

	/**
	 * The complex script font fills the east Asian reference only when that reference compares
	 * equal to null. A font written there earlier by writePortionFormat therefore takes
	 * precedence.
	 */
	public static void writeComplexScriptFontId(IPortionFormat pf, com.aspose.slides.internal.records5.CharFormat cformat, SlideWriteContext shape) {

		FontTable ft = FontTableProvider.getStateForWriting(shape);

		if (pf.getComplexScriptFont() != null
			&& Nullable2.areEqual(cformat.getOldEaFontRef(), null)) {
			int idx = ft.addFont(2, shape.resolveFontData(pf.getComplexScriptFont(), pf.getLanguageId()));
			cformat.setOldEaFontRef(new Nullable2<Integer>(ft.getMappedIndex(idx)));
		}
	}

	//#endregion

	//#region<textsi-format>

	static void applyLanguageIds(com.aspose.slides.internal.records5.TextSIFormat siFormat, ParagraphFormat pf, PortionFormat pfc) {
		// The left offset becomes the language id and the right offset the alternative id. A null
		// pfc does nothing.
		if (pfc != null) {
			if (siFormat.getLeftOffset().hasValue())
				pfc.setLanguageId(getLanguageName(siFormat.getLeftOffset().getValue()));

			if (siFormat.getRightOffset().hasValue())
				pfc.setAlternativeLanguageId(getLanguageName(siFormat.getRightOffset().getValue()));
		}
	}

	/**
	 * pfc must not be null. Empty strings are skipped, while a null id passes through and
	 * getLanguageLcid turns it into an empty value.
	 */
	static void writeLanguageIds(com.aspose.slides.internal.records5.TextSIFormat siFormat, IParagraphFormat pf, IPortionFormat pfc) {
		if (!"".equals(pfc.getLanguageId()))
			siFormat.setLeftOffset(getLanguageLcid(pfc.getLanguageId()).copy());

		if (!"".equals(pfc.getAlternativeLanguageId()))
			siFormat.setRightOffset(getLanguageLcid(pfc.getAlternativeLanguageId()).copy());
	}

	/**
	 * Low 16 bits of zero give "en-US". Otherwise DefaultFormat is built from the low 16 bits, and
	 * if that throws, the map is checked with the full id before falling back to "en-US".
	 */
	static String getLanguageName(int lcid) {
		if ((lcid & 0xffff) != 0) {
			try {
				DefaultFormat fmt = new DefaultFormat(lcid & 0xffff);
				return fmt.getName();
			}
			catch (RuntimeException ex) {
				if (languageIdMap.containsKey(lcid))
					return languageIdMap.get_Item(lcid);
				// If there is no such country code, return "en-US" by default
				return "en-US";
			}
		}
		else {
			return "en-US";
		}
	}

	/**
	 * A null name gives an empty value. If DefaultFormat throws, a reverse lookup in the map is
	 * tried. A resolved id below 1024 also gives an empty value.
	 */
	static Nullable2<Integer> getLanguageLcid(String lang) {
		if (lang == null)
			return new Nullable2<Integer>();

		DefaultFormat fmt;
		try {
			fmt = new DefaultFormat(lang);
		}
		catch (RuntimeException ex) {
			if (languageIdMap.containsValue(lang))
				return new Nullable2<Integer>(languageIdMap.getKeys().get_Item(languageIdMap.indexOfValue(lang)));
			return new Nullable2<Integer>();
		}
		if (fmt.getLcid() < 1024)
			return new Nullable2<Integer>();

		return new Nullable2<Integer>(fmt.getLcid());
	}

	//#endregion

	//#region<text-style>

	static com.aspose.slides.internal.records5.TextMasterStyle buildTextStyleData(ITextStyle style, SlideWriteContext shape) {
		// A null style gives null.
		if (style == null)
			return null;

		com.aspose.slides.internal.records5.TextMasterStyle tms = new com.aspose.slides.internal.records5.TextMasterStyle();

		if (((TextStyle)style).getStyleId().hasValue())
			tms.getHeader().setInstance((short)((Integer)((TextStyle)style).getStyleId().getValue()).intValue());

		// At most five levels are written, and the loop stops at the first null level, so any
		// levels after a gap are dropped.
		for (int i = 0; i < 5; i++) {
			IParagraphFormat paraf = style.getLevel(i);
			if (paraf == null)
				break;

			com.aspose.slides.internal.records5.TextMasterStyleLevel tmsLevel = new com.aspose.slides.internal.records5.TextMasterStyleLevel(i & 0xffff);
			tms.getLevels().addItem(tmsLevel);

			{
				// Paragraph part
				IParagraphFormat fmt = paraf;
				com.aspose.slides.internal.records5.ParagraphFormat record = tmsLevel.getParagraphRecord();
				writeParagraphFormat(fmt, record, shape);
			}

			{
				// Portion part
				IPortionFormat fmt = paraf.getDefaultPortionFormat();
				com.aspose.slides.internal.records5.CharFormat record = tmsLevel.getCharRecord();

				writePortionFormat(fmt, record, shape);
			}
		}

		// A style with no levels yields null rather than an empty record.
		if (tms.getLevels().size() < 1)
			return null;

		return tms;
	}

	static void discardTextStyleData(com.aspose.slides.internal.records5.TextMasterStyle textMasterStyle) {
		if (textMasterStyle == null)
			return;
	}

	static void refreshTextStyleData(com.aspose.slides.internal.records5.TextMasterStyle textMasterStyle,
		ITextStyle style,
		SlideWriteContext shape) {
		if (textMasterStyle == null)
			return;

		// A record is rebuilt only when it is flagged. If the rebuild returns null, both the
		// levels and the flag stay as they were, so the refresh stays pending.
		if (!textMasterStyle.getNeedsRefresh())
			return;

		com.aspose.slides.internal.records5.TextMasterStyle newTMS = buildTextStyleData(style, shape);
		if (newTMS != null) {
			textMasterStyle.getLevels().clear();
			textMasterStyle.getLevels().addRange(newTMS.getLevels());
			textMasterStyle.setNeedsRefresh(false);
		}

		// After a refresh check passes, the first level's char record is marked default for text
		// types below 5.
		if (textMasterStyle.getLevels().size() > 0 &&
			textMasterStyle.getTextType() < 5)
			((com.aspose.slides.internal.records5.TextMasterStyleLevel)textMasterStyle.getLevels().get_Item(0)).getCharRecord().setIsDefault(true);
	}

	static ParagraphFormat createParagraphFormat(TextStyle ts,
		com.aspose.slides.internal.records5.ParagraphFormat paraf,
		com.aspose.slides.internal.records5.ParagradhFormatExtension paraEx,
		com.aspose.slides.internal.records5.CharFormat cformat,
		SlideSerializationContext context) {

		// The new format is bound to ts. The paragraph part is applied first, then the portion
		// part with a null shape context, so the slide-kind check on the shadow colour is skipped.
		ParagraphFormat fmt = new ParagraphFormat(ts);
		PortionFormat pf = (PortionFormat)fmt.getDefaultPortionFormat();

		applyParagraphFormat(paraf, paraEx, fmt, context);

		FontTable ft = FontTableProvider.getStateOf(context);
		applyPortionFormat(cformat, pf, ft, null);

		return fmt;
	}

	/**
	 * Null level, null fmt or null portion format all return early. Only a shadow of 0 disables
	 * the outer shadow.
	 */
	static void applyLevelEffects(com.aspose.slides.internal.records5.TextMasterStyleLevel level, ParagraphFormat fmt) {

		if (level == null)
			return;
		if (fmt == null)
			return;
		level.getParagraphRecord();
		PortionFormat destPf = fmt.getPortionFormat();
		if (destPf == null)
			return;
		// apply effects
		if (level.getCharRecord().getShadow() == 0)
			destPf.getEffectFormat().disableOuterShadowEffect();
	}

	/**
	 * Internal 0 becomes 4, 1..3 stay the same, and anything else becomes 0.
	 * toInternalFontAlignment maps 4 back to 0, so 0 round-trips.
	 */
	static int toPublicFontAlignment(int alignment) {
		switch (alignment) {
			case 0: return 4;
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			default: return 0;
		}
	}

	/**
	 * -1, 0 and 4 all map to 0, and any value outside -1..4 throws.
	 */
	static int toInternalFontAlignment(int align) {
		switch (align) {
			case -1: return 0;
			case 0: return 0;
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 0;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	static int checkTabAlignment(int align) {
		// The comparison is unsigned, so negative values also throw; -1 compares as 4294967295.
		if ((align & 0xffffffffl) > 3)
			throw new ArgumentOutOfRangeException();
		return align;
	}

	static int checkTabAlignmentRange(int tabAlignment) {
		if ((tabAlignment & 0xffffffffl) > 3)
			throw new ArgumentOutOfRangeException();
		return tabAlignment;
	}

	/**
	 * Non-negative values are returned as they are, and negative ones are divided by 8, so -80
	 * becomes -10.
	 */
	static float spacingToPoints(short text) {
		if (text >= 0f)
			return text;
		else
			return (float)text / 8f; // Internally spacing value is stored in 1/8th of point.
	}

	/**
	 * This is the reverse of spacingToPoints, so -10 becomes -80 and 100 stays 100 before the
	 * fixed-short conversion.
	 */
	static short spacingToTwips(float text) {
		if (text < 0f)
			text = text * 8f; // Internally spacing value is stored in 1/8th of point.
		return TypeChecks.toFixedShort(text, 13);
	}

	/**
	 * For example, 96 becomes 12.0.
	 */
	static float twipsToPoints(short twips) {
		// Stored values are in 1/8th of point.
		float points = (float)twips / 8f;
		return points;
	}

	/**
	 * For example, 12.0 becomes 96 via the fixed-short conversion.
	 */
	static short pointsToTwips(float points) {
		// Stored values are in 1/8th of point.
		return TypeChecks.toFixedShort(points * 8f, 13);
	}

	/**
	 * Holds both forms of a margin and indent pair. The stored eighths-of-a-point fields start
	 * empty, and the point fields stay 0 until computed.
	 */
	static class IndentInfo {
		com.aspose.slides.ms.System.Nullable2<Short> marginLeftTwips;
		com.aspose.slides.ms.System.Nullable2<Short> indentTwips;
		float marginLeft, indent; // in points

		IndentInfo() {
			marginLeftTwips = new com.aspose.slides.ms.System.Nullable2<Short>();
			indentTwips = new com.aspose.slides.ms.System.Nullable2<Short>();
		}
	}

	/**
	 * With both values, margin is ml/8 and indent is it/8 minus margin, so 288 and 144 give margin
	 * 36 and indent -18. With only a margin, indent is minus the margin. With only an indent,
	 * margin is 0 and indent is negative. With neither, both are NaN.
	 */
	static void computeIndents(IndentInfo t) {

		boolean both = t.marginLeftTwips.hasValue();
		boolean indent = t.indentTwips.hasValue();

		if (both) {
			if (indent) {
				t.marginLeft = twipsToPoints(t.marginLeftTwips.getValue());
				t.indent = twipsToPoints(t.indentTwips.getValue()) - t.marginLeft;
			}
			else {
				t.marginLeft = twipsToPoints(t.marginLeftTwips.getValue());
				t.indent = -t.marginLeft;
			}
		}
		else {
			if (indent) {
				t.marginLeft = 0f;
				t.indent = -twipsToPoints(t.indentTwips.getValue());
			}
			else
				t.marginLeft = t.indent = Float.NaN;
		}
	}

	/**
	 * With both values, margin 36 and indent -18 give 288 and 288 - 144 = 144, which reverses
	 * computeIndents. With only a margin, the indent copies the margin value. With neither, both
	 * are cleared.
	 */
	static void storeIndents(IndentInfo t) {
		boolean both = !SingleHelper.isNaN(t.marginLeft);
		boolean indent = !SingleHelper.isNaN(t.indent);

		if (both) {
			if (indent) {
				t.marginLeftTwips = new Nullable2<Short>(pointsToTwips(t.marginLeft));

				t.indentTwips = new Nullable2<Short>((short)(t.marginLeftTwips.getValue() + pointsToTwips(t.indent)));
			}
			else {
				t.marginLeftTwips = new Nullable2<Short>(pointsToTwips(t.marginLeft));
				t.marginLeftTwips.copyTo(t.indentTwips);
			}
		}
		else {
			if (indent) {
				if (t.indent < 0)
					t.indentTwips = new Nullable2<Short>(pointsToTwips(-t.indent));
				t.indentTwips = new Nullable2<Short>(pointsToTwips(t.indent));
				t.marginLeftTwips = new Nullable2<Short>((short)0);
			}
			else {
				t.marginLeftTwips = new Nullable2<Short>();
				t.indentTwips = new Nullable2<Short>();
			}
		}

	}

	/**
	 * Internal 4 becomes 5, 5 becomes 3 and 6 becomes 4. Both 3 and 5 read as 3, so 5 is written
	 * back as 3. Unknown values throw with the InternalAlignment name.
	 */
	private static int mapAlignmentFromInternal(int alignment) {

		switch (alignment) {
			case -1:
				return -1;
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 5;
			case 5:
				return 3;
			case 6:
				return 4;
			default:
				throw new ArgumentOutOfRangeException(StringUtil.format("alignment: {0}",
					Enums.toEnumString(InternalAlignment.class, alignment)));
		}
	}

	/**
	 * Public 4 becomes 6 and 5 becomes 4, which reverses mapAlignmentFromInternal. Unknown values
	 * throw with the TextAlignment name.
	 */
	private static int mapAlignmentToInternal(int alignment) {

		switch (alignment) {
			case -1:
				return -1;
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 6;
			case 5:
				return 4;
			default:
				throw new ArgumentOutOfRangeException(StringUtil.format("alignment: {0}",
					Enums.toEnumString(TextAlignment.class, alignment)));
		}
	}

	//#endregion


}

/*
 * Maps a requested effective-data class to the factory that computes it from a local format
 * object, and answers two yes/no questions about local formats. getEffective is the typed entry
 * point: it casts the local data to IDomContainer and hands both to createEffective.
 * createEffective compares the requested class by identity against a fixed list. Most branches
 * call a static factory on that class with the container cast to the matching format type, while
 * several effect classes get a shared default instance whatever the input. isLayoutFormat and
 * isEffectiveFormat test the container's runtime type in order, delegate to a per-type predicate,
 * and return false for any type not listed.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;

class EffectiveDataResolver {

    /**
     * The unchecked cast of the result relies on createEffective returning an instance of
     * effectiveDataClass. localData must implement IDomContainer or the cast throws
     * ClassCastException.
     */
    public static <TLocalData, TEffectiveData extends EffectiveDataOf<TLocalData, TEffectiveData>>
    TEffectiveData getEffective(Class<TEffectiveData> effectiveDataClass, TLocalData localData) {
        return (TEffectiveData)createEffective(effectiveDataClass, (IDomContainer)localData);
    }

    /**
     * Classes are compared with ==, so a subclass of a listed class is not matched, and for it or
     * any unlisted class the method returns null. A branch whose cast does not fit eff throws
     * ClassCastException, while the default-returning branches ignore eff, so it may be null for
     * them.
     */
    public static EffectiveData createEffective(Class effectiveDataClass, IDomContainer eff) {
        if		(effectiveDataClass == BackgroundEffective.class)	return BackgroundEffective.fromBackground((Background) eff);
        else if (effectiveDataClass == EffectiveBulletFormat.class) return EffectiveBulletFormat.forFormat((BulletFormat) eff);
        else if (effectiveDataClass == CellFormatEffective.class)		return CellFormatEffective.forCell((CellFormat)eff);
        else if (effectiveDataClass == TrueTypeFont.class)				return TrueTypeFont.resolve((ChartPortionFormat) eff);
        else if (effectiveDataClass == ColumnFormatEffectiveData.class) return ColumnFormatEffectiveData.fromFormat((ColumnFormat)eff);
        else if (effectiveDataClass == EffectFormatEffective.class)     return EffectFormatEffective.resolve((EffectFormat)eff);
        else if (effectiveDataClass == AlphaInverseEffect.class)        return AlphaInverseEffect.DEFAULT;
        else if (effectiveDataClass == ColorChangeEffect.class)         return ColorChangeEffect.DEFAULT;
        else if (effectiveDataClass == SpacingValue.class)              return SpacingValue.DEFAULT;
        else if (effectiveDataClass == DuotoneEffective.class)          return DuotoneEffective.DEFAULT;
        else if (effectiveDataClass == GlowEffectiveData.class)         return GlowEffectiveData.defaultValue;
        else if (effectiveDataClass == InnerShadowData.class)           return InnerShadowData.DEFAULT;
        else if (effectiveDataClass == OuterShadowData.class)           return OuterShadowData.DEFAULT;
        else if (effectiveDataClass == EffectiveShapeData.class)		return EffectiveShapeData.DEFAULT;
        else if (effectiveDataClass == ExtraEffectData.class)		    return ExtraEffectData.DEFAULT;
        else if (effectiveDataClass == FillColorData.class)				return FillColorData.fromFormat((FillFormat)eff);
        else if (effectiveDataClass == LineFormatEffective.class)		return LineFormatEffective.resolveEffective((LineFormat)eff);
        else if (effectiveDataClass == ParagraphEffectiveData.class)	return ParagraphEffectiveData.fromFormat((ParagraphFormat)eff);
        else if (effectiveDataClass == CharFormat.class)				return CharFormat.resolve((PortionFormat)eff);
        else if (effectiveDataClass == RowFormatEffectiveData.class)	return RowFormatEffectiveData.of((RowFormat)eff);
        else if (effectiveDataClass == EffectiveTableFormat.class)		return EffectiveTableFormat.of((TableFormat)eff);
        else if (effectiveDataClass == TextBodyProperties.class)		return TextBodyProperties.of((TextFrameFormat)eff);
        else if (effectiveDataClass == TextStyleEffective.class)        return TextStyleEffective.of((TextStyle)eff);
        else if (effectiveDataClass == ThreeDFormatData.class)          return ThreeDFormatData.of((ThreeDFormat)eff);
        return null;
    }

    /**
     * Checks run in order: CellFormat and ParagraphFormat defer to a per-format predicate,
     * ColumnFormat and RowFormat always answer true, and any other type answers false.
     */
    public static boolean isLayoutFormat(IDomContainer eff) {
        if (TypeChecks.isOf(eff, CellFormat.class)) return CellFormatEffective.hasEffects(TypeChecks.castTo(eff, CellFormat.class));
        if (TypeChecks.isOf(eff, ColumnFormat.class)) return true;
        if (TypeChecks.isOf(eff, RowFormat.class)) return true;
        if (TypeChecks.isOf(eff, ParagraphFormat.class)) return ParagraphEffectiveData.hasEffectiveFont(TypeChecks.castTo(eff, ParagraphFormat.class));
        return false;
    }

    /**
     * The first matching type decides the answer and any other object yields false. PortionFormat
     * is tested before ChartPortionFormat, so an object matching both would use CharFormat's
     * check.
     */
    public static boolean isEffectiveFormat(IDomContainer localData) {
        if (TypeChecks.isOf(localData, PortionFormat.class)) return CharFormat.hasOverrides((PortionFormat) localData);
        if (TypeChecks.isOf(localData, ChartPortionFormat.class)) return TrueTypeFont.hasLocalOverrides((ChartPortionFormat) localData);
        if (TypeChecks.isOf(localData, ColumnFormat.class)) return ColumnFormatEffectiveData.hasFormatEffects((ColumnFormat) localData);
        if (TypeChecks.isOf(localData, RowFormat.class)) return RowFormatEffectiveData.hasFillEffect((RowFormat) localData);
        if (TypeChecks.isOf(localData, TableFormat.class)) return EffectiveTableFormat.hasFormatEffects((TableFormat)localData);
        if (TypeChecks.isOf(localData, FillFormat.class)) return FillColorData.hasFillEffect((FillFormat)localData);
        if (TypeChecks.isOf(localData, LineFormat.class)) return LineFormatEffective.hasSmartArtOverride((LineFormat)localData);
        return false;
    }
}

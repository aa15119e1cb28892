/*
 * Builds a single static array of TokenResolver instances, one object per listed class, when the
 * class is first loaded. getKeywords exposes that array as a generic list. Every call therefore
 * works with the same resolver objects, and no new ones are created per call.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.css.CssLeftProperty;
import com.aspose.slides.internal.css.FontVariantPositionProperty;
import com.aspose.slides.internal.css.CssFontVariantProperty;
import com.aspose.slides.internal.css.CssFontWeightProperty;
import com.aspose.slides.internal.css.HyphensProperty;
import com.aspose.slides.internal.css.CssHeightProperty;
import com.aspose.slides.internal.css.HangingPunctuationProperty;
import com.aspose.slides.internal.css.ImageOrientationProperty;
import com.aspose.slides.internal.css.BackgroundWriter;
import com.aspose.slides.internal.css.LineStackingProperty;
import com.aspose.slides.internal.css.CssBreakAfterProperty;
import com.aspose.slides.internal.css.DisplayProperty;
import com.aspose.slides.internal.css.DominantBaselineProperty;
import com.aspose.slides.internal.css.BorderStyleProperty;
import com.aspose.slides.internal.css.DropInitialAfterAlignProperty;
import com.aspose.slides.internal.css.InlineBoxAlignProperty;
import com.aspose.slides.internal.css.DropInitialBeforeAlignProperty;
import com.aspose.slides.internal.css.ImageItem;
import com.aspose.slides.internal.css.DropInitialSizeProperty;
import com.aspose.slides.internal.css.CssDropInitialValueProperty;
import com.aspose.slides.internal.css.ElevationProperty;
import com.aspose.slides.internal.css.DirectionProperty;
import com.aspose.slides.internal.css.EmptyCellsProperty;
import com.aspose.slides.internal.css.CssFitPositionProperty;
import com.aspose.slides.internal.css.CssFitProperty;
import com.aspose.slides.internal.css.FloatProperty;
import com.aspose.slides.internal.css.CssFontFamilyProperty;
import com.aspose.slides.internal.css.FontLanguageOverride;
import com.aspose.slides.internal.css.FontShorthand;
import com.aspose.slides.internal.css.FontSizeAdjust;
import com.aspose.slides.internal.css.FontSize;
import com.aspose.slides.internal.css.FontStyleProperty;
import com.aspose.slides.internal.css.FontStretchProperty;
import com.aspose.slides.internal.css.FontVariantAlternates;
import com.aspose.slides.internal.css.FontVariantCapsProperty;
import com.aspose.slides.internal.css.FontVariantEastAsianProperty;
import com.aspose.slides.internal.css.FontVariantLigaturesProperty;
import com.aspose.slides.internal.css.FontVariantNumericProperty;
import com.aspose.slides.internal.css.SlideBackgroundSetter;
import com.aspose.slides.internal.css.Opacity;
import com.aspose.slides.internal.css.Orphans;
import com.aspose.slides.internal.css.OutlineColorProperty;
import com.aspose.slides.internal.css.OutlineShorthand;
import com.aspose.slides.internal.css.OutlineStyleProperty;
import com.aspose.slides.internal.css.OutlineWidth;
import com.aspose.slides.internal.css.VisibilityProperty;
import com.aspose.slides.internal.css.TextStyleSetter;
import com.aspose.slides.internal.css.OverflowXProperty;
import com.aspose.slides.internal.css.BreakBeforeProperty;
import com.aspose.slides.internal.css.LetterSpacingProperty;
import com.aspose.slides.internal.css.WhiteSpaceProperty;
import com.aspose.slides.internal.css.LineHeightProperty;
import com.aspose.slides.internal.css.LineStackingRubyProperty;
import com.aspose.slides.internal.css.LineStackingShiftProperty;
import com.aspose.slides.internal.css.LineStackingStrategyProperty;
import com.aspose.slides.internal.css.ListStyleImageProperty;
import com.aspose.slides.internal.css.ListStylePositionProperty;
import com.aspose.slides.internal.css.ListStyleProperty;
import com.aspose.slides.internal.css.ListStyleTypeProperty;
import com.aspose.slides.internal.css.MarginBottomProperty;
import com.aspose.slides.internal.css.MarginLeftProperty;
import com.aspose.slides.internal.css.MarginProperty;
import com.aspose.slides.internal.css.MarginRightProperty;
import com.aspose.slides.internal.css.MarginTopProperty;
import com.aspose.slides.internal.css.BorderTopLeftRadiusProperty;
import com.aspose.slides.internal.css.FontModel;
import com.aspose.slides.internal.css.MarqueePlayCountProperty;
import com.aspose.slides.internal.css.MarqueeLoopProperty;
import com.aspose.slides.internal.css.Statistics;
import com.aspose.slides.internal.css.MaxHeightProperty;
import com.aspose.slides.internal.css.MaxWidthProperty;
import com.aspose.slides.internal.css.MinHeightProperty;
import com.aspose.slides.internal.css.MinWidthProperty;
import com.aspose.slides.internal.css.MarksProperty;
import com.aspose.slides.internal.css.ObjectFitProperty;
import com.aspose.slides.internal.css.ObjectPositionProperty;
import com.aspose.slides.internal.css.QuotesProperty;
import com.aspose.slides.internal.css.SpeakAsProperty;
import com.aspose.slides.internal.css.SpeakHeaderProperty;
import com.aspose.slides.internal.css.SpeakProperty;
import com.aspose.slides.internal.css.SpeakNumeralProperty;
import com.aspose.slides.internal.css.SpeakPunctuationProperty;
import com.aspose.slides.internal.css.SpeechRateProperty;
import com.aspose.slides.internal.css.SrcProperty;
import com.aspose.slides.internal.css.StressProperty;
import com.aspose.slides.internal.css.TableLayoutProperty;
import com.aspose.slides.internal.css.BreakInsideProperty;
import com.aspose.slides.internal.css.PaddingBottomProperty;
import com.aspose.slides.internal.css.PaddingLeftProperty;
import com.aspose.slides.internal.css.GlyphId;
import com.aspose.slides.internal.css.PaddingRightProperty;
import com.aspose.slides.internal.css.PaddingTopProperty;
import com.aspose.slides.internal.css.PageBreakInsideProperty;
import com.aspose.slides.internal.css.PageBreakBeforeProperty;
import com.aspose.slides.internal.css.DefaultCollection;
import com.aspose.slides.internal.css.BleedProperty;
import com.aspose.slides.internal.css.GlyphInfo;
import com.aspose.slides.internal.css.PauseAfterProperty;
import com.aspose.slides.internal.css.PauseProperty;
import com.aspose.slides.internal.css.PlayDuringProperty;
import com.aspose.slides.internal.css.PitchProperty;
import com.aspose.slides.internal.css.PitchRangeProperty;
import com.aspose.slides.internal.css.BorderImageSliceProperty;
import com.aspose.slides.internal.css.PositionProperty;
import com.aspose.slides.internal.css.ResizeProperty;
import com.aspose.slides.internal.css.RestAfterProperty;
import com.aspose.slides.internal.css.RestBeforeProperty;
import com.aspose.slides.internal.css.RestProperty;
import com.aspose.slides.internal.css.RichnessProperty;
import com.aspose.slides.internal.css.RightProperty;
import com.aspose.slides.internal.css.Geometry;
import com.aspose.slides.internal.css.PerspectiveOriginProperty;
import com.aspose.slides.internal.css.PerspectiveProperty;
import com.aspose.slides.internal.css.SizeProperty;
import com.aspose.slides.internal.css.PageBreakAfterProperty;
import com.aspose.slides.internal.css.TopProperty;
import com.aspose.slides.internal.css.SizedItem;
import com.aspose.slides.internal.css.VerticalAlignProperty;
import com.aspose.slides.internal.css.OverflowProperty;
import com.aspose.slides.internal.css.VoiceBalanceProperty;
import com.aspose.slides.internal.css.VoiceDurationProperty;
import com.aspose.slides.internal.css.VoiceFamilyProperty;
import com.aspose.slides.internal.css.VolumeProperty;
import com.aspose.slides.internal.css.Matrix2;
import com.aspose.slides.internal.css.HexWriter;
import com.aspose.slides.internal.css.UnicodeBidiProperty;
import com.aspose.slides.internal.css.TransformProperty;
import com.aspose.slides.internal.css.TransformOriginProperty;
import com.aspose.slides.internal.css.TransitionProperty;
import com.aspose.slides.internal.css.TransitionDurationProperty;
import com.aspose.slides.internal.css.BorderImageSourceProperty;
import com.aspose.slides.internal.css.TabSizeProperty;
import com.aspose.slides.internal.css.TextAlign;
import com.aspose.slides.internal.css.TextCombineProperty;
import com.aspose.slides.internal.css.TextDecorationColorProperty;
import com.aspose.slides.internal.css.TextDecorationLineProperty;
import com.aspose.slides.internal.css.TextDecoration;
import com.aspose.slides.internal.css.TextDecorationSkipProperty;
import com.aspose.slides.internal.css.TextDecorationStyleProperty;
import com.aspose.slides.internal.css.InteractionWriter;
import com.aspose.slides.internal.css.TextEmphasisColorProperty;
import com.aspose.slides.internal.css.TextEmphasis;
import com.aspose.slides.internal.css.TextEmphasisStyleProperty;
import com.aspose.slides.internal.css.TextHeightProperty;
import com.aspose.slides.internal.css.TextTransformProperty;
import com.aspose.slides.internal.css.TextIndentProperty;
import com.aspose.slides.internal.css.TextJustifyProperty;
import com.aspose.slides.internal.css.TextShadow;
import com.aspose.slides.internal.css.TextOverflowProperty;
import com.aspose.slides.internal.css.KerningPair;
import com.aspose.slides.internal.css.KerningMap;
import com.aspose.slides.internal.css.Clear;
import com.aspose.slides.internal.css.Width;
import com.aspose.slides.internal.css.PositionedItem;
import com.aspose.slides.internal.css.WordSpacing;
import com.aspose.slides.internal.css.WordWrap;
import com.aspose.slides.internal.css.WritingModeProperty;
import com.aspose.slides.internal.css.ZIndex;
import com.aspose.slides.internal.css.Zoom;
import com.aspose.slides.internal.css.BorderRight;
import com.aspose.slides.internal.css.Clip;
import com.aspose.slides.internal.css.BorderRightStyle;
import com.aspose.slides.internal.css.ContentProperty;
import com.aspose.slides.internal.css.ColumnFillProperty;
import com.aspose.slides.internal.css.ColumnCountProperty;
import com.aspose.slides.internal.css.Type3Font;
import com.aspose.slides.internal.css.BottomProperty;
import com.aspose.slides.internal.css.EffectEntry;
import com.aspose.slides.internal.css.Vector2;
import com.aspose.slides.internal.css.ColumnRuleColorProperty;
import com.aspose.slides.internal.css.ColumnRule;
import com.aspose.slides.internal.css.ColumnRuleStyle;
import com.aspose.slides.internal.css.IntPoint;
import com.aspose.slides.internal.css.ColumnGapProperty;
import com.aspose.slides.internal.css.ColumnSpanProperty;
import com.aspose.slides.internal.css.BorderRightWidthProperty;
import com.aspose.slides.internal.css.ElementBase;
import com.aspose.slides.internal.css.Triangle;
import com.aspose.slides.internal.css.ColumnsProperty;
import com.aspose.slides.internal.css.CounterSetProperty;
import com.aspose.slides.internal.css.CounterIncrementProperty;
import com.aspose.slides.internal.css.BorderLeftColorProperty;
import com.aspose.slides.internal.css.BorderLeftWidth;
import com.aspose.slides.internal.css.BorderTopRightRadiusProperty;
import com.aspose.slides.internal.css.CounterReset;
import com.aspose.slides.internal.css.BorderImageOutsetProperty;
import com.aspose.slides.internal.css.BorderTopWidth;
import com.aspose.slides.internal.css.Crop;
import com.aspose.slides.internal.css.CueProperty;
import com.aspose.slides.internal.css.BorderTop;
import com.aspose.slides.internal.css.CueBefore;
import com.aspose.slides.internal.css.CueAfterProperty;
import com.aspose.slides.internal.css.MarqueeSpeedProperty;
import com.aspose.slides.internal.css.ViewSettings;
import com.aspose.slides.internal.css.Background;
import com.aspose.slides.internal.css.BackgroundAttachmentProperty;
import com.aspose.slides.internal.css.BackgroundClipProperty;
import com.aspose.slides.internal.css.BackgroundColorProperty;
import com.aspose.slides.internal.css.BackgroundOriginProperty;
import com.aspose.slides.internal.css.BackgroundImageProperty;
import com.aspose.slides.internal.css.BackgroundPositionProperty;
import com.aspose.slides.internal.css.BackgroundRepeatProperty;
import com.aspose.slides.internal.css.BackgroundSizeProperty;
import com.aspose.slides.internal.css.BorderProperty;
import com.aspose.slides.internal.css.BorderCollapseProperty;
import com.aspose.slides.internal.css.BorderImage;
import com.aspose.slides.internal.css.BorderImageRepeatProperty;
import com.aspose.slides.internal.css.BorderImageWidthProperty;
import com.aspose.slides.internal.css.BorderColorProperty;
import com.aspose.slides.internal.css.BorderBottomStyleProperty;
import com.aspose.slides.internal.css.BorderLeftStyle;
import com.aspose.slides.internal.css.BorderBottomWidthProperty;
import com.aspose.slides.internal.css.BorderBottomProperty;
import com.aspose.slides.internal.css.BorderTopColorProperty;
import com.aspose.slides.internal.css.BorderRightColorProperty;
import com.aspose.slides.internal.css.BorderBottomColorProperty;
import com.aspose.slides.internal.css.BorderSpacingProperty;
import com.aspose.slides.internal.css.BorderRadiusProperty;
import com.aspose.slides.internal.css.BorderBottomRightRadiusProperty;
import com.aspose.slides.internal.css.BorderBottomLeftRadiusProperty;
import com.aspose.slides.internal.css.BoxDecorationBreakProperty;
import com.aspose.slides.internal.css.BoxShadowProperty;
import com.aspose.slides.internal.css.AlignmentBaseline;
import com.aspose.slides.internal.css.Azimuth;

/**
 * Holds one TokenResolver instance per supported keyword.
 */
class KeywordTable {
    /**
     * Table of all token resolvers.
     */
    private static final com.aspose.slides.internal.cssparsers.TokenResolver[] keywords;

    static {
        // The position of each resolver in this array is its position in the list that getKeywords
        // returns. Inserting, removing or reordering an entry shifts the index of every resolver
        // after it. Each instance is created once in this static initializer and shared for the
        // life of the class.
        keywords = new com.aspose.slides.internal.cssparsers.TokenResolver[]{
                new Background(), new BackgroundAttachmentProperty(), new BackgroundClipProperty(),
                new BackgroundColorProperty(), new BackgroundOriginProperty(), new BackgroundImageProperty(),
                new BackgroundPositionProperty(), new BackgroundRepeatProperty(), new BackgroundSizeProperty(),
                new BorderProperty(), new BorderCollapseProperty(), new BorderImage(),
                new BorderImageOutsetProperty(), new BorderImageRepeatProperty(), new BorderImageSliceProperty(),
                new BorderImageSourceProperty(), new BorderImageWidthProperty(), new BorderColorProperty(),
                new BorderStyleProperty(), new Triangle(), new BorderRightStyle(), new BorderBottomStyleProperty(),
                new BorderLeftStyle(),
                new Type3Font(),
                new BorderTopWidth(), new BorderRightWidthProperty(), new BorderBottomWidthProperty(),
                new BorderLeftWidth(), new BorderTop(),
                new BorderRight(),
                new BorderBottomProperty(), new BorderTopColorProperty(), new BorderRightColorProperty(),
                new ElementBase(), new BorderBottomColorProperty(),
                new BorderLeftColorProperty(),
                new EffectEntry(), new BorderSpacingProperty(), new BorderRadiusProperty(),
                new BorderTopLeftRadiusProperty(), new BorderTopRightRadiusProperty(),
                new BorderBottomRightRadiusProperty(),
                new BorderBottomLeftRadiusProperty(), new TopProperty(), new RightProperty(), new BottomProperty(),
                new CssLeftProperty(), new ZIndex(), new PositionProperty(),
                new DisplayProperty(), new Clear(), new FloatProperty(), new MarginProperty(),
                new MarginTopProperty(), new MarginRightProperty(), new MarginBottomProperty(),
                new MarginLeftProperty(), new GlyphId(), new PaddingTopProperty(), new PaddingRightProperty(),
                new PaddingBottomProperty(), new PaddingLeftProperty(), new CssHeightProperty(), new Width(),
                new MaxWidthProperty(), new MaxHeightProperty(), new MinWidthProperty(), new MinHeightProperty(),
                new OverflowProperty(), new OverflowXProperty(), new SlideBackgroundSetter(),
                new VisibilityProperty(), new Clip(), new ViewSettings(),
                new LetterSpacingProperty(), new WhiteSpaceProperty(), new PositionedItem(), new WordSpacing(),
                new Matrix2(),
                new TextAlign(), new TextDecoration(), new TextDecorationLineProperty(),
                new TextDecorationStyleProperty(), new TextDecorationColorProperty(),
                new TextDecorationSkipProperty(), new SizedItem(), new TextTransformProperty(),
                new KerningPair(), new InteractionWriter(), new TextEmphasisStyleProperty(),
                new TextEmphasisColorProperty(), new TextEmphasis(), new HyphensProperty(),
                new WordWrap(), new TextStyleSetter(), new TextShadow(), new TextOverflowProperty(),
                new KerningMap(), new TextJustifyProperty(), new TabSizeProperty(),
                new QuotesProperty(), new HangingPunctuationProperty(), new TextIndentProperty(),
                new LineHeightProperty(), new VerticalAlignProperty(), new HexWriter(), new DirectionProperty(),
                new UnicodeBidiProperty(),
                new ContentProperty(), new Opacity(), new Orphans(), new PageBreakAfterProperty(),
                new PageBreakBeforeProperty(), new PageBreakInsideProperty(),
                new DefaultCollection(), new CssFitProperty(), new CssFitPositionProperty(), new SizeProperty(),
                new BreakInsideProperty(),
                new CssBreakAfterProperty(), new BreakBeforeProperty(), new ColumnsProperty(),
                new ColumnCountProperty(), new Vector2(), new ColumnFillProperty(), new ColumnGapProperty(),
                new ColumnSpanProperty(), new ColumnRule(), new ColumnRuleColorProperty(), new ColumnRuleStyle(),
                new IntPoint(), new FontModel(),
                new Statistics(), new MarqueeLoopProperty(), new MarqueePlayCountProperty(),
                new MarqueeSpeedProperty(), new OutlineColorProperty(), new OutlineStyleProperty(),
                new OutlineWidth(), new OutlineShorthand(), new CssFontWeightProperty(), new CssFontVariantProperty(),
                new FontVariantAlternates(), new FontVariantCapsProperty(), new FontVariantEastAsianProperty(),
                new FontVariantLigaturesProperty(), new FontVariantNumericProperty(),
                new FontVariantPositionProperty(), new FontStretchProperty(), new FontStyleProperty(),
                new FontLanguageOverride(), new FontSize(), new CssFontFamilyProperty(), new SrcProperty(),
                new FontSizeAdjust(), new FontShorthand(), new ListStyleImageProperty(),
                new ListStylePositionProperty(), new ListStyleTypeProperty(),
                new ListStyleProperty(), new CounterSetProperty(), new ResizeProperty(),
                new CounterIncrementProperty(), new CounterReset(), new Crop(), new MarksProperty(),
                new BleedProperty(),
                new BoxDecorationBreakProperty(), new BoxShadowProperty(), new DropInitialAfterAlignProperty(),
                new DropInitialBeforeAlignProperty(), new DropInitialSizeProperty(),
                new CssDropInitialValueProperty(),
                new AlignmentBaseline(), new ImageItem(), new InlineBoxAlignProperty(), new LineStackingProperty(),
                new DominantBaselineProperty(), new TextHeightProperty(), new LineStackingRubyProperty(),
                new LineStackingShiftProperty(),
                new LineStackingStrategyProperty(), new WritingModeProperty(), new TextCombineProperty(),
                new ObjectFitProperty(), new ImageOrientationProperty(), new ObjectPositionProperty(),
                new BackgroundWriter(),
                new TransformProperty(), new TransformOriginProperty(), new TransitionProperty(),
                new TransitionDurationProperty(), new Geometry(), new PerspectiveProperty(),
                new PerspectiveOriginProperty(), new Azimuth(), new CueAfterProperty(),
                new CueBefore(), new CueProperty(), new VolumeProperty(), new VoiceFamilyProperty(),
                new ElevationProperty(), new PauseProperty(), new PauseAfterProperty(), new GlyphInfo(),
                new PitchProperty(),
                new PitchRangeProperty(), new SpeechRateProperty(), new RichnessProperty(), new StressProperty(),
                new SpeakProperty(), new PlayDuringProperty(), new SpeakHeaderProperty(),
                new SpeakNumeralProperty(), new SpeakPunctuationProperty(), new RestProperty(),
                new RestAfterProperty(), new RestBeforeProperty(), new VoiceBalanceProperty(), new SpeakAsProperty(),
                new VoiceDurationProperty(), new Zoom(), new EmptyCellsProperty(),
                new TableLayoutProperty(),};
    }

    /**
     * Returns the resolver table as a list.
     */
    public final IGenericList<com.aspose.slides.internal.cssparsers.TokenResolver> getKeywords() {
        // The list is built from the static array on each call, in array order.
        return com.aspose.slides.ms.System.ArrayHolder.toList(keywords);
    }
}

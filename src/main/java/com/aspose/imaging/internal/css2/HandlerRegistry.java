/*
 * Keeps one fixed table of CSS value parser instances and hands it out as a generic list. The
 * table is a static field, so it is built once, when the class is first initialized, and every
 * HandlerRegistry object reads the same parser objects. Callers create a registry and call
 * getHandlers to get the list. The registry itself adds no lookup, filtering or ordering logic on
 * top of the table.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.css3.AzimuthProperty;
import com.aspose.imaging.internal.css3.BackgroundAttachmentProperty;
import com.aspose.imaging.internal.css3.BorderImageOutsetProperty;
import com.aspose.imaging.internal.css3.BorderImageRepeatProperty;
import com.aspose.imaging.internal.css3.BorderImageProperty;
import com.aspose.imaging.internal.css3.Border;
import com.aspose.imaging.internal.css3.BorderColorProperty;
import com.aspose.imaging.internal.css3.BorderTopColor;
import com.aspose.imaging.internal.css3.BorderRightColor;
import com.aspose.imaging.internal.css3.BorderLeftColor;
import com.aspose.imaging.internal.css3.BorderStyle2;
import com.aspose.imaging.internal.css3.BorderRightStyle;
import com.aspose.imaging.internal.css3.BorderBottomStyleProperty;
import com.aspose.imaging.internal.css3.BorderLeftStyle;
import com.aspose.imaging.internal.css3.BorderWidth;
import com.aspose.imaging.internal.css3.BorderTopWidth;
import com.aspose.imaging.internal.css3.BorderRightWidth;
import com.aspose.imaging.internal.css3.BorderBottomWidthProperty;
import com.aspose.imaging.internal.css3.BorderLeftWidth;
import com.aspose.imaging.internal.css3.BorderTop;
import com.aspose.imaging.internal.css3.BorderRight;
import com.aspose.imaging.internal.css3.BorderBottomProperty;
import com.aspose.imaging.internal.css3.BorderLeft;
import com.aspose.imaging.internal.css3.BorderCollapseProperty;
import com.aspose.imaging.internal.css3.BorderSpacing;
import com.aspose.imaging.internal.css3.BorderImageSliceProperty;
import com.aspose.imaging.internal.css3.BorderTopLeftRadius;
import com.aspose.imaging.internal.css3.BorderTopRightRadius;
import com.aspose.imaging.internal.css3.BorderBottomRightRadiusProperty;
import com.aspose.imaging.internal.css3.BorderRadius;
import com.aspose.imaging.internal.css3.BoxShadow;
import com.aspose.imaging.internal.css3.BorderImageSourceProperty;
import com.aspose.imaging.internal.css3.BorderImageWidth;
import com.aspose.imaging.internal.css3.TopProperty;
import com.aspose.imaging.internal.css3.RightProperty;
import com.aspose.imaging.internal.css3.Bottom;
import com.aspose.imaging.internal.css3.InteractionWriter;
import com.aspose.imaging.internal.css3.PositionProperty;
import com.aspose.imaging.internal.css3.DisplayProperty;
import com.aspose.imaging.internal.css3.BoxSizing;
import com.aspose.imaging.internal.css3.ClearProperty;
import com.aspose.imaging.internal.css3.FloatProperty;
import com.aspose.imaging.internal.css3.MarginShorthandProperty;
import com.aspose.imaging.internal.css3.MarginTopProperty;
import com.aspose.imaging.internal.css3.MarginRightProperty;
import com.aspose.imaging.internal.css3.MarginBottomProperty;
import com.aspose.imaging.internal.css3.MarginLeftProperty;
import com.aspose.imaging.internal.css3.PaddingBottomProperty;
import com.aspose.imaging.internal.css3.PaddingLeftProperty;
import com.aspose.imaging.internal.css3.WidthProperty;
import com.aspose.imaging.internal.css3.MaxWidthProperty;
import com.aspose.imaging.internal.css3.MaxHeightProperty;
import com.aspose.imaging.internal.css3.MinWidthProperty;
import com.aspose.imaging.internal.css3.MinHeightProperty;
import com.aspose.imaging.internal.css3.VisibilityProperty;
import com.aspose.imaging.internal.css3.OverflowXProperty;
import com.aspose.imaging.internal.css3.OverflowYProperty;
import com.aspose.imaging.internal.css3.OverflowProperty;
import com.aspose.imaging.internal.css3.ClipProperty;
import com.aspose.imaging.internal.css3.DirectionProperty;
import com.aspose.imaging.internal.css3.WordBreakProperty;
import com.aspose.imaging.internal.css3.WordSpacingProperty;
import com.aspose.imaging.internal.css3.WhiteSpaceProperty;
import com.aspose.imaging.internal.css3.TextAlignProperty;
import com.aspose.imaging.internal.css3.TextDecorationProperty;
import com.aspose.imaging.internal.css3.TextDecorationLineProperty;
import com.aspose.imaging.internal.css3.TextDecorationStyleProperty;
import com.aspose.imaging.internal.css3.TextDecorationColorProperty;
import com.aspose.imaging.internal.css3.TextDecorationSkipProperty;
import com.aspose.imaging.internal.css3.UnicodeBidiProperty;
import com.aspose.imaging.internal.css3.TextIndentProperty;
import com.aspose.imaging.internal.css3.TextTransformProperty;
import com.aspose.imaging.internal.css3.TextEmphasisColorProperty;
import com.aspose.imaging.internal.css3.TextEmphasisStyleProperty;
import com.aspose.imaging.internal.css3.TextEmphasisPositionProperty;
import com.aspose.imaging.internal.css3.TextEmphasisProperty;
import com.aspose.imaging.internal.css3.HangingPunctuationProperty;
import com.aspose.imaging.internal.css3.WordWrapProperty;
import com.aspose.imaging.internal.css3.OverflowWrapProperty;
import com.aspose.imaging.internal.css3.TextShadowProperty;
import com.aspose.imaging.internal.css3.TextSpaceCollapseProperty;
import com.aspose.imaging.internal.css3.TextUnderlinePositionProperty;
import com.aspose.imaging.internal.css3.TextOrientationProperty;
import com.aspose.imaging.internal.css3.TextAlignLastProperty;
import com.aspose.imaging.internal.css3.TabSizeProperty;
import com.aspose.imaging.internal.css3.TextJustifyProperty;
import com.aspose.imaging.internal.css3.VerticalAlignProperty;
import com.aspose.imaging.internal.css3.CaptionSideProperty;
import com.aspose.imaging.internal.css3.EmptyCellsProperty;
import com.aspose.imaging.internal.css3.TableLayoutProperty;
import com.aspose.imaging.internal.css3.ColorProperty;
import com.aspose.imaging.internal.css3.OpacityProperty;
import com.aspose.imaging.internal.css3.OrphansProperty;
import com.aspose.imaging.internal.css3.WidowsProperty;
import com.aspose.imaging.internal.css3.FitProperty;
import com.aspose.imaging.internal.css3.FitPositionProperty;
import com.aspose.imaging.internal.css3.SizeProperty;
import com.aspose.imaging.internal.css3.BreakInsideProperty;
import com.aspose.imaging.internal.css3.BreakAfter;
import com.aspose.imaging.internal.css3.BreakBefore;
import com.aspose.imaging.internal.css3.ColumnsProperty;
import com.aspose.imaging.internal.css3.ColumnFillProperty;
import com.aspose.imaging.internal.css3.ColumnGapProperty;
import com.aspose.imaging.internal.css3.ColumnCountProperty;
import com.aspose.imaging.internal.css3.ColumnSpanProperty;
import com.aspose.imaging.internal.css3.ColumnWidthProperty;
import com.aspose.imaging.internal.css3.ColumnRuleProperty;
import com.aspose.imaging.internal.css3.ColumnRuleColorProperty;
import com.aspose.imaging.internal.css3.ColumnRuleStyleProperty;
import com.aspose.imaging.internal.css3.ColumnRuleWidthProperty;
import com.aspose.imaging.internal.css3.MarqueeDirectionProperty;
import com.aspose.imaging.internal.css3.MarqueeStyleProperty;
import com.aspose.imaging.internal.css3.MarqueeSpeedProperty;
import com.aspose.imaging.internal.css3.MarqueePlayCountProperty;
import com.aspose.imaging.internal.css3.CursorProperty;
import com.aspose.imaging.internal.css3.OutlineColorProperty;
import com.aspose.imaging.internal.css3.OutlineStyleProperty;
import com.aspose.imaging.internal.css3.OutlineWidthProperty;
import com.aspose.imaging.internal.css3.OutlineShorthandProperty;
import com.aspose.imaging.internal.css3.FontWeightProperty;
import com.aspose.imaging.internal.css3.FontVariantProperty;
import com.aspose.imaging.internal.css3.FontVariantPositionProperty;
import com.aspose.imaging.internal.css3.FontLanguageOverrideProperty;
import com.aspose.imaging.internal.css3.FontFamilyProperty;
import com.aspose.imaging.internal.css3.SrcProperty;
import com.aspose.imaging.internal.css3.ListStyleImageProperty;
import com.aspose.imaging.internal.css3.ListStylePositionProperty;
import com.aspose.imaging.internal.css3.ListStyleTypeProperty;
import com.aspose.imaging.internal.css3.ListStyleShorthandProperty;
import com.aspose.imaging.internal.css3.ContentProperty;
import com.aspose.imaging.internal.css3.QuotesProperty;
import com.aspose.imaging.internal.css3.CounterIncrementProperty;
import com.aspose.imaging.internal.css3.CounterResetProperty;
import com.aspose.imaging.internal.css3.CropProperty;
import com.aspose.imaging.internal.css3.MoveToProperty;
import com.aspose.imaging.internal.css3.AlignmentAdjustProperty;
import com.aspose.imaging.internal.css3.DropInitialAfterAdjustProperty;
import com.aspose.imaging.internal.css3.DropInitialBeforeAdjustProperty;
import com.aspose.imaging.internal.css3.DropInitialSizeProperty;
import com.aspose.imaging.internal.css3.DropInitialValueProperty;
import com.aspose.imaging.internal.css3.DropInitialBeforeAlignProperty;
import com.aspose.imaging.internal.css3.DropInitialAfterAlignProperty;
import com.aspose.imaging.internal.css3.DominantBaselineProperty;
import com.aspose.imaging.internal.css3.TextHeightProperty;
import com.aspose.imaging.internal.css3.LineStackingShiftProperty;
import com.aspose.imaging.internal.css3.LineStackingStrategyProperty;
import com.aspose.imaging.internal.css3.TextCombineUprightProperty;
import com.aspose.imaging.internal.css3.ObjectFitProperty;
import com.aspose.imaging.internal.css3.ObjectPositionProperty;
import com.aspose.imaging.internal.css3.TargetNameProperty;
import com.aspose.imaging.internal.css3.TargetNewProperty;
import com.aspose.imaging.internal.css3.TargetPositionProperty;
import com.aspose.imaging.internal.css3.TargetProperty;
import com.aspose.imaging.internal.css3.RubyAlignProperty;
import com.aspose.imaging.internal.css3.RubyPositionProperty;
import com.aspose.imaging.internal.css3.RubyOverhangProperty;
import com.aspose.imaging.internal.css3.CueProperty;
import com.aspose.imaging.internal.css3.CueBeforeProperty;
import com.aspose.imaging.internal.css3.CueAfterProperty;
import com.aspose.imaging.internal.css3.VolumeProperty;
import com.aspose.imaging.internal.css3.VoiceFamilyProperty;
import com.aspose.imaging.internal.css3.ElevationProperty;
import com.aspose.imaging.internal.css3.PauseProperty;
import com.aspose.imaging.internal.css3.PauseBeforeProperty;
import com.aspose.imaging.internal.css3.PitchRangeProperty;
import com.aspose.imaging.internal.css3.PlayDuringProperty;
import com.aspose.imaging.internal.css3.SpeechRateProperty;
import com.aspose.imaging.internal.css3.RichnessProperty;
import com.aspose.imaging.internal.css3.StressProperty;
import com.aspose.imaging.internal.css3.SpeakNumeralProperty;
import com.aspose.imaging.internal.css3.PitchProperty;
import com.aspose.imaging.internal.css3.SpeakHeaderProperty;
import com.aspose.imaging.internal.css3.SpeakProperty;
import com.aspose.imaging.internal.css3.SpeakPunctuationProperty;
import com.aspose.imaging.internal.css3.RestProperty;
import com.aspose.imaging.internal.css3.RestAfterProperty;
import com.aspose.imaging.internal.css3.RestBeforeProperty;
import com.aspose.imaging.internal.css3.VoiceBalanceProperty;
import com.aspose.imaging.internal.css3.SpeakAsProperty;
import com.aspose.imaging.internal.css3.VoiceDurationProperty;
import com.aspose.imaging.internal.css3.CssValueParser1;
import com.aspose.imaging.internal.css3.CssValueParser2;
import com.aspose.imaging.internal.css3.CssValueParser3;
import com.aspose.imaging.internal.css3.CssValueParser4;
import com.aspose.imaging.internal.css3.CssValueParser5;
import com.aspose.imaging.internal.css3.CssValueParser6;
import com.aspose.imaging.internal.css3.CssValueParser7;
import com.aspose.imaging.internal.css3.CssValueParser8;
import com.aspose.imaging.internal.css3.CssValueParser9;
import com.aspose.imaging.internal.css3.CssValueParser10;
import com.aspose.imaging.internal.css3.CssValueParser11;
import com.aspose.imaging.internal.css3.CssValueParser12;
import com.aspose.imaging.internal.css3.CssValueParser13;
import com.aspose.imaging.internal.css3.CssValueParser14;
import com.aspose.imaging.internal.css3.CssValueParser15;
import com.aspose.imaging.internal.css3.CssValueParser16;
import com.aspose.imaging.internal.css3.CssValueParser17;
import com.aspose.imaging.internal.css3.CssValueParser18;
import com.aspose.imaging.internal.css3.CssValueParser19;
import com.aspose.imaging.internal.css3.CssValueParser20;
import com.aspose.imaging.internal.css3.CssValueParser21;
import com.aspose.imaging.internal.css3.CssValueParser22;
import com.aspose.imaging.internal.css3.CssValueParser23;
import com.aspose.imaging.internal.css3.CssValueParser24;
import com.aspose.imaging.internal.css3.CssValueParser25;
import com.aspose.imaging.internal.css3.CssValueParser26;
import com.aspose.imaging.internal.css3.CssValueParser27;
import com.aspose.imaging.internal.css3.CssValueParser28;
import com.aspose.imaging.internal.css3.CssValueParser29;
import com.aspose.imaging.internal.css3.CssValueParser30;
import com.aspose.imaging.internal.css3.CssValueParser31;
import com.aspose.imaging.internal.css3.CssValueParser32;
import com.aspose.imaging.internal.css3.CssValueParser33;
import com.aspose.imaging.internal.css3.CssValueParser34;
import com.aspose.imaging.internal.css3.CssValueParser35;
import com.aspose.imaging.internal.css3.CssValueParser36;
import com.aspose.imaging.internal.css3.CssValueParser37;
import com.aspose.imaging.internal.css3.CssValueParser38;
import com.aspose.imaging.internal.css3.CssValueParser39;
import com.aspose.imaging.internal.css3.CssValueParser40;
import com.aspose.imaging.internal.css3.CssValueParser41;
import com.aspose.imaging.internal.css3.CssValueParser42;
import com.aspose.imaging.internal.css3.CssValueParser43;
import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Represents a registry for all value handlers
 */
class HandlerRegistry {
    /**
     * Filled by a static initializer, so each parser constructor runs exactly once, when the class
     * is initialized. If any constructor throws, class initialization fails with
     * ExceptionInInitializerError, and later uses of the class fail too. Every registry instance
     * shares these same objects, so any state a parser keeps is shared as well. The table mixes
     * classes named after properties with numbered parser classes. To add a handler, import its
     * class and append a new instance to this initializer.
     */
    private static ValueParser[] handlers =
            new ValueParser[]
                    { new CssValueParser1(), new BackgroundAttachmentProperty(),
                            new CssValueParser2(), new CssValueParser3(), new CssValueParser4(), new CssValueParser5(),
                            new CssValueParser6(), new CssValueParser7(), new CssValueParser8(),
                            new BorderImageOutsetProperty(),
                            new BorderImageRepeatProperty(),
                            new BorderImageProperty(), new Border(),
                            new BorderColorProperty(), new BorderTopColor(), new BorderRightColor(), new CssValueParser9(),
                            new BorderLeftColor(), new BorderStyle2(), new CssValueParser10(),
                            new BorderRightStyle(), new BorderBottomStyleProperty(),
                            new BorderLeftStyle(), new BorderWidth(),
                            new BorderTopWidth(), new BorderRightWidth(),
                            new BorderBottomWidthProperty(),
                            new BorderLeftWidth(), new BorderTop(),
                            new BorderRight(), new BorderBottomProperty(),
                            new BorderLeft(), new BorderCollapseProperty(),
                            new BorderSpacing(), new BorderImageSliceProperty(),
                            new BorderTopLeftRadius(),
                            new BorderTopRightRadius(),
                            new BorderBottomRightRadiusProperty(), new CssValueParser11(), new BorderRadius(), new BoxShadow(),
                            new BorderImageSourceProperty(),
                            new BorderImageWidth(), new TopProperty(),
                            new RightProperty(), new Bottom(), new CssValueParser12(),
                            new InteractionWriter(), new PositionProperty(),
                            new DisplayProperty(), new BoxSizing(),
                            new ClearProperty(), new FloatProperty(),
                            new MarginShorthandProperty(),
                            new MarginTopProperty(),
                            new MarginRightProperty(),
                            new MarginBottomProperty(),
                            new MarginLeftProperty(), new CssValueParser13(), new CssValueParser14(), new CssValueParser15(),
                            new PaddingBottomProperty(),
                            new PaddingLeftProperty(), new CssValueParser16(),
                            new WidthProperty(), new MaxWidthProperty(),
                            new MaxHeightProperty(), new MinWidthProperty(),
                            new MinHeightProperty(), new VisibilityProperty(),
                            new OverflowXProperty(), new OverflowYProperty(),
                            new OverflowProperty(), new ClipProperty(),
                            new DirectionProperty(), new CssValueParser17(), new CssValueParser18(),
                            new WordBreakProperty(), new WordSpacingProperty(),
                            new WhiteSpaceProperty(), new TextAlignProperty(),
                            new TextDecorationProperty(),
                            new TextDecorationLineProperty(),
                            new TextDecorationStyleProperty(),
                            new TextDecorationColorProperty(),
                            new TextDecorationSkipProperty(),
                            new UnicodeBidiProperty(), new TextIndentProperty(),
                            new TextTransformProperty(),
                            new TextEmphasisColorProperty(),
                            new TextEmphasisStyleProperty(),
                            new TextEmphasisPositionProperty(),
                            new TextEmphasisProperty(),
                            new HangingPunctuationProperty(),
                            new WordWrapProperty(), new OverflowWrapProperty(),
                            new TextShadowProperty(),
                            new TextSpaceCollapseProperty(),
                            new TextUnderlinePositionProperty(),
                            new TextOrientationProperty(),
                            new TextAlignLastProperty(), new TabSizeProperty(), new CssValueParser19(),
                            new TextJustifyProperty(), new CssValueParser20(), new VerticalAlignProperty(),
                            new CaptionSideProperty(), new EmptyCellsProperty(),
                            new TableLayoutProperty(), new ColorProperty(),
                            new OpacityProperty(), new OrphansProperty(),
                            new WidowsProperty(), new CssValueParser21(), new CssValueParser22(), new CssValueParser23(),
                            new FitProperty(), new FitPositionProperty(),
                            new SizeProperty(), new BreakInsideProperty(),
                            new BreakAfter(), new BreakBefore(),
                            new ColumnsProperty(), new ColumnFillProperty(),
                            new ColumnGapProperty(), new ColumnCountProperty(),
                            new ColumnSpanProperty(), new ColumnWidthProperty(), new ColumnRuleProperty(),
                            new ColumnRuleColorProperty(),
                            new ColumnRuleStyleProperty(),
                            new ColumnRuleWidthProperty(),
                            new MarqueeDirectionProperty(),
                            new MarqueeStyleProperty(),
                            new MarqueeSpeedProperty(),
                            new MarqueePlayCountProperty(),
                            new CursorProperty(), new OutlineColorProperty(),
                            new OutlineStyleProperty(),
                            new OutlineWidthProperty(),
                            new OutlineShorthandProperty(),
                            new FontWeightProperty(),
                            new FontVariantProperty(), new CssValueParser24(), new CssValueParser25(), new CssValueParser26(),
                            new CssValueParser27(), new CssValueParser28(),
                            new FontVariantPositionProperty(), new CssValueParser29(), new CssValueParser30(),
                            new FontLanguageOverrideProperty(), new CssValueParser31(),
                            new FontFamilyProperty(), new SrcProperty(), new CssValueParser32(), new CssValueParser33(),
                            new ListStyleImageProperty(),
                            new ListStylePositionProperty(),
                            new ListStyleTypeProperty(),
                            new ListStyleShorthandProperty(),
                            new ContentProperty(), new QuotesProperty(),
                            new CounterIncrementProperty(),
                            new CounterResetProperty(), new CropProperty(),
                            new MoveToProperty(), new CssValueParser34(), new AlignmentAdjustProperty(),
                            new CssValueParser35(), new DropInitialAfterAdjustProperty(),
                            new DropInitialBeforeAdjustProperty(),
                            new DropInitialSizeProperty(),
                            new DropInitialValueProperty(), new CssValueParser36(),
                            new DropInitialBeforeAlignProperty(),
                            new DropInitialAfterAlignProperty(), new CssValueParser37(),
                            new DominantBaselineProperty(),
                            new TextHeightProperty(), new CssValueParser38(),
                            new LineStackingShiftProperty(),
                            new LineStackingStrategyProperty(), new CssValueParser39(),
                            new TextCombineUprightProperty(),
                            new ObjectFitProperty(), new CssValueParser40(),
                            new ObjectPositionProperty(), new CssValueParser41(),
                            new TargetNameProperty(),
                            new TargetNewProperty(),
                            new TargetPositionProperty(), new TargetProperty(),
                            new RubyAlignProperty(), new RubyPositionProperty(),
                            new RubyOverhangProperty(), new AzimuthProperty(),
                            new CueProperty(), new CueBeforeProperty(),
                            new CueAfterProperty(), new VolumeProperty(),
                            new VoiceFamilyProperty(), new ElevationProperty(),
                            new PauseProperty(), new PauseBeforeProperty(), new CssValueParser42(),
                            new PitchRangeProperty(), new PlayDuringProperty(),
                            new SpeechRateProperty(), new RichnessProperty(),
                            new StressProperty(), new SpeakNumeralProperty(),
                            new PitchProperty(), new SpeakHeaderProperty(),
                            new SpeakProperty(),
                            new SpeakPunctuationProperty(), new RestProperty(),
                            new RestAfterProperty(), new RestBeforeProperty(),
                            new VoiceBalanceProperty(), new SpeakAsProperty(),
                            new VoiceDurationProperty(), new CssValueParser43() };

    /**
     * Gets all known handlers as a list.
     */
    public IGenericList<ValueParser> getHandlers() {
        // Builds the list from the shared static array on each call. The parser objects in the
        // result are therefore the same instances on every call and for every registry object.
        return ArrayFactory.toList(handlers);
    }
}

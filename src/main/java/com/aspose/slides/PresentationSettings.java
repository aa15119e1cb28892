/*
 * Stores a set of formatting and layout records handed in by a reader, plus a size buffer, three
 * flags, an extension list and raw bytes. Nearly every member is a setter that keeps the given
 * reference as is, with no checks or null handling, so objects and arrays passed in stay shared
 * with the caller. Reading back is limited to the buffer through writeBufferTo, the hidden flag,
 * the extension list and the raw bytes. No order of calls is required: any setter may run, or be
 * skipped, in any order, and unset slots stay null.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.records.AlignmentRecord;
import com.aspose.slides.internal.records5.ArcRecord;
import com.aspose.slides.internal.records5.BitmapRecord;
import com.aspose.slides.internal.records.BodyPropertiesRecord;
import com.aspose.slides.internal.records5.ColorSchemeContainer;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.DocumentAtomRecord;
import com.aspose.slides.internal.records5.DocumentRecordList;
import com.aspose.slides.internal.records5.EndDocumentRecord;
import com.aspose.slides.internal.records5.EnvironmentRecord;
import com.aspose.slides.internal.records5.FontRecord;
import com.aspose.slides.internal.records.IndentRecord;
import com.aspose.slides.internal.records5.InfoRecord;
import com.aspose.slides.internal.records.ItalicRecord;
import com.aspose.slides.internal.records.KerningRecord;
import com.aspose.slides.internal.records.LevelRecord;
import com.aspose.slides.internal.records.MarginsRecord;
import com.aspose.slides.internal.records5.MasterAtom;
import com.aspose.slides.internal.records5.MetaRecord;
import com.aspose.slides.internal.records5.NotesAtom;
import com.aspose.slides.internal.records.NumberingRecord;
import com.aspose.slides.internal.records5.PaletteEntryRecord;
import com.aspose.slides.internal.records.ParagraphRecord;
import com.aspose.slides.internal.records5.PenRecord2;
import com.aspose.slides.internal.records5.ProgTagEntry;
import com.aspose.slides.internal.records5.RectangleRecord;
import com.aspose.slides.internal.records5.ScaleFactorAtom;
import com.aspose.slides.internal.records5.SlideAtom;
import com.aspose.slides.internal.records5.SlideListAtom;
import com.aspose.slides.internal.records5.SlideListRecord;
import com.aspose.slides.internal.records.SpacingRecord;
import com.aspose.slides.internal.records5.StateRecord;
import com.aspose.slides.internal.records5.StretchRecord;
import com.aspose.slides.internal.records.StrikeRecord;
import com.aspose.slides.internal.records5.StringRecord;
import com.aspose.slides.internal.records5.TertiaryProperties;
import com.aspose.slides.internal.records5.TextRecord2;
import com.aspose.slides.internal.records.UnderlineRecord;
import com.aspose.slides.internal.records.WrapRecord;

class PresentationSettings extends PropertiesBase
{
    /**
     * Created with the object and never reassigned in this class, so writeBufferTo always has a
     * non-null source.
     */
    private Size2 buffer = new Size2();
    /**
     * The three flags start false, the Java default; autoFit and autoSize can be set but have no
     * getter in this class.
     */
    private boolean autoFit;
    private boolean autoSize;
    private boolean hidden;
    /**
     * Every record slot from here down to picture starts null and changes only through its setter,
     * which stores the exact reference passed, null included.
     */
    private ColorSchemeContainer fillFormat;
    private ProgTagEntry lineFormat;
    /**
     * Array slots (paragraphs, effects, tabs, levels) keep the caller's array itself, so later
     * writes into that array show up here, and an empty array stays distinct from null.
     */
    private ParagraphRecord[] paragraphs;
    private ColorSchemeRecord textFrame;
    private TertiaryProperties hyperlink;
    private EnvironmentRecord shadow;
    private RectangleRecord glow;
    private StretchRecord reflection;
    private PaletteEntryRecord softEdge;
    private TextRecord2 threeD;
    private FontRecord bevel;
    private BitmapRecord outline;
    private StateRecord effectStyle;
    private MetaRecord textStyle;
    private ArcRecord[] effects;
    private BodyPropertiesRecord bodyProperties;
    private PenRecord2[] tabs;
    private NumberingRecord numbering;
    private ScaleFactorAtom bulletFormat;
    private KerningRecord kerning;
    /**
     * caps and baseline share the StringRecord type but are separate fields, so setting one leaves
     * the other as it was; the same holds for color and highlight, both SlideAtom.
     */
    private StringRecord caps;
    private StringRecord baseline;
    private SpacingRecord spacing;
    private MarginsRecord margins;
    private AlignmentRecord alignment;
    private IndentRecord indent;
    private LevelRecord[] levels;
    private WrapRecord wrap;
    private UnderlineRecord underline;
    private StrikeRecord strike;
    private ItalicRecord italic;
    private DocumentRecordList bold;
    private MasterAtom fontSize;
    private NotesAtom fontFamily;
    private SlideAtom color;
    private SlideAtom highlight;
    private SlideListAtom tint;
    private InfoRecord gradient;
    private SlideListRecord pattern;
    private DocumentAtomRecord texture;
    private EndDocumentRecord picture;
    /**
     * Final and created once, so getExtensions always returns this same instance; callers change
     * its contents rather than replacing it.
     */
    private final ExtensionList extensions = new ExtensionList();
    private byte[] rawData;

    /**
     * Fills the caller's Size2 from buffer through copyFrom instead of returning the buffer
     * itself; a null toSize throws NullPointerException.
     */
    final void writeBufferTo(final Size2 toSize)
    {
        toSize.copyFrom(buffer);
    }

    final void setAutoFit(final boolean autoFitIn)
    {
        autoFit = autoFitIn;
    }

    final void setAutoSize(final boolean autoSizeIn)
    {
        autoSize = autoSizeIn;
    }

    final void setHidden(final boolean hiddenIn)
    {
        hidden = hiddenIn;
    }

    /**
     * hidden is the only one of the three flags that can be read back.
     */
    final boolean getHidden()
    {
        return hidden;
    }

    final void setFillFormat(final ColorSchemeContainer cont)
    {
        fillFormat = cont;
    }

    final void setLineFormat(final ProgTagEntry cont)
    {
        lineFormat = cont;
    }

    /**
     * The array reference is kept as given; null and empty arrays are both stored without
     * complaint.
     */
    final void setParagraphs(final ParagraphRecord[] paraRecords)
    {
        paragraphs = paraRecords;
    }

    final void setTextFrame(final ColorSchemeRecord cont)
    {
        textFrame = cont;
    }

    final void setHyperlink(final TertiaryProperties cont)
    {
        hyperlink = cont;
    }

    final void setShadow(final EnvironmentRecord cont)
    {
        shadow = cont;
    }

    final void setGlow(final RectangleRecord cont)
    {
        glow = cont;
    }

    final void setReflection(final StretchRecord cont)
    {
        reflection = cont;
    }

    final void setSoftEdge(final PaletteEntryRecord cont)
    {
        softEdge = cont;
    }

    final void setThreeD(final TextRecord2 cont)
    {
        threeD = cont;
    }

    final void setBevel(final FontRecord cont)
    {
        bevel = cont;
    }

    final void setOutline(final BitmapRecord record)
    {
        outline = record;
    }

    final void setEffectStyle(final StateRecord record)
    {
        effectStyle = record;
    }

    final void setTextStyle(final MetaRecord record)
    {
        textStyle = record;
    }

    /**
     * Same sharing as setParagraphs: the given ArcRecord array reference is stored directly.
     */
    final void setEffects(final ArcRecord[] records)
    {
        effects = records;
    }

    final void setBodyProperties(final BodyPropertiesRecord cont)
    {
        bodyProperties = cont;
    }

    final void setTabs(final PenRecord2[] cont)
    {
        tabs = cont;
    }

    final void setNumbering(final NumberingRecord cont)
    {
        numbering = cont;
    }

    final void setBulletFormat(final ScaleFactorAtom obj)
    {
        bulletFormat = obj;
    }

    final void setKerning(final KerningRecord cont)
    {
        kerning = cont;
    }

    final void setCaps(final StringRecord cont)
    {
        caps = cont;
    }

    final void setBaseline(final StringRecord cont)
    {
        baseline = cont;
    }

    final void setSpacing(final SpacingRecord cont)
    {
        spacing = cont;
    }

    final void setMargins(final MarginsRecord cont)
    {
        margins = cont;
    }

    final void setAlignment(final AlignmentRecord cont)
    {
        alignment = cont;
    }

    final void setIndent(final IndentRecord obj)
    {
        indent = obj;
    }

    final void setLevels(final LevelRecord[] cont)
    {
        levels = cont;
    }

    final void setWrap(final WrapRecord cont)
    {
        wrap = cont;
    }

    final void setUnderline(final UnderlineRecord cont)
    {
        underline = cont;
    }

    final void setStrike(final StrikeRecord cont)
    {
        strike = cont;
    }

    final void setItalic(final ItalicRecord cont)
    {
        italic = cont;
    }

    final void setBold(final DocumentRecordList cont)
    {
        bold = cont;
    }

    final void setFontSize(final MasterAtom cont)
    {
        fontSize = cont;
    }

    final void setFontFamily(final NotesAtom cont)
    {
        fontFamily = cont;
    }

    /**
     * setColor and setHighlight accept the same SlideAtom type; passing one object to both makes
     * the two fields refer to it together.
     */
    final void setColor(final SlideAtom cont)
    {
        color = cont;
    }

    final void setHighlight(final SlideAtom obj)
    {
        highlight = obj;
    }

    final void setTint(final SlideListAtom cont)
    {
        tint = cont;
    }

    final void setGradient(final InfoRecord cont)
    {
        gradient = cont;
    }

    final void setPattern(final SlideListRecord cont)
    {
        pattern = cont;
    }

    final void setTexture(final DocumentAtomRecord cont)
    {
        texture = cont;
    }

    final void setPicture(final EndDocumentRecord cont)
    {
        picture = cont;
    }

    /**
     * Returns the live list held in the final field, so additions made through it persist in this
     * object.
     */
    final ExtensionList getExtensions()
    {
        return extensions;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this object's raw data; null
     * if never set.
     */
    public final byte[] getRawData()
    {
        return rawData;
    }

    /**
     * Keeps the caller's array reference; a later write into that array by the caller is visible
     * through getRawData.
     */
    public final void setRawData(byte[] value)
    {
        rawData = value;
    }

}

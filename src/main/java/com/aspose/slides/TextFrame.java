/*
 * Holds the paragraphs and frame format of a text body owned by an auto shape, table cell,
 * overridable-text object or SmartArt shape, and works out the paragraph formatting that body
 * inherits. getParagraphFormats builds formats for nine levels on demand and caches them against
 * the frame format's revision counter. The layers run from presentation defaults, through master
 * title, body or other styles, shape styles and placeholder siblings, to the frame's own style.
 * Slide and presentation components are resolved from the parent chain on first use and reused by
 * getSlide, getPresentation and getText. Highlighting turns the search into a regex, maps match
 * offsets onto portions by walking the paragraph text, splits portions at match boundaries and
 * sets their highlight colour.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.markup.BiDictionary;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImportRegistry;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Color;
import java.util.Iterator;

/**
 Represents a text frame.
 
 */
public final class TextFrame implements ITextFrame, ParentContainer
{
    /**
     * Immediate owner. The constructor accepts only AutoShape, Cell, IOverridableText or
     * SmartArtShape and rejects null, and getParagraphFormats picks its format builder from this
     * object's runtime type.
     */
    private ParentContainer parent = null;
    /**
     * Resolved lazily through ComponentResolver. It stays null after a failed lookup, so the
     * lookup is repeated on the next call.
     */
    private IPresentationComponent presentationComponent;
    private ISlideComponent slideComponent;
    /**
     * Frame-level format. Its revision number is what invalidates cachedFormats.
     */
    final TextFrameFormat textFrameFormat;
    private final ParagraphCollection paragraphs;
    /**
     * One format per level index 0 to 8. getParagraphFormats rebuilds it when it is null or when
     * formatsVersion no longer equals the format revision.
     */
    private IParagraphFormat[] cachedFormats;
    /**
     * Revision of textFrameFormat that the cached formats were built from. A null cachedFormats
     * already forces the first build whatever this holds.
     */
    private int formatsVersion = -1;
    /**
     * Colour reported by the last format build through a one-element array. The shape, slide and
     * cell builders reset it to null first, while the default-format path leaves it unchanged.
     */
    Color2 savedColor;
    /**
     * Created on the first call to getHyperlinkQueries and reused after that.
     */
    private HyperlinkQueries hyperlinkQueries;
    /**
     * Built last in the constructor, after the format and the paragraph collection exist.
     */
    final TextLayout3 helper;
    /**
     * Plain flag that is only stored and read through isDirty and setDirty in this class.
     */
    private boolean dirty;
    /**
     Gets the _immediate_ parent of this object.
     
     @return The _immediate_ parent of this object.
    */
    public final ParentContainer getParent_Immediate() { return parent; }
    /**
     * Set to true by the constructor and otherwise changed only through setInitialized.
     */
    private boolean initialized;
    /**
     * Maps a placeholder type byte to a style group for computeParagraphFormats. Group 1 selects
     * the master's title style and group 2 its body style.
     */
    static final BiDictionary<Byte, Integer> levelByType = new BiDictionary<Byte, Integer>(); 
    
     
    static 
    {
		levelByType.put((byte)0, 1);
		levelByType.put((byte)2, 1);

		levelByType.put((byte)1, 2);
		levelByType.put((byte)3, 2);
		levelByType.put((byte)8, 2);
		levelByType.put((byte)9, 2);
		levelByType.put((byte)10, 2);
		levelByType.put((byte)11, 2);
		levelByType.put((byte)12, 2);
		levelByType.put((byte)13, 2);
		levelByType.put((byte)14, 2);
		levelByType.put((byte)15, 2);

		// Group 0 matches no case in computeParagraphFormats, so placeholders of these types keep
		// the presentation's default text style.
		levelByType.put((byte)4, 0);
		levelByType.put((byte)5, 0);
		levelByType.put((byte)6, 0);
		levelByType.put((byte)7, 0);
    }
    /**
     * parent is checked and assigned before the format, the paragraph collection and the layout
     * helper are constructed with this instance. Null throws ArgumentNullException, and any other
     * owner kind throws ArgumentException naming its runtime type.
     */
    TextFrame(ParentContainer parentImmediate)
    {
        if (parentImmediate == null)
        {
            throw new ArgumentNullException();
        }
        if (TypeChecks.isInstance(parentImmediate, AutoShape.class) || TypeChecks.isInstance(parentImmediate, Cell.class) || TypeChecks.isInstance(parentImmediate,
        	IOverridableText.class) || TypeChecks.isInstance(parentImmediate, SmartArtShape.class))
        {
            this.parent = parentImmediate;
        }
        else
        {
            throw new ArgumentException(StringUtil.concat("Incorrect type of parent ISlideComponent: ", ObjectHelper.getTypeOf(parentImmediate).getName()));
        }

        this.textFrameFormat = new TextFrameFormat(this);
        this.paragraphs = new ParagraphCollection(this);
        this.setInitialized(true);
        this.helper = new TextFrameLayoutHelper(this);
    }
    
    /**
     * Copies the frame format first and then replaces all paragraphs with copies. A source that
     * castTo does not turn into a TextFrame makes the call do nothing.
     */
    final void copyFrom2(ITextFrame srcTextFrame)
    {
        TextFrame srcTextFrame2 = TypeChecks.castTo(srcTextFrame, TextFrame.class);
        if (srcTextFrame2 == null)
        {
            return;
        }

        this.copyFormat(srcTextFrame2);

        this.copyParagraphs(srcTextFrame2);
    }

    final boolean isDirty()
    {
        return dirty;
    }
    final void setDirty(boolean value)
    {
        this.dirty = value;
    }

    final void copyFormat(TextFrame srcTextFrame2)
    {
        this.textFrameFormat.copyFrom(srcTextFrame2.textFrameFormat);
    }

    /**
     * Clears this frame's paragraphs before appending a new Paragraph built from each source
     * paragraph, so the result has the same paragraph count as the source. Passing this frame as
     * its own source leaves it empty, because the clear runs before the iteration.
     */
    final void copyParagraphs(TextFrame srcTextFrame2)
    {
        paragraphs.clear();
        Iterator iterator = srcTextFrame2.paragraphs.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Paragraph p = (Paragraph)iterator.next();
                paragraphs.add(new Paragraph(p));
            }
        }
        finally
        {
            // The iterator is disposed in finally whenever it implements IDisposable, including
            // when an exception escapes the loop. The same pattern guards every iteration in this
            // class.
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * The one-element array serves as an out parameter for ComponentResolver.resolve, which
     * searches from parent. Only a non-null result is kept.
     */
    final IPresentationComponent getPresentationComponent()
    {
        if (presentationComponent == null)
        {
            IPresentationComponent[] component = new IPresentationComponent[] { presentationComponent };
            ComponentResolver.resolve(IPresentationComponent.class, parent, component);
            presentationComponent = component[0];
        }
        return presentationComponent;
    }

    /**
     * Same lazy out-parameter lookup as getPresentationComponent, done for the slide component.
     */
    final ISlideComponent getSlideComponent()
    {
        if (slideComponent == null)
        {
            ISlideComponent[] component = new ISlideComponent[] { slideComponent };
            ComponentResolver.resolve(ISlideComponent.class, parent, component);
            slideComponent = component[0];
        }
        return slideComponent;
    }

    /**
     * Precondition: parent must be a GeometryShape, or this cast throws ClassCastException.
     */
    final Vector4f getInternalMargins()
    {
        return computeMargins((GeometryShape)getParent_Immediate());
    }

    /**
     * Works out the four margins in stages: the frame's effective values first, then the explicit
     * margins of each placeholder sibling in array order, then the constant vector (7.2, 3.6, 7.2,
     * 3.6). After each stage isFinite is checked, so later siblings and the constants are used
     * only while some side is still NaN.
     */
    final Vector4f computeMargins(Shape sp)
    {
        ITextFrameFormatEffectiveData texd = textFrameFormat.getEffective();
        Vector4f margins = new Vector4f();
        margins.left = (float)texd.getMarginLeft();
        margins.top = (float)texd.getMarginTop();
        margins.right = (float)texd.getMarginRight();
        margins.bottom = (float)texd.getMarginBottom();
        if (margins.isFinite())
        {
            return margins;
        }

        // sp must be non-null here. Siblings that are neither AutoShape nor SmartArtShape, or that
        // have no text frame, add nothing.
        Shape[] sps = sp.getPlaceholderSiblings();
        for (int i = 0; i < sps.length; i++)
        {
            Shape cur = sps[i];
            TextFrame tf = null;
            if (TypeChecks.isInstance(cur, AutoShape.class))
            {
                tf = ((AutoShape)cur).getTextFrameInternal();
            }
            else if (TypeChecks.isInstance(cur, SmartArtShape.class))
            {
                tf = ((SmartArtShape)cur).getTextFrameInternal();
            }

            if (tf != null)
            {
                // The merged vector is written back into margins with copyTo, so the next sibling
                // and the final fallback start from the partly filled values.
                margins.replaceNaN(tf.textFrameFormat.getMargins().toVector4f().copy()).copyTo(margins);
                if (margins.isFinite())
                {
                    return margins;
                }
            }
        }

        return margins.replaceNaN(new Vector4f(7.2f, 3.6f, 7.2f, 3.6f));
    }

    /**
     * Layers the formatting from weakest to strongest. It starts with the text style chosen by
     * placeholder type, or the presentation default. Then come the owner's shape style, then each
     * placeholder sibling's shape style and frame style, and finally this frame's own style.
     * Returns null when the owner is neither a GeometryShape nor a Cell, or when no slide is
     * found. color[0] ends as the font colour of the last shape style that had one.
     */
    final IParagraphFormat[] computeParagraphFormats(Color2[] color)
    {
        color[0] = null;
        BaseSlide slide = null;
        IPlaceholder ph = null;
        IShapeStyle style = null;
        Shape[] sps = new Shape[0];
        if (TypeChecks.isInstance(this.parent, GeometryShape.class))
        {
            GeometryShape pp = (GeometryShape)this.parent;
            slide = (BaseSlide)((GeometryShape)this.parent).getSlide();
            ph = pp.getPlaceholder();
            style = pp.getShapeStyle();
            sps = pp.getPlaceholderSiblings();
        }
        if (TypeChecks.isInstance(this.parent, Cell.class))
        {
            slide = (BaseSlide)((Cell)this.parent).getParentTable().getTableFrame().getSlide();
        }

        if (slide == null)
        {
            return null;
        }

        // Index i holds level i for all nine entries, and each loop below walks the full length.
        IParagraphFormat[] cached = new ParagraphFormat[9];
        Presentation p = (Presentation)this.getPresentation();
        IMasterSlide layout = getMasterSlide(slide);

        // The presentation check runs after getMasterSlide. A missing presentation raises
        // NullReferenceException instead of giving a null result.
        if (p == null)
        {
            throw new NullReferenceException("Presentation couldn't be empty.");
        }
        ITextStyle defaultTextStyle = p.defaultTextStyle;

        // A master style replaces the presentation default only when the slide resolves to a
        // master and the owner is a placeholder.
        if (layout != null && ph != null)
        {
            switch (levelByType.get(ph.getType()))
            {
                case 1:
                    defaultTextStyle = layout.getTitleStyle();
                    break;
                case 2:
                    defaultTextStyle = layout.getBodyStyle();
                    break;
                case 3:
                    defaultTextStyle = layout.getOtherStyle();
                    break;
            }
        }
        for (int i = 0; i < cached.length; i++)
        {
            cached[i] = defaultTextStyle.getLevel(i);
        }
        // para collects the default paragraph formatting apart from the nine levels.
        // applyShapeStyle writes fonts and colour into it, and each sibling's default style is
        // merged onto it.
        IParagraphFormat para = new ParagraphFormat(defaultTextStyle.getDefaultParagraphFormat(), this);
        if (style != null)
        {
            applyShapeStyle(style, slide, para, defaultTextStyle, cached, color);
        }
        // Siblings are visited from the end of the array backwards, so the sibling at index 0 is
        // merged last among them. Non-geometry shapes and shapes without a text frame are skipped.
        for (int i = sps.length - 1; i >= 0; i--)
        {
            GeometryShape cur = TypeChecks.castTo(sps[i], GeometryShape.class);
            if (cur == null)
            {
                continue;
            }

            TextFrame tf = null;
            if (TypeChecks.isInstance(cur, AutoShape.class))
            {
                tf = ((AutoShape)cur).getTextFrameInternal();
            }
            else if (TypeChecks.isInstance(cur, SmartArtShape.class))
            {
                tf = ((SmartArtShape)cur).getTextFrameInternal();
            }

            if (tf == null)
            {
                continue;
            }
            // A sibling's shape style is applied before that sibling's frame-style levels and
            // default are merged.
            if (cur.getShapeStyle() != null)
            {
                applyShapeStyle(cur.getShapeStyle(), slide, para, defaultTextStyle, cached, color);
            }
            for (int j = 0; j < cached.length; j++)
            {
                cached[j] = tf.textFrameFormat.getStyle().mergeLevel(j, cached[j]);
            }
            para = tf.textFrameFormat.getStyle().mergeDefault(para);
        }
        for (int i = 0; i < cached.length; i++)
        {
            cached[i] = this.textFrameFormat.getStyle().mergeLevel(i, cached[i]);
        }
        IParagraphFormat def = ((ParagraphFormat)this.textFrameFormat.getStyle().mergeDefault(para)).deriveFrom(Presentation.defaultParagraphFormat);
        for (int i = 0; i < cached.length; i++)
        {
            // For example, if level 4 had no style entry and no merge produced one, cached[4]
            // becomes def itself. That one instance is then shared with any other empty level.
            cached[i] = cached[i] == null ? def : ((ParagraphFormat)cached[i]).deriveFrom(Presentation.defaultParagraphFormat);
        }
        return cached;
    }
    
    /**
     * Pushes a shape style's font colour and font collection into the default format and into each
     * non-null level. If the colour type is not -1, the colour value goes to color[0] and the
     * default portion gets fill type 1 with the style colour copied into its solid fill colour.
     * Each non-null level is then rebuilt from defaultTextStyle's level with the same fill, so it
     * starts again from the text style.
     */
    private void applyShapeStyle(IShapeStyle ss, BaseSlide slide, IParagraphFormat def, ITextStyle defaultTextStyle, IParagraphFormat[] cached, Color2[] color)
    {
        if (ss.getFontColor().getColorType() != -1)
        {
            IFillFormat fillFormat = def.getDefaultPortionFormat().getFillFormat();
            color[0] = ((ColorFormat)ss.getFontColor()).getColorValue();
            fillFormat.setFillType((byte)1);
            fillFormat.getSolidFillColor().copyFrom(ss.getFontColor());
            for (int i = 0; i < cached.length; i++)
            {
                if(cached[i] == null)
                {
                    continue;
                }
                cached[i] = new ParagraphFormat(defaultTextStyle.getLevel(i), this);
                IFillFormat cachedFillFormat = cached[i].getDefaultPortionFormat().getFillFormat();
                cachedFillFormat.setFillType((byte)1);
                cachedFillFormat.getSolidFillColor().copyFrom(ss.getFontColor());
            }
        }
        IFontsEffectiveData efd = null;
        // Font collection index 1 takes the minor fonts from the master slide's theme and index 2
        // the major fonts from the slide's own theme. Any other index leaves the fonts unchanged.
        switch (ss.getFontCollectionIndex())
        {
            case 1:
                efd = slide.getMasterSlideInternal().createThemeEffective().getFontScheme().getMinor();
                break;

            case 2:
                efd = slide.createThemeEffective().getFontScheme().getMajor();
                break;
        }
        if (efd != null)
        {
            def.getDefaultPortionFormat().setLatinFont(efd.getLatinFont());
            def.getDefaultPortionFormat().setEastAsianFont(efd.getEastAsianFont());
            def.getDefaultPortionFormat().setComplexScriptFont(efd.getComplexScriptFont());
            // Null levels are skipped here and remain null until computeParagraphFormats replaces
            // them with def.
            for (int i = 0; i < cached.length; i++)
            {
                if(cached[i] == null)
                {
                    continue;
                }
                cached[i].getDefaultPortionFormat().setLatinFont(efd.getLatinFont());
                cached[i].getDefaultPortionFormat().setEastAsianFont(efd.getEastAsianFont());
                cached[i].getDefaultPortionFormat().setComplexScriptFont(efd.getComplexScriptFont());
            }
        }
    }

    /**
     * Writes this frame's resolved settings into dst. The vertical type is copied directly. Column
     * count, spacing, wrap, anchoring and centering are copied when this frame has them set
     * (non-zero count, non-NaN spacing, byte not -1); otherwise they come from the first src entry
     * that has them set. Example: c is 0, src[0] has 0 columns and src[1] has 2, so dst gets 2. A
     * null src skips the search, but every entry of a non-null src must be non-null.
     */
    final void inheritFrom(TextFrame[] src, TextFrame dst)
    {
        TextFrameFormat frameFormat = (TextFrameFormat)dst.getTextFrameFormat();
        frameFormat.setTextVerticalType(this.textFrameFormat.resolveVerticalType());

        int c = textFrameFormat.getColumnCount();
        double d = textFrameFormat.getColumnSpacing();
        byte b1 = textFrameFormat.getWrapText();
        byte b2 = textFrameFormat.getAnchoringType();
        byte b3 = textFrameFormat.getCenterText();

        if (src != null)
        {
            for (int i = 0; i < src.length; i++)
            {
                if (c == 0)
                {
                    c = src[i].textFrameFormat.getColumnCount();
                }
                if (DoubleHelper.isNaN(d))
                {
                    d = src[i].textFrameFormat.getColumnSpacing();
                }
                if (b1 == -1)
                {
                    b1 = src[i].textFrameFormat.getWrapText();
                }
                if (b2 == -1)
                {
                    b2 = src[i].textFrameFormat.getAnchoringType();
                }
                if (b3 == -1)
                {
                    b3 = src[i].textFrameFormat.getCenterText();
                }
            }
        }
        frameFormat.setColumnCount(c);
        frameFormat.setColumnSpacing(d);
        frameFormat.setWrapText(b1);
        frameFormat.setAnchoringType(b2);
        frameFormat.setCenterText(b3);

        // Each computed level format is stored in dst's text style under index i + 1, so computed
        // level 0 goes to style level 1.
        IParagraphFormat[] pfs = getParagraphFormats();
        for (int i = 0; i < pfs.length; i++)
        {
            ((TextStyle)dst.getTextFrameFormat().getTextStyle()).setLevel(i + 1, (ParagraphFormat)pfs[i]);
        }
    }

    /**
     * Rebuilds only when the cache is null or the revision has moved. AutoShape or SmartArtShape
     * owners use computeParagraphFormats, a BaseSlide uses getSlideFormats, a Cell uses
     * getCellFormats, and anything else, or no parent, gets getDefaultFormats. If
     * computeParagraphFormats returns null, cachedFormats stays null and the next call recomputes
     * even though the revision matches.
     */
    final IParagraphFormat[] getParagraphFormats()
    {
        if (cachedFormats == null || formatsVersion != textFrameFormat.getRevision())
        {
            if (parent != null)
            {
                if (TypeChecks.isInstance(parent, AutoShape.class) || TypeChecks.isInstance(parent, SmartArtShape.class))
                {
                    // savedColor goes in and the builder's colour comes back through the
                    // one-element array.
                    Color2[] colorArr = new Color2[] { savedColor };
                    cachedFormats = computeParagraphFormats(colorArr);
                    savedColor = colorArr[0];
                    formatsVersion = textFrameFormat.getRevision();
                }
                else
                {
                    BaseSlide slide = TypeChecks.castTo(parent, BaseSlide.class);
                    if (slide != null)
                    {
                        Color2[] colorArr = new Color2[] { savedColor };
                        cachedFormats = getSlideFormats(slide, colorArr);
                        savedColor = colorArr[0];
                        formatsVersion = textFrameFormat.getRevision();
                    }
                    else 
                    {
                        Cell cell = TypeChecks.castTo(parent, Cell.class);
                        if (cell != null)
                        {
                            // For a cell, the slide comes from the resolved slide component, and
                            // the cell's transform target drives bold, italic and colour.
                            BaseSlide slide0 = (BaseSlide)getSlide();
                            MasterSlide layout = getMasterSlide(slide0);
                            Color2[] colorArr = new Color2[] { savedColor };
                            cachedFormats = getCellFormats(slide0, layout, cell.getTextSettings().getTransformTarget(), colorArr);
                            savedColor = colorArr[0];
                            formatsVersion = textFrameFormat.getRevision();
                        }
                        else 
                        {
                            // The revision is stored on this path too, so the defaults are not
                            // rebuilt until the format changes.
                            formatsVersion = textFrameFormat.getRevision();
                            cachedFormats = getDefaultFormats();
                        }
                    }
                }
            }
            else 
            {
                formatsVersion = textFrameFormat.getRevision();
                cachedFormats = getDefaultFormats();
            }
        }
        return cachedFormats;
    }

    /**
     * A missing body-properties holder gives false. Otherwise the result is true only when the
     * preset id is none of -1, 41 and 0.
     */
    final boolean hasValidType()
    {
        AdjustmentHolder bodyProperties = textFrameFormat.getBodyProperties();
        boolean result = false;
        
        if(bodyProperties != null)
        {
            result = bodyProperties.getPresetId() != -1 && bodyProperties.getPresetId() != 41 && bodyProperties.getPresetId() != 0; 
        }
        
        return result;
    }

    /**
     * Resolves the master: a Slide uses getMasterSlideOrNull, a LayoutSlide uses its master, and a
     * MasterSlide is returned as it is. Any other slide type gives null.
     */
    private static MasterSlide getMasterSlide(BaseSlide slide)
    {
        MasterSlide layout;
        Slide slide0 = TypeChecks.castTo(slide, Slide.class);

        if (slide0 != null)
        {
            layout = (MasterSlide)slide0.getMasterSlideOrNull();
        }
        else 
        {
            LayoutSlide layoutSlide = TypeChecks.castTo(slide, LayoutSlide.class);
            if (layoutSlide != null)
            {
                layout = (MasterSlide)layoutSlide.getMasterSlide();
            }
            else 
            {
                layout = TypeChecks.castTo(slide, MasterSlide.class);
            }
        }
        return layout;
    }

    /**
     * Without a presentation, every level shares the single Presentation.defaultParagraphFormat
     * instance. With one, levels come straight from the default text style without derivation, so
     * an absent level stays null.
     */
    private ParagraphFormat[] getDefaultFormats()
    {
        ParagraphFormat[] cached1 = new ParagraphFormat[9];

        if (this.getPresentation() != null)
        {
            TextStyle ts = ((Presentation)this.getPresentation()).defaultTextStyle;
            for (int i = 0; i < cached1.length; i++)
            {
                cached1[i] = (ParagraphFormat)ts.getLevel(i);
            }
        }
        else
        {
            for (int i = 0; i < cached1.length; i++)
                cached1[i] = (ParagraphFormat)Presentation.defaultParagraphFormat;
        }

        return cached1;
    }
    
    /**
     * Each level starts from the presentation's default text style and is derived from
     * Presentation.defaultParagraphFormat. Levels with no entry share para, which is derived from
     * the master body style's default when a master exists. color[0] is always cleared here.
     */
    private ParagraphFormat[] getSlideFormats(BaseSlide slide, Color2[] color)
    {
        ParagraphFormat[] cached = new ParagraphFormat[9];
        color[0] = null;
        MasterSlide layout = getMasterSlide(slide);
        TextStyle defaultTextStyle = ((Presentation)this.getPresentation()).defaultTextStyle;
        for (int i = 0; i < cached.length; i++)
        {
            cached[i] = (ParagraphFormat)defaultTextStyle.getLevel(i);
        }
        // para is created with the same parent as the default style's default paragraph format,
        // not with this frame.
        ParagraphFormat para = new ParagraphFormat(((ParentContainer)defaultTextStyle.getDefaultParagraphFormat()).getParent_Immediate());
        if (layout != null)
            para = para.deriveFrom(layout.getBodyStyle().getDefaultParagraphFormat());
        for (int i = 0; i < cached.length; i++)
        {
            cached[i] = cached[i] == null ? para : cached[i].deriveFrom(Presentation.defaultParagraphFormat);
        }

        return cached;
    }
    
    /**
     * Uses the master's other style when a master exists and the presentation default otherwise.
     * The frame's own style is merged onto each level last, when present.
     */
    private IParagraphFormat[] getCellFormats(BaseSlide slide0, IMasterSlide layout, TransformTarget tt, Color2[] color)
    {
        IParagraphFormat[] cached = new ParagraphFormat[9];
        color[0] = null;
        TextStyle defaultTextStyle = ((Presentation)slide0.getPresentation()).defaultTextStyle;
        if (layout != null)
            defaultTextStyle = (TextStyle)layout.getOtherStyle();

        // With a transform target, each level is derived from its style level, or is a fresh
        // default copy when missing. Without a target, every level is a fresh copy of the default
        // paragraph format.
        if (tt != null)
        {
            for (int i = 0; i < cached.length; i++)
            {
                cached[i] = defaultTextStyle.getLevel(i);
                if (cached[i] == null)
                {
                    cached[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
                }
                else
                {
                    cached[i] = ((ParagraphFormat)cached[i]).deriveFrom(Presentation.defaultParagraphFormat);
                }
            }
        }
        else
        {
            for (int i = 0; i < cached.length; i++)
                cached[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
        }

        if (tt != null)
        {
            // Only a colour that resolves against the slide causes fill type 1 with scheme colour
            // 12 on every level. Bold and italic are always copied from the target.
            color[0] = ((ColorFormat)tt.getColor()).resolveColor(slide0, null);
            for (int i = 0; i < cached.length; i++)
            {
                cached[i].getDefaultPortionFormat().setFontBold(tt.isBold());
                cached[i].getDefaultPortionFormat().setFontItalic(tt.isItalic());
                if (color[0] != null)
                {
                    cached[i].getDefaultPortionFormat().getFillFormat().setFillType((byte)1);
                    cached[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(12);
                }
            }
        }
        if (textFrameFormat.getStyle() != null)
        {
            for (int i = 0; i < cached.length; i++)
            {
                cached[i] = textFrameFormat.getStyle().mergeLevel(i, cached[i]);
            }
        }

        return cached;
    }
    

    final boolean isInitialized()
    {
        return initialized;
    }
    final void setInitialized(boolean value)
    {
        this.initialized = value;
    }

    /**
     Represents paragraphs of the text frame.
     
     @return Paragraphs collection.
    */
    public final IParagraphCollection getParagraphs()
    {
        return this.paragraphs;
    }
    /**
     * Raw text is read and written through the paragraph collection; setText also goes through
     * setRawText.
     */
    final String getRawText()
    {
        return this.paragraphs.getRawText();
    }
    final void setRawText(String value)
    {
        this.paragraphs.setRawText(value);
    }

    /**
     Represents plain text of the text frame. 
     
     @return Text of the text frame.
    */
    public final String getText()
    {
        // A presentation source is looked up only when both the presentation component and its
        // presentation exist. Presentation.resolveEncoding then reports a processing status and
        // native bytes through the one-element arrays.
        PresentationSource source = null;
        if (getPresentationComponent() != null && getPresentationComponent().getPresentation() != null)
        {
            source = (PresentationSource)((Presentation)getPresentationComponent().getPresentation()).getSource();
        }

        String[] tokens = new String[] { null };
        int[] st = new int[] { 0 };

        String[][] tempStrings = new String[][] {null};
        byte[][] bytes = new byte[][] {null};
        st[0] = Presentation.resolveEncoding(source, bytes);
        byte[] nativeBytes = bytes[0];

        tempStrings[0] = NativeTextContext.emptyStrings();
        if (st[0] == ProcessingStatus.ENCODED && nativeBytes != null &&
            nativeBytes.length > 0)
        {
    	    // Decoding happens only for ENCODED status with at least one byte. The decoded text is
    	    // split on any of the four line-break forms; otherwise tempStrings keeps
    	    // NativeTextContext.emptyStrings().
    	    tempStrings[0] = StringUtil.split(Presentation.decodeBytes(nativeBytes), 
        			new String[]{"\r\n", "\n", "\r", "\n\r"}, 0);
        }

        Integer depth = 0;
        // When this entry is the outermost one (depth 1), the counter is entered and released once
        // more and entered again, and the resulting depth is recorded. An IllegalStateException
        // sets depth back to 0.
        ActivationCounter.enter();
        if (ActivationCounter.depth() == 1)
        {
            try
            {
                ActivationCounter.enter().release();
                ActivationCounter.enter();
                depth = ActivationCounter.depth();
            }
            catch (IllegalStateException ex)
            {
                depth = 0;
                CommonUtils.ignoreException(ex);
            }
        }

        boolean native10 = ImportRegistry.getCurrent() != null && ImportRegistry.getCurrent() instanceof NativeTextContext;

        // Emulation is required when native text is unsupported while a NativeTextContext import
        // is current, when the status is FALLBACK, or when the recorded depth is 1.
        boolean requiresEmulation = !NativeTextContext.isSupported() && native10 || st[0] == ProcessingStatus.FALLBACK ||
                                    depth == 1;

        tokens[0] = StringUtil.join(" ", tempStrings[0]);

        String input = tokens[0];
        // Raw paragraph text is returned unchanged for emulation or ENCODED status. Every other
        // case passes it through NativeTextContext.normalize.
        if (requiresEmulation || st[0] == ProcessingStatus.ENCODED)
            return getRawText();
        else
            return NativeTextContext.normalize(getRawText());
    }
    /**
     Sets plain text of the text frame. 
     
     @param value Text of the text frame.
    */
    public final void setText(String value)
    {
        ((TextFrame)(this)).setRawText(value);
    }

    /**
     Represents the format of the text frame.
     
     @return Format of the text frame.
    */
    public final ITextFrameFormat getTextFrameFormat()
    {
        return this.textFrameFormat;
    }

    /**
     * Created once on first request and reused, so callers share one query object per frame.
     */
    public final IHyperlinkQueries getHyperlinkQueries()
    {
        if (hyperlinkQueries == null)
        {
            hyperlinkQueries = new HyperlinkQueries(this);
        }
        return hyperlinkQueries;
    }

    /**
     * Asks each paragraph in iteration order to join its own portions.
     */
    public final void joinPortionsWithSameFormatting()
    {
        Iterator iterator = this.getParagraphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((IParagraph)iterator.next()).joinPortionsWithSameFormatting();
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     Highlights the text with specified color.
     
     @param text Source text.
     @param highlightColor Highlighting color.
    */
    public final void highlightText(String text, Color highlightColor)
    {
        highlightWithColor(text, ArgbColor.fromAwtColor(highlightColor));
    }

    void highlightWithColor(String textToHighlight, ArgbColor color)
    {
        // The overload without options uses a fresh TextHighlightingOptions.
        highlightTextInternal(textToHighlight, color.toArgbColor(), new TextHighlightingOptions());
    }

    /**
     Highlights the text with specified color.
     
     @param text Source text.
     @param highlightColor Highlighting color.
     @param options Highlighting options.
    */
    public final void highlightText(String text, Color highlightColor, ITextHighlightingOptions options)
    {
        highlightTextInternal(text, ArgbColor.fromAwtColor(highlightColor), options);
    }

    /**
     * Treats the text literally. Every regex metacharacter, comma, hash and whitespace character
     * is escaped with a backslash before optional \b word boundaries are added. Example: "a.b c"
     * becomes a\.b\ c, and with whole words only it becomes \ba\.b\ c\b. Null or empty text throws
     * before any regex is built.
     */
    void highlightTextInternal(String textToHighlight, ArgbColor highlightColor, ITextHighlightingOptions highlightOptions)
    {
        if (StringUtil.isNullOrEmpty(textToHighlight))
        {
            throw new ArgumentException("Text to highlight can not be null or empty", "text");
        }

        int options = 0;

        // Null options mean case-sensitive matching without word boundaries.
        if (highlightOptions != null)
        {
            // case-insensitive, Unicode-aware matching
            if (!highlightOptions.getCaseSensitive())
                options |= 0x42;
        }

        textToHighlight = new Regex("[-[\\]{}()*+?.,\\\\^$|#\\s]").replace(textToHighlight, "\\$0");

        if (highlightOptions != null)
        {
            if (highlightOptions.getWholeWordsOnly())
            {
                textToHighlight = StringUtil.concat("\\b", textToHighlight, "\\b");
            }
        }

        highlightMatches(new Regex(textToHighlight, options), highlightColor.toArgbColor());
    }

    /**
     Highlights the text with regex with specified color.
     
     @param regex Source regex.
     @param highlightColor Highlighting color.
     @param options Highlighting options.
    */
    public final void highlightRegex(String regex, Color highlightColor, ITextHighlightingOptions options)
    {
        highlightRegexInternal(regex, ArgbColor.fromAwtColor(highlightColor), options);
    }

    /**
     * The pattern is used as given. Wrapping for whole words is skipped when the pattern already
     * contains \b anywhere, so "\bcat" is left alone while "cat" becomes "\bcat\b". Null or empty
     * patterns throw.
     */
    void highlightRegexInternal(String regex, ArgbColor highlightColor, ITextHighlightingOptions highlightOptions)
    {
        if (StringUtil.isNullOrEmpty(regex))
        {
            throw new ArgumentException("Regex to highlight can not be null or empty", "regex");
        }
    
        int options = 0;
    
        if (highlightOptions != null)
        {
            // case-insensitive, Unicode-aware matching
            if (!highlightOptions.getCaseSensitive())
                options |= 0x42;
        }
    
        if (highlightOptions != null &&
            highlightOptions.getWholeWordsOnly() && 
            !StringUtil.contains(regex, "\\b"))
        {
            regex = StringUtil.concat("\\b", regex, "\\b");
        }

        highlightMatches(new Regex(regex, options), highlightColor.toArgbColor());
    }

    /**
     * Runs the regex over getRawText and does nothing further unless something matches. It then
     * records each portion's start offset in that string and collects every match start and
     * length. Only after that does applyHighlights split and colour portions.
     */
    private void highlightMatches(Regex rx, ArgbColor color)
    {
        String str = getRawText();
    
        if (rx.isMatch(str))
        {
            List<Integer> textPos = new List<Integer>();
            List<com.aspose.slides.Portion> textPortions = new List<com.aspose.slides.Portion>();
            List<Integer> matchPosition = new List<Integer>();
            List<Integer> matchLength = new List<Integer>();
    
            int count = 0;
    
            Iterator paragraphIterator = getParagraphs().iterator();
            try
            {
                while (paragraphIterator.hasNext())
                {
                    Iterator portionIterator = ((Paragraph)paragraphIterator.next()).getPortions().iterator();
                    try
                    {
                        while (portionIterator.hasNext())
                        {
                            com.aspose.slides.Portion spo = (com.aspose.slides.Portion)portionIterator.next();
                            textPos.addItem(count);
                            textPortions.addItem(spo);
                            count += spo.getRawText().length();
                        }
                    }
                    finally
                    {
                        if (TypeChecks.isAssignable(portionIterator, IDisposable.class))
                        {
                            ((IDisposable)portionIterator).dispose();
                        }
                    }
                    // One extra character is counted after each paragraph. Example: paragraphs
                    // with portions "ab", "cd" and then "ef" give offsets 0, 2 and 5.
                    count++;
                }
            }
            finally
            {
                if (TypeChecks.isAssignable(paragraphIterator, IDisposable.class))
                {
                    ((IDisposable)paragraphIterator).dispose();
                }
            }
    
            // Matches are gathered in order of start offset, which is the order applyHighlights
            // consumes them from the front.
            Iterator matchIterator = rx.matches(str).iterator();
            try
            {
                while (matchIterator.hasNext())
                {
                    Match m = (Match)matchIterator.next();
                    matchPosition.addItem(m.getStart());
                    matchLength.addItem(m.getLength());
                }
            }
            finally
            {
                if (TypeChecks.isAssignable(matchIterator, IDisposable.class))
                {
                    ((IDisposable)matchIterator).dispose();
                }
            }
    
            applyHighlights(str, textPos, textPortions, matchPosition, matchLength, color.toArgbColor());
        }
    }

    /**
     * Walks character index i over the raw text, treating the offset, portion and match lists as
     * queues consumed from index 0. At each portion start, the portion is split when the head
     * match begins after its start or ends before its end. The piece that must be revisited is
     * queued back at the boundary offset. Inside a match, each touched portion gets the colour
     * once, and the match is dropped after its last character.
     */
    private void applyHighlights(String str, List<Integer> textPos, List<com.aspose.slides.Portion> textPortions,
        List<Integer> matchPosition, List<Integer> matchLength, ArgbColor color)
    {
        boolean inside = false;
        boolean process = false;
        int highlightlength = 0;
        com.aspose.slides.Portion currentPortion = null;
    
        for (int i = 0; i < str.length(); i++)
        {
            if (textPos.size() > 0 && i == textPos.get_Item(0))
            {
                currentPortion = textPortions.get_Item(0);
                process = false;
                textPos.removeAt(0);
                textPortions.removeAt(0);
    
                if (matchPosition.size() > 0 &&
                    i + currentPortion.getRawText().length() > matchPosition.get_Item(0))
                {
                    if (i < matchPosition.get_Item(0))
                    {
                        // The match starts later inside this portion, so the prefix becomes a new
                        // portion inserted before it. Example: "hello world" at offset 0 with a
                        // match at 6 gives cutLength 6, a new portion "hello " and the current
                        // portion "world", queued again at offset 6.
                        int cutLength = matchPosition.get_Item(0) - i;
                        String beforeSelection = StringUtil.substring(currentPortion.getRawText(), 0,
                            cutLength);
                        String afterSelection = StringUtil.substringFrom(currentPortion.getRawText(),
                            cutLength);
                        com.aspose.slides.Portion newPortion = new com.aspose.slides.Portion(currentPortion);
    
                        newPortion.setRawText(beforeSelection);
                        currentPortion.setRawText(afterSelection);
    
                        textPos.insertItem(0, matchPosition.get_Item(0));
                        textPortions.insertItem(0, currentPortion);
    
                        int sourcePortionPos = currentPortion.getParentParagraph().getPortions().indexOf(currentPortion);
                        currentPortion.getParentParagraph().getPortions().insert(sourcePortionPos, newPortion);
    
                        currentPortion = newPortion;
                    }
                    else 
                        if (i + currentPortion.getRawText().length() > matchPosition.get_Item(0) +
                                                                     matchLength.get_Item(0))
                        {
    
                            // The match ends inside this portion, so the tail becomes a new
                            // portion inserted after it and queued at the match end. Example:
                            // "abcdef" at offset 10 with a match at 10 of length 2 keeps "ab" and
                            // queues "cdef" at 12.
                            int cutLength = matchPosition.get_Item(0) + matchLength.get_Item(0) - i;
                            String beforeSelection = StringUtil.substring(currentPortion.getRawText(), 0,
                                cutLength);
                            String afterSelection = StringUtil.substringFrom(currentPortion.getRawText(),
                                cutLength);
                            com.aspose.slides.Portion newPortion = new com.aspose.slides.Portion(currentPortion);
    
                            newPortion.setRawText(afterSelection);
                            currentPortion.setRawText(beforeSelection);
    
                            textPos.insertItem(0, matchPosition.get_Item(0) + matchLength.get_Item(0));
                            textPortions.insertItem(0, newPortion);
    
                            int sourcePortionPos = currentPortion.getParentParagraph().getPortions().indexOf(currentPortion) +
                                                   1;
                            currentPortion.getParentParagraph().getPortions().insert(sourcePortionPos, newPortion);
                        }
                }
            }
    
            // The counter is loaded from the head match whenever it is 0, which means at the start
            // and right after a match completes.
            if (highlightlength == 0)
            {
                highlightlength = matchLength.get_Item(0);
            }
    
            // A match is entered only when i reaches its exact start offset.
            if (!inside)
            {
                inside = i == matchPosition.get_Item(0);
            }
    
            if (inside)
            {
                // process is reset at each portion start, so a match that spans several portions
                // colours each of them once.
                if (!process)
                {
    
                	((ColorFormat)currentPortion.getPortionFormat().getHighlightColor()).setColor(color.toArgbColor());
                    process = true;
                }

                highlightlength--;

                if (highlightlength == 0)
                {
                    matchPosition.removeAt(0);
                    matchLength.removeAt(0);
                    inside = false;
                }
            }

            // The walk ends as soon as every match has been applied, without scanning the rest of
            // the text.
            if (matchPosition.size() == 0)
            {
                break;
            }
        }
    }

    /**
     * Returns the same object as getTextFrameFormat, typed as the concrete class.
     */
    final TextFrameFormat getFormat()
    {
        return this.textFrameFormat;
    }

    /**
     * Returns true at once for right-to-left text, for any paragraph with an explicit format, or
     * when two paragraphs at the same depth carry different left margins. Returns false only when
     * each depth has one consistent margin. Example: depths 0, 1, 0 with margins 10, 20, 10 give
     * false, and a fourth paragraph at depth 0 with margin 12 gives true.
     */
    final boolean hasUniformMarginLeft()
    {
        if (textFrameFormat.isRightToLeft())
        {
            return true;
        }
    
        Dictionary<Short, Float> left = new Dictionary<Short, Float>();
        Iterator iterator = this.getParagraphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Paragraph para = (Paragraph)iterator.next();
                if (para.hasExplicitFormat())
                {
                    return true;
                }

                // The one-element array serves as tryGetValue's out parameter. The first paragraph
                // seen at each depth fixes the reference margin.
                Float[] value = new Float[] { 0.0f };
                boolean found = left.tryGetValue(para.getParagraphFormatInternal().getDepthValue(), value);
                float val = value[0];
                if (found)
                {
                    // NaN never equals NaN, so two NaN margins need their own check to count as
                    // equal.
                    if (SingleHelper.isNaN(val) && SingleHelper.isNaN(para.getParagraphFormatInternal().getMarginLeft()) ||
                        (para.getParagraphFormatInternal().getMarginLeft() == val))
                        continue;

                    return true;
                }
                else
                {
                    left.addItem(Short.valueOf(para.getParagraphFormatInternal().getDepthValue()), Float.valueOf(para.getParagraphFormatInternal().getMarginLeft()));
                }
            }
            return false;
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * Stops at the first MathPortion in any paragraph. No paragraphs or no math portions give
     * false, and both iterators are disposed even on the early return.
     */
    final boolean hasMathPortion()
    {
        Iterator iterator = this.getParagraphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Iterator portions = ((IParagraph)iterator.next()).getPortions().iterator();
                try
                {
                    while (portions.hasNext())
                    {
                        if (TypeChecks.isInstance((IPortion)portions.next(), MathPortion.class))
                        {
                            return true;
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.isAssignable(portions, IDisposable.class))
                    {
                        ((IDisposable)portions).dispose();
                    }
                }
            }
            return false;
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     Returns the slide component.
     
     @return Slide component.
    */
    public final IBaseSlide getSlide()
    {
        // Null when no slide component can be resolved from the parent chain.
        return this.getSlideComponent() != null ? this.getSlideComponent().getSlide() : null;
    }

    /**
     Returns the presentation component.
     
     @return Presentation component.
    */
    public final IPresentation getPresentation()
    {
        // The presentation is taken from the slide component, not from getPresentationComponent. A
        // frame without a slide component therefore gets null here even if a presentation
        // component exists.
        return this.getSlideComponent() != null ? this.getSlideComponent().getPresentation() : null;
    }
}

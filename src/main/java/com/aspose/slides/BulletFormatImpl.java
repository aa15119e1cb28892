/*
 * Holds the bullet settings of one paragraph format: type, symbol character and font name, font,
 * relative height, color, picture, numbering start and style, and two hard flags. Setters change a
 * field only when the new value differs, and then bump a private counter. getVersion adds that
 * counter to the versions of the color, the picture and the first portion's formats, so callers
 * can detect any change. Unset values use sentinels taken from the shared defaults instance: -1
 * for bytes and shorts, NaN for height. assignFrom, updateFrom, loadFrom, applyTo and inheritFrom
 * copy state between formats and read these sentinels as "not set".
 * applyDefaultParagraphIndentsShifts turns the bullet type and font size into a paragraph indent
 * and left margin.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.diagnostics.DebugHelper;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.StringHelper;

/**
 * Acts as its own DOM container: the color, picture and symbol objects built by the private
 * constructor receive this instance as their owner.
 */
final class BulletFormatImpl implements IBulletFormat, IBulletFormatInternal , IDomContainer
{
    /**
     * Bullet type. -1 means unset and 0 means no bullet; per isCompatibleType, 1 is symbol, 2 is
     * numbered and 3 is picture.
     */
    private byte bulletType;
    /**
     * Stored as a byte rather than a boolean so that -1 can mean unset; loadFrom stores only 1 or
     * 0.
     */
    private byte hardFont;
    private byte hardColor;
    /**
     * Index into fontCollection. When it has no value there is no font, and getFont returns null.
     */
    private Nullable<Integer> fontIndex = new Nullable<Integer>();
    /**
     * Bullet size as a percentage of the text height; NaN means unset.
     */
    private float height;
    private short startWith;
    private byte numberedStyle;
    private Picture picture;
    /**
     * Becomes true once getPortion has resolved. Together with portion and paragraph, it caches
     * the first portion of the owning paragraph.
     */
    private boolean portionLoaded;
    private Portion portion;
    private Paragraph paragraph;

    private final ColorFormat color;
    private final BulletByteProperty bulletFontData;
    private final BulletCharProperty symbolData;


    private FontRegistry fontCollection;

    private ParentContainer parent;
    private IPresentationComponent parentComponent;
    private ParagraphFormat paragraphFormat;

    /**
     * Own change counter; getVersion combines it with the versions of related components.
     */
    private long version;

    /**
     * Template of unset values built by the private constructor. The package constructor copies
     * from it and updateFrom compares against it. It has no parent or font registry, but its
     * getFont still returns null because its font index is empty.
     */
    static final BulletFormatImpl defaults = new BulletFormatImpl();

    /**
     * Initializes a new instance of BulletFormatImpl class.
     */
    BulletFormatImpl(ParentContainer parent, ColorFormat color, Picture picture, BulletByteProperty bulletFontData, BulletCharProperty symbolData)
    {
        this.parent = parent;
        this.color = color;
        this.paragraphFormat = com.aspose.slides.internal.types.TypeChecks.cast(parent, ParagraphFormat.class);
        this.picture = picture;
        this.bulletFontData = bulletFontData;
        this.symbolData = symbolData;

        // Copies the sentinel values from defaults, so a new format starts with every scalar
        // property unset.
        hardFont = defaults.isBulletHardFont();
        hardColor = defaults.isBulletHardColor();
        height = defaults.getHeight();
        bulletType = defaults.getType();
        startWith = defaults.getNumberedBulletStartWith();
        numberedStyle = defaults.getNumberedBulletStyle();
        // The registry is looked up through the presentation component resolved from parent, so
        // parent must be assigned before this call.
        fontCollection = FontRegistryProvider.getFontRegistry(getParent_IPresentationComponent());
    }

    /**
     * Initializes a new instance of the class.
     */
    private BulletFormatImpl()
    {
        // Sentinels marking each property as unset; applyTo, inheritFrom and the indent code test
        // for these values.
        this.hardFont = -1;
        this.hardColor = -1;
        height = Float.NaN;
        this.bulletType = -1;
        this.startWith = -1;
        this.numberedStyle = -1;

        // These sub-objects are created fresh and owned by this instance, whereas the other
        // constructor receives them from its caller.
        this.color = new ColorFormat(this);
        this.picture = new Picture(this);
        this.symbolData = new BulletCharProperty(this);
        this.bulletFontData = new BulletByteProperty(this);
    }

    //// <summary>
    //// The bullet type.
    //// </summary>
    @Override
    public final byte getType()
    { return bulletType; }
    @Override
    public final void setType(byte value)
    {
        // The guard keeps the version unchanged when the same value is set again; the other
        // guarded setters follow the same pattern.
        if (bulletType!= value)
        {
            bulletType = value;
            incrementVersion();
        }
    }
    @Override
    public final char getChar()
    { return (char)getSymbolData().getCharCode(); }
    @Override
    public final void setChar(char value)
    {
        // The char code is stored as a short, so the char is narrowed with (short) before
        // comparison. For example, char 0xFFFF becomes -1, the value hasSymbol treats as no
        // symbol.
        if (getSymbolData().getCharCode() != (short)value)
        {
            getSymbolData().setCharCode((short)value);
            incrementVersion();
        }
    }
    //// <summary>
    //// The bullet name
    //// </summary>
    @Override
    public final String getFontName()
    { return getSymbolData().getText(); }
    public final void setFontName(String value) {
        // The text lives in the same symbol data that backs getChar; changing it bumps the
        // version.
        if (!StringHelper.stringsEqual(getSymbolData().getText(), value)) {
            getSymbolData().setText(value);
            incrementVersion();
        }
    }
    //// <summary>
    //// The bullet font.
    //// </summary>
    @Override
    public final IFontData getFont()
    {
        // Only the low 16 bits of the stored index select the registry entry; for example, an
        // index of 65537 reads entry 1.
        if (!fontIndex.hasValue()) return null;
        return fontCollection.getEntry(fontIndex.getValue() & 0xFFFF).getFontData();
    }
    @Override
    public final void setFont(IFontData value)
    {
        // A non-null font is registered with a script type derived from its name, and the returned
        // index is kept; null clears the index.
        if (value != null)
        {
            fontIndex = new Nullable<Integer>(fontCollection.addFont(FontRegistry.getScriptType(value.getFontName()), value));
        }
        else
        {
            fontIndex = new Nullable<Integer>();
        }

        // Unlike the other setters, this increment runs unconditionally, so assigning the same
        // font again still bumps the version.
        incrementVersion();
    }
    //// <summary>
    //// The height of bullet in percents of corresponding text height.
    //// </summary>
    @Override
    public final float getHeight()
    { return height; }
    @Override
    public final void setHeight(float value)
    {
        if (height != value) {
            height = value; incrementVersion();
        }
    }
    //// <summary>
    //// The color of symbol bullet.
    //// </summary>
    @Override
    public final IColorFormat getColor()
    { return color; }

    //// <summary>
    //// The first number in numbered bullets sequence.
    //// </summary>
    @Override
    public final short getNumberedBulletStartWith()
    { return startWith; }
    @Override
    public final void setNumberedBulletStartWith(short value)
    {
        if (startWith != value)
        {
            startWith = value;
            incrementVersion();
        }
    }
    ////<summary>
    //// The style of numbered bullets.
    //// </summary>
    @Override
    public final byte getNumberedBulletStyle()
    { return numberedStyle; }
    @Override
    public final void setNumberedBulletStyle(byte value)
    {
        if (numberedStyle != value)
        {
            numberedStyle = value;
            incrementVersion();
        }
    }

    //// <summary>
    //// Whether bullet use color defined in BulletColor.
    //// </summary>
    @Override
    public final byte isBulletHardColor()
    { return hardColor; }
    @Override
    public final void setBulletHardColor(byte value)
    {
        if (hardColor != value)
        {
            hardColor = value;
            incrementVersion();
        }
    }

    //// <summary>
    //// Whether bullet use font defined in BulletFont.
    //// </summary>
    @Override
    public final byte isBulletHardFont()
    { return hardFont; }
    @Override
    public final void setBulletHardFont(byte value)
    {
        if (hardFont != value)
        {
            hardFont = value;
            incrementVersion();
        }
    }

    //// <summary>
    //// The image bullet.
    //// </summary>
    @Override
    public final ISlidesPicture getPicture()
    { return picture; }


    /**
     * Sets automatic paragraph's indent and shift values depending on its bullet
     * and bullets of parent paragraphs.
     */
    @Override
    public final void applyDefaultParagraphIndentsShifts()
    {
        Paragraph para;
        // The bullet's paragraph format must sit directly on a paragraph that is already in a text
        // frame, because that frame's level styles supply the reference values.
        para = com.aspose.slides.internal.types.TypeChecks.cast(paragraphFormat.getParent_Immediate(), Paragraph.class);
        if (para == null)
            throw new InvalidOperationException("Parent formatted object is not a paragraph.");
        if (para.getParentTextFrame() == null)
            throw new InvalidOperationException("Paragraph wasn"+"'"+"t added to any ITextFrame.Paragraphs collection (add it first).");

        // Example: a symbol bullet with a first-portion font height of 20 gets coefficient 0.95
        // and indent 0.95 × 360000 / 12700 ≈ 26.93.
        float indent = computeIndent(para);
        // No bullet, or a zero coefficient, sets both indent and margin to NaN so they are left
        // unset.
        if (indent == 0)
        {
            paragraphFormat.setIndent(Float.NaN);
            paragraphFormat.setMarginLeft(Float.NaN);
        }
        else
        {
            // Picks the text-style level matching the paragraph depth; a negative depth falls back
            // to level 0.
            IParagraphFormat parenParaFormat = para.getParentTextFrame()
                                                        .getTextStyle()
                                                        .getLevelFormats()[para.getParagraphFormat().getDepth()> 0 ? para.getParagraphFormat().getDepth() : (short) 0];
            // When the level has no bullet type, the bullet hangs: the margin moves right by the
            // indent and the first line uses a negative indent. In the example, margin = level
            // margin + 26.93 and indent = -26.93.
            if (parenParaFormat.getBullet().getType() == -1)
            {
                paragraphFormat.setIndent(-indent);
                paragraphFormat.setMarginLeft(parenParaFormat.getMarginLeft() + indent);
            }
            else
            {
                // When the bullet kinds are compatible, both values are left unset so the level's
                // own indent and margin apply.
                if (isCompatibleType(parenParaFormat.getBullet().getType(), paragraphFormat.getBullet().getType()))
                {
                    paragraphFormat.setIndent(Float.NaN);
                    paragraphFormat.setMarginLeft(Float.NaN);
                }
                else
                {
                    // A non-positive level indent is folded into the margin. For example, level
                    // margin 50, level indent -20 and computed indent 26.93 give margin 56.93. A
                    // positive level indent is ignored.
                    if (parenParaFormat.getIndent() <= 0)
                    {
                        paragraphFormat.setIndent(-indent);
                        paragraphFormat.setMarginLeft(parenParaFormat.getMarginLeft() + parenParaFormat.getIndent() + indent);
                    }
                    else
                    {
                        paragraphFormat.setIndent(-indent);
                        paragraphFormat.setMarginLeft(parenParaFormat.getMarginLeft() + indent);
                    }
                }
            }
        }
    }

    @Override
    public final IBulletFormatEffectiveData getEffective()
    { throw new InvalidOperationException("Impl classes don"+'\''+"t need GetEffective() method."); }


    final BulletByteProperty getBulletFontData()
    { return bulletFontData; }
    final BulletCharProperty getSymbolData()
    { return symbolData; }
    final Picture getBulletPicture()
    { return picture; }

    @Override
    public final boolean hasBullet()
    {
        // Both 0 and the unset value -1 mean that no bullet is drawn.
        if ((getType() == 0) || (getType() == -1))
            return false;
        return true;
    }

    final boolean hasSymbol()
    {
        // A char code of -1 means no symbol has been set.
        return getSymbolData().getCharCode() != -1;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent()
    {
        // Resolved lazily and cached; if resolution leaves null, the lookup repeats on the next
        // call. The one-element array serves as the resolver's output slot.
        if (parentComponent == null)
        {
            IPresentationComponent[] ret = new IPresentationComponent[] { parentComponent };
            ComponentResolver.resolve(IPresentationComponent.class, this.parent, ret);

            parentComponent = ret[0];
        }

        return parentComponent;
    }

    //// <summary>
    //// Unconditionally copies all properties from an instance given.
    //// </summary>
    //// <param name="bulletFormat"> The properties source.</param>
    final void assignFrom(IBulletFormat bulletFormat )
    {
        // Copies every field, sentinels included, unlike updateFrom. The source must be a
        // BulletFormat for the casts to succeed, and its font must be a FontData.
        this.hardColor = bulletFormat.isBulletHardColor();
        this.hardFont = bulletFormat.isBulletHardFont();
        this.getSymbolData().setCharCode(((BulletFormat)bulletFormat).getSymbolData().getCharCode());
        this.getSymbolData().setText(((BulletFormat)bulletFormat).getSymbolData().getText());
        this.color.copyFrom(bulletFormat.getColor() );

        // Goes through setFont so the font is registered in this format's own registry instead of
        // reusing the source's index.
        this.setFont((FontData)bulletFormat.getFont() );

        this.height = bulletFormat.getHeight();

        this.picture.copyFrom(((BulletFormat)bulletFormat).getPicture());
        this.bulletType = bulletFormat.getType();
        this.startWith = bulletFormat.getNumberedBulletStartWith();
        this.numberedStyle = bulletFormat.getNumberedBulletStyle();
        // Fields are assigned directly, bypassing the setters, so one increment marks the whole
        // copy.
        incrementVersion();
    }

    //// <summary>
    //// Copies from another(source) bullet format the properties that differ from the default values.
    //// </summary>
    //// <param name="bf"> Bullet format new properties data source.</param>
    final void updateFrom(IBulletFormat bf)
    {
        // Each property is copied only when the source differs from the unset template. For
        // example, a source height of NaN keeps this height, while 120 replaces it.
        if ( bf.getType() != defaults.getType())
            this.bulletType = bf.getType();
        // defaults.getFont() is null, so any non-null source font is applied.
        if ( bf.getFont() != defaults.getFont())
            this.setFont(bf.getFont());
        if ( !CommonUtils.objectsEqual(bf.getColor(), defaults.getColor()))
            this.color.copyFrom(bf.getColor());
        if ( !CommonUtils.floatsEqual(bf.getHeight(), defaults.getHeight()))
            this.height = bf.getHeight();
        if ( !CommonUtils.bytesEqual(bf.isBulletHardColor(), defaults.isBulletHardColor()))
            this.hardColor = bf.isBulletHardColor();
        if ( !CommonUtils.bytesEqual(bf.isBulletHardFont(), defaults.isBulletHardFont()))
            this.hardFont = bf.isBulletHardFont();
        if ( !CommonUtils.shortsEqual(bf.getNumberedBulletStartWith(), defaults.getNumberedBulletStartWith()))
            this.startWith = bf.getNumberedBulletStartWith();
        if ( !CommonUtils.bytesEqual(bf.getNumberedBulletStyle(), defaults.getNumberedBulletStyle()))
            this.numberedStyle = bf.getNumberedBulletStyle();
        // The picture is taken only when the source actually has an image.
        if ( ((BulletFormat)bf).getPicture().getImage() != null)
            this.picture.copyFrom( (((BulletFormat)bf).getPicture()));
        if ( !CommonUtils.shortsEqual(((BulletFormat)bf).getSymbolData().getCharCode(),
                defaults.getSymbolData().getCharCode()))
            this.getSymbolData().setCharCode(((BulletFormat)bf).getSymbolData().getCharCode());
        if ( !CommonUtils.objectsEqual(((BulletFormat)bf).getSymbolData().getText() , defaults.getSymbolData().getText()))
            this.getSymbolData().setText(((BulletFormat)bf).getSymbolData().getText());
        // Increments even when no property was copied.
        this.incrementVersion();
    }
    //// <summary>
    //// Resolves current state and sets all effective bullet data.
    //// </summary>
    //// <param name="bulletEf">Effective bullet format data.</param>
    final void loadFrom(EffectiveBulletFormat bulletEf)
    {
        // fill type 1: solid
        if (bulletEf.getFillFormat().getFillType() == 1)
        {
            // Only solid fill (type 1) changes the color, and only picture fill (type 4) changes
            // the picture; any other fill type leaves both as they were.
            this.color.setColorData(((FillColorData) bulletEf.getFillFormat()).getBulletColorData().cloneData());
        }
        // fill type 4: picture
        if (bulletEf.getFillFormat().getFillType() == 4)
        {
            this.picture.assignFrom(bulletEf.getFillFormat().getPictureFillFormat().getPicture() );
        }
        // The effective flags are booleans, so after loading the hard flags are 1 or 0 and never
        // unset.
        this.hardColor = bulletEf.isBulletHardColor()? (byte)1 : (byte)0;
        this.hardFont = bulletEf.isBulletHardFont()? (byte)1 : (byte)0;
        this.getSymbolData().setCharCode((short)bulletEf.getChar());
        this.getSymbolData().setText(bulletEf.getFontName());
        this.setFont((FontData)bulletEf.getFont());
        this.height = bulletEf.height;
        this.bulletType = bulletEf.bulletType;
        this.startWith = bulletEf.getNumberedBulletStartWith();
        this.numberedStyle = bulletEf.getNumberedBulletStyle();
        this.incrementVersion();
    }

    /**
     * Field-by-field comparison against any IBulletFormat. The picture is not compared, and the
     * symbol-data casts require other to be a BulletFormat.
     */
    final boolean equalsFormat(IBulletFormat other)
    {
        if (this.bulletType != other.getType())
            return false;
        if (this.hardFont != other.isBulletHardFont())
            return false;
        if (this.hardColor != other.isBulletHardColor())
            return false;
        if (this.getSymbolData().getCharCode() != ((BulletFormat)other).getSymbolData().getCharCode())
            return false;
        if (!StringHelper.stringsEqual(this.getSymbolData().getText(), ((BulletFormat)other).getSymbolData().getText()))
            return false;
        // Fonts match when both are null or both are equal; the empty branch simply falls through
        // to the next check.
        if (this.getFont() != null && this.getFont().equals(other.getFont()) || this.getFont() == null && other.getFont() == null)
        {
        }
        else
        {
            return false;
        }
        if (!CommonUtils.floatsEqual(this.height,  other.getHeight()))
            return false;
        // The color uses the same null-or-equal rule as the font.
        if (this.color != null && this.color.equals(other.getColor()) || this.color == null && other.getColor() == null)
        {
        }
        else
        {
            return false;
        }
        if (this.startWith != other.getNumberedBulletStartWith())
            return false;
        if (this.numberedStyle != other.getNumberedBulletStyle())
            return false;

        return true;
    }

    final void applyTo(IBulletFormat bulletFormat)
    {
        // Pushes only the properties set here onto the target, with scalars going through the
        // target's setters. The text is skipped when null or empty, and the picture is skipped
        // unless it has an image.
        if ((this.bulletType != -1))
            bulletFormat.setType( this.bulletType);
        if ((this.hardFont != -1))
            bulletFormat.setBulletHardFont( this.hardFont);
        if ((this.hardColor != -1))
            bulletFormat.setBulletHardColor( this.hardColor);
        if ((this.getSymbolData().getCharCode() != -1))
            ((BulletFormat)bulletFormat).getSymbolData().setCharCode(this.getSymbolData().getCharCode());
        if (!StringHelper.isNullOrEmpty(this.getSymbolData().getText()))
            ((BulletFormat)bulletFormat).getSymbolData().setText(this.getSymbolData().getText());
        if ((this.getFont() != null))
            bulletFormat.setFont(this.getFont());
        if ((!FloatHelper.isNaN(this.height)))
            bulletFormat.setHeight( this.height);
        // A color type of -1 is treated as an unset color and is not pushed.
        if ((this.color.getColorType() != -1))
            ((ColorFormat)bulletFormat.getColor()).copyFrom(this.color);
        if ((this.startWith != -1))
            bulletFormat.setNumberedBulletStartWith(this.startWith);
        if ((this.numberedStyle != -1))
            bulletFormat.setNumberedBulletStyle(this.numberedStyle);
        if ((this.picture.getImage() != null))
            ((BulletFormat)bulletFormat).getBulletPicture().copyFrom(this.picture);
    }

    final void inheritFrom(IBulletFormat parentBf)
    {
        // Fills only unset properties from the parent and leaves values set here untouched. For
        // example, a height of 80 stays, while a NaN height takes the parent's.
        if (this.bulletType == -1)
            this.bulletType = parentBf.getType();
        if (this.hardFont == -1)
            this.hardFont = parentBf.isBulletHardFont();
        if (this.hardColor == -1)
            this.hardColor = parentBf.isBulletHardColor();
        // The text is read before the char code is inherited, so the text check sees this format's
        // original value.
        String s = this.getSymbolData().getText();
        if ((this.getSymbolData().getCharCode() == -1))
            this.getSymbolData().setCharCode(((BulletFormat)parentBf).getSymbolData().getCharCode());
        if (StringHelper.isNullOrEmpty(s))
            this.getSymbolData().setText(((BulletFormat)parentBf).getSymbolData().getText());
        if (this.getFont() == null)
            this.setFont((FontData) parentBf.getFont());
        if (FloatHelper.isNaN(this.height))
            this.height = parentBf.getHeight();
        if (this.color.getColorType() == -1)
            this.color.copyFrom(parentBf.getColor());
        if (this.startWith == -1)
            this.startWith = parentBf.getNumberedBulletStartWith();
        if (this.numberedStyle == -1)
            this.numberedStyle = parentBf.getNumberedBulletStyle();
        // When there is no image of its own, the parent's picture is copied in.
        if (this.getPicture().getImage() == null)
            this.getBulletPicture().copyFrom(((BulletFormat) parentBf).getPicture());
    }

    final Portion getPortion()
    {
        // Reloads on first use, or when the cached portion no longer belongs to the cached
        // paragraph. Once loaded with no portion found, later calls return null without resolving
        // again.
        if (!portionLoaded || (portion != null && (portion.getParagraph() == null || !portion.getParagraph().equals(this.paragraph))))
        {
            boolean isFind;
            Paragraph[] ret = new Paragraph[] { this.paragraph };
            // If the paragraph has no portions, isFind is false and portion keeps its previous
            // value.
            isFind = ComponentResolver.resolve(Paragraph.class, this.parent, ret) && ret[0].getPortions().getCount() > 0;
            paragraph = ret[0];
            if (isFind)
                portion = (Portion)paragraph.getPortions().get_Item(0);
            portionLoaded = true;
        }

        return portion;
    }

    // Versions are summed as unsigned 32-bit values.
    @Override
    public final long getVersion()
    {
        // Adds the own counter and the versions of the color, the picture, the first portion's
        // format and the paragraph's portion format. Each term and partial sum is reduced modulo
        // 2^32, so 0xFFFFFFFF + 2 yields 1. Without a portion, the last two terms are 0.
        return (((version & 0xFFFFFFFFL) + (color.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                + (picture.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL) +
                ((getPortion() != null ? (getPortion().getPortionFormatImpl().getVersion() & 0xFFFFFFFFL) + (((getPortion() != null && getPortion().getParagraph() != null) ? getPortion().getParagraph().getParagraphFormatImpl().getPortionFormat().getVersion() : 0L) & 0xFFFFFFFFL) & 0xFFFFFFFFL : 0L)
                & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    /**
     * A plain long increment; getVersion masks it to 32 bits.
     */
    private void incrementVersion() { version++; }

    // Bullet types: 1 symbol, 2 numbered, 3 picture.
    private boolean isCompatibleType(byte parentParagraphBulletType, byte paragraphBulletType)
    {
        // Two numbered bullets are compatible, as is any mix of symbol and picture bullets; a
        // numbered bullet paired with a symbol bullet is not.
        if (parentParagraphBulletType == 2 &&
                paragraphBulletType == 2)
            return true;

        if (((parentParagraphBulletType == 1) || (parentParagraphBulletType == 3)) &&
                ((paragraphBulletType == 1) || (paragraphBulletType == 3)))
            return true;

        return false;
    }

    private float computeIndent(Paragraph para)
    {
        // No bullet yields a zero indent, which the caller turns into an unset indent and margin.
        if ((getType() == 0) || (getType() == -1))
            return 0;

        double d;
        // Uses the font height from the first portion's base format, or the effective default
        // portion format when the paragraph has no portions.
        if (para.getPortions().getCount() > 0)
            d = ((Portion)para.getPortions().get_Item(0)).getPortionFormatImpl().getBaseFormat().getFontHeight();
        else
            d = ((CharFormat)(para.getParagraphFormat().getEffective().getDefaultPortionFormat())).getFontHeight();
        double factor = 0;
        if (getType() == 2)
            factor = getNumberedFactor(d);
        else if ((getType() == 1) ||
                (getType() == 3))
            factor = getBulletFactor(d);

        // Scales the coefficient by 360000/12700 ≈ 28.35; for example, factor 0.64 gives about
        // 18.14.
        return (float)(factor * 360000 / 12700);
    }

    private double getNumberedFactor(double size)
    {
        // An unset style gives coefficient 0, and so a zero indent.
        if (getNumberedBulletStyle() == -1)
            return 0;

        double coefficient = 0;

        // Styles 0–3 and 9, and styles 8 and 10–13, use tables with identical values; styles 6 and
        // 7 and every other style use the second, larger table.
        if (((getNumberedBulletStyle() == 3)) ||
                ((getNumberedBulletStyle() == 2)) ||
                ((getNumberedBulletStyle() == 1)) ||
                ((getNumberedBulletStyle() == 9)) ||
                ((getNumberedBulletStyle() == 0)))
        {
            // Each bucket includes its upper bound, so size 12 gives 0.64 and size 12.5 gives
            // 0.95. A NaN size fails every test and leaves 0.
            if (size <= 12)
                coefficient = 0.64;
            else if ((size > 12) && (size <= 18))
                coefficient = 0.95;
            else if ((size > 18) && (size <= 25))
                coefficient = 1.27;
            else if ((size > 25) && (size <= 35))
                coefficient = 1.43;
            else if ((size > 35) && (size <= 44))
                coefficient = 2.06;
            else if ((size > 44) && (size <= 56))
                coefficient = 2.54;
            else if ((size > 56) && (size <= 72))
                coefficient = 3.18;
            else if (size > 72)
                coefficient = 3.81;
        }

        else if (((getNumberedBulletStyle() == 7)) ||
                ((getNumberedBulletStyle() == 6)))
        {
            if (size <= 12)
                coefficient = 0.79;
            else if ((size > 12) && (size <= 18))
                coefficient = 1.11;
            else if ((size > 18) && (size <= 25))
                coefficient = 1.43;
            else if ((size > 25) && (size <= 35))
                coefficient = 1.59;
            else if ((size > 35) && (size <= 44))
                coefficient = 2.38;
            else if ((size > 44) && (size <= 56))
                coefficient = 2.86;
            else if ((size > 56) && (size <= 72))
                coefficient = 3.18;
            else if (size > 72)
                coefficient = 3.81;
        }

        else if (((getNumberedBulletStyle() == 12)) ||
                ((getNumberedBulletStyle() == 13)) ||
                ((getNumberedBulletStyle() == 8)) ||
                ((getNumberedBulletStyle() == 10)) ||
                ((getNumberedBulletStyle() == 11)))
        {
            if (size <= 12)
                coefficient = 0.64;
            else if ((size > 12) && (size <= 18))
                coefficient = 0.95;
            else if ((size > 18) && (size <= 25))
                coefficient = 1.27;
            else if ((size > 25) && (size <= 35))
                coefficient = 1.43;
            else if ((size > 35) && (size <= 44))
                coefficient = 2.06;
            else if ((size > 44) && (size <= 56))
                coefficient = 2.54;
            else if ((size > 56) && (size <= 72))
                coefficient = 3.18;
            else if (size > 72)
                coefficient = 3.81;
        }

        else
        {
            if (size <= 12)
                coefficient = 0.79;
            else if ((size > 12) && (size <= 18))
                coefficient = 1.11;
            else if ((size > 18) && (size <= 25))
                coefficient = 1.43;
            else if ((size > 25) && (size <= 35))
                coefficient = 1.59;
            else if ((size > 35) && (size <= 44))
                coefficient = 2.38;
            else if ((size > 44) && (size <= 56))
                coefficient = 2.86;
            else if ((size > 56) && (size <= 72))
                coefficient = 3.18;
            else if (size > 72)
                coefficient = 3.81;
        }

        return coefficient;
    }

    private double getBulletFactor(double size)
    {
        // Used for symbol and picture bullets only; the assertion checks that the type is 1 or 3.
        DebugHelper.debugAssert((getType() == 1) || (getType() == 3));

        double coefficient = 0;

        // Example: size 30 falls in (25, 35], giving 1.27 and an indent of about 36.0 after
        // scaling.
        if (size <= 12)
            coefficient = 0.48;
        else if ((size > 12) && (size <= 18))
            coefficient = 0.79;
        else if ((size > 18) && (size <= 25))
            coefficient = 0.95;
        else if ((size > 25) && (size <= 35))
            coefficient = 1.27;
        else if ((size > 35) && (size <= 44))
            coefficient = 1.59;
        else if ((size > 44) && (size <= 56))
            coefficient = 1.91;
        else if ((size > 56) && (size <= 72))
            coefficient = 2.38;
        else if (size > 72)
            coefficient = 3.18;

        return coefficient;
    }

    @Override
    public final ParentContainer getParent_Immediate() { return parent; }

    @Override
    public String toString()
    { return StringHelper.concat("BulletFormat: ", EnumHelper.toEnumString(BulletType.class, bulletType)); }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not an IBulletFormat is unequal.
        IBulletFormat bf = com.aspose.slides.internal.types.TypeChecks.cast(obj, IBulletFormat.class);

        if (bf == null)
            return false;

        // For either concrete bullet class, the font data values, char code and symbol text must
        // all match. Other IBulletFormat implementations are compared only on the public
        // properties below.
        if (com.aspose.slides.internal.types.TypeChecks.isInstance(bf, BulletFormatImpl.class)) {
            if (Nullable.notEquals(this.getBulletFontData().getValues(), ((BulletFormatImpl) bf).getBulletFontData().getValues()) ||
                    this.getSymbolData().getCharCode() != ((BulletFormatImpl) bf).getSymbolData().getCharCode())
                return false;
        } else if (com.aspose.slides.internal.types.TypeChecks.isInstance(bf, BulletFormat.class)
        )
        {
            if (Nullable.notEquals(this.getBulletFontData().getValues(), ((BulletFormat) bf).getBulletFontData().getValues()) ||
                    this.getSymbolData().getCharCode() != ((BulletFormat) bf).getSymbolData().getCharCode())
                return false;
        }

        if (com.aspose.slides.internal.types.TypeChecks.isInstance(bf, BulletFormatImpl.class)) {
            if (Nullable.notEquals(this.getBulletFontData().getValues(), ((BulletFormatImpl) bf).getBulletFontData().getValues()) ||
                    !StringHelper.stringsEqual(this.getSymbolData().getText(), ((BulletFormatImpl) bf).getSymbolData().getText()))
                return false;
        } else if (com.aspose.slides.internal.types.TypeChecks.isInstance(bf, BulletFormat.class)) {
            if (Nullable.notEquals(this.getBulletFontData().getValues(), ((BulletFormat) bf).getBulletFontData().getValues()) ||
                    !StringHelper.stringsEqual(this.getSymbolData().getText(), ((BulletFormat) bf).getSymbolData().getText()))
                return false;
        }

        // Neither the picture nor the version takes part in equality.
        if (CommonUtils.bytesEqual(this.getType(), bf.getType()) &&
                CommonUtils.bytesEqual(this.isBulletHardColor(), bf.isBulletHardColor()) &&
                CommonUtils.bytesEqual(this.isBulletHardFont(), bf.isBulletHardFont()) &&
                CommonUtils.floatsEqual(this.getHeight(), bf.getHeight()) &&
                CommonUtils.shortsEqual(this.getNumberedBulletStartWith(), bf.getNumberedBulletStartWith()) &&
                CommonUtils.bytesEqual(this.getNumberedBulletStyle(), bf.getNumberedBulletStyle()) &&
                CommonUtils.objectsEqual(this.getFont(), bf.getFont()) &&
                CommonUtils.objectsEqual(this.getColor(), bf.getColor())) {
            return true;
        }
        else
            return false;
    }

    @Override
    public int hashCode() { return super.hashCode();}
}

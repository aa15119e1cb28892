package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.collections.FloatListBuilder;
import com.aspose.imaging.internal.conversion.StringUtils;

/// <summary>
/// Encapsulates text layout information and display manipulations.
/// </summary>
public final class StringFormat extends DisposableObject {
    private int alignment;
    private int digitSubstitutionLanguage;
    private int digitSubstitutionMethod;
    private int formatFlags;
    private int trimming;
    private int hotkeyPrefix;
    private int lineAlignment;
    private float firstTabOffset;
    private final FloatListBuilder tabStopValues = new FloatListBuilder();

    /// <summary>
    /// Initializes a new instance of the <see cref="StringFormat"/> class.
    /// </summary>
    public StringFormat() {
        this(0);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StringFormat"/> class.
    /// </summary>
    public StringFormat(int options) {
        // The options parameter is stored as StringFormatFlags bits.
        this.formatFlags = options;
        this.digitSubstitutionLanguage = 0;
        this.digitSubstitutionMethod = 0;
        // By default, trimming is by character and both alignments are Near.
        this.trimming = StringTrimming.Character;
        this.alignment = StringAlignment.Near;
        this.hotkeyPrefix = 0;
        this.lineAlignment = StringAlignment.Near;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StringFormat"/> class.
    /// </summary>
    /// <param name="sf">The format.</param>
    /// <exception cref="ArgumentNullException"></exception>
    public StringFormat(StringFormat sf) {
        if (sf == null) {
            throw new ArgumentNullException("format");
        }

        this.alignment = sf.alignment;
        this.digitSubstitutionLanguage = sf.digitSubstitutionLanguage;
        this.digitSubstitutionMethod = sf.digitSubstitutionMethod;
        this.firstTabOffset = sf.firstTabOffset;
        this.formatFlags = sf.formatFlags;
        this.hotkeyPrefix = sf.hotkeyPrefix;
        this.lineAlignment = sf.lineAlignment;
        // The source's tab stops are added as an array, so the two formats do not share a list.
        tabStopValues.addRange(sf.tabStopValues.toArray());
        this.trimming = sf.trimming;
    }

    /// <summary>
    /// Gets the generic default properties.
    /// </summary>
    public static StringFormat getGenericDefault() {
        return new StringFormat();
    }

    /// <summary>
    /// Gets the generic typographic.
    /// </summary>
    public static StringFormat getGenericTypographic() {
        // The typographic default combines three flags: 0x4 | 0x2000 | 0x4000 = 0x6004. It also
        // turns trimming off.
        StringFormat typographic = new StringFormat(StringFormatFlags.FitBlackBox | StringFormatFlags.LineLimit | StringFormatFlags.NoClip);
        typographic.trimming = StringTrimming.None;
        return typographic;
    }

    /// <summary>
    /// Gets or sets the string format flags.
    /// </summary>
    public int getFormatFlags() {
        return this.formatFlags;
    }

    /// <summary>
    /// Gets or sets the string format flags.
    /// </summary>
    public void setFormatFlags(int value) {
        this.formatFlags = value;
    }

    /// <summary>
    /// Gets or sets character alignment.
    /// </summary>
    public int getAlignment() {
        return this.alignment;
    }

    /// <summary>
    /// Gets or sets character alignment.
    /// </summary>
    public void setAlignment(int value) {
        this.alignment = value;
    }

    /// <summary>
    /// Gets or sets line alignment.
    /// </summary>
    public int getLineAlignment() {
        return this.lineAlignment;
    }

    /// <summary>
    /// Gets or sets line alignment.
    /// </summary>
    public void setLineAlignment(int value) {
        this.lineAlignment = value;
    }

    /// <summary>
    /// Gets or sets an object <see cref="HotkeyPrefix"/> for the <see cref="StringFormat"/>.
    /// </summary>
    public int getHotkeyPrefix() {
        return this.hotkeyPrefix;
    }

    /// <summary>
    /// Gets or sets an object <see cref="HotkeyPrefix"/> for the <see cref="StringFormat"/>.
    /// </summary>
    public void setHotkeyPrefix(int value) {
        this.hotkeyPrefix = value;
    }

    /// <summary>
    /// Gets or sets an object <see cref="StringTrimming"/> for the <see cref="StringFormat"/>.
    /// </summary>
    public int getTrimming() {
        return this.trimming;
    }

    /// <summary>
    /// Gets or sets an object <see cref="StringTrimming"/> for the <see cref="StringFormat"/>.
    /// </summary>
    public void setTrimming(int value) {
        this.trimming = value;
    }

    /// <summary>
    /// Gets the digit substitution method.
    /// </summary>
    public int getDigitSubstitutionMethod() {
        return this.digitSubstitutionMethod;
    }

    /// <summary>
    /// Sets the digit substitution method.
    /// </summary>
    public void setDigitSubstitutionMethod(int value) {
        this.digitSubstitutionMethod = value;
    }

    /// <summary>
    /// Gets the digit substitution language.
    /// </summary>
    public int getDigitSubstitutionLanguage() {
        return this.digitSubstitutionLanguage;
    }

    /// <summary>
    /// Sets digit substitution language.
    /// </summary>
    public void setDigitSubstitutionLanguage(int value) {
        this.digitSubstitutionLanguage = value;
    }

    /// <summary>
    /// Gets the distance between the margin on the left and the first tab stop.
    /// </summary>
    public float getFirstTabOffset() {
        return this.firstTabOffset;
    }

    /// <summary>
    /// Gets an array of tab stops.
    /// </summary>
    public float[] getTabStops() {
        // Returns an array built from the list, not the list itself.
        return this.tabStopValues.toArray();
    }

    /// <summary>
    /// Clones this instance.
    /// </summary>
    public StringFormat deepClone() {
        // The copy goes through the copy constructor, so tab stops are copied too.
        return new StringFormat(this);
    }

    /// <summary>
    /// Sets tab stops.
    /// </summary>
    /// <param name="firstTabOffset">The first tab offset.</param>
    /// <param name="tabStops">The tab stops.</param>
    public void setTabStops(float firstTabOffset, float[] tabStops) {
        // Zero is accepted here; only negative offsets are rejected.
        if (firstTabOffset < 0f) {
            throw new ArgumentException("Must be positive number.", "firstTabOffset");
        }

        if (tabStops == null) {
            throw new ArgumentNullException("tabStops");
        }

        this.firstTabOffset = firstTabOffset;
        // Replaces the existing tab stops rather than adding to them. Both checks run before any
        // state changes, so a rejected call leaves the format unchanged.
        tabStopValues.clear();
        tabStopValues.addRange(tabStops);
    }

    /// <inheritdoc/>
    @Override
    public String toString() {
        return StringUtils.concat(new String[]{"[StringFormat, FormatFlags=", com.aspose.imaging.system.Enum.toString(StringFormatFlags.class, this.formatFlags), "]"});
    }
}

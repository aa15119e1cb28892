package com.aspose.slides.internal.fr;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Specialized.StringDictionary;
import com.aspose.slides.internal.gh.Encoding;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.Guid;

import java.util.Iterator;

/**
   Represents style object.
*/
public class TextStyle
{
    /**
     * String fields start as empty strings rather than null, so getters return "" until a setter
     * stores something else.
     */
    private String fontFamily  = "";
    /**
     * Starts as Guid.EMPTY rather than null.
     */
    private Guid kind          = Guid.EMPTY;
    private String label       = "";
    private String hint        = "";
    private String suffix      = "";
    private AttributeDictionary defaults;
    private boolean bold       = false;
    private boolean italic     = false;
    private boolean underline  = false;
    private boolean shadow     = false;
    private boolean strict     = false;
    /**
     * Wrap is the only flag that starts true; the other flags start false.
     */
    private boolean wrap       = true;
    private Alignment alignment = Alignment.Normal;
    /**
     * Nothing shown here assigns the two encodings or the language, so their getters return null
     * unless set elsewhere in the class.
     */
    private Encoding primaryFont;
    private Encoding fallbackFont;

    private String language;

    private boolean hidden     = false;
    private static final String[] EMPTY_ARRAY = new String[0];

    /**
     * Gets FontFamily
     * @return the fontFamily
     */
    public String getFontFamily() {
        return fontFamily;
    }
    /**
     * Sets FontFamily
     * @param fontFamily the fontFamily to set
     */
    public void setFontFamily(String fontFamily) {
        // Unlike setSuffix, null is stored as given here.
        this.fontFamily = fontFamily;
    }
    /**
     * Sets Bold
     * @param newValue the bold value to set
     */
    public void setBold(boolean newValue) {
        this.bold = newValue;
    }

    /** 
     * Gets the default attributes collection, filling it from the environment variables on first use.
     * @return the defaults
     */
    public StringDictionary getDefaultAttributes()
    {
        // The collection is built once, on the first call; later calls return the same instance
        // even if the environment has changed since.
        if (defaults == null)
        {
            defaults = new AttributeDictionary();

            // Every environment variable becomes one default attribute, name as key and value as
            // value.
            for (Iterator iterator = Environment.getVariables().iterator();iterator.hasNext();)
            {
                DictionaryEntry kv = (DictionaryEntry)iterator.next();
                defaults.add((String)kv.getKey(), (String)kv.getValue());
            }
        }
        return defaults;
    }
    /**
     * Returns true if the default attributes collection has been created.
     * @return true if the default attributes collection has been created.
     */
    public boolean isDefaultsLoaded() {
        // Only reports whether getDefaultAttributes has run; it does not trigger the load.
        return defaults != null;
    }
    /**
     * Gets Label
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets Label
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * Gets Underline
     * @return the underline
     */
    public boolean getUnderline() {
        return underline;
    }

    /**
     * Sets Underline
     * @param underline the underline to set
     */
    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
    /**
     * Gets strict
     * @return the strict
     */
    public boolean getStrict() {
        return strict;
    }

    /**
     * Sets strict
     * @param strict the strict to set
     */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /**
     * Gets the primary encoding.
     * @return the primaryFont
     */
    public Encoding getPrimaryFont() { return primaryFont; }

    /**
     * Gets the fallback encoding.
     * @return the fallbackFont
     */
    public Encoding getFallbackFont() { return fallbackFont; }

    /**
     * Gets wrap
     * @return the wrap
     */
    public boolean getWrap() {
        return wrap;
    }

    /**
     * Sets wrap
     * @param wrap the wrap to set
     */
    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    /**
     * Sets the alignment
     * @param newValue the alignment to set
     */
    public void setAlignment(Alignment newValue) {
        alignment = newValue;
    }

    /// <summary>Gets the suffix.</summary>
    public String getSuffix()
    {
        return suffix;
    }
    /// <summary>Sets the suffix; null is stored as an empty string.</summary>
    public void setSuffix( String s)
    {
        // Keeps the suffix non-null so callers can append it without a null check.
        suffix = (s == null) ? "" : s;
    }
    /// <summary>Gets the language for the style.</summary>
    public String getLanguage() { return language; }

}

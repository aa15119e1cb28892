package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmputils.XmpTextUtils;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/** 
 Represents well-known Language Alternatives structure. 
*/
public class LangAlt implements IXmlValue
{
    private static final String DEFAULT_LANGUAGE = "x-default";
    private static final boolean debugMode = false;

    protected Dictionary<String, String> languages;

    /** 
     Initializes new instance of LangAlt.  Adds default language value 
    */
    public LangAlt(String value)
    {
        this();
        // The value is stored under the "x-default" language.
        this.addLanguage(DEFAULT_LANGUAGE, value);
    }

    /** 
     Initializes new instance of LangAlt. 
    */
    public LangAlt()
    {
        this.languages = new Dictionary<String, String>();
    }

    /** 
     Adds language alternative item 
    
     @param language The unique language identifier.
     @param value The entity value.
    */
    public void addLanguage(String language, String value)
    {
        // Text is normalized once here, and getXmlValue emits the stored value unchanged. Adding a
        // language that already exists replaces its value.
        this.setLanguageValue(language, XmpTextUtils.normalizeText(value, false));
    }

    /** 
     Gets this XML value. 

     @return The value.
    */
    @Override
    public String toString()
    {
        return this.getXmlValue();
    }

    /** 
     Gets this XML value. 

     @return The value
    */
    @Override
    public String getXmlValue()
    {
        TextBuilder builder = new TextBuilder();
        builder.appendFormat("<{0}>", new Object[] { "rdf:Alt" });

        // Items come out in the dictionary's key enumeration order.
        for (String language : this.languages.getKeys())
        {
            builder.append(this.formatLanguageItem(language));
        }

        builder.appendFormat("</{0}>", new Object[] { "rdf:Alt" });

        return builder.toString();
    }

    private String getLanguageValue(String language)
    {
        // The one-element array acts as an out parameter and stays null when the language is
        // absent.
        String[] value = new String[] { null };
        this.languages.tryGetValue(language, value);
        return value[0];
    }

    private void setLanguageValue(String language, String value)
    {
        this.languages.set_Item(language, value);
    }

    private String formatLanguageItem(String language)
    {
        return StringUtils2.format(
            "<{0} xml:lang=\"{1}\">{2}</{0}>",
            new Object[] {
                "rdf:li",
                language,
                this.getLanguageValue(language) });
    }
}

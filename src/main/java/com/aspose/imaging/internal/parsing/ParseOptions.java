package com.aspose.imaging.internal.parsing;

/**
 * Represents the parsing options.
 */
public class ParseOptions
{
    private boolean strictMode = false;
    private boolean preserveWhitespace = false;
    /**
     * Null means no custom element handling is set.
     */
    private ElementHandler2 handler;

    /**
     * Default constructor
     */
    public ParseOptions()
    {
    }

    /**
     * Constructor with all options
     *
     * @param strictMode strict mode flag
     * @param preserveWhitespace flag determining whether whitespace should be preserved
     * @param handler custom element handler
     */
    public ParseOptions(boolean strictMode, boolean preserveWhitespace, ElementHandler2 handler)
    {
        this.strictMode = strictMode;
        this.preserveWhitespace = preserveWhitespace;
        this.handler = handler;
    }

    /**
     * Strict mode flag
     */
    public boolean isStrictMode()
    {
        return strictMode;
    }

    public void setStrictMode(boolean strictMode)
    {
        this.strictMode = strictMode;
    }

    /**
     * Flag determining whether whitespace should be preserved
     */
    public boolean isPreserveWhitespace()
    {
        return preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean preserveWhitespace)
    {
        this.preserveWhitespace = preserveWhitespace;
    }

    /**
     * Custom element handler
     */
    public ElementHandler2 getHandler()
    {
        return handler;
    }

    public void setHandler(ElementHandler2 handler)
    {
        this.handler = handler;
    }
}

package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.system.SerializableAttribute;

/**
 * Represents a code page.
 */
@SerializableAttribute
public final class CodePage 
{

    /**
     * The code page
     */
    int codePage;
    /**
     * Code page data is looked up on the first name request and reused afterwards.
     */
    private AsciiEncoding2 cache;

    /**
     * Initializes a new instance of the CodePage class.
     *
     * @param codePage The code page.
     */
    CodePage(int codePage) 
    {
        this.codePage = codePage;
    }

    /**
     * Gets the code page.
     * 
     * @return The code page.
     */
    public int getCodePage() 
    {
        return codePage;
    }

    /**
     * Gets the name of the code page.
     * 
     * @return The name of the code page.
     */
    public String getName() 
    {
        return resolveName();
    }

    /**
     * Resolves the name of the code page.
     * 
     * @return The name of the code page.
     */
    public String resolveName() 
    {
        if (this.cache == null) 
        {
            this.cache = lookupData();
        }
        return this.cache.getName();
    }

    /**
     * Determines whether the specified object is a CodePage with the same code page value.
     *
     * @param obj The object to compare with the current instance.
     *
     * @return true if the specified object is a CodePage
     * with the same code page value;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object obj) 
    {
        CodePage that = obj instanceof CodePage ? (CodePage) obj : null;
        if (that == null)
            return false;

        // Equality depends only on the number, so it agrees with hashCode.
        return that.codePage == this.codePage;
    }

    /**
     * Gets the hash code for the CodePage.
     * @return The hash code for the CodePage.
     */
    @Override
    public int hashCode() 
    {
        // The code page number itself serves as the hash.
        return this.codePage;
    }

    public AsciiEncoding2 lookupData()
    {
        return AsciiEncoding2.fromCodePage(this.codePage);
    }
}

package com.aspose.slides.ms.System;

import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;

import java.util.Comparator;

/**
 * The Comparator view casts both arguments to String, so it must only receive strings or null.
 */
public abstract class StringComparer implements IGenericEqualityComparer,
        Comparator
{
    /**
     * The culture comparers read the current culture once, when the class loads; later culture
     * changes do not affect them.
     */
    static StringComparer cultureIgnoreCase = new AsciiStringComparer(
            DefaultFormat.getCurrentCulture(),
            true);

    static StringComparer culture = new AsciiStringComparer(DefaultFormat
            .getCurrentCulture(), false);

    static StringComparer invariantIgnoreCase = new Vector2(true);

    static StringComparer invariant = new Vector2(false);

    protected StringComparer()
    {
    }

    /**
     * Gets a StringComparer that compares strings using the culture-specific
     * string comparison for the current culture.
     */
    public static StringComparer getCulture()
    {
        return culture;
    }

    /**
     * Gets a StringComparer that compares strings using the culture-specific
     * string comparison for the current culture, but ignoring the case of the
     * strings being compared.
     */
    public static StringComparer getCultureIgnoreCase()
    {
        return cultureIgnoreCase;
    }

    /**
     * Gets a StringComparer that compares strings using the culture-specific
     * string comparison for invariant culture.
     */
    public static StringComparer getInvariant()
    {
        return invariant;
    }

    /**
     * Gets a StringComparer that compares strings using the culture-specific
     * string comparison for invariant culture but ignoring the case of the
     * strings being compared.
     */
    public static StringComparer getInvariantIgnoreCase()
    {
        return invariantIgnoreCase;
    }

    /**
     * Gets a StringComparer that compares strings using the ordinal string
     * comparison.
     */
    public static StringComparer ordinal()
    {
        // Each call builds a new comparer instead of reusing a shared instance.
        return new AsciiStringComparer(DefaultFormat.getInvariantCulture(), false);
    }

    /**
     * Gets a StringComparer that compares strings using the ordinal string
     * comparison but ignoring the case of the strings being compared.
     */
    public static StringComparer ordinalIgnoreCase()
    {
        return new AsciiStringComparer(DefaultFormat.getInvariantCulture(), true);
    }

    /**
     * Compares two strings.
     */
    public boolean equals(Object x, Object y)
    {
        // The same reference, including two nulls, is equal before any type check.
        if (x == y)
            return true;
        else
        {
            if (x == null || y == null)
                return false;
            // Only two strings use the comparer's own rules; any other pair falls back to
            // Object.equals.
            String svx = TypeChecks.tryCast(x, String.class);
            if (svx != null)
            {
                String svy = TypeChecks.tryCast(y, String.class);
                if (svy != null)
                {
                    return this.equalsString(svx, svy);
                }
            }
            return x.equals(y);
        }
    }

    /**
     * Generates the hash code.
     */
    public int hashCode(Object obj)
    {
        // Null is rejected here, while equals accepts null.
        if (obj == null)
            throw new ArgumentNullException("obj");
        String svalue = TypeChecks.tryCast(obj, String.class);
        if (svalue != null)
            return this.hashCodeString(svalue);
        return obj.hashCode();
    }

    /**
     * Compares two string values.
     */
    public abstract int compareString(String x, String y);

    /**
     * Compares for equal string values.
     */
    public abstract boolean equalsString(String x, String y);


    /**
     * Generates the hash code for string value.
     */
    public abstract int hashCodeString(String s);
    /**
     * Plain casts: a non-string argument throws ClassCastException.
     */
    public int compare(Object x, Object y)
    {
        return compareString((String)x, (String)y);
    }

    public int hashCodeT(Object s)
    {
        return hashCodeString((String)s);
    }

    public boolean equalsT(Object x, Object y)
    {
        return equalsString((String)x, (String)y);
    }
}

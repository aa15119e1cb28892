/*
 * Holds the culture-specific symbols, separators, digit counts, group sizes and patterns used to
 * format and parse plain numbers, currency amounts and percentages. The package-private
 * constructor fills these fields either from built-in defaults or from the entry that
 * CultureDataLoader returns for a culture id; the public constructor and createWritable both take
 * the defaults as a writable instance. Setters reject null or out-of-range values and refuse
 * changes once the readOnly flag is set. Array getters hand out copies, while the package-private
 * Internal variants expose the stored arrays. getInstance resolves a provider to an instance,
 * deepClone makes a writable copy through cloneFields, and equals and hashCode work from the field
 * values.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.globalization2.CultureDataLoader;
import com.aspose.slides.internal.globalization2.CultureEntry;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.SystemType;
import com.aspose.slides.ms.System.TextEncoding;
import com.aspose.slides.ms.System.TypeMarker;

import java.util.Arrays;

/**
 * Implementing TextEncoding lets an instance be passed to getInstance or asked for itself through
 * getAdapter, the same way a DefaultFormat is passed.
 */
@TypeMarker
public final class NumberFormatInfo implements DeepCloneable, TextEncoding, Cloneable {
    /**
     * Set from the constructor argument, forced to true by getInvariantInfo and to false by
     * deepClone; the setters that consult it throw InvalidOperationException when it is true.
     */
    private boolean readOnly;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    /**
     * Group sizes give how many digits form each group, counted from the decimal point; the
     * default is {3}, so 1234567 groups as 1,234,567.
     */
    private int[] currencyGroupSizes;
    private int currencyPositivePattern;
    private int currencyNegativePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int numberDecimalDigits;
    private String numberDecimalSeparator;
    private String numberGroupSeparator;
    private int[] numberGroupSizes;
    private int numberNegativePattern;
    private int percentDecimalDigits;
    private String percentDecimalSeparator;
    private String percentGroupSeparator;
    private int[] percentGroupSizes;
    private int percentPositivePattern;
    private int percentNegativePattern;
    private String percentSymbol;
    private String perMilleSymbol;
    private String positiveInfinitySymbol;
    private String positiveSign;
    /**
     * Stays null unless a constructor path assigns it; the default path fills it with the ten
     * ASCII digit strings.
     */
    private String[] nativeDigits = null;
    /**
     * Starts at 1 on every construction path and is changed only through setDigitSubstitution;
     * equals and hashCode both take it into account.
     */
    private int digitSubstitution = 1;
    /**
     * Kept exactly as passed, including on the default path, and handed back to this constructor
     * by cloneFields so that a copy starts from the same culture.
     */
    private int cultureId;

    /**
     * Takes one of two paths: the built-in defaults return early, otherwise the culture entry is
     * looked up and its numberFormat values are copied field by field.
     */
    NumberFormatInfo(int cultureId, boolean readOnly) {
        this.cultureId = cultureId;
        this.readOnly = readOnly;
        // culture id 127 uses the built-in default values
        if (cultureId == 127) {
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[]{3};
            this.currencyPositivePattern = 0;
            this.currencyNegativePattern = 0;
            this.currencySymbol = "¤";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[]{3};
            this.numberNegativePattern = 1;
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[]{3};
            this.percentPositivePattern = 0;
            this.percentNegativePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "‰";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            return;
        }
        // When the loader returns null, no field is assigned, so strings and arrays stay null and
        // the ints stay 0, apart from digitSubstitution, which stays 1.
        CultureEntry cultureCore = CultureDataLoader.getCulture(cultureId);
        if (cultureCore != null) {
            // The check runs before any value is copied, so a neutral culture never yields a
            // partly filled instance; the exception message carries the culture's name.
            if (cultureCore.isNeutral) {
                throw new InvalidOperationException(StringUtil.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", cultureCore.name));
            }
            // The three group-size arrays and nativeDigits are assigned as the entry holds them,
            // without cloning them here.
            this.currencyDecimalDigits = cultureCore.numberFormat.currencyDecimalDigits;
            this.currencyDecimalSeparator = cultureCore.numberFormat.currencyDecimalSeparator;
            this.currencyGroupSeparator = cultureCore.numberFormat.currencyGroupSeparator;
            this.currencyGroupSizes = cultureCore.numberFormat.currencyGroupSizes;
            this.currencyPositivePattern = cultureCore.numberFormat.currencyPositivePattern;
            this.currencyNegativePattern = cultureCore.numberFormat.currencyNegativePattern;
            this.currencySymbol = cultureCore.numberFormat.currencySymbol;
            this.nanSymbol = cultureCore.numberFormat.nanSymbol;
            this.negativeInfinitySymbol = cultureCore.numberFormat.negativeInfinitySymbol;
            this.negativeSign = cultureCore.numberFormat.negativeSign;
            this.numberDecimalDigits = cultureCore.numberFormat.numberDecimalDigits;
            this.numberDecimalSeparator = cultureCore.numberFormat.numberDecimalSeparator;
            this.numberGroupSeparator = cultureCore.numberFormat.numberGroupSeparator;
            this.numberGroupSizes = cultureCore.numberFormat.numberGroupSizes;
            this.numberNegativePattern = cultureCore.numberFormat.numberNegativePattern;
            this.percentDecimalDigits = cultureCore.numberFormat.percentDecimalDigits;
            this.percentDecimalSeparator = cultureCore.numberFormat.percentDecimalSeparator;
            this.percentGroupSeparator = cultureCore.numberFormat.percentGroupSeparator;
            this.percentGroupSizes = cultureCore.numberFormat.percentGroupSizes;
            this.percentPositivePattern = cultureCore.numberFormat.percentPositivePattern;
            this.percentNegativePattern = cultureCore.numberFormat.percentNegativePattern;
            this.percentSymbol = cultureCore.numberFormat.percentSymbol;
            this.perMilleSymbol = cultureCore.numberFormat.perMilleSymbol;
            this.positiveInfinitySymbol = cultureCore.numberFormat.positiveInfinitySymbol;
            this.positiveSign = cultureCore.numberFormat.positiveSign;
            this.nativeDigits = cultureCore.numberFormat.nativeDigits;
        }
    }

    /**
     * Delegates with the fixed default id, so both public construction routes end up on the
     * built-in values.
     */
    NumberFormatInfo(boolean readOnly) {
        this(127, readOnly);
    }

    /**
     * Gives a writable instance with the default values; setters work on it until something sets
     * readOnly.
     */
    public NumberFormatInfo() {
        this(false);
    }

    public int getCultureId() {
        return this.cultureId;
    }

    public int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    public String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    /**
     * Null is checked before readOnly, so a null value on a read-only instance raises
     * ArgumentNullException rather than InvalidOperationException; the same order holds in the
     * other string setters.
     */
    public void setCurrencyDecimalSeparator(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.currencyDecimalSeparator = str;
        }
    }

    public String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    /**
     * Returns a copy, so a caller that edits the returned array cannot change this instance; the
     * same holds for the number and percent variants.
     */
    public int[] getCurrencyGroupSizes() {
        return (int[]) getCurrencyGroupSizesInternal().clone();
    }

    /**
     * Returns the stored array itself for in-package callers, which skips the copy; writing to it
     * changes this instance directly.
     */
    int[] getCurrencyGroupSizesInternal() {
        return this.currencyGroupSizes;
    }

    public int getCurrencyPositivePattern() {
        return this.currencyPositivePattern;
    }

    public int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    /**
     * Takes the number format from DefaultFormat.getCurrent(), sets readOnly on that object and
     * returns it, so setters that check the flag throw on the result.
     */
    public static NumberFormatInfo getInvariantInfo() {
        NumberFormatInfo numberFormatInfo = DefaultFormat.getCurrent().getNumberFormat();
        numberFormatInfo.readOnly = true;
        return numberFormatInfo;
    }

    /**
     * Always builds a fresh default instance with readOnly false.
     */
    public static NumberFormatInfo createWritable() {
        return new NumberFormatInfo(false);
    }

    public String getNaNSymbol() {
        return this.nanSymbol;
    }

    public void setNaNSymbol(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.nanSymbol = str;
        }
    }

    /**
     * Copies the array, which is enough to protect it because String elements are immutable; this
     * throws if nativeDigits is still null.
     */
    public String[] getNativeDigits() {
        return (String[]) this.nativeDigits.clone();
    }

    public int getDigitSubstitution() {
        return this.digitSubstitution;
    }

    /**
     * Stores the value as given; no range is checked here.
     */
    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    public void setNegativeInfinitySymbol(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.negativeInfinitySymbol = str;
        }
    }

    public String getNegativeSign() {
        return this.negativeSign;
    }

    public void setNegativeSign(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.negativeSign = str;
        }
    }

    public int getNumberDecimalDigits() {
        return this.numberDecimalDigits;
    }

    /**
     * The range test comes first, so 100 on a read-only instance raises
     * ArgumentOutOfRangeException; any value from 0 to 99 passes it.
     */
    public void setNumberDecimalDigits(int value) {
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.numberDecimalDigits = value;
        }
    }

    public String getNumberDecimalSeparator() {
        return this.numberDecimalSeparator;
    }

    public void setNumberDecimalSeparator(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.numberDecimalSeparator = str;
        }
    }

    public String getNumberGroupSeparator() {
        return this.numberGroupSeparator;
    }

    public void setNumberGroupSeparator(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.numberGroupSeparator = str;
        }
    }

    public int[] getNumberGroupSizes() {
        return (int[]) getNumberGroupSizesInternal().clone();
    }

    /**
     * Public entry point; every check and the copy happen in validateAndSetNumberGroupSizes.
     */
    public void setNumberGroupSizes(int[] groupSizes) {
        validateAndSetNumberGroupSizes(groupSizes);
    }

    int[] getNumberGroupSizesInternal() {
        return this.numberGroupSizes;
    }

    /**
     * Checks run in this order: null, read-only, empty, then the element ranges. For example {3,
     * 2, 0} passes because 3 and 2 lie in 1..9 and the last element 0 lies in 0..9, while {3, 0,
     * 2} fails on the inner 0 and {3, 10} fails on the last element.
     */
    void validateAndSetNumberGroupSizes(int[] groupSizes) {
        if (groupSizes == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else if (groupSizes.length == 0) {
            // An empty input is accepted and stored as a new zero-length array, without any range
            // checks.
            this.numberGroupSizes = new int[0];
        } else {
            // Holds the index of the last element, so the loop checks only the leading elements;
            // with a single element the loop does not run.
            int length = groupSizes.length - 1;
            for (int i = 0; i < length; i++) {
                if (groupSizes[i] < 1 || groupSizes[i] > 9) {
                    throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
                }
            }
            // Only the last element may be 0, which the loop above rejects for earlier positions.
            if (groupSizes[length] >= 0 && groupSizes[length] <= 9) {
                // Stores a copy, so later edits to the caller's array do not reach this instance.
                this.numberGroupSizes = (int[]) groupSizes.clone();
            } else {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
        }
    }

    public int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    public int getPercentDecimalDigits() {
        return this.percentDecimalDigits;
    }

    public String getPercentDecimalSeparator() {
        return this.percentDecimalSeparator;
    }

    public String getPercentGroupSeparator() {
        return this.percentGroupSeparator;
    }

    public int[] getPercentGroupSizes() {
        return (int[]) getPercentGroupSizesInternal().clone();
    }

    int[] getPercentGroupSizesInternal() {
        return this.percentGroupSizes;
    }

    public int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    public int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    public String getPercentSymbol() {
        return this.percentSymbol;
    }

    public void setPercentSymbol(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.percentSymbol = str;
        }
    }

    public String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    public void setPerMilleSymbol(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.perMilleSymbol = str;
        }
    }

    public String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    public void setPositiveInfinitySymbol(String str) {
        if (str == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.positiveInfinitySymbol = str;
        }
    }

    public String getPositiveSign() {
        return this.positiveSign;
    }

    /**
     * Compares the requested type's Java class with NumberFormatInfo and returns this on a match
     * or null for any other type.
     */
    @Override
    public Object getAdapter(SystemType formatType) {
        return formatType.getJavaClass().equals(NumberFormatInfo.class) ? this : null;
    }

    /**
     * Resets readOnly after copying, so the result can be edited even when this instance is
     * read-only.
     */
    @Override
    public Object deepClone() {
        NumberFormatInfo numberFormatInfo = (NumberFormatInfo) cloneFields();
        numberFormatInfo.readOnly = false;
        return numberFormatInfo;
    }

    /**
     * Resolution order: a DefaultFormat yields its number format, a NumberFormatInfo is returned
     * as is, and null or any other provider falls back to getInvariantInfo.
     */
    public static NumberFormatInfo getInstance(TextEncoding textEncoding) {
        if (textEncoding != null) {
            if (textEncoding instanceof DefaultFormat) {
                return ((DefaultFormat) textEncoding).getNumberFormat();
            }
            if (textEncoding instanceof NumberFormatInfo) {
                return (NumberFormatInfo) textEncoding;
            }
        }
        return getInvariantInfo();
    }

    /**
     * Builds a new instance through the constructor with this cultureId and readOnly false, then
     * overwrites its formatting fields with this instance's values.
     */
    protected Object cloneFields() {
        // Because this runs the constructor again, the culture lookup happens once more, and a
        // neutral culture throws here before any values are copied.
        NumberFormatInfo numberFormatInfo = new NumberFormatInfo(getCultureId(), false);
        numberFormatInfo.currencyDecimalDigits = this.currencyDecimalDigits;
        numberFormatInfo.currencyDecimalSeparator = this.currencyDecimalSeparator;
        numberFormatInfo.currencyGroupSeparator = this.currencyGroupSeparator;
        // Group-size and native-digit arrays are cloned so that the copy and the source never
        // share them; the strings are immutable and are assigned directly.
        numberFormatInfo.currencyGroupSizes = (int[]) this.currencyGroupSizes.clone();
        numberFormatInfo.currencyPositivePattern = this.currencyPositivePattern;
        numberFormatInfo.currencyNegativePattern = this.currencyNegativePattern;
        numberFormatInfo.currencySymbol = this.currencySymbol;
        numberFormatInfo.nanSymbol = this.nanSymbol;
        numberFormatInfo.negativeInfinitySymbol = this.negativeInfinitySymbol;
        numberFormatInfo.negativeSign = this.negativeSign;
        numberFormatInfo.numberDecimalDigits = this.numberDecimalDigits;
        numberFormatInfo.numberDecimalSeparator = this.numberDecimalSeparator;
        numberFormatInfo.numberGroupSeparator = this.numberGroupSeparator;
        numberFormatInfo.numberGroupSizes = (int[]) this.numberGroupSizes.clone();
        numberFormatInfo.numberNegativePattern = this.numberNegativePattern;
        numberFormatInfo.percentDecimalDigits = this.percentDecimalDigits;
        numberFormatInfo.percentDecimalSeparator = this.percentDecimalSeparator;
        numberFormatInfo.percentGroupSeparator = this.percentGroupSeparator;
        numberFormatInfo.percentGroupSizes = (int[]) this.percentGroupSizes.clone();
        numberFormatInfo.percentPositivePattern = this.percentPositivePattern;
        numberFormatInfo.percentNegativePattern = this.percentNegativePattern;
        numberFormatInfo.percentSymbol = this.percentSymbol;
        numberFormatInfo.perMilleSymbol = this.perMilleSymbol;
        numberFormatInfo.positiveInfinitySymbol = this.positiveInfinitySymbol;
        numberFormatInfo.positiveSign = this.positiveSign;
        numberFormatInfo.nativeDigits = (String[]) this.nativeDigits.clone();
        return numberFormatInfo;
    }

    /**
     * Compares through the public getters, so each array comparison works on fresh copies and
     * checks contents with Arrays.equals or Arrays.deepEquals. The chain stops at the first field
     * that differs, and readOnly is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof NumberFormatInfo)) {
            return false;
        }
        NumberFormatInfo numberFormatInfo = (NumberFormatInfo) obj;
        return numberFormatInfo.getCultureId() == getCultureId() && numberFormatInfo.getCurrencyDecimalDigits() == getCurrencyDecimalDigits() && StringUtil.areEqual(numberFormatInfo.getCurrencyDecimalSeparator(), getCurrencyDecimalSeparator()) && StringUtil.areEqual(numberFormatInfo.getCurrencyGroupSeparator(), getCurrencyGroupSeparator()) && Arrays.equals(numberFormatInfo.getCurrencyGroupSizes(), getCurrencyGroupSizes()) && numberFormatInfo.getCurrencyPositivePattern() == getCurrencyPositivePattern() && numberFormatInfo.getCurrencyNegativePattern() == getCurrencyNegativePattern() && StringUtil.areEqual(numberFormatInfo.getCurrencySymbol(), getCurrencySymbol()) && StringUtil.areEqual(numberFormatInfo.getNaNSymbol(), getNaNSymbol()) && StringUtil.areEqual(numberFormatInfo.getNegativeInfinitySymbol(), getNegativeInfinitySymbol()) && StringUtil.areEqual(numberFormatInfo.getNegativeSign(), getNegativeSign()) && numberFormatInfo.getNumberDecimalDigits() == getNumberDecimalDigits() && StringUtil.areEqual(numberFormatInfo.getNumberDecimalSeparator(), getNumberDecimalSeparator()) && StringUtil.areEqual(numberFormatInfo.getNumberGroupSeparator(), getNumberGroupSeparator()) && Arrays.equals(numberFormatInfo.getNumberGroupSizes(), getNumberGroupSizes()) && numberFormatInfo.getNumberNegativePattern() == getNumberNegativePattern() && numberFormatInfo.getPercentDecimalDigits() == getPercentDecimalDigits() && StringUtil.areEqual(numberFormatInfo.getPercentDecimalSeparator(), getPercentDecimalSeparator()) && StringUtil.areEqual(numberFormatInfo.getPercentGroupSeparator(), getPercentGroupSeparator()) && Arrays.equals(numberFormatInfo.getPercentGroupSizes(), getPercentGroupSizes()) && numberFormatInfo.getPercentPositivePattern() == getPercentPositivePattern() && numberFormatInfo.getPercentNegativePattern() == getPercentNegativePattern() && StringUtil.areEqual(numberFormatInfo.getPercentSymbol(), getPercentSymbol()) && StringUtil.areEqual(numberFormatInfo.getPerMilleSymbol(), getPerMilleSymbol()) && StringUtil.areEqual(numberFormatInfo.getPositiveInfinitySymbol(), getPositiveInfinitySymbol()) && StringUtil.areEqual(numberFormatInfo.getPositiveSign(), getPositiveSign()) && Arrays.deepEquals(numberFormatInfo.getNativeDigits(), getNativeDigits()) && numberFormatInfo.getDigitSubstitution() == getDigitSubstitution();
    }

    /**
     * Folds the fields in declaration order with the usual multiplier 31, starting from readOnly
     * as 1 or 0 and ending with cultureId. Null strings and arrays add 0, and arrays add their
     * content hash. For example readOnly true and currencyDecimalDigits 2 give 31 * 1 + 2 = 33
     * before the next field is folded in. Overflow wraps silently, as int arithmetic does.
     */
    @Override
    public int hashCode() {
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                * (31 * (31 * (this.readOnly ? 1 : 0) + this.currencyDecimalDigits) + (this.currencyDecimalSeparator != null ? this.currencyDecimalSeparator.hashCode() : 0))
                + (this.currencyGroupSeparator != null ? this.currencyGroupSeparator.hashCode() : 0)) + (this.currencyGroupSizes != null ? Arrays.hashCode(this.currencyGroupSizes) : 0)) + this.currencyPositivePattern)
                + this.currencyNegativePattern) + (this.currencySymbol != null ? this.currencySymbol.hashCode() : 0)) + (this.nanSymbol != null ? this.nanSymbol.hashCode() : 0))
                + (this.negativeInfinitySymbol != null ? this.negativeInfinitySymbol.hashCode() : 0)) + (this.negativeSign != null ? this.negativeSign.hashCode() : 0)) + this.numberDecimalDigits)
                + (this.numberDecimalSeparator != null ? this.numberDecimalSeparator.hashCode() : 0)) + (this.numberGroupSeparator != null ? this.numberGroupSeparator.hashCode() : 0))
                + (this.numberGroupSizes != null ? Arrays.hashCode(this.numberGroupSizes) : 0)) + this.numberNegativePattern) + this.percentDecimalDigits)
                + (this.percentDecimalSeparator != null ? this.percentDecimalSeparator.hashCode() : 0)) + (this.percentGroupSeparator != null ? this.percentGroupSeparator.hashCode() : 0))
                + (this.percentGroupSizes != null ? Arrays.hashCode(this.percentGroupSizes) : 0)) + this.percentPositivePattern) + this.percentNegativePattern)
                + (this.percentSymbol != null ? this.percentSymbol.hashCode() : 0)) + (this.perMilleSymbol != null ? this.perMilleSymbol.hashCode() : 0))
                + (this.positiveInfinitySymbol != null ? this.positiveInfinitySymbol.hashCode() : 0)) + (this.positiveSign != null ? this.positiveSign.hashCode() : 0))
                + (this.nativeDigits != null ? Arrays.hashCode(this.nativeDigits) : 0)) + this.digitSubstitution) + this.cultureId;
    }
}

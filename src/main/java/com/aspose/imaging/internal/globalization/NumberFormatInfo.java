/*
 * Holds the symbols, separators, group sizes, digit counts and pattern codes used to format and
 * parse plain numbers, currency and percentages. The main constructor fills them either from
 * built-in invariant values (culture id 127) or from the culture table, and it refuses neutral
 * cultures. Setters validate input and refuse changes while the read-only flag is set. Public
 * array accessors copy on the way in and out. deepClone gives a writable copy, readOnlyCopy a
 * locked one, and getInstance resolves a format provider to an instance, falling back to the
 * invariant one.
 */
package com.aspose.imaging.internal.globalization;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.core.FormatProvider;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.culturedata.CultureData;
import com.aspose.imaging.internal.culturedata.HexWriter;
import com.aspose.imaging.system.SerializableAttribute;

import java.util.Arrays;

@SerializableAttribute
public final class NumberFormatInfo implements DeepCloneable, FormatProvider, Cloneable {
    /**
     * Set by the constructor, getInvariantInfo and readOnlyCopy, and cleared by deepClone. Every
     * validating setter throws InvalidOperationException while it is true.
     */
    private boolean readOnly;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    /**
     * The group-size setters require every element but the last to be 1..9 and the last to be
     * 0..9, so {3} and {3, 2, 0} are both valid.
     */
    private int[] currencyGroupSizes;
    /**
     * Pattern codes are small indexes whose ranges the setters enforce: currency negative 0..15,
     * currency positive 0..3, number negative 0..4, and each percent pattern 0..2.
     */
    private int currencyNegativePattern;
    private int currencyPositivePattern;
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
     * Ten strings, one for each digit 0 through 9. setNativeDigits enforces the count.
     */
    private String[] nativeDigits;
    /**
     * Starts at 1 for every culture and is not filled from the culture table; its setter stores
     * any int.
     */
    private int digitSubstitution;
    /**
     * 127 selects the hard-coded invariant values instead of a culture-table lookup.
     */
    private int cultureId;

    /**
     * The read-only flag is stored as given, so an instance can be locked from construction.
     */
    NumberFormatInfo(int cultureId, boolean readOnly) {
        this.nativeDigits = null;
        this.digitSubstitution = 1;
        this.cultureId = cultureId;
        this.readOnly = readOnly;
        // The invariant values use '.' as decimal separator, ',' grouping every 3 digits, 2
        // decimal digits and ASCII digits.
        if (cultureId == 127) {
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[]{3};
            this.currencyNegativePattern = 0;
            this.currencyPositivePattern = 0;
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
        } else {
            // When the lookup returns null, every format field keeps its Java default: null
            // strings and arrays, and zero counts and patterns.
            CultureData cultureData = HexWriter.getCultureData(cultureId);
            if (cultureData != null) {
                // A neutral culture is refused before any field is copied.
                if (cultureData.isNeutral) {
                    throw new InvalidOperationException(StringUtils2.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", new Object[]{cultureData.name}));
                }

                this.currencyDecimalDigits = cultureData.numberFormat.currencyDecimalDigits;
                this.currencyDecimalSeparator = cultureData.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator = cultureData.numberFormat.currencyGroupSeparator;
                // The group-size and native-digit arrays are stored by reference from the culture
                // data. The public getters return clones, so outside callers cannot alter them
                // through this object.
                this.currencyGroupSizes = cultureData.numberFormat.currencyGroupSizes;
                this.currencyNegativePattern = cultureData.numberFormat.currencyNegativePattern;
                this.currencyPositivePattern = cultureData.numberFormat.currencyPositivePattern;
                this.currencySymbol = cultureData.numberFormat.currencySymbol;
                this.nanSymbol = cultureData.numberFormat.nanSymbol;
                this.negativeInfinitySymbol = cultureData.numberFormat.negativeInfinitySymbol;
                this.negativeSign = cultureData.numberFormat.negativeSign;
                this.numberDecimalDigits = cultureData.numberFormat.numberDecimalDigits;
                this.numberDecimalSeparator = cultureData.numberFormat.numberDecimalSeparator;
                this.numberGroupSeparator = cultureData.numberFormat.numberGroupSeparator;
                this.numberGroupSizes = cultureData.numberFormat.numberGroupSizes;
                this.numberNegativePattern = cultureData.numberFormat.numberNegativePattern;
                this.percentDecimalDigits = cultureData.numberFormat.percentDecimalDigits;
                this.percentDecimalSeparator = cultureData.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator = cultureData.numberFormat.percentGroupSeparator;
                this.percentGroupSizes = cultureData.numberFormat.percentGroupSizes;
                this.percentPositivePattern = cultureData.numberFormat.percentPositivePattern;
                this.percentNegativePattern = cultureData.numberFormat.percentNegativePattern;
                this.percentSymbol = cultureData.numberFormat.percentSymbol;
                this.perMilleSymbol = cultureData.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol = cultureData.numberFormat.positiveInfinitySymbol;
                this.positiveSign = cultureData.numberFormat.positiveSign;
                this.nativeDigits = cultureData.numberFormat.nativeDigits;
            }

        }
    }

    NumberFormatInfo(boolean readOnly) {
        // Delegates to culture id 127, giving the invariant values.
        this(127, readOnly);
    }

    public NumberFormatInfo() {
        // Gives a writable instance with the invariant values.
        this(false);
    }

    NumberFormatInfo(CultureInfo culture) {
        // Uses the culture's lcid, so the table lookup and the neutral-culture check apply.
        this(culture.getLcid(), false);
    }

    public int getCultureId() {
        return this.cultureId;
    }

    public int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    public void setCurrencyDecimalDigits(int value) {
        // The range check runs before the read-only check, so a read-only instance given 100
        // throws ArgumentOutOfRangeException rather than InvalidOperationException. The other
        // numeric setters check in the same order.
        if (value >= 0 && value <= 99) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.currencyDecimalDigits = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
    }

    public String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    public void setCurrencyDecimalSeparator(String value) {
        // Null is checked before the read-only flag; all the string setters share this order and
        // accept an empty string.
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.currencyDecimalSeparator = value;
        }
    }

    public String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    public void setCurrencyGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.currencyGroupSeparator = value;
        }
    }

    public int[] getCurrencyGroupSizes() {
        // Returns a copy so edits to the result do not reach this instance; the Internal getter
        // gives package code the live array instead.
        return (int[]) this.getCurrencyGroupSizesInternal().clone();
    }

    public void setCurrencyGroupSizes(int[] value) {
        this.setCurrencyGroupSizesInternal(value);
    }

    int[] getCurrencyGroupSizesInternal() {
        return this.currencyGroupSizes;
    }

    /**
     * Shared validation for the currency group sizes. Null and read-only are rejected first, then
     * the element ranges are checked.
     */
    void setCurrencyGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else if (value.length == 0) {
            // An empty input stores a fresh empty array, not the caller's.
            this.currencyGroupSizes = new int[0];
        } else {
            // n is the index of the last element, the only one allowed to be 0.
            int n = value.length - 1;

            for (int i = 0; i < n; ++i) {
                // Example: {3, 0, 2} fails here on the 0 at index 1, while {3, 2, 0} passes
                // because only the trailing element may be 0.
                if (value[i] < 1 || value[i] > 9) {
                    throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
                }
            }

            if (value[n] >= 0 && value[n] <= 9) {
                // The accepted array is cloned, so later edits to the caller's array cannot bypass
                // this validation.
                this.currencyGroupSizes = (int[]) value.clone();
            } else {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
        }
    }

    public int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    public void setCurrencyNegativePattern(int value) {
        // Currency negative patterns accept codes 0..15, a wider range than the positive codes
        // 0..3.
        if (value >= 0 && value <= 15) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.currencyNegativePattern = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
    }

    public int getCurrencyPositivePattern() {
        return this.currencyPositivePattern;
    }

    public void setCurrencyPositivePattern(int value) {
        if (value >= 0 && value <= 3) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.currencyPositivePattern = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public void setCurrencySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.currencySymbol = value;
        }
    }

    public static NumberFormatInfo getInvariantInfo() {
        // The instance obtained from the invariant culture is marked read-only before it is
        // returned.
        NumberFormatInfo ret = CultureInfo.getInvariantCulture().getNumberFormat();
        ret.readOnly = true;
        return ret;
    }

    public static NumberFormatInfo createInstance() {
        // Unlike getInvariantInfo, the result is a new writable instance.
        return new NumberFormatInfo(false);
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public String getNanSymbol() {
        return this.nanSymbol;
    }

    public void setNanSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.nanSymbol = value;
        }
    }

    public String[] getNativeDigits() {
        return (String[]) this.nativeDigits.clone();
    }

    public void setNativeDigits(String[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else if (value.length != 10) {
            throw new ArgumentException("Argument array length must be 10");
        } else {
            for (String s : value) {
                if (StringUtils2.isNullOrEmpty(s)) {
                    throw new ArgumentException("Argument array contains one or more null strings");
                }
            }

            // Cloning keeps the stored digits from being changed through the caller's array after
            // validation.
            this.nativeDigits = (String[]) value.clone();
        }
    }

    public int getDigitSubstitution() {
        return this.digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    public void setNegativeInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.negativeInfinitySymbol = value;
        }
    }

    public String getNegativeSign() {
        return this.negativeSign;
    }

    public void setNegativeSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.negativeSign = value;
        }
    }

    public int getNumberDecimalDigits() {
        return this.numberDecimalDigits;
    }

    public void setNumberDecimalDigits(int value) {
        // Number decimal digits accept 0..99, the same range as the currency and percent digit
        // counts.
        if (value >= 0 && value <= 99) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.numberDecimalDigits = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
    }

    public String getNumberDecimalSeparator() {
        return this.numberDecimalSeparator;
    }

    public void setNumberDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.numberDecimalSeparator = value;
        }
    }

    public String getNumberGroupSeparator() {
        return this.numberGroupSeparator;
    }

    public void setNumberGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.numberGroupSeparator = value;
        }
    }

    public int[] getNumberGroupSizes() {
        return (int[]) this.getNumberGroupSizesInternal().clone();
    }

    public void setNumberGroupSizes(int[] value) {
        this.setNumberGroupSizesInternal(value);
    }

    int[] getNumberGroupSizesInternal() {
        return this.numberGroupSizes;
    }

    void setNumberGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            // Same element rules as the currency group sizes: all but the last in 1..9, the last
            // in 0..9, and an empty array allowed.
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else if (value.length == 0) {
            this.numberGroupSizes = new int[0];
        } else {
            int n = value.length - 1;

            for (int i = 0; i < n; ++i) {
                if (value[i] < 1 || value[i] > 9) {
                    throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
                }
            }

            if (value[n] >= 0 && value[n] <= 9) {
                this.numberGroupSizes = (int[]) value.clone();
            } else {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
        }
    }

    public int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    public void setNumberNegativePattern(int value) {
        // Number negative patterns accept codes 0..4.
        if (value >= 0 && value <= 4) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.numberNegativePattern = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
    }

    public int getPercentDecimalDigits() {
        return this.percentDecimalDigits;
    }

    public void setPercentDecimalDigits(int value) {
        if (value >= 0 && value <= 99) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.percentDecimalDigits = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
    }

    public String getPercentDecimalSeparator() {
        return this.percentDecimalSeparator;
    }

    public void setPercentDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.percentDecimalSeparator = value;
        }
    }

    public String getPercentGroupSeparator() {
        return this.percentGroupSeparator;
    }

    public void setPercentGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.percentGroupSeparator = value;
        }
    }

    public int[] getPercentGroupSizes() {
        return (int[]) this.getPercentGroupSizesInternal().clone();
    }

    public void setPercentGroupSizes(int[] value) {
        this.setPercentGroupSizesInternal(value);
    }

    int[] getPercentGroupSizesInternal() {
        return this.percentGroupSizes;
    }

    /**
     * The element rules match the currency and number group-size setters.
     */
    void setPercentGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else if (this == CultureInfo.getInvariantCulture().getNumberFormat()) {
            throw new RuntimeException("HERE the value was modified");
        } else if (value.length == 0) {
            this.percentGroupSizes = new int[0];
        } else {
            int n = value.length - 1;

            for (int i = 0; i < n; ++i) {
                if (value[i] < 1 || value[i] > 9) {
                    throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
                }
            }

            if (value[n] >= 0 && value[n] <= 9) {
                this.percentGroupSizes = (int[]) value.clone();
            } else {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
        }
    }

    public int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    public void setPercentPositivePattern(int value) {
        // Both percent pattern setters accept codes 0..2.
        if (value >= 0 && value <= 2) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.percentPositivePattern = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
    }

    public int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    public void setPercentNegativePattern(int value) {
        if (value >= 0 && value <= 2) {
            if (this.readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            } else {
                this.percentNegativePattern = value;
            }
        } else {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
    }

    public String getPercentSymbol() {
        return this.percentSymbol;
    }

    public void setPercentSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.percentSymbol = value;
        }
    }

    public String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    public void setPerMilleSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.perMilleSymbol = value;
        }
    }

    public String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    public void setPositiveInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.positiveInfinitySymbol = value;
        }
    }

    public String getPositiveSign() {
        return this.positiveSign;
    }

    public void setPositiveSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        } else if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        } else {
            this.positiveSign = value;
        }
    }

    @Override
    public Object getFormat(ExceptionType formatType) {
        // Returns this only when NumberFormatInfo itself is requested; any other type yields null.
        return formatType.getJavaClass().equals(NumberFormatInfo.class) ? this : null;
    }

    @Override
    public Object deepClone() {
        NumberFormatInfo newObj = (NumberFormatInfo) memberwiseClone();
        newObj.readOnly = false;
        return newObj;
    }

    public static NumberFormatInfo readOnlyCopy(NumberFormatInfo nfi) {
        // Clones first and locks only the clone, leaving nfi unchanged.
        NumberFormatInfo newObj = (NumberFormatInfo) nfi.deepClone();
        newObj.readOnly = true;
        return newObj;
    }

    /**
     * A CultureInfo yields its own number format, and a NumberFormatInfo is returned as is. Null
     * or any other provider falls back to the read-only invariant instance.
     */
    public static NumberFormatInfo getInstance(FormatProvider provider) {
        if (provider != null) {
            if (provider instanceof CultureInfo) {
                return ((CultureInfo) provider).getNumberFormat();
            }

            if (provider instanceof NumberFormatInfo) {
                return (NumberFormatInfo) provider;
            }
        }

        return getInvariantInfo();
    }

    protected Object memberwiseClone() {
        // Builds the copy through the constructor with the same culture id, which repeats the
        // culture lookup and the neutral-culture check, and then overwrites each format field.
        // Arrays are cloned so the copy's edits stay separate; strings are shared because Java
        // strings cannot change.
        NumberFormatInfo res = new NumberFormatInfo(getCultureId(), false);
        res.currencyDecimalDigits = currencyDecimalDigits;
        res.currencyDecimalSeparator = currencyDecimalSeparator;
        res.currencyGroupSeparator = currencyGroupSeparator;
        res.currencyGroupSizes = (int[]) currencyGroupSizes.clone();
        res.currencyNegativePattern = currencyNegativePattern;
        res.currencyPositivePattern = currencyPositivePattern;
        res.currencySymbol = currencySymbol;
        res.nanSymbol = nanSymbol;
        res.negativeInfinitySymbol = negativeInfinitySymbol;
        res.negativeSign = negativeSign;
        res.numberDecimalDigits = numberDecimalDigits;
        res.numberDecimalSeparator = numberDecimalSeparator;
        res.numberGroupSeparator = numberGroupSeparator;
        res.numberGroupSizes = (int[]) numberGroupSizes.clone();
        res.numberNegativePattern = numberNegativePattern;
        res.percentDecimalDigits = percentDecimalDigits;
        res.percentDecimalSeparator = percentDecimalSeparator;
        res.percentGroupSeparator = percentGroupSeparator;
        res.percentGroupSizes = (int[]) percentGroupSizes.clone();
        res.percentPositivePattern = percentPositivePattern;
        res.percentNegativePattern = percentNegativePattern;
        res.percentSymbol = percentSymbol;
        res.perMilleSymbol = perMilleSymbol;
        res.positiveInfinitySymbol = positiveInfinitySymbol;
        res.positiveSign = positiveSign;
        res.nativeDigits = (String[]) nativeDigits.clone();
        return res;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every format field plus cultureId and digitSubstitution, with arrays compared
        // by content. The read-only flag is not compared.
        if (obj != null && obj instanceof NumberFormatInfo) {
            NumberFormatInfo cmp = (NumberFormatInfo) obj;
            // Comparison goes through the getters, so the array properties are compared on fresh
            // clones.
            return cmp.getCultureId() == getCultureId()
                    && cmp.getCurrencyDecimalDigits() == getCurrencyDecimalDigits()
                    && StringUtils2.areEqual(cmp.getCurrencyDecimalSeparator(), getCurrencyDecimalSeparator())
                    && StringUtils2.areEqual(cmp.getCurrencyGroupSeparator(), getCurrencyGroupSeparator())
                    && Arrays.equals(cmp.getCurrencyGroupSizes(), getCurrencyGroupSizes())
                    && cmp.getCurrencyNegativePattern() == getCurrencyNegativePattern()
                    && cmp.getCurrencyPositivePattern() == getCurrencyPositivePattern()
                    && StringUtils2.areEqual(cmp.getCurrencySymbol(), getCurrencySymbol())
                    && StringUtils2.areEqual(cmp.getNanSymbol(), getNanSymbol())
                    && StringUtils2.areEqual(cmp.getNegativeInfinitySymbol(), getNegativeInfinitySymbol())
                    && StringUtils2.areEqual(cmp.getNegativeSign(), getNegativeSign())
                    && cmp.getNumberDecimalDigits() == getNumberDecimalDigits()
                    && StringUtils2.areEqual(cmp.getNumberDecimalSeparator(), getNumberDecimalSeparator())
                    && StringUtils2.areEqual(cmp.getNumberGroupSeparator(), getNumberGroupSeparator())
                    && Arrays.equals(cmp.getNumberGroupSizes(), getNumberGroupSizes())
                    && cmp.getNumberNegativePattern() == getNumberNegativePattern()
                    && cmp.getPercentDecimalDigits() == getPercentDecimalDigits()
                    && StringUtils2.areEqual(cmp.getPercentDecimalSeparator(), getPercentDecimalSeparator())
                    && StringUtils2.areEqual(cmp.getPercentGroupSeparator(), getPercentGroupSeparator())
                    && Arrays.equals(cmp.getPercentGroupSizes(), getPercentGroupSizes())
                    && cmp.getPercentPositivePattern() == getPercentPositivePattern()
                    && cmp.getPercentNegativePattern() == getPercentNegativePattern()
                    && StringUtils2.areEqual(cmp.getPercentSymbol(), getPercentSymbol())
                    && StringUtils2.areEqual(cmp.getPerMilleSymbol(), getPerMilleSymbol())
                    && StringUtils2.areEqual(cmp.getPositiveInfinitySymbol(), getPositiveInfinitySymbol())
                    && StringUtils2.areEqual(cmp.getPositiveSign(), getPositiveSign())
                    && Arrays.deepEquals(cmp.getNativeDigits(), getNativeDigits())
                    && cmp.getDigitSubstitution() == getDigitSubstitution();

        } else {
            // Null and any object that is not a NumberFormatInfo are never equal.
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in with the usual multiply-by-31 step, counting a null reference as 0.
        // Like equals, it leaves out readOnly. Example: with currencyDecimalDigits 2 the first
        // step gives 31*0+2 = 2, and the next gives 31*2 plus the hash of the currency decimal
        // separator.
        int result = 0;
        result = 31 * result + this.currencyDecimalDigits;
        result = 31 * result + (this.currencyDecimalSeparator != null ? this.currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + (this.currencyGroupSeparator != null ? this.currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + (this.currencyGroupSizes != null ? Arrays.hashCode(this.currencyGroupSizes) : 0);
        result = 31 * result + this.currencyNegativePattern;
        result = 31 * result + this.currencyPositivePattern;
        result = 31 * result + (this.currencySymbol != null ? this.currencySymbol.hashCode() : 0);
        result = 31 * result + (this.nanSymbol != null ? this.nanSymbol.hashCode() : 0);
        result = 31 * result + (this.negativeInfinitySymbol != null ? this.negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (this.negativeSign != null ? this.negativeSign.hashCode() : 0);
        result = 31 * result + this.numberDecimalDigits;
        result = 31 * result + (this.numberDecimalSeparator != null ? this.numberDecimalSeparator.hashCode() : 0);
        result = 31 * result + (this.numberGroupSeparator != null ? this.numberGroupSeparator.hashCode() : 0);
        result = 31 * result + (this.numberGroupSizes != null ? Arrays.hashCode(this.numberGroupSizes) : 0);
        result = 31 * result + this.numberNegativePattern;
        result = 31 * result + this.percentDecimalDigits;
        result = 31 * result + (this.percentDecimalSeparator != null ? this.percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (this.percentGroupSeparator != null ? this.percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (this.percentGroupSizes != null ? Arrays.hashCode(this.percentGroupSizes) : 0);
        result = 31 * result + this.percentPositivePattern;
        result = 31 * result + this.percentNegativePattern;
        result = 31 * result + (this.percentSymbol != null ? this.percentSymbol.hashCode() : 0);
        result = 31 * result + (this.perMilleSymbol != null ? this.perMilleSymbol.hashCode() : 0);
        result = 31 * result + (this.positiveInfinitySymbol != null ? this.positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (this.positiveSign != null ? this.positiveSign.hashCode() : 0);
        // Native digits are hashed by content, matching the content comparison in equals.
        result = 31 * result + (this.nativeDigits != null ? Arrays.hashCode(this.nativeDigits) : 0);
        result = 31 * result + this.digitSubstitution;
        // cultureId is folded in last, matching equals, which also compares it.
        result = 31 * result + this.cultureId;
        return result;
    }
}

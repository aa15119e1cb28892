/*
 * Reads a font-size value as one of three kinds: a relative keyword, an absolute-size keyword, or
 * a typed length. The constructor records which kind applies in kind, and the three is...Kind
 * methods test it. Each kind stores its result in its own field: the keyword fields start as
 * default enum instances, and absoluteSize stays null unless a length was parsed.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.AbsoluteFontSize;
import com.aspose.imaging.internal.codes.RelativeFontSize;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.Enum;

public class FontSizeProperty extends SvgValue {

    private AbsoluteFontSize sizeValue = new AbsoluteFontSize();
    private RelativeFontSize relativeSize = new RelativeFontSize();

    private Locales absoluteSize;

    /**
     * Holds one of the SizeKind int constants; its default of 0 equals SizeKind.ABSOLUTE.
     */
    private int kind;

    /**
     * The position of a keyword in this map decides its kind: indexes 0 and 1 are relative, and
     * indexes 2 through 9 are absolute sizes.
     */
    private static final StringIndexMap sizeKeywords = new StringIndexMap("larger",
            "smaller",
            "xx-small",
            "x-small",
            "small",
            "medium",
            "large",
            "x-large",
            "xx-large",
            "xxx-large");

    private FontSizeProperty(CssValue value) {
        super(value);

        if (this.isFunctionName()) {
            // A keyword absent from the map matches no case, so kind keeps 0 and sizeValue keeps
            // its default instance.
            switch (sizeKeywords.indexOf(value.getStringValue())) {
                case 0:
                case 1:
                    // For example, "smaller" sits at index 1, so its text is converted to a
                    // RelativeFontSize and kind becomes RELATIVE.
                    this.relativeSize = (RelativeFontSize) ConverterRegistry.getEnumConverter(RelativeFontSize.class)
                            .parse(this.getText());
                    this.kind = SizeKind.RELATIVE;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    this.sizeValue = (AbsoluteFontSize) ConverterRegistry.getEnumConverter(AbsoluteFontSize.class)
                            .parse(this.getText());
                    this.kind = SizeKind.ABSOLUTE;
                    break;
            }
        } else {
            // A non-keyword value must be a TypedCssValue; its parsed length goes into
            // absoluteSize.
            this.absoluteSize = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) value);
            this.kind = SizeKind.VALUE;
        }
    }

    public static FontSizeProperty create(CssValue value) {
        return new FontSizeProperty(value);
    }

    public Locales getAbsoluteSize() {
        return this.absoluteSize;
    }

    public RelativeFontSize getRelativeSize() {
        return this.relativeSize;
    }

    public AbsoluteFontSize getSizeValue() {
        return this.sizeValue;
    }

    /**
     * True when kind is ABSOLUTE, which is the case for the keywords at indexes 2 to 9 (e.g.
     * "medium" at 5); the result is read from getSizeValue.
     */
    public boolean isValueKind() {
        return this.kind == SizeKind.ABSOLUTE;
    }

    public boolean isRelativeKind() {
        return this.kind == SizeKind.RELATIVE;
    }

    /**
     * True when kind is VALUE, meaning a length was parsed; the result is read from
     * getAbsoluteSize.
     */
    public boolean isAbsoluteKind() {
        return this.kind == SizeKind.VALUE;
    }

    /**
     * Int constants registered with the Enum framework, so that each value has a name.
     */
    private static final class SizeKind extends Enum {
        public static final int ABSOLUTE = 0;
        public static final int RELATIVE = 1;
        public static final int VALUE = 2;

        static {
            // Runs once, when the class is initialised, and registers the names Absolute, Relative
            // and Value for the three constants.
            Enum.register(new SizeKindEnumDefinition());
        }

        private static final class SizeKindEnumDefinition extends Enum.SimpleEnum {
            SizeKindEnumDefinition() {
                super(SizeKind.class, Integer.class);

                this.addConstant("Absolute", ABSOLUTE);
                this.addConstant("Relative", RELATIVE);
                this.addConstant("Value", VALUE);
            }
        }
    }
}

/*
 * Parses a case value that is either the start-case keyword, a single operand, or a list of two
 * operands. Each operand is built by parseOperand as text or as a number, and the nested Operand
 * type records which kind it holds. Operands made by ofStart and ofEnd carry only a marker, and
 * toString renders whichever kind is set.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class ChainedCaseProperty extends SvgValue {

    private Operand first;
    private Operand second;
    private boolean isStartCase;

    private ChainedCaseProperty(CssValue value) {
        super(value);

        // A single value is first checked by identity against the start-case keyword; only
        // otherwise is it parsed as one operand, leaving second null.
        if (!this.isList()) {
            if (ColorConstants.CssKeywords.START_CASE == value) {
                this.isStartCase = true;
            } else {
                this.first = this.parseOperand((PrimitiveValue) value);
            }
        } else {
            // Only the items at indexes 0 and 1 are read, so any further items are ignored.
            CssValueList list = ValueConverter.tryCast(value, CssValueList.class);
            this.first = this.parseOperand((PrimitiveValue) list.get(0));
            this.second = this.parseOperand((PrimitiveValue) list.get(1));
        }
    }

    public static ChainedCaseProperty create(CssValue value) {
        return new ChainedCaseProperty(value);
    }

    /**
     * Keyword checks and values come from the given item, so each list operand parses from its
     * own item.
     */
    Operand parseOperand(PrimitiveValue source) {
        // A primitive with value type 1 and keyword id 21 keeps its string value as text; anything
        // else is read as a float with unit code 1 and narrowed to an int.
        if (source.getValueType() == 1 && source.getKeywordId() == 21) {
            return Operand.ofText(source.getStringValue());
        }
        return Operand.ofNumber(ValueConverter.toInt(source.getFloatValue((short) 1)));
    }

    public boolean isStartCase() {
        return this.isStartCase;
    }

    public Operand getFirst() {
        return this.first;
    }

    public Operand getSecond() {
        return this.second;
    }

    /**
     * Holds one operand as exactly one of four kinds: text, number, a start marker or an end
     * marker. Its constructors are private, so instances come only from the static factories.
     */
    public static class Operand {

        private String text;
        private int number;
        private boolean start;
        private boolean end;
        private boolean hasText;
        private boolean hasNumber;

        /**
         * Leaves every flag false; only ofStart and ofEnd use it, each setting its own marker
         * afterwards.
         */
        private Operand() {
        }

        private Operand(String text) {
            this.text = text;
            this.hasText = true;
        }

        private Operand(int number) {
            this.number = number;
            this.hasNumber = true;
        }

        static Operand ofText(String text) {
            return new Operand(text);
        }

        static Operand ofNumber(int number) {
            return new Operand(number);
        }

        static Operand ofStart() {
            Operand o = new Operand();
            o.start = true;
            return o;
        }

        static Operand ofEnd() {
            Operand o = new Operand();
            o.end = true;
            return o;
        }

        public boolean hasNumber() {
            return this.hasNumber;
        }

        public boolean hasText() {
            return this.hasText;
        }

        public boolean isEnd() {
            return this.end;
        }

        public boolean isStart() {
            return this.start;
        }

        public int getNumber() {
            return this.number;
        }

        public String getText() {
            return this.text;
        }

        @Override
        public String toString() {
            // Kinds are tested in the order number, text, start; an Operand with none of these set
            // is rendered as "end".
            TextBuilder builder = new TextBuilder();

            if (this.hasNumber) {
                builder.appendInt(this.number);
            } else if (this.hasText) {
                builder.append(this.text);
            } else if (this.start) {
                builder.append("start");
            } else {
                builder.append("end");
            }

            return builder.toString();
        }
    }
}

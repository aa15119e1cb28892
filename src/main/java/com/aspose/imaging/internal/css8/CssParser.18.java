package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.core.BaseParser {
    public static final int ATTRIBUTE = 11;
    public static final int COMMENT = 23;
    public static final int CONTAINS = 24;
    public static final int COUNTER_STYLE = 25;
    public static final int CUSTOM_PROPERTY = 26;
    public static final int CUSTOM_SELECTOR = 27;
    public static final int DASHMATCH = 28;
    public static final int ENDSWITH = 39;
    public static final int FONTFACE = 41;
    public static final int FUNCTION = 42;
    public static final int INVALID_DECLARATION = 53;
    public static final int INVALID_TOKEN = 57;

    // Holders that each keep a single value
    private static class ValueHolder extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }

    private static class KeyframeSelectorResult extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }

    private static class KeyframeResult extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }

    private static class KeyframesResult extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }

    private static class PseudoRuleNode extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class MarginRuleNode extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class PagePseudoNode extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class PageRuleNode extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class RuleResultHolder extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class StatementRuleHolder extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class StylesheetResultHolder extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }
    private static class InlineStyleResultHolder extends com.aspose.imaging.internal.core.ValueBox {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object v) { this.value = v; }
    }


    private static final short[] encodedTable = com.aspose.imaging.internal.core.ShortArrays.decode(
        "\u000b\uffff}>"
    );
}

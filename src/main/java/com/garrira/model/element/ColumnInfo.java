package com.garrira.model.element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The columns of a sheet as runs: each column element covers {@code span} adjacent columns with
 * the same attributes (e.g. width in pixels).
 */
public class ColumnInfo {

    private final List<Column> values;

    public ColumnInfo(List<Column> values) {
        // The list is shared, not copied, so a ColumnInfo from FormulaCellSink sees and edits the
        // sheet's columns.
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<Column> getValues() {
        return values;
    }

    public void eachColumn(Consumer<Column> consumer) {
        values.forEach(consumer);
    }

    public static class Column extends ExcelElement {

        private final int span;

        public Column(int span, Map<String, Object> attributes) {
            super(attributes);
            // Span is stored as given; read passes 0 when span is missing.
            this.span = span;
        }

        public int getSpan() {
            return span;
        }
    }
}

/*
 * Copies every non-null value in the declaration table, for property indices 0 up to the
 * document's property count, into this view along with its important flag, and clears that flag in
 * the table as each value is assigned.
 */
package com.aspose.slides.internal.byte_css;

public class IndexedView extends PropertyView {

    private com.aspose.slides.internal.css.value.DeclarationTable table;

    public IndexedView(com.aspose.slides.internal.css.value.DeclarationTable view, CssDocument document) {
        super(document);
        table = view;
        int count = document.getPropertyCount();
        for (int i = 0; i < count; ++i) {
            com.aspose.slides.internal.for_.CssValue value = view.getValue(i);
            if (value != null) {
                // isImportant(i) is read here, before assign clears the flag in the table, so the
                // original flag reaches the view; reversing that order would always pass false.
                assign(i, value, view.isImportant(i));
            }
        }
    }

    @Override
    public void assign(int index, com.aspose.slides.internal.for_.CssValue value, boolean important) {
        super.assign(index, value, important);
        table.setImportant(index, false);
    }
}

/*
 * Writes a PDF named action as an /A dictionary whose /N entry holds the action name. The static
 * factories supply the page-navigation names that parse hands out.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.pdf.PdfWriter;

/**
 * Named actions
 */
class NamedAction extends Action {

    private final String name;

    /**
     * The name is stored without a leading slash, because write adds it.
     */
    public NamedAction(String name) {
        this.name = name;
    }

    @Override
    public void write(PdfWriter writer) {
        writer.writeRaw("/A");
        writer.beginDictionary();
        writer.writeNameValue("/Type", "/Action");
        writer.writeNameValue("/S", "/Named");
        // The slash makes the stored name a PDF name, so NextPage is written as /NextPage.
        writer.writeNameValue("/N", StringUtils2.concat(new String[]{"/", this.name}));
        writer.endDictionary();
    }

    public static NamedAction nextPage() {
        return new NamedAction("NextPage");
    }

    public static NamedAction previousPage() {
        return new NamedAction("PrevPage");
    }

    public static NamedAction firstPage() {
        return new NamedAction("FirstPage");
    }

    public static NamedAction lastPage() {
        return new NamedAction("LastPage");
    }

    public static NamedAction goBack() {
        return new NamedAction("GoBack");
    }


}

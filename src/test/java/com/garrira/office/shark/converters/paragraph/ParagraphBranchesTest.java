/*
 * Builds small Word documents with POI, imports them with WordConverter.importDocx, and checks the
 * JSON operators produced for each paragraph. importOf writes the built document to a temporary
 * file, runs the import with or without splitting, requires a zero status and returns the
 * "changeset" array. shape then turns the insert operators of one changeset entry into short
 * strings, so a whole paragraph can be compared as one list. The tests cover page and
 * text-wrapping breaks, comment and bookmark markers spanning paragraphs, simple fields, and
 * content controls with placeholders.
 */
package com.garrira.office.shark.converters.paragraph;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garrira.office.shark.WordConverter;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtListItem;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Paragraph marks, breaks, comment and bookmark markers, and content control placeholders, through the import. */
class ParagraphBranchesTest {

    /**
     * One mapper is shared by every test; it only reads the converter's output with readTree.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * JUnit gives each test a fresh directory, so the fixed names in.docx and out.json cannot
     * clash between tests, and a second importOf call in the same test overwrites the first call's
     * files.
     */
    @TempDir
    File dir;

    /**
     * Content fills a new blank document and split is passed through to the import. The
     * zero-status assertion uses the converter's message, so a failed import reports the
     * converter's own reason.
     */
    private JsonNode importOf(Consumer<XWPFDocument> content, boolean split) throws Exception {
        File docx = new File(dir, "in.docx");
        try (XWPFDocument doc = new XWPFDocument()) {
            content.accept(doc);
            // The stream is closed before importDocx runs, so the converter reads a complete file.
            try (OutputStream out = new FileOutputStream(docx)) {
                doc.write(out);
            }
        }
        File json = new File(dir, "out.json");
        WordConverter.Result result = WordConverter.importDocx(docx, json, split);
        assertEquals(0, result.getStatus(), result.getMessage());
        // Jackson's get returns null when "changeset" is absent, and shape would then fail with a
        // NullPointerException rather than a clear assertion.
        return JSON.readTree(json).get("changeset");
    }

    /** What each operator of the n-th paragraph is: its text, or its type/breakType/paraEnd marker. */
    private static List<String> shape(JsonNode changeset, int n) {
        // Entry n of the changeset is read as paragraph n; in split mode one entry can hold two
        // paragraph marks.
        List<String> out = new ArrayList<>();
        for (JsonNode op : changeset.get(n).get("insert")) {
            JsonNode a = op.path("attributes");
            // The order of checks matters: paraEnd wins over breakType, and breakType wins over
            // type. path yields a missing node when there are no attributes, so asBoolean is false
            // and has is false. A bookmark start named "across" gives "bookmarkStart:across"; a
            // bookmarkName holding JSON null gives "bookmarkEnd:null", because asText of a null
            // node is "null".
            if (a.path("paraEnd").asBoolean()) {
                out.add("¶");
            } else if (a.has("breakType")) {
                out.add("br:" + a.get("breakType").asText());
            } else if (a.has("type")) {
                out.add(a.get("type").asText() + (a.has("bookmarkName") ? ":" + a.get("bookmarkName").asText() : ""));
            } else {
                // Plain text operators contribute their insert text unchanged.
                out.add(op.get("insert").asText());
            }
        }
        return out;
    }

    /**
     * Each setText call adds another text piece after the break before it, so the run reads one,
     * page break, two, wrapping break, three.
     */
    private static void pageBreakParagraph(XWPFDocument doc) {
        XWPFRun run = doc.createParagraph().createRun();
        run.setText("one");
        run.addBreak(BreakType.PAGE);
        run.setText("two");
        run.addBreak(BreakType.TEXT_WRAPPING);
        run.setText("three");
    }

    /**
     * Without splitting, the page break stays inline and the paragraph has one mark at its end.
     * With splitting, a mark also follows the page break, so entry 0 holds two marks. The
     * text-wrapping break never adds a mark.
     */
    @Test
    void paragraphMarkComesLastAndPageBreaksGetAMarkOnlyWhenSplitting() throws Exception {
        assertEquals(Arrays.asList("one", "br:page", "two", "br:textWrapping", "three", "¶"),
            shape(importOf(ParagraphBranchesTest::pageBreakParagraph, false), 0));
        assertEquals(Arrays.asList("one", "br:page", "¶", "two", "br:textWrapping", "three", "¶"),
            shape(importOf(ParagraphBranchesTest::pageBreakParagraph, true), 0));
    }

    @Test
    void commentMarkersAndBookmarkEndsAcrossParagraphs() throws Exception {
        JsonNode changeset = importOf(doc -> {
            // a reference without a range anchors its comment with a start/end pair
            CTP p1 = doc.createParagraph().getCTP();
            p1.addNewR().addNewT().setStringValue("a");
            // Comment 7 has only a reference and no range, so the import is expected to put a
            // commentStart/commentEnd pair for it right after "a".
            p1.addNewR().addNewCommentReference().setId(BigInteger.valueOf(7));
            // a closed range: its markers only, no second pair for the reference after it
            CTP p2 = doc.createParagraph().getCTP();
            p2.addNewCommentRangeStart().setId(BigInteger.valueOf(8));
            p2.addNewR().addNewT().setStringValue("b");
            p2.addNewCommentRangeEnd().setId(BigInteger.valueOf(8));
            // Comment 8's range is already closed before this reference, so the expected list has
            // only the start and end markers around "b".
            p2.addNewR().addNewCommentReference().setId(BigInteger.valueOf(8));
            CTBookmark start = p2.addNewBookmarkStart();
            start.setId(BigInteger.ONE);
            start.setName("across");
            // the end in the next paragraph does not know the start's name
            CTP p3 = doc.createParagraph().getCTP();
            p3.addNewR().addNewT().setStringValue("c");
            // The end carries only the id 1, and the expected output gives it a null bookmark
            // name.
            p3.addNewBookmarkEnd().setId(BigInteger.ONE);
        }, false);
        assertEquals(Arrays.asList("a", "commentStart", "commentEnd", "¶"), shape(changeset, 0));
        assertEquals(Arrays.asList("commentStart", "b", "commentEnd", "bookmarkStart:across", "¶"), shape(changeset, 1));
        assertEquals(Arrays.asList("c", "bookmarkEnd:null", "¶"), shape(changeset, 2));
    }

    @Test
    void simpleFieldsGiveOneOperatorEach() throws Exception {
        JsonNode changeset = importOf(doc -> {
            CTP p = doc.createParagraph().getCTP();
            // a field with no runs keeps a position
            p.addNewFldSimple().setInstr("PAGE");
            // the text of all runs in one operator
            CTSimpleField field = p.addNewFldSimple();
            field.setInstr("NUMPAGES");
            field.addNewR().addNewT().setStringValue("1");
            field.addNewR().addNewT().setStringValue("2");
        }, false);
        // The run-less PAGE field still yields one operator, expected with the text "1". The
        // NUMPAGES field joins its runs "1" and "2" into the single operator "12".
        assertEquals(Arrays.asList("1", "12", "¶"), shape(changeset, 0));
    }

    /**
     * Appends an inline content control to the paragraph and lets pr fill its properties. The
     * control always gets one run holding the given text.
     */
    private static CTSdtRun control(XWPFParagraph p, Consumer<CTSdtPr> pr, String text) {
        CTSdtRun sdt = p.getCTP().addNewSdt();
        pr.accept(sdt.addNewSdtPr());
        sdt.addNewSdtContent().addNewR().addNewT().setStringValue(text);
        return sdt;
    }

    @Test
    void contentControlPlaceholders() throws Exception {
        JsonNode changeset = importOf(doc -> {
            XWPFParagraph p = doc.createParagraph();
            control(p, pr -> { pr.addNewText(); pr.addNewShowingPlcHdr(); }, "Type here");
            control(p, pr -> pr.addNewText(), "real value");
            control(p, pr -> {
                CTSdtListItem item = pr.addNewDropDownList().addNewListItem();
                item.setDisplayText("First");
                item.setValue("1");
            }, "First");
        }, false);
        // All three controls sit in paragraph 0, and their operators follow the order in which
        // they were added.
        JsonNode ops = changeset.get(0).get("insert");
        // showing its placeholder: the text becomes the placeholder and the content one insert
        JsonNode shown = ops.get(0);
        assertEquals("Type here", shown.get("attributes").get("placeholder").asText());
        // While the placeholder is showing, the control's insert is an array with one nested
        // operator whose insert is the number 1. The showingPlcHdr flag itself is expected not to
        // appear in the attributes.
        assertEquals(1, shown.get("insert").size());
        assertEquals(1, shown.get("insert").get(0).get("insert").asInt());
        assertTrue(shown.get("attributes").path("showingPlcHdr").isMissingNode());
        // filled in: the content stays, with the default placeholder
        JsonNode filled = ops.get(1);
        assertEquals("real value", filled.get("insert").get(0).get("insert").asText());
        // A text control without showingPlcHdr keeps its text as content and is given the default
        // placeholder string.
        assertEquals("单击或点击此处输入文字。", filled.get("attributes").get("placeholder").asText());
        // drop-down list
        JsonNode list = ops.get(2);
        assertEquals("dropDownList", list.get("attributes").get("category").asText());
        // A drop-down control is expected to get its category, its own default placeholder, and
        // its list items carrying their display text.
        assertEquals("选择一项。", list.get("attributes").get("placeholder").asText());
        assertEquals("First", list.get("attributes").get("listItems").get(0).get("displayText").asText());
    }
}

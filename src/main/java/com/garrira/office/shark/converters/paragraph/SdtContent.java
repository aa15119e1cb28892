/*
 * Extends POI's XWPFSDTContent so a content control's content also lists its block-level children
 * as IBodyElements. The block constructor walks the direct children of the sdtContent with a
 * cursor and wraps paragraphs, tables and nested block controls. A nested control becomes an
 * SdtElement, whose getContent builds another SdtContent, so nested controls are expanded one
 * level at a time. Inline content leaves the list empty.
 */
package com.garrira.office.shark.converters.paragraph;

import org.apache.poi.xwpf.usermodel.IBody;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.IRunBody;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFSDTContent;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtContentBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a content control, with its block-level elements (paragraphs, tables, nested
 * controls) in document order.
 */
public class SdtContent extends XWPFSDTContent {

    /**
     * Filled once in the constructor; getBodyElements hands out this same list.
     */
    private final List<IBodyElement> bodyElements = new ArrayList<>();

    public SdtContent(CTSdtContentBlock block, IBody part, IRunBody parent) {
        super(block, part, parent);
        // A missing sdtContent still builds the base object but lists no elements.
        if (block == null) {
            return;
        }
        XmlCursor cursor = block.newCursor();
        try {
            // Only direct children are visited, so paragraphs inside a table are not listed on
            // their own. Other elements, such as bookmarks, are skipped.
            for (boolean more = cursor.toFirstChild(); more; more = cursor.toNextSibling()) {
                XmlObject o = cursor.getObject();
                if (o instanceof CTP) {
                    bodyElements.add(new XWPFParagraph((CTP) o, part));
                } else if (o instanceof CTTbl) {
                    bodyElements.add(new XWPFTable((CTTbl) o, part));
                } else if (o instanceof CTSdtBlock) {
                    // Kept as SdtElement so the nested control's own content can be listed in
                    // turn.
                    bodyElements.add(new SdtElement((CTSdtBlock) o, part));
                }
            }
        } finally {
            // Releases the cursor even when wrapping a child throws.
            cursor.dispose();
        }
    }

    /** Inline content: it has no block-level elements. */
    public SdtContent(CTSdtContentRun run, IBody part, IRunBody parent) {
        super(run, part, parent);
    }

    public List<IBodyElement> getBodyElements() {
        // Returns the list itself, so changes a caller makes are visible in later calls.
        return bodyElements;
    }
}

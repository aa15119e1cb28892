package com.garrira.office.shark.converters.paragraph;

import org.apache.poi.xwpf.usermodel.IBody;
import org.apache.poi.xwpf.usermodel.XWPFSDT;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;

/**
 * A content control that keeps the element it was read from (stock POI's XWPFSDT does not hand it
 * out), and whose content lists its block-level elements.
 */
public class SdtElement extends XWPFSDT {

    private final CTSdtRun ctSdtRun;

    private final CTSdtBlock ctSdtBlock;

    private final IBody body;

    /**
     * Exactly one of ctSdtRun and ctSdtBlock is set, depending on the constructor used.
     */
    public SdtElement(CTSdtRun sdtRun, IBody part) {
        super(sdtRun, part);
        this.ctSdtRun = sdtRun;
        this.ctSdtBlock = null;
        this.body = part;
    }

    public SdtElement(CTSdtBlock block, IBody part) {
        super(block, part);
        this.ctSdtRun = null;
        this.ctSdtBlock = block;
        this.body = part;
    }

    /** The inline control, or null for a block-level one. */
    public CTSdtRun getCtSdtRun() {
        return ctSdtRun;
    }

    /** The block-level control, or null for an inline one. */
    public CTSdtBlock getCtSdtBlock() {
        return ctSdtBlock;
    }

    /** The body the control is in (stock POI answers null). */
    @Override
    public IBody getBody() {
        return body;
    }

    @Override
    public SdtContent getContent() {
        // Each call builds a new SdtContent over the same XML and walks its children again.
        if (ctSdtBlock != null) {
            return new SdtContent(ctSdtBlock.getSdtContent(), getBody(), this);
        }
        // Inline content lists no block-level elements.
        return new SdtContent(ctSdtRun.getSdtContent(), getBody(), this);
    }
}

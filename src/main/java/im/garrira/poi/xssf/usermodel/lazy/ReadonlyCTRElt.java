/*
 * Presents one parsed rich-text run as a read-only CTRElt. The run's text comes from run.getT(),
 * and its property block is wrapped in a ReadonlyCTRPrElt on first request and then cached.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRPrElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

public class ReadonlyCTRElt extends XmlObjectAdaptor implements CTRElt {

    private RichTextRun run;

    private CTRPrElt rPr;

    public ReadonlyCTRElt(RichTextRun run) {
        this.run = run;
    }

    /**
     * Lazy wrapper: it is built and stored on the first call that finds run.rPr present, then
     * returned unchanged. It stays null while run.rPr is null.
     */
    public CTRPrElt getRPr() {
        if (this.rPr == null && run.rPr != null) {
            this.rPr = new ReadonlyCTRPrElt(run.rPr);
        }
        return this.rPr;
    }

    public boolean isSetRPr() {
        if (run.rPr != null) {
            return true;
        }
        return false;
    }

    public void setRPr(CTRPrElt rPr) {
        throw new RuntimeException("Not yet implemented");
    }

    public CTRPrElt addNewRPr() {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetRPr() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getT() {
        return run.getT();
    }

    public STXstring xgetT() {
        throw new RuntimeException("Not yet implemented");
    }

    public void setT(String t) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetT(STXstring t) {
        throw new RuntimeException("Not yet implemented");
    }

}

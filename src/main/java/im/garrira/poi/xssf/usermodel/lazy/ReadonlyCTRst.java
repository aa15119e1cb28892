/*
 * Presents a RichText read from an si element through the XmlBeans CTRst interface, so code that
 * expects a CTRst can read it. The constructor wraps each RichTextRun once in a ReadonlyCTRElt and
 * keeps the wrappers in its own list. getT and the run accessors then read only from richText.t
 * and that list. Runs added to the RichText after construction never show up here. When the
 * RichText has no runs the list stays null, so getRList and getRArray return null while
 * sizeOfRArray returns 0.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.util.ArrayList;
import java.util.List;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticRun;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

public class ReadonlyCTRst extends XmlObjectAdaptor implements CTRst {

    /**
     * Source object; getT and isSetT read its t field on every call, so a later change to
     * richText.t is seen here.
     */
    private RichText richText;

    /**
     * Wrappers built by the constructor in run order; null, not empty, when the RichText had no
     * run list.
     */
    private List<CTRElt> rList;

    public ReadonlyCTRst(RichText richText) {
        this.richText = richText;
        // RichText leaves its run list null until a first run is added, so null here means the
        // item holds only t.
        if (richText.getRList() != null) {
            rList = new ArrayList<>();
            // Index i of rList wraps run i of the source, e.g. three runs give wrappers at 0, 1
            // and 2 in the same order.
            for (RichTextRun run : richText.getRList()) {
                rList.add(new ReadonlyCTRElt(run));
            }
        }
    }

    @Override
    public String getT() {
        // Null when no t was read for this item.
        return richText.t;
    }

    @Override
    public STXstring xgetT() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetT() {
        // An empty t still counts as set; only null reports false.
        if (richText.t != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setT(String t) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public void xsetT(STXstring t) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public void unsetT() {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public List<CTRElt> getRList() {
        // Returns the internal list itself, not a copy, so edits made through it change what
        // getRArray and sizeOfRArray report.
        return rList;
    }

    @Override
    public CTRElt[] getRArray() {
        // With no runs this gives null, while sizeOfRArray gives 0 for the same case.
        if (rList == null) {
            return null;
        }
        // A new array is built on each call, so writing into it leaves rList untouched.
        return rList.toArray(new CTRElt[rList.size()]);
    }

    @Override
    public CTRElt getRArray(int i) {
        if (rList == null) {
            return null;
        }
        // An index outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return rList.get(i);
    }

    @Override
    public int sizeOfRArray() {
        if (rList == null) {
            return 0;
        }
        return rList.size();
    }

    @Override
    public void setRArray(CTRElt[] r) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public void setRArray(int i, CTRElt r) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public CTRElt insertNewR(int i) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTRElt addNewR() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void removeR(int i) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public List<CTPhoneticRun> getRPhList() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTPhoneticRun[] getRPhArray() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTPhoneticRun getRPhArray(int i) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public int sizeOfRPhArray() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void setRPhArray(CTPhoneticRun[] rPh) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public void setRPhArray(int i, CTPhoneticRun rPh) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public CTPhoneticRun insertNewRPh(int i) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTPhoneticRun addNewRPh() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void removeRPh(int i) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public CTPhoneticPr getPhoneticPr() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetPhoneticPr() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void setPhoneticPr(CTPhoneticPr phoneticPr) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    public CTPhoneticPr addNewPhoneticPr() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void unsetPhoneticPr() {
        throw new RuntimeException("Not yet implemented");

    }
}

/*
 * Gives ElementVisitor a default implementation in which nearly every callback does nothing. The
 * exception is the Run pair: enterRun and leaveRun read the type code of the run's format and
 * forward the run to a matching visit method. Codes without a dedicated handler go to visitDefault
 * and visitTry. Type 2 with variant 2 goes to enterStatic or leaveStatic instead. Methods that
 * must return something return this or false, so a subclass changes behaviour only by overriding.
 */
package com.aspose.slides.internal.visitor;

import com.aspose.slides.internal.fields.FieldElement;
import com.aspose.slides.internal.tables.TableColumnElement;
import com.aspose.slides.internal.tables.TableElement;
import com.aspose.slides.internal.tables.TableRowElement;
import com.aspose.slides.internal.tables.TableSectionElement;
import com.aspose.slides.internal.elements.AnchorElement;
import com.aspose.slides.internal.elements.CharElement;
import com.aspose.slides.internal.elements.ClassElement;
import com.aspose.slides.internal.elements.ContinueElement;
import com.aspose.slides.internal.elements.DoubleElement;
import com.aspose.slides.internal.elements.ElseElement;
import com.aspose.slides.internal.elements.ExtendsElement;
import com.aspose.slides.internal.elements.FloatElement;
import com.aspose.slides.internal.elements.HexWriter;
import com.aspose.slides.internal.elements.HtmlFrameSetElement;
import com.aspose.slides.internal.elements.HtmlImageElement;
import com.aspose.slides.internal.elements.HtmlInputElement;
import com.aspose.slides.internal.elements.HtmlListElement;
import com.aspose.slides.internal.elements.HtmlTextAreaElement;
import com.aspose.slides.internal.elements.IFrameElement;
import com.aspose.slides.internal.elements.InstanceofElement;
import com.aspose.slides.internal.elements.LinkElement;
import com.aspose.slides.internal.elements.OrderedListElement;
import com.aspose.slides.internal.elements.ScriptElement;
import com.aspose.slides.internal.elements.SelectElement;
import com.aspose.slides.internal.elements.StaticElement;
import com.aspose.slides.internal.elements.SuperElement;
import com.aspose.slides.internal.elements.SynchronizedElement;
import com.aspose.slides.internal.elements.TableCellElement;
import com.aspose.slides.internal.elements.ThisElement;
import com.aspose.slides.internal.elements.TryElement;
import com.aspose.slides.internal.elements.VolatileElement;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.geometry.TriangleMesh;

/**
 * Declared abstract even though every method has a body, so it can only be used through a subclass
 * that overrides the callbacks it needs.
 */
public abstract class ElementVisitorAdapter implements ElementVisitor {
    @Override
    public void enterSynchronized(SynchronizedElement element) {
    }

    @Override
    public void leaveSynchronized(SynchronizedElement element) {
    }

    @Override
    public void enterInstanceof(InstanceofElement element) {
    }

    /**
     * Routes a run to a type-specific start callback; for example a run whose format type is 11
     * reaches visitGoto, while type 7 matches no case and falls to visitDefault.
     */
    @Override
    public void enterRun(Run run) {
        // dispatch on the type code of the run's format
        switch (run.getProperties().getFormat().getType()) {
            // Types 0 and 3 share the generic handler, the same one the default branch uses.
            case 0:
            case 3:
                visitDefault(run);
                break;
            case 1:
                visitFor(run);
                break;
            // Type 2 is split by the properties' variant: only variant 2 passes the run as a
            // StaticElement to enterStatic, while type 2 with variant 1 goes to visitDefault like
            // an unknown type.
            case 2:
                if (run.getProperties().getVariant() == 2) {
                    enterStatic(TypeChecks.cast(run, StaticElement.class));
                } else {
                    visitDefault(run);
                }
                break;
            // The ElementVisitor returned by visitCharRun is discarded here, so an override that
            // returns a different visitor does not change the rest of this dispatch.
            case 6:
                visitCharRun(run);
                break;
            case 11:
                visitGoto(run);
                break;
            case 14:
                visitThis(run);
                break;
            default:
                visitDefault(run);
                break;
        }
    }

    @Override
    public void visitGoto(Run run) {
    }

    /**
     * Mirrors enterRun case for case. Type 1 pairs visitFor with visitInt, 6 pairs visitCharRun
     * with visitElse, 11 pairs visitGoto with visitLong, 14 pairs visitThis with visitVoid, and
     * type 2 with variant 2 pairs enterStatic with leaveStatic. If one switch gains or changes a
     * case, the other must change with it, or a subclass will see start and end calls that do not
     * match.
     */
    @Override
    public void leaveRun(Run run) {
        switch (run.getProperties().getFormat().getType()) {
            // Types 0 and 3, the default branch and type 2 with any other variant all end in
            // visitTry, the counterpart of visitDefault.
            case 0:
            case 3:
                visitTry(run);
                break;
            case 1:
                visitInt(run);
                break;
            case 2:
                // The same variant test as in enterRun decides between the typed end callback and
                // the generic one, keeping the pair consistent for a given run.
                if (run.getProperties().getVariant() == 2) {
                    leaveStatic(TypeChecks.cast(run, StaticElement.class));
                } else {
                    visitTry(run);
                }
                break;
            case 6:
                visitElse(run);
                break;
            case 11:
                visitLong(run);
                break;
            case 14:
                visitVoid(run);
                break;
            default:
                visitTry(run);
                break;
        }
    }

    @Override
    public void visitLong(Run run) {
    }

    @Override
    public void visitFor(Run run) {
    }

    @Override
    public void visitInt(Run run) {
    }

    @Override
    public void visitElse(Run run) {
    }

    @Override
    public void visitThis(Run run) {
    }

    @Override
    public void visitVoid(Run run) {
    }

    /**
     * Generic start hook for runs whose type code has no dedicated callback. It is declared here
     * rather than in ElementVisitor, so code holding only the interface cannot reach it.
     */
    public void visitDefault(Run run) {
    }

    /**
     * Generic end hook paired with visitDefault, reached from leaveRun for the same type codes
     * that enterRun sends to visitDefault.
     */
    public void visitTry(Run run) {
    }

    @Override
    public void enterDouble(DoubleElement element) {
    }

    @Override
    public void leaveDouble(DoubleElement element) {
    }

    @Override
    public void visitByte(Run run) {
    }

    @Override
    public void visitCase(Run run) {
    }

    @Override
    public void enterSuper(SuperElement element) {
    }

    @Override
    public void enterTry(TryElement element) {
    }

    @Override
    public void enterChar(CharElement element) {
    }

    @Override
    public void leaveChar(CharElement element) {
    }

    @Override
    public void enterTriangleMesh(TriangleMesh element) {
    }

    @Override
    public void enterHtmlList(HtmlListElement element) {
    }

    @Override
    public void leaveHtmlList(HtmlListElement element) {
    }

    @Override
    public void enterStatic(StaticElement element) {
    }

    @Override
    public void leaveStatic(StaticElement element) {
    }

    @Override
    public void enterAbstract(OrderedListElement element) {
    }

    @Override
    public void leaveAbstract(OrderedListElement element) {
    }

    /**
     * Returns this visitor itself; because enterRun ignores the result, overriding the return
     * value has no effect on that dispatch.
     */
    @Override
    public ElementVisitor visitCharRun(Run run) {
        return this;
    }

    @Override
    public void visitBreak(Run run) {
    }

    @Override
    public void visitCatch(Run run) {
    }

    @Override
    public void visitClass(Run run) {
    }

    @Override
    public void visitConst(Run run) {
    }

    @Override
    public void visitFinal(Run run) {
    }

    @Override
    public void visitFloat(Run run) {
    }

    @Override
    public void visitShort(Run run) {
    }

    @Override
    public void visitSuper(Run run) {
    }

    @Override
    public void enterTableCell(TableCellElement element) {
    }

    @Override
    public void leaveTableCell(TableCellElement element) {
    }

    @Override
    public void enterHexWriter(HexWriter element) {
    }

    @Override
    public void leaveHexWriter(HexWriter element) {
    }

    @Override
    public void enterHtmlImage(HtmlImageElement element) {
    }

    @Override
    public void enterTable(TableElement element) {
    }

    @Override
    public void enterTableRow(TableRowElement element) {
    }

    @Override
    public void enterTableSection(TableSectionElement element) {
    }

    @Override
    public void enterTableColumn(TableColumnElement element) {
    }

    /**
     * The default answer is false, so a subclass must override this to answer true.
     */
    @Override
    public boolean enterContinue(ContinueElement element) {
        return false;
    }

    @Override
    public void leaveContinue(ContinueElement element) {
    }

    @Override
    public void enterIFrame(IFrameElement element) {
    }

    @Override
    public void enterFloat(FloatElement element) {
    }

    @Override
    public void enterHtmlFrameSet(HtmlFrameSetElement element) {
    }

    @Override
    public void leaveHtmlFrameSet(HtmlFrameSetElement element) {
    }

    @Override
    public void enterLink(LinkElement element) {
    }

    @Override
    public void enterField(FieldElement element) {
    }

    @Override
    public void leaveLink(LinkElement element) {
    }

    @Override
    public void leaveField(FieldElement element) {
    }

    @Override
    public void enterScript(ScriptElement element) {
    }

    /**
     * Returns this visitor, so unless overridden no separate visitor is supplied for the select
     * element.
     */
    @Override
    public ElementVisitor enterSelect(SelectElement element) {
        return this;
    }

    @Override
    public void enterSelectWith(SelectElement element, ElementVisitor visitor) {
    }

    @Override
    public void enterClass(ClassElement element) {
    }

    @Override
    public void leaveClass(ClassElement element) {
    }

    @Override
    public void enterVolatile(VolatileElement element) {
    }

    @Override
    public void leaveVolatile(VolatileElement element) {
    }

    @Override
    public void enterElse(ElseElement element) {
    }

    @Override
    public void enterHtmlInput(HtmlInputElement element) {
    }

    @Override
    public void leaveHtmlInput(HtmlInputElement element) {
    }

    @Override
    public void visitInputFor(HtmlInputElement element) {
    }

    @Override
    public void visitInputInt(HtmlInputElement element) {
    }

    @Override
    public void visitInputNew(HtmlInputElement element) {
    }

    @Override
    public void visitInputTry(HtmlInputElement element) {
    }

    @Override
    public void visitInputByte(HtmlInputElement element) {
    }

    @Override
    public void visitInputCase(HtmlInputElement element) {
    }

    @Override
    public void visitInputChar(HtmlInputElement element) {
    }

    @Override
    public void visitInputElse(HtmlInputElement element) {
    }

    @Override
    public void visitInputGoto(HtmlInputElement element) {
    }

    @Override
    public void visitInputLong(HtmlInputElement element) {
    }

    @Override
    public void visitInputThis(HtmlInputElement element) {
    }

    @Override
    public void visitInputVoid(HtmlInputElement element) {
    }

    @Override
    public void visitInputBreak(HtmlInputElement element) {
    }

    @Override
    public void visitInputCatch(HtmlInputElement element) {
    }

    @Override
    public void visitInputClass(HtmlInputElement element) {
    }

    /**
     * As with enterSelect, the default supplies this same visitor for the text area element.
     */
    @Override
    public ElementVisitor enterHtmlTextArea(HtmlTextAreaElement element) {
        return this;
    }

    @Override
    public void enterHtmlTextAreaWith(HtmlTextAreaElement element, ElementVisitor visitor) {
    }

    @Override
    public void enterThis(ThisElement element) {
    }

    @Override
    public void leaveThis(ThisElement element) {
    }

    @Override
    public void enterExtends(ExtendsElement element) {
    }

    @Override
    public void leaveExtends(ExtendsElement element) {
    }

    @Override
    public void enterByte(AnchorElement element) {
    }
}

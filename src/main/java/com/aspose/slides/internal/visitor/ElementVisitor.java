/*
 * Declares the callbacks a visitor implements to be told about elements and runs: many come as
 * enter/leave pairs taking the same element type, while the visit methods take either a Run or an
 * HtmlInputElement. Four methods return a value: visitCharRun, enterSelect and enterHtmlTextArea
 * return an ElementVisitor, and enterContinue returns a boolean. ElementVisitorAdapter implements
 * every method, so an implementer can extend it and override only the callbacks it needs, keeping
 * the adapter's routing of runs by format type.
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
import com.aspose.slides.internal.geometry.TriangleMesh;

public interface ElementVisitor {
    void enterSynchronized(SynchronizedElement element);

    void leaveSynchronized(SynchronizedElement element);

    void enterInstanceof(InstanceofElement element);

    /**
     * In ElementVisitorAdapter this start callback dispatches on the run's format type to
     * visitFor, visitCharRun, visitGoto, visitThis or enterStatic, so overriding it replaces that
     * routing.
     */
    void enterRun(Run run);

    /**
     * End counterpart of enterRun; the adapter routes the same type codes to visitInt, visitElse,
     * visitLong, visitVoid or leaveStatic.
     */
    void leaveRun(Run run);

    /**
     * The adapter routes runs with format type 11 here on entry, and visitLong receives them on
     * exit.
     */
    void visitGoto(Run run);

    void visitLong(Run run);

    /**
     * In the adapter this is the end callback for format type 1, paired with visitFor on entry.
     */
    void visitInt(Run run);

    void visitElse(Run run);

    void visitThis(Run run);

    void visitVoid(Run run);

    void enterDouble(DoubleElement element);

    void leaveDouble(DoubleElement element);

    void visitByte(Run run);

    void visitCase(Run run);

    void enterSuper(SuperElement element);

    void enterTry(TryElement element);

    void enterChar(CharElement element);

    void leaveChar(CharElement element);

    void enterTriangleMesh(TriangleMesh element);

    void enterHtmlList(HtmlListElement element);

    void leaveHtmlList(HtmlListElement element);

    /**
     * Besides any direct call, the adapter reaches it from enterRun for a run of format type 2
     * with variant 2, passing the run as a StaticElement.
     */
    void enterStatic(StaticElement element);

    void leaveStatic(StaticElement element);

    /**
     * Takes an OrderedListElement and pairs with leaveAbstract below.
     */
    void enterAbstract(OrderedListElement element);

    void leaveAbstract(OrderedListElement element);

    /**
     * Returns a visitor; the adapter returns itself, and its enterRun, which calls this for format
     * type 6, discards the result.
     */
    ElementVisitor visitCharRun(Run run);

    void visitBreak(Run run);

    void visitCatch(Run run);

    void visitClass(Run run);

    void visitConst(Run run);

    void visitFinal(Run run);

    void visitFloat(Run run);

    void visitFor(Run run);

    void visitShort(Run run);

    void visitSuper(Run run);

    void enterTableCell(TableCellElement element);

    void leaveTableCell(TableCellElement element);

    void enterHexWriter(HexWriter element);

    void leaveHexWriter(HexWriter element);

    void enterHtmlImage(HtmlImageElement element);

    void enterTable(TableElement element);

    void enterTableRow(TableRowElement element);

    void enterTableSection(TableSectionElement element);

    void enterTableColumn(TableColumnElement element);

    /**
     * The only callback that returns a boolean; the adapter answers false.
     */
    boolean enterContinue(ContinueElement element);

    void leaveContinue(ContinueElement element);

    void enterIFrame(IFrameElement element);

    void enterFloat(FloatElement element);

    void enterHtmlFrameSet(HtmlFrameSetElement element);

    void leaveHtmlFrameSet(HtmlFrameSetElement element);

    void enterLink(LinkElement element);

    void enterField(FieldElement element);

    void leaveLink(LinkElement element);

    void leaveField(FieldElement element);

    void enterScript(ScriptElement element);

    /**
     * Returns a visitor of the same type that enterSelectWith takes as its second parameter; the
     * adapter returns itself.
     */
    ElementVisitor enterSelect(SelectElement element);

    void enterSelectWith(SelectElement element, ElementVisitor v);

    void enterClass(ClassElement element);

    void leaveClass(ClassElement element);

    void enterVolatile(VolatileElement element);

    void leaveVolatile(VolatileElement element);

    void enterElse(ElseElement element);

    void enterHtmlInput(HtmlInputElement element);

    void leaveHtmlInput(HtmlInputElement element);

    /**
     * This and the following visitInput callbacks, fifteen in all, each take an HtmlInputElement,
     * and the adapter leaves every one of them empty.
     */
    void visitInputFor(HtmlInputElement element);

    void visitInputInt(HtmlInputElement element);

    void visitInputNew(HtmlInputElement element);

    void visitInputTry(HtmlInputElement element);

    void visitInputByte(HtmlInputElement element);

    void visitInputCase(HtmlInputElement element);

    void visitInputChar(HtmlInputElement element);

    void visitInputElse(HtmlInputElement element);

    void visitInputGoto(HtmlInputElement element);

    void visitInputLong(HtmlInputElement element);

    void visitInputThis(HtmlInputElement element);

    void visitInputVoid(HtmlInputElement element);

    void visitInputBreak(HtmlInputElement element);

    void visitInputCatch(HtmlInputElement element);

    void visitInputClass(HtmlInputElement element);

    /**
     * Same shape as enterSelect: the returned visitor matches the second parameter of
     * enterHtmlTextAreaWith, and the adapter returns itself.
     */
    ElementVisitor enterHtmlTextArea(HtmlTextAreaElement element);

    void enterHtmlTextAreaWith(HtmlTextAreaElement element, ElementVisitor v);

    void enterThis(ThisElement element);

    void leaveThis(ThisElement element);

    void enterExtends(ExtendsElement element);

    void leaveExtends(ExtendsElement element);

    /**
     * Takes an AnchorElement and has no leave counterpart.
     */
    void enterByte(AnchorElement element);
}

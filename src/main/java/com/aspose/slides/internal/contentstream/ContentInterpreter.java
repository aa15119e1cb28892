/*
 * Interprets the drawing commands of a page's content stream and reports text, image and position
 * data gathered while doing so. processContent stores the page, resets every collaborator, pushes
 * the page resources onto a shared stack for the length of the stream, and then builds a
 * ContentResult from the text renderer, image renderer and text position. processOperators reads
 * tokens, gathers operands and hands them to the handler registered under the operator's name in a
 * map filled once by the constructor. The handlers share the state objects held in the fields, and
 * several also receive this interpreter so they can read the font size or call back into it.
 */
package com.aspose.slides.internal.contentstream;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.contentparser.ContentStreamReader;
import com.aspose.slides.internal.pdfobjects.ContentStream;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.operators.BeginTextOperator;
import com.aspose.slides.internal.operators.ClipOperator;
import com.aspose.slides.internal.operators.ClosePathOperator;
import com.aspose.slides.internal.operators.ColorSpaceOperator;
import com.aspose.slides.internal.operators.ColorSpaceStrokeOperator;
import com.aspose.slides.internal.operators.CharSpacingOperator;
import com.aspose.slides.internal.operators.CmykFillOperator;
import com.aspose.slides.internal.operators.ConcatMatrixOperator;
import com.aspose.slides.internal.operators.CurveToOperator;
import com.aspose.slides.internal.operators.CurveToYOperator;
import com.aspose.slides.internal.operators.DashOperator;
import com.aspose.slides.internal.operators.EndPathOperator;
import com.aspose.slides.internal.operators.EndTextOperator;
import com.aspose.slides.internal.operators.EvenOddClipOperator;
import com.aspose.slides.internal.operators.ExtGStateOperator;
import com.aspose.slides.internal.operators.FillOperator;
import com.aspose.slides.internal.operators.FlatnessOperator;
import com.aspose.slides.internal.operators.FontOperator;
import com.aspose.slides.internal.operators.GrayFillOperator;
import com.aspose.slides.internal.operators.HorizontalScalingOperator;
import com.aspose.slides.internal.operators.LineCapOperator;
import com.aspose.slides.internal.operators.LineJoinOperator;
import com.aspose.slides.internal.operators.LineToOperator;
import com.aspose.slides.internal.operators.LineWidthOperator;
import com.aspose.slides.internal.operators.MatrixOperator;
import com.aspose.slides.internal.operators.MiterLimitOperator;
import com.aspose.slides.internal.operators.MoveToOperator;
import com.aspose.slides.internal.operators.NextLineOperator;
import com.aspose.slides.internal.operators.NextLineShowOperator;
import com.aspose.slides.internal.operators.Operator;
import com.aspose.slides.internal.operators.OperatorContext;
import com.aspose.slides.internal.operators.OperatorDispatcher;
import com.aspose.slides.internal.operators.PaintPathOperator;
import com.aspose.slides.internal.operators.RectangleOperator;
import com.aspose.slides.internal.operators.RenderingModeOperator;
import com.aspose.slides.internal.operators.RestoreStateOperator;
import com.aspose.slides.internal.operators.ResourceOperator;
import com.aspose.slides.internal.operators.RgbColorOperator;
import com.aspose.slides.internal.operators.RgbFillOperator;
import com.aspose.slides.internal.operators.SaveStateOperator;
import com.aspose.slides.internal.operators.SpacedTextShowOperator;
import com.aspose.slides.internal.operators.StrokeOperator;
import com.aspose.slides.internal.operators.StrokeWidthOperator;
import com.aspose.slides.internal.operators.TextLeadingOperator;
import com.aspose.slides.internal.operators.TextMoveOperator;
import com.aspose.slides.internal.operators.TextShowOperator;
import com.aspose.slides.internal.operators.TextSpanOperator;
import com.aspose.slides.internal.operators.TranslateOperator;
import com.aspose.slides.internal.operators.WordSpacingOperator;
import com.aspose.slides.internal.operators.XObjectOperator;
import com.aspose.slides.internal.pdfpages.PdfPage;
import com.aspose.slides.internal.pdfpages.Resources;
import com.aspose.slides.ms.System.Nullable;

public class ContentInterpreter implements FontSizeSource, OperatorProcessor {
   /**
    * The page given to the latest processContent call; it is never cleared, so getFontSize keeps
    * reporting that page after processing ends.
    */
   private PdfPage graphicsState;
   /**
    * Shared by both renderers below; field initializers run in textual order, so this must stay
    * above them or they would be built with null.
    */
   private final com.aspose.slides.internal.rendering.TextState textState = new com.aspose.slides.internal.rendering.DefaultTextState();
   private final com.aspose.slides.internal.rendering.TextRenderer textRenderer = new com.aspose.slides.internal.rendering.DefaultTextRenderer(this.textState);
   private final com.aspose.slides.internal.rendering.ImageRenderer imageRenderer = new com.aspose.slides.internal.rendering.DefaultImageRenderer(this.textState);
   private final com.aspose.slides.internal.rendering.TextPosition textPosition = new com.aspose.slides.internal.rendering.DefaultTextPosition();
   private final OperatorState operatorContext = new OperatorStateImpl();
   /**
    * Holds the Resources of the stream being read, with the current page's on top; the handlers
    * for Do, gs, Tf, SC, SCN, sc and scn receive it.
    */
   private final Stack<Resources> operandStack = new Stack();
   /**
    * Keys are compared as exact strings, so pairs such as "f" and "F" or "b" and "B" are separate
    * entries.
    */
   private final Dictionary<String, Operator> operators = new Dictionary();

   @Override
   public final float getFontSize() {
      return this.graphicsState != null ? this.graphicsState.getMediaBox().getFontSize() : 0.0F;
   }

   public ContentInterpreter() {
      // The map is filled once here and reused by every later processContent call.
      this.registerOperators();
   }

   public final ContentResult processContent(PdfPage page) {
      this.graphicsState = page;
      Resources resources = page.getResources();
      ContentStream contentStream = null;
      // A page with no contents, or contents without a stream, yields an empty ContentResult and
      // skips resetState, though graphicsState is already updated.
      if (page.getContents() != null) {
         contentStream = page.getContents().getStream();
      }

      if (contentStream == null) {
         return new ContentResult();
      } else {
         // Clears values left by the previous page so they don't carry into this result.
         this.resetState();
         this.processWithOperand(resources, contentStream);
         // The result is read only after the whole stream has run, so it reflects the final state
         // of the renderers and text position.
         ContentResult result = new ContentResult();
         result.setFontSize(this.textRenderer.getFontSize());
         result.setImageCount(this.imageRenderer.getImageCount());
         result.setTextMatrix(this.textPosition.getMatrix());
         return result;
      }
   }

   @Override
   public final void processOperators(ContentStream contentStream) {
      // For "1 0 0 1 50 700 cm" the six numbers are collected here, then the "cm" token passes all
      // six to its handler.
      List operands = new List();
      IGenericEnumerator enumerator = (new ContentStreamReader(contentStream)).getEnumerator();

      // Operands are collected until an operator token arrives, which then consumes them.
      while(enumerator.hasNext()) {
         Object token = enumerator.next();
         if (TypeChecks.isInstanceOf(token, NullObject.class)) {
            operands.addItem((NullObject)TypeChecks.castTo(token, NullObject.class));
         } else {
            if (TypeChecks.isInstanceOf(token, OperatorContext.class)) {
               this.invokeOperator((OperatorContext)TypeChecks.castTo(token, OperatorContext.class), operands);
               // A fresh list is made rather than cleared, so a handler that keeps the list it was
               // given is not affected by later operands.
               operands = new List();
               continue;
            }

            operands.addItem((NullObject)token);
         }
      }

   }

   // Maps content stream operator names to their handlers.
   private void registerOperators() {
      // The interpreter is passed twice, once as each interface it implements.
      this.operators.addItem("Do", new XObjectOperator(this.operatorContext, this.operandStack, this, this.imageRenderer, this.textRenderer, this));
      this.operators.addItem("gs", new ExtGStateOperator(this.operatorContext, this.operandStack));
      this.operators.addItem("w", new StrokeWidthOperator(this.operatorContext));
      this.operators.addItem("J", new LineCapOperator(this.operatorContext));
      this.operators.addItem("j", new LineJoinOperator(this.operatorContext));
      this.operators.addItem("d", new DashOperator(this.operatorContext));
      this.operators.addItem("M", new MiterLimitOperator(this.operatorContext));
      this.operators.addItem("cm", new ConcatMatrixOperator(this.operatorContext));
      this.operators.addItem("q", new SaveStateOperator(this.operatorContext));
      this.operators.addItem("Q", new RestoreStateOperator(this.operatorContext));
      this.operators.addItem("BT", new BeginTextOperator(this.textPosition));
      this.operators.addItem("ET", new EndTextOperator(this.textPosition));
      this.operators.addItem("Tc", new CharSpacingOperator(this.operatorContext));
      this.operators.addItem("Tw", new WordSpacingOperator(this.operatorContext));
      this.operators.addItem("Ts", new LineWidthOperator(this.operatorContext));
      this.operators.addItem("Tz", new HorizontalScalingOperator(this.operatorContext));
      this.operators.addItem("Tf", new FontOperator(this.operatorContext, this.operandStack));
      this.operators.addItem("Tj", new TextShowOperator(this.operatorContext, this, this.textPosition));
      this.operators.addItem("TJ", new TextSpanOperator(this.operatorContext, this, this.textPosition));
      this.operators.addItem("Tm", new MatrixOperator(this.textPosition));
      this.operators.addItem("Td", new TranslateOperator(this.textPosition));
      // T*, TD, ' and " receive the operator map itself instead of a single state object.
      this.operators.addItem("T*", new NextLineOperator(this.operators, this.operatorContext));
      this.operators.addItem("TL", new TextLeadingOperator(this.operatorContext));
      this.operators.addItem("TD", new TextMoveOperator(this.operators));
      this.operators.addItem("Tr", new RenderingModeOperator(this.operatorContext));
      this.operators.addItem("'", new NextLineShowOperator(this.operators));
      this.operators.addItem("\"", new SpacedTextShowOperator(this.operators));
      this.operators.addItem("CS", new ColorSpaceStrokeOperator(this.operatorContext));
      this.operators.addItem("i", new FlatnessOperator(this.operatorContext));
      this.operators.addItem("cs", new ColorSpaceOperator(this.operatorContext));
      // SC and SCN share one handler class, and sc and scn share another that also gets this
      // interpreter.
      this.operators.addItem("SC", new OperatorDispatcher(this.operatorContext, this.operandStack));
      this.operators.addItem("SCN", new OperatorDispatcher(this.operatorContext, this.operandStack));
      this.operators.addItem("sc", new ResourceOperator(this.operatorContext, this.operandStack, this));
      this.operators.addItem("scn", new ResourceOperator(this.operatorContext, this.operandStack, this));
      this.operators.addItem("rg", new RgbFillOperator(this.operatorContext));
      this.operators.addItem("RG", new RgbColorOperator(this.operatorContext));
      this.operators.addItem("g", new GrayFillOperator(this.operatorContext));
      this.operators.addItem("G", new FillOperator(this.operatorContext));
      this.operators.addItem("K", new StrokeOperator(this.operatorContext));
      this.operators.addItem("k", new CmykFillOperator(this.operatorContext));
      this.operators.addItem("m", new MoveToOperator(this.operatorContext, this.textRenderer, this));
      this.operators.addItem("l", new LineToOperator(this.operatorContext, this.textRenderer, this));
      this.operators.addItem("re", new RectangleOperator(this.operatorContext, this.textRenderer, this));
      this.operators.addItem("c", new CurveToOperator(this.operatorContext, this.textRenderer, this));
      this.operators.addItem("y", new CurveToYOperator(this.operatorContext, this.textRenderer, this));
      this.operators.addItem("h", new ClosePathOperator(this.textRenderer));
      this.operators.addItem("n", new EndPathOperator(this.textRenderer));
      // The first flag is true exactly for the operators that stroke under the PDF standard (S, s,
      // B, B*, b, b*); the Nullable is 0 for the star forms, 1 for the other fill forms and null
      // for S and s, which don't fill; the last flag is true for each fill-only form and for the
      // closing forms s, b and b*.
      this.operators.addItem("f*", new PaintPathOperator(this.operatorContext, this.textRenderer, false, new Nullable(0), true));
      this.operators.addItem("f", new PaintPathOperator(this.operatorContext, this.textRenderer, false, new Nullable(1), true));
      this.operators.addItem("F", new PaintPathOperator(this.operatorContext, this.textRenderer, false, new Nullable(1), true));
      this.operators.addItem("S", new PaintPathOperator(this.operatorContext, this.textRenderer, true, (Nullable)null, false));
      this.operators.addItem("s", new PaintPathOperator(this.operatorContext, this.textRenderer, true, (Nullable)null, true));
      this.operators.addItem("B*", new PaintPathOperator(this.operatorContext, this.textRenderer, true, new Nullable(0), false));
      this.operators.addItem("B", new PaintPathOperator(this.operatorContext, this.textRenderer, true, new Nullable(1), false));
      this.operators.addItem("b", new PaintPathOperator(this.operatorContext, this.textRenderer, true, new Nullable(1), true));
      this.operators.addItem("b*", new PaintPathOperator(this.operatorContext, this.textRenderer, true, new Nullable(0), true));
      this.operators.addItem("W", new ClipOperator(this.textRenderer));
      this.operators.addItem("W*", new EvenOddClipOperator(this.textRenderer));
   }

   private void resetState() {
      // Resets each of the five collaborators, which otherwise keep counts, matrices and paths
      // from the previous page.
      this.textRenderer.reset();
      this.textState.reset();
      this.operatorContext.reset();
      this.imageRenderer.reset();
      this.textPosition.reset();
   }

   private void processWithOperand(Resources resources, ContentStream contentStream) {
      // While the stream runs, its resources sit on top of the stack and are popped afterwards;
      // with null resources nothing is pushed, so handlers see whatever was already there, or an
      // empty stack on a top-level call.
      if (resources != null) {
         this.operandStack.push(resources);
         this.processOperators(contentStream);
         this.operandStack.pop();
      } else {
         this.processOperators(contentStream);
      }

   }

   private void invokeOperator(OperatorContext context, List<NullObject> operands) {
      // Names with no registered handler are ignored, and their operands are dropped because the
      // caller starts a new list after each operator.
      Operator operator = this.findOperator(context.getOperatorName());
      if (operator != null) {
         operator.execute(context, operands);
      }

   }

   private Operator findOperator(String name) {
      // Returns null for unregistered names, so lookup never fails on an unknown operator.
      return this.operators.containsKey(name) ? (Operator)this.operators.get_Item(name) : null;
   }
}

/*
 * Lays out a base with one attached superscript or subscript. Construction lays out the base with
 * the caller's context, builds metrics at the current scale, and lays out the script one level
 * deeper at a reduced scale. layout() then places the script to the right of the base and computes
 * the combined width and border bounds.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

final class ScriptLayout extends MathElementBox
{
  private final MathElementBox baseBox;
  private final ScriptMetrics metrics;
  private final MathElementBox scriptBox;

  ScriptLayout(MathSuperscriptElement mathElement, MathContext mathContext, LayoutContext2 context)
  {
    this(mathElement, mathElement.getSuperscript(), mathContext, context.copy());
  }

  ScriptLayout(MathSubscriptElement mathElement, MathContext mathContext, LayoutContext2 context)
  {
    this(mathElement, mathElement.getSubscript(), mathContext, context.copy());
  }

  private ScriptLayout(BaseScript script, IMathElement scriptElement, MathContext mathContext, LayoutContext2 context)
  {
    super(script, mathContext);
    baseBox = layoutChild(script.getBase(), context.copy());

    // Metrics are created at the base scale, before the script scale is derived from them.
    metrics = getMathElement().createMetrics(context.scale);

    LayoutContext2 scriptContext = context.copy();
    // Level and scale change only on scriptContext, so getScriptScale compares the caller's level
    // with the script's level, which is one deeper.
    scriptContext.level++;
    scriptContext.scale = getScriptScale(context.level, scriptContext.level, metrics) * context.scale;
    scriptBox = layoutChild(scriptElement, scriptContext.copy());
  }

  public static float getScriptScale(int baseLevel, int scriptLevel, ScriptMetrics metrics)
  {
    // Example: a second percent of 60, base level 0 and script level 1 give 0.6, which the
    // constructor multiplies by the context scale. Level pairs other than level 1 or 2 directly
    // above the base keep a scale of 1.
    final float firstSubScriptScaling = 0.01f * metrics.getFirstPercent();
    final float secondarySubScriptScaling = 0.01f * metrics.getSecondPercent();
    if (scriptLevel == baseLevel + 1)
    {
      if (scriptLevel == 1)
        return secondarySubScriptScaling; //first subscript level
      else
      {
        if (scriptLevel == 2)
          return firstSubScriptScaling; //second subscript level
      }
    }
    return 1;
  }

  @Override
  protected LineStyleState layout(PointF2 pen)
  {
    LineStyleState baseLayout = baseBox.getLayout().copy();
    LineStyleState scriptLayout = scriptBox.getLayout().copy();

    float spacing = metrics.getSpacing();
    // Example: a base width of 20 and spacing of 2 put the script at x 22; with a script width of
    // 10, the total width is max(20, 32) = 32.
    float scriptShiftX = baseLayout.width + spacing;

    LineStyleState newLayout = new LineStyleState();
    final Bounds inflatedBounds = new Bounds();
    // The subscript element takes the branch built from the subscript metrics and the subscript
    // offset; every other element takes the superscript branch below.
    if (TypeChecks.isInstance(element, MathSubscriptElement.class))
    {
      SubscriptMetrics subscriptMetrics = new SubscriptMetrics();
      subscriptMetrics.limit = metrics.getSubscriptLimit();
      subscriptMetrics.shift = metrics.getSubscriptShift();
      subscriptMetrics.gap = metrics.getSubscriptGap();

      float baseScriptOffset = MathBoxUtils.computeSubscriptOffset(baseLayout.border.getBounds(),
          scriptLayout.border.getBounds(), subscriptMetrics.copy());
      // The script's shift is the base border left minus the script border left, minus the clamped
      // offset.
      float scriptShiftY = baseLayout.border.left
          - scriptLayout.border.left
          - baseScriptOffset;
      MathBoxUtils.inflate(baseLayout.border.getBounds(), scriptLayout.border.getBounds(), baseScriptOffset)
          .copyTo(inflatedBounds);

      // Both boxes move by the distance inflation moved the left edge away from the base's left,
      // and the script adds its own shift on top.
      float shiftY = inflatedBounds.left - baseLayout.border.left;
      baseBox.setOffset(0, shiftY);
      scriptBox.setOffset(scriptShiftX, scriptShiftY + shiftY);

      newLayout.width = MathHelper.max(baseLayout.width, scriptLayout.width + scriptShiftX);
      inflatedBounds.copyTo(newLayout.border);
      return newLayout;
    }
    SuperscriptMetrics superscriptMetrics = new SuperscriptMetrics();
    superscriptMetrics.gap = metrics.getSuperscriptGap();
    superscriptMetrics.limit = metrics.getSuperscriptLimit();
    superscriptMetrics.shift = metrics.getSuperscriptShift();

    Bounds baseBoundsTop = baseLayout.border.getBounds();
    // The bottom is set to 0 here, so computeSuperscriptOffset receives 0 as the base top.
    baseBoundsTop.bottom = 0;

    final float baseScriptOffset = MathBoxUtils.computeSuperscriptOffset(baseBoundsTop.bottom,
        scriptLayout.border.getBounds(), superscriptMetrics.copy());
    float scriptShiftY = baseLayout.border.left
        - scriptLayout.border.left + baseScriptOffset;
    MathBoxUtils.deflate(baseBoundsTop.getBounds(), scriptLayout.border.getBounds(), baseScriptOffset)
        .copyTo(inflatedBounds);

    // Only the script moves in this branch, and the base box is given no offset.
    scriptBox.setOffset(scriptShiftX, scriptShiftY);

    newLayout.width = MathHelper.max(baseLayout.width, scriptLayout.width + scriptShiftX);
    inflatedBounds.copyTo(newLayout.border);
    return newLayout;
  }

}

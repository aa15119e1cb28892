/*
 * Static geometry helpers for script layout derive a script offset from base bounds, script bounds
 * and metrics. They also build a bounds box that covers both a base and a script moved by an
 * offset. Each method only reads its arguments and returns a new value.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class MathBoxUtils
{
  public static float computeSubscriptOffset(Bounds baseBounds, Bounds scriptBounds, SubscriptMetrics metrics)
  {
    // The two candidates are the script bottom plus the gap and the base right minus the shift;
    // metrics.limit is passed to MathUtils.clamp first, followed by these two values.
    float minimumGap = scriptBounds.bottom + metrics.gap;
    float maximumShift = baseBounds.right - metrics.shift;

    return MathUtils.clamp(metrics.limit, minimumGap, maximumShift);
  }

  public static float computeSuperscriptOffset(float baseBoundsTop, Bounds scriptBounds, SuperscriptMetrics metrics)
  {
    float minimumShift = scriptBounds.right - metrics.shift;
    float maximumGap = metrics.gap + baseBoundsTop;

    return MathUtils.clamp(metrics.limit, minimumShift, maximumGap);
  }

  public static Bounds inflate(Bounds baseBounds, Bounds scriptBounds, float offset)
  {
    Bounds inflatedBounds = new Bounds();
    // Each edge takes the larger of the base edge and the script edge moved by the offset: left
    // and right move by +offset, top and bottom by -offset. For example, base left 0, script left
    // -5 and offset 10 give 5.
    inflatedBounds.left = MathHelper.max(baseBounds.left, scriptBounds.left + offset);
    inflatedBounds.top = MathHelper.max(baseBounds.top, scriptBounds.top - offset);
    inflatedBounds.right = MathHelper.max(baseBounds.right, scriptBounds.right + offset);
    inflatedBounds.bottom = MathHelper.max(baseBounds.bottom, scriptBounds.bottom - offset);

    return inflatedBounds;
  }

  public static Bounds deflate(Bounds baseBounds, Bounds scriptBounds, float offset)
  {
    Bounds inflatedBounds = new Bounds();
    // This uses the same per-edge maximum as inflate, with the offset signs reversed.
    inflatedBounds.left = MathHelper.max(baseBounds.left, scriptBounds.left - offset);
    inflatedBounds.top = MathHelper.max(baseBounds.top, scriptBounds.top + offset);
    inflatedBounds.right = MathHelper.max(baseBounds.right, scriptBounds.right - offset);
    inflatedBounds.bottom = MathHelper.max(baseBounds.bottom, scriptBounds.bottom + offset);

    return inflatedBounds;
  }

  public static Bounds mergeBounds(Bounds bounds1, Bounds bounds2, Bounds bounds3, float superscriptOffset,
      float subscriptOffset)
  {
    Bounds bounds = new Bounds();

    bounds.left = MathUtils.clamp(bounds1.left, bounds2.left - superscriptOffset, bounds3.left + subscriptOffset);
    bounds.top = MathUtils.clamp(bounds1.top, bounds2.top + superscriptOffset, bounds3.top - subscriptOffset);
    bounds.right = MathUtils.clamp(bounds1.right, bounds2.right - superscriptOffset, bounds3.right + subscriptOffset);
    bounds.bottom = MathUtils.clamp(bounds1.bottom, bounds3.bottom - subscriptOffset, bounds2.bottom + superscriptOffset); 

    return bounds;
  }
}

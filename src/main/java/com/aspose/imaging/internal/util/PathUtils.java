/*
 * Treats a PathElement's children as CurveSegment figures. It can mark every figure closed, or
 * return the last figure if it is still open and otherwise append a new empty one.
 */
package com.aspose.imaging.internal.util;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;

public final class PathUtils {
  public static void closeAllFigures(PathElement path) {
    if (path == null) {
      throw new ArgumentNullException("path");
    }
    for (int i = 0; i < path.getChildCount(); i++) {
      // Every child is cast to CurveSegment, so any other child type throws ClassCastException.
      CurveSegment figure = (CurveSegment) path.getChild(i);
      figure.setClosed(true);
    }
  }

  public static CurveSegment getOrAddLastFigure(PathElement path) {
    if (path == null) {
      throw new ArgumentNullException("path");
    }
    CurveSegment[] holder = new CurveSegment[]{null};
    boolean result = tryGetLastOpenFigure(path, holder);
    CurveSegment figure = holder[0];
    if (result) {
      return figure;
    }
    figure = new CurveSegment();
    path.addChild(figure);
    return figure;
  }

  private static boolean tryGetLastOpenFigure(PathElement path, CurveSegment[] holder) {
    if (path.getChildCount() > 0) {
      // Only the last child is examined, so an earlier open figure is never returned.
      holder[0] = (CurveSegment) path.getChild(path.getChildCount() - 1);
      if (!holder[0].isClosed()) {
        return true;
      }
    }
    holder[0] = null;
    return false;
  }

  private PathUtils() {
  }
}

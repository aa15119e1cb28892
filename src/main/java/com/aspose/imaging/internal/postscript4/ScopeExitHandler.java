/*
 * Tracks a pending scope exit as an active flag plus the keyword names that may consume it.
 * enterLoopState arms it for the five loop operators, enterStoppedState arms it for "stopped"
 * alone, and terminate arms it so that isStopOperand never matches. reset disarms it. The
 * interpreter and loop code poll isActive and ask isStopOperand whether the current operand ends
 * the exit.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.util.CollectionUtils2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class ScopeExitHandler {
  public static final Iterable<String> loopKeywords;

  static {
    List<String> list = new List<String>();
    loopKeywords = list;
    list.addItem("for");
    list.addItem("forall");
    list.addItem("loop");
    list.addItem("repeat");
    list.addItem("resourceforall");
  }

  /**
   * Only the keys are consulted; the Boolean values are never read in this class.
   */
  private final Dictionary<String, Boolean> exitKeywords;
  /**
   * Set only by terminate; reset leaves it as it is, so isStopOperand keeps returning false
   * afterwards.
   */
  private boolean terminated;
  private boolean active;

  public ScopeExitHandler() {
    exitKeywords = new Dictionary<String, Boolean>();
  }

  public final boolean isActive() {
    return active;
  }

  public final void enterLoopState() {
    exitKeywords.clear();
    CollectionUtils2.forEachItem(loopKeywords, new Action<String>() {
      @Override
      public void invoke(String word) {
        exitKeywords.addItem(word, Boolean.FALSE);
      }
    });
    active = true;
  }

  public final void enterStoppedState() {
    exitKeywords.clear();
    exitKeywords.addItem("stopped", Boolean.FALSE);
    active = true;
  }

  public final boolean isStopped() {
    return active && exitKeywords.containsKey("stopped");
  }

  public final void terminate() {
    terminated = true;
    active = true;
  }

  public final void reset() {
    exitKeywords.clear();
    active = false;
  }

  public final boolean isStopOperand(Object operand) {
    if (operand == null) {
      throw new ArgumentNullException("operand");
    }
    if (terminated) {
      return false;
    }
    PsName nameOperand = ValueConverter.tryCast(operand, PsName.class);
    // Matching goes by name only, so a PsName and a PsOperator both named "loop" consume a loop
    // exit.
    if (nameOperand != null && exitKeywords.containsKey(nameOperand.getName())) {
      return true;
    }
    PsOperator operatorOperand = ValueConverter.tryCast(operand, PsOperator.class);
    return operatorOperand != null && exitKeywords.containsKey(operatorOperand.getName());
  }
}

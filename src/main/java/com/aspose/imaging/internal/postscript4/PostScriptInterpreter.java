/*
 * Interprets PostScript source. execute wraps the text in a lexer-backed scanner, installs it as
 * the active procedure, and feeds each token through TokenParser and OperandProcessor. The other
 * entry points send already-parsed operands, a scanner's tokens or a string's tokens through the
 * same processor. Every path shares one ScopeExitHandler with the LoopRunner: after each operand,
 * a pending exit is either consumed by a matching operand or ends the current run.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.rendering2.DocumentBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.stacks.SystemDictionaries;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.postscript5.PostScriptLexer;
import com.aspose.imaging.internal.operands.OperandProcessor;
import com.aspose.imaging.internal.operands.TokenParser;
import com.aspose.imaging.internal.parameters.SystemParameters;
import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.postscript3.OperatorRegistry;
import com.aspose.imaging.internal.charreader.CharReader;

public class PostScriptInterpreter {
  private final OperatorRegistry objectMemory;
  private final ProcessingContext executionContext;
  private final OperandProcessor operandProcessor;
  private final ScopeExitHandler scopeExitHandler;
  private final LoopRunner loops;
  private final SystemParameters dictionaryStack;

  public PostScriptInterpreter(DocumentBuilder apsContext) {
    if (apsContext == null) {
      throw new ArgumentNullException("apsContext");
    }
    objectMemory = new OperatorRegistry();
    executionContext = new ProcessingContext(this, apsContext);
    operandProcessor = new OperandProcessor(executionContext);
    scopeExitHandler = new ScopeExitHandler();
    loops = new LoopRunner(scopeExitHandler);
    dictionaryStack = new SystemParameters();
    // The registry receives the execution context before SystemDictionaries.initialize is handed
    // the registry's objects and the context's resource table.
    objectMemory.register(executionContext);
    SystemDictionaries.initialize(executionContext.getResourceTable(), objectMemory.getObjects());
  }

  public final ScopeExitHandler getScopeExitHandler() {
    return scopeExitHandler;
  }

  public final LoopRunner getLoopRunner() {
    return loops;
  }

  public final SystemParameters getDictionaryStack() {
    return dictionaryStack;
  }

  public final void execute(final String postScript) {
    if (StringUtils2.isNullOrEmpty(postScript)) {
      throw new ArgumentException("postScript");
    }
    // A non-null active procedure means a run is in progress, so a nested call to execute is
    // refused.
    if (executionContext.getActiveProcedure() != null) {
      throw new ApplicationException("PostScript is already interpreting. Call RunProcedure instead.");
    }
    loadSource(postScript);
    try {
      executeTokens(executionContext.getActiveProcedure().getReader());
    } finally {
      // Clears any pending exit and the active procedure, so the interpreter can run again. It also
      // runs if token execution throws.
      finishExecution();
    }
  }

  public final void executeAll(final Iterable<Object> operands) {
    executeOperands(operands, false);
  }

  /**
   * Stops after the first operand that leaves an exit pending without consuming it; optimize is
   * passed to OperandProcessor unchanged.
   */
  public final void executeOperands(final Iterable<Object> operands, final boolean optimize) {
    if (operands == null) {
      throw new ArgumentNullException("operands");
    }
    for (Object operand : operands) {
      operandProcessor.processOperand(operand, optimize);
      if (checkStop(operand)) {
        break;
      }
    }
  }

  public final void executeFile(PsScanner fileOperand) {
    if (fileOperand == null) {
      throw new ArgumentNullException("fileOperand");
    }
    // Unlike execute, this neither checks nor sets the active procedure, and it leaves a pending
    // exit in place when it ends.
    executeTokens(fileOperand.getReader());
  }

  public final void executeString(PsString stringOperand) {
    if (stringOperand == null) {
      throw new ArgumentNullException("stringOperand");
    }
    // The whole string is tokenized up front and then run as an operand sequence with optimize
    // off.
    executeAll(TokenParser.parseAll(stringOperand.toText()));
  }

  private void loadSource(final String source) {
    CharReader reader = new CharReader(source);
    PostScriptLexer lexer = new PostScriptLexer(reader);
    executionContext.setActiveProcedure(new PsScanner(reader, lexer));
  }

  private void finishExecution() {
    if (scopeExitHandler.isActive()) {
      scopeExitHandler.reset();
    }
    executionContext.setActiveProcedure((PsScanner) null);
  }

  // Returns true when an exit is pending that the given operand does not consume.
  private boolean checkStop(Object operand) {
    if (!scopeExitHandler.isActive()) {
      return false;
    }
    // An exit whose keyword matches this operand is consumed here and execution carries on; for
    // example, after enterStoppedState a "stopped" name or operator resets the handler.
    if (scopeExitHandler.isStopOperand(operand)) {
      scopeExitHandler.reset();
      return false;
    }
    return true;
  }

  private void executeTokens(PostScriptLexer tokenReader) {
    String[] token = new String[]{null};
    for (; tokenReader.nextToken(token) && !scopeExitHandler.isActive(); ) {
      Object operand = TokenParser.parseToken(token[0]);
      operandProcessor.processOperand(operand, false);
      if (checkStop(operand)) {
        break;
      }
    }
  }
}

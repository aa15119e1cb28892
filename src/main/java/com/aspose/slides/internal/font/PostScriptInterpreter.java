/*
 * Base for interpreters that run a font program step by step. A subclass builds a ProgramState in
 * prepareProgram and executes one step per runStep call. This class drives the loop and owns the
 * operand stack and the graphics, path, text and dictionary state shared with those steps. Any
 * RuntimeException from either phase is rethrown as FontProgramException. Unsupported operators
 * are reported through the logger's error handler and remembered in a shared map, so repeats are
 * not reported again.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Hashtable;

abstract class PostScriptInterpreter implements PathContext
{
    protected BackgroundWriter gstate;
    protected PathState pathState;
    protected TextState textState;
    protected PsOperandStack operandStack;
    protected DictStack dictStack;
    protected FontProgramSource fontSource;
    protected ErrorHandler errorHandler;
    private CharStringBase operatorHook;

    // operators already reported as unsupported, keyed by class name and operator
    private static Hashtable reportedOperators = new Hashtable();
    private Object lock = new Object();

    public PostScriptInterpreter()
    {
        // Starts with a new, empty FontProgramSource.
        this(new FontProgramSource());
    }

    public PostScriptInterpreter(FontProgramSource fontSource)
    {
        operandStack = new PsOperandStack();
        gstate = new BackgroundWriter();
        pathState = new PathState();
        textState = new TextState();
        dictStack = new DictStack();
        this.fontSource = fontSource;
        // The error handler is fetched once, at construction.
        this.errorHandler = LogManager.getInstance().getLogger().getErrorHandler();
    }

    @Override
    public final TextState getTextState()
    {
        return textState;
    }

    @Override
    public final PsOperandStack getOperandStack()
    {
        return operandStack;
    }

    @Override
    public final ErrorHandler getErrorHandler()
    {
        return errorHandler;
    }

    @Override
    public final FontProgramSource getFontSource()
    {
        return fontSource;
    }

    public final CharStringBase getOperatorHook()
    {
        return operatorHook;
    }

    public final void setOperatorHook(CharStringBase value)
    {
        operatorHook = value;
    }

    /**
     * Loops until the state reports no more work; the wrapping exception keeps the original one as
     * its cause.
     */
    @Override
    public final void execute(FontScale scale)
    {
        try
        {
            ProgramState state = prepareProgram(scale);

            while (state.hasMore())
            {
                runStep(state);
            }

        }
        catch (RuntimeException rte)
        {
            throw new FontProgramException("Could not run font program", rte);
        }

    }

    protected abstract ProgramState prepareProgram(FontScale scale);

    protected abstract void runStep(ProgramState state);

    /**
     * The key joins the runtime class name and the operator, so the same operator met in two
     * subclasses is reported once for each class. The map is static, so reports persist across
     * instances. The check is repeated inside the lock before the key is added.
     */
    protected final void reportUnsupported(String operator)
    {
        String value = com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.ObjectHelper.getClass(this).getName(), operator);
        if (!reportedOperators.containsKey(value))
        {
            synchronized (lock)
            {
                if (!reportedOperators.containsKey(value))
                {
                    reportedOperators.addItem(value, operator);
                    errorHandler.report(com.aspose.slides.ms.System.StringUtil.format("PostScript error. Operator \"{0}\" is not supported.", operator));
                }

            }

        }

    }
}

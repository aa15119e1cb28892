/*
 * Holds the shared state of one PostScript interpretation run. This includes the interpreter, a
 * dictionary stack, an operand stack, a list of StateHolder objects, a ResourceRegistry and a
 * DocumentBuilder, plus a current scanner, a PsDictionary and two flags. ContextSnapshots saves
 * and restores the contents of the two stacks. ProcedureChunkReader runs procedures through the
 * interpreter and reads their result from the operand stack.
 */
package com.aspose.imaging.internal.processing2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.rendering2.DocumentBuilder;
import com.aspose.imaging.internal.graphicsstate.StateHolder;
import com.aspose.imaging.internal.stacks.DictionaryStack;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.resources2.ResourceRegistry;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.postscript4.PostScriptInterpreter;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsScanner;

/**
 * Processing context
 */
public class ProcessingContext
{
	private final PostScriptInterpreter interpreter;
	/**
	 * The dictionary stack whose dictionaries ContextSnapshots walks when saving and restoring,
	 * and whose entries it may remove.
	 */
	private final DictionaryStack resourceTable;
	/**
	 * The operand stack; ProcedureChunkReader reads the string a procedure leaves on top of it.
	 */
	private final OperandStack objectList;
	private final ListBuffer<StateHolder> stateMap;
	private final ResourceRegistry textState;

	/**
	 * Starts as null until a scanner is set.
	 */
	private PsScanner activeProcedure;
	/**
	 * Starts as an empty PsDictionary and can be replaced through the setter.
	 */
	private PsDictionary defaultProcedure;
	private final DocumentBuilder apsContext;
	private boolean painting;
	private boolean textActive;

	/**
	 * Both arguments are required and throw ArgumentNullException when null. The stacks, state
	 * list and registry are created fresh, so each context owns its own, and both flags start
	 * false.
	 */
	public ProcessingContext(PostScriptInterpreter interpreter, DocumentBuilder apsContext)
	{
		if (interpreter == null)
		{
			throw new ArgumentNullException("interpreter");
		}

		if (apsContext == null)
		{
			throw new ArgumentNullException("apsContext");
		}

		this.interpreter = interpreter;
		this.resourceTable = new DictionaryStack();
		this.objectList = new OperandStack();
		this.stateMap = new ListBuffer<StateHolder>();
		this.textState = new ResourceRegistry();
		this.defaultProcedure = new PsDictionary();
		this.apsContext = apsContext;
	}

	public final PostScriptInterpreter getInterpreter()
	{
		return interpreter;
	}

	public final DictionaryStack getResourceTable()
	{
		return resourceTable;
	}

	public final OperandStack getObjectList()
	{
		return objectList;
	}

	public final ListBuffer<StateHolder> getStateMap()
	{
		return stateMap;
	}

	public final ResourceRegistry getTextState()
	{
		return textState;
	}

	public final PsScanner getActiveProcedure()
	{
		return activeProcedure;
	}

	public final void setActiveProcedure(PsScanner value)
	{
		activeProcedure = value;
	}

	public final PsDictionary getDefaultProcedure()
	{
		return defaultProcedure;
	}

	public final void setDefaultProcedure(PsDictionary value)
	{
		defaultProcedure = value;
	}

	public final DocumentBuilder getApsContext()
	{
		return apsContext;
	}

	public final boolean isPainting()
	{
		return painting;
	}

	public final void setPainting(boolean value)
	{
		painting = value;
	}

	public final boolean isTextActive()
	{
		return textActive;
	}

	public final void setTextActive(boolean value)
	{
		textActive = value;
	}
}

/*
 * Base for operator groups. It holds an OperatorContext whose render state, graphics state,
 * operand stack, font cache and registries subclasses reach through the final getters, plus an
 * OperatorDispatcher that runs operators by name. setContext must be called before any getter,
 * because each getter reads through the context field on every call and caches nothing.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.collections.Cache;
import com.aspose.imaging.internal.colors.ColorSpaceRegistry;
import com.aspose.imaging.internal.context.OperatorContext;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.dispatch.OperatorDispatcher;
import com.aspose.imaging.internal.fonts.Font;
import com.aspose.imaging.internal.graphics.OperandFactory;
import com.aspose.imaging.internal.postscript2.PatternRegistry;
import com.aspose.imaging.internal.postscript2.ShadingRegistry;
import com.aspose.imaging.internal.rendering.RenderState;
import com.aspose.imaging.internal.state.GraphicsState;
import com.aspose.imaging.internal.stacks.OperandStack;

public abstract class OperatorBase
{
	/**
	 * Shared do-nothing Runnable for subclasses that must supply an action but have no work to do.
	 */
	protected static final Runnable noOpAction = new Runnable()
	{
		@Override
		public void run()
		{
			// no op
		}
	};
	/**
	 * Set only by the dispatcher constructor; applyOperator needs it, and the no-argument
	 * constructor leaves it unset.
	 */
	private OperatorDispatcher operatorDispatcher;
	
	private OperatorContext context;
	
	protected OperatorBase(OperatorDispatcher operatorDispatcher)
	{
		this.operatorDispatcher = operatorDispatcher;
	}
	
	protected OperatorBase()
	{
	}
	
	public final OperatorContext getContext()
	{
		return this.context;
	}
	
	/**
	 * Getters forward to the context on every call, so replacing the context through setContext
	 * also redirects Runnables that were created earlier.
	 */
	public final RenderState getRenderState()
	{
		return this.context.getRenderState();
	}
	
	public final GraphicsState getGraphicsState()
	{
		return this.context.getGraphicsState();
	}
	
	public final OperandStack getOperandStack()
	{
		return this.context.getOperandStack();
	}
	
	public final Cache<Font> getFontCache()
	{
		return this.context.getFontCache();
	}
	
	public final ColorSpaceRegistry getColorSpaces()
	{
		return this.context.getColorSpaces();
	}
	
	public final PatternRegistry getPatterns()
	{
		return this.context.getPatterns();
	}
	
	public final ShadingRegistry getShadings()
	{
		return this.context.getShadings();
	}
	
	public final OperandFactory getOperandFactory()
	{
		return this.context.getOperandFactory();
	}
	
	/**
	 * Rejects null, so after one successful call the getters always have a context; the value may
	 * be replaced later.
	 */
	public void setContext(OperatorContext value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("context");
		}

		this.context = value;
	}
	
	
	/**
	 * A null or empty name throws ArgumentException before dispatch; otherwise the dispatcher's
	 * boolean result is returned, working on the current operand stack.
	 */
	public final boolean applyOperator(String operatorName)
	{
		if (StringUtils.isNullOrEmpty(operatorName))
		{
			throw new ArgumentException("operatorName");
		}
		
		return this.operatorDispatcher.dispatch(operatorName, this.getOperandStack());
	}
	
}

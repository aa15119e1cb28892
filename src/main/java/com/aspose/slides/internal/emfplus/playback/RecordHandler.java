package com.aspose.slides.internal.emfplus.playback;

import com.aspose.slides.internal.emfplushandlers.PointConverter;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.ms.System.ConversionBase;

/** 
 The base class of handlers for a record.
*/
public abstract class RecordHandler
{
	/** 
	 The render context.
	*/
	protected RenderContext renderContext;
	
	/** 
	 Resolves a record type into a handler.
	*/
	protected final ObjectTypeResolver resolver;
	
	/** 
	 Returns the resolver of handlers of records.
	 
	 @return The resolver of handlers of records.
	*/
	public final ObjectTypeResolver getResolver()
	{
		// The resolver is fixed in the constructor and never changes afterwards.
		return resolver;
	}
	
	/** 
	 Makes playback of the record.
	 
	 @param record The record.
	 @param executionContext The context of execution.
	*/
	public abstract void play(RecordContext record, ExecutionContext executionContext);
	
	/**
	 * The render context can be replaced after construction.
	 */
	public final void setRenderContext(RenderContext value)
	{
		renderContext =  value;
	}
	
	/** 
	 Constructor.
	 
	 @param resolver Resolver for a type of records.
	*/
	protected RecordHandler(ObjectTypeResolver resolver)
	{
		this.resolver = resolver;
	}
	
	/** 
	 Resolves a record type into a handler.
	*/
	public static abstract class ObjectTypeResolver extends ConversionBase
	{
		/** 
		 Returns the handler for the specified type of record.
		 
		 @return The handler for the specified type of record.
		*/
		public abstract PointConverter getHandler(short type);
	}
}

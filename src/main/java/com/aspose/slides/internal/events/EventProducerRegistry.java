/*
 * Hands out event producers by type. getProducer rejects any type not assignable to EventProducer.
 * Otherwise it returns the cached instance, or builds one through createProducer and caches it.
 * createProducer maps five known types to concrete producers and throws for any other. Only the
 * validation producer receives the sink from createErrorSink, which returns null here, so its
 * ValidationReporter drops every message unless a subclass overrides that method.
 */
package com.aspose.slides.internal.events;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.edge.TriangleEdge;
import com.aspose.slides.internal.lang.ObjectExt;
import com.aspose.slides.internal.layout.LayoutEventProducer;
import com.aspose.slides.internal.layout.LayoutEventProducerImpl;
import com.aspose.slides.internal.mesh.TriangleMesh;
import com.aspose.slides.internal.render.RenderEventProducer;
import com.aspose.slides.internal.render.RenderEventProducerImpl;
import com.aspose.slides.internal.validation.ValidationEventProducer;
import com.aspose.slides.ms.System.StringExt;
import com.aspose.slides.ms.System.TypeInfo;

public class EventProducerRegistry implements EventProducerProvider
{
	protected EventSink defaultSink = new EventSink();

	protected MessageSink createErrorSink()
	{
		return null;
	}

	private static List<Object> pendingObjects = new List<Object>();

	/**
	 * Keyed by the requested type, so each type's producer is built once per registry and then
	 * reused.
	 */
	private Dictionary<TypeInfo, EventProducer> producers = new Dictionary<TypeInfo, EventProducer>();

	@Override
	public final EventProducer getProducer(TypeInfo type)
	{
		if (!ObjectExt.typeOf(EventProducer.class).isAssignableFrom(type))
		{
			throw new ArgumentException(StringExt.concat("Class must be an implementation of the EventProducer interface: ", type.getTypeName()));
		}

		// Producers are created on first request and cached per type
		EventProducer[] tempVar = new EventProducer[]{null};
		// tryGetValue writes any found producer into the one-element array; tempBool is true on a
		// miss, leaving result null until it is created below.
		boolean tempBool = !producers.tryGetValue(type, tempVar);
		EventProducer result = tempVar[0];
		if (tempBool)
		{
			result = createProducer(type, createErrorSink());
			producers.addItem(type, result);
		}
		return result;
	}

	protected final EventProducer createProducer(TypeInfo type, MessageSink errorSink)
	{
		// Types are matched with == against typeOf results, so an unmatched type falls through to
		// the exception at the end.
		if (type == ObjectExt.typeOf(TriangleMesh.class))
		{
			return new TriangleMeshEventProducer();
		}
		if (type == ObjectExt.typeOf(TriangleEdge.class))
		{
			return new TriangleEdgeEventProducer();
		}
		if (type == ObjectExt.typeOf(ValidationEventProducer.class))
		{
			return new ValidationReporter(errorSink);
		}
		if (type == ObjectExt.typeOf(RenderEventProducer.class))
		{
			return new RenderEventProducerImpl();
		}
		if (type == ObjectExt.typeOf(LayoutEventProducer.class))
		{
			return new LayoutEventProducerImpl();
		}
		throw new com.aspose.slides.exceptions.Exception("Unspecified event producer");
	}
}

/*
 * Executing a definition creates an instance and registers it with the resolver under the
 * definition's name. When a resource path is set, it then loads a label from that path and walks
 * it with a Binding over the new instance. With a value, the resolver picks a factory from the
 * value's runtime type; without one, the root creates a default instance.
 */
package com.aspose.slides.internal.jsruntime;

import com.aspose.slides.internal.jsstring.Instance;
import com.aspose.slides.internal.jsstring.IntPoint;
import com.aspose.slides.internal.jsstring.Label;
import com.aspose.slides.internal.jsstring.Resources;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Definition extends Statement {

	public Definition(String name) {
		this.name = name;
	}

	public Definition(String name, Object value) {
		this(name);
		this.value = value;
	}

	private Object value;

	private String name;

	private String path;

	protected final void register(Instance instance) {
		getResolver().define(getName(), instance);
	}

	@Override
	public void execute() {
		Instance instance;
		if (value != null) {
			instance = getResolver().resolve(ObjectHelper.getType(value)).create(value);
		} else {
			instance = getResolver().getRoot().createDefault();
		}

		register(instance);
		// Registration happens first, so a failed load or bind still leaves the instance defined.
		// Any RuntimeException from either step is caught and dropped.
		if (!StringUtil.isNullOrEmpty(path)) {
			try {
				Label label = Resources.load(path);
				if (label != null) {
					// The binding casts the instance to IntPoint, so this step needs the created
					// instance to be one.
					label.accept(new Binding((IntPoint) instance, getResolver()));
				}
			} catch (RuntimeException ex) {
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}
}

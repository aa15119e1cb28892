package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.expressions.MethodCallExpression;
import com.aspose.imaging.internal.expressions.PropertyAssignmentExpression;
import com.aspose.imaging.internal.expressions.VariableDeclarationExpression;
import com.aspose.imaging.internal.script.ScriptContext;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Represents the base class that is responsible for serialization of calls to canvas.
 */
public abstract class CanvasObject {
    /**
     * The cache of values already emitted; final, and filled by createProperties before the
     * subclass fields are set.
     */
    private final Dictionary<String, Object> properties;
    /**
     * Stays null unless set by the name constructor or by createVariable.
     */
    private String variable;
    private Expression creationExpression;
    private ScriptContext context;

    protected CanvasObject(String variable, ScriptContext context) {
        this(context);
        if (StringUtils2.isNullOrEmpty(variable)) throw new ArgumentException("variable");

        this.variable = variable;
    }

    /**
     * Initializes a new instance of the CanvasObject class.
     *
     * @param creationExpression Canvas entity creation expression.
     * @param context            The context.
     * @param autoCreate         if set to <c>true</c> [auto create].
     */
    protected CanvasObject(Expression creationExpression, ScriptContext context, boolean autoCreate) {
        this(context);
        if (creationExpression == null) throw new ArgumentNullException("creationExpression");

        this.creationExpression = creationExpression;
        if (autoCreate) {
            createVariable();
        }
    }

    private CanvasObject(ScriptContext context) {
        // Runs before any field is assigned, so createProperties cannot rely on subclass fields
        // being initialized.
        if (context == null) throw new ArgumentNullException("javaScriptBody");
        // This is a virtual call from the constructor, so subclass overrides run before the
        // subclass's own fields are initialized.
        this.properties = createProperties();
        this.context = context;
    }

    /**
     * Gets the variable name.
     *
     * @return String
     */
    public final String getVariable() {
        return variable;
    }

    /**
     * Gets the entity creation expression.
     *
     * @return Expression
     */
    public final Expression getCreationExpression() {
        return creationExpression;
    }

    /**
     * Gets the script context.
     *
     * @return ScriptContext
     */
    protected final ScriptContext getScriptContext() {
        return context;
    }

    /**
     * Create properties storage for the canvas object.
     *
     * @return Dictionary<String, Object> properties
     */
    protected Dictionary<String, Object> createProperties() {
        return new Dictionary<>();
    }

    /**
     * Clears properties.
     */
    protected final void clearProperties() {
        this.properties.clear();
    }

    /**
     * Sets the property.
     *
     * @param name  The name.
     * @param value The value.
     */
    protected final void setProperty(String name, Object value) {
        boolean equals;
        Object[] holder = new Object[]{null};
        // True when the name is missing or the cached value differs. A null cached value would
        // throw here.
        equals = !(properties.tryGetValue(name, holder) && holder[0].equals(value));
        if (equals) {
            // Recording happens before the cache update, so every value in the cache has been
            // emitted.
            context.getRenderFunction().add(new PropertyAssignmentExpression(variable, name, value));
            properties.set_Item(name, value);
        }
    }

    /**
     * Gets the property.
     *
     * @param type The property type.
     * @param name The name..
     * @param <T>  The property type.
     * @return Property value.
     */
    @SuppressWarnings("unchecked")
    protected final <T> T getProperty(Class<T> type, String name) {
        Object[] holder = new Object[]{null};
        // A missing property gives the type's default, which means 0 for Float, and not a script
        // lookup.
        return properties.tryGetValue(name, holder)
                ? (T) holder[0]
                : (T) ValueConverter.getDefaultObject(type);
    }

    /**
     * Create an entity.
     *
     * @param type     Entity type.
     * @param method   The method.
     * @param autoCreate if set to <c>true</c> [automatic create].
     * @param args     The arguments.
     * @param <TEntity> Entity type.
     * @return An entity instance.
     */
    protected final <TEntity extends CanvasObject> TEntity createEntity(Class<TEntity> type, String method, boolean autoCreate, Object... args) {
        // The new call is made on this object's variable, so this object must have a variable
        // before children are created from it.
        MethodCallExpression expression = new MethodCallExpression(variable, method, args);
        return (TEntity) InstanceActivator.createInstance(ValueConverter.getTypeInfo(type), expression, context, autoCreate);
    }

    /**
     * Create an entity.
     *
     * @param type     Entity type.
     * @param method   The method.
     * @param args     The arguments.
     * @param <TEntity> Entity type.
     * @return TEntity
     */
    protected final <TEntity extends CanvasObject> TEntity createEntity(Class<TEntity> type, String method, Object... args) {
        // Convenience form: it always declares a variable for the new entity.
        return createEntity(type, method, true, args);
    }

    /**
     * Invokes the specified method.
     *
     * @param method The method.
     * @param args The parameters.
     */
    protected final void invoke(String method, Object... args) {
        context.getRenderFunction().add(new MethodCallExpression(variable, method, args));
    }

    /**
     * Declares a new variable for the entity, initialized by its creation expression.
     */
    private void createVariable() {
        // Each call takes a new id from the shared generator, so it must run only once per object.
        this.variable = context.getIdGenerator().nextId();
        // Must run before any invoke or property call that uses the variable.
        context.getRenderFunction().add(new VariableDeclarationExpression(variable, creationExpression));
    }
}

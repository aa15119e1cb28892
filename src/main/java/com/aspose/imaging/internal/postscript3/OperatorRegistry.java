/*
 * Builds, once per registry, a single name-keyed operator table from twenty-one operator group
 * objects, and keeps those groups so a processing context can later be handed to each of them. The
 * field initializer runs createOperators, which passes each new group to registerGroup.
 * registerGroup records the group in handlers, asks the group's provider for its name-to-Runnable
 * map, and hands each entry to register, which folds it into the table. A name offered by several
 * groups ends up as one PsOperator holding one implementation per group. runAll later calls
 * setContext on every recorded group.
 */
package com.aspose.imaging.internal.postscript3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.functions.OperatorNamesProvider;
import com.aspose.imaging.internal.calculator.ArrayOperators;
import com.aspose.imaging.internal.calculator.BufferOps;
import com.aspose.imaging.internal.calculator.CalculatorController;
import com.aspose.imaging.internal.calculator.ComparisonOperators;
import com.aspose.imaging.internal.calculator.ColorModelOperators;
import com.aspose.imaging.internal.calculator.ControlOperators;
import com.aspose.imaging.internal.calculator.DictionaryOperators;
import com.aspose.imaging.internal.calculator.FilterOperators;
import com.aspose.imaging.internal.calculator.FlagOps;
import com.aspose.imaging.internal.calculator.GraphicsOperators;
import com.aspose.imaging.internal.calculator.GraphicsStateOperators;
import com.aspose.imaging.internal.calculator.MiscOperators;
import com.aspose.imaging.internal.calculator.ObjectOperators;
import com.aspose.imaging.internal.calculator.OperatorBase;
import com.aspose.imaging.internal.calculator.PathOperators;
import com.aspose.imaging.internal.calculator.RangeOperators;
import com.aspose.imaging.internal.calculator.ResourceOperators;
import com.aspose.imaging.internal.calculator.ResourceTableOps;
import com.aspose.imaging.internal.calculator.StackOps;
import com.aspose.imaging.internal.calculator.StringOperators;
import com.aspose.imaging.internal.calculator.StringOperators2;
import com.aspose.imaging.internal.calculator.ValueDispatchOps;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.util.CollectionUtils2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Central catalogue of {@link OperatorBase} implementations. Populated
 * eagerly when the registry is constructed; exposes a flat
 * {@link PsDictionary} mapping operator names to their registered
 * implementations, plus a list of the group instances so callers can
 * broadcast processing contexts to every group.
 */
public class OperatorRegistry {

    /**
     * Must stay declared before operators. Java runs field initializers in textual order, and
     * createOperators adds to this list through registerGroup, so moving it below would make that
     * call see null.
     */
    private final List<OperatorBase> handlers = new List<OperatorBase>();
    /**
     * Filled once during construction. Each registry instance builds its own table and its own
     * group objects, and shares none of them with other registries.
     */
    private final PsDictionary operators = createOperators();

    /**
     * Returns the dictionary of registered operators.
     */
    public final PsDictionary getOperators() {
        // Returns the field itself, so callers see and can change the same table the registry
        // holds rather than a snapshot.
        return this.operators;
    }

    /**
     * Passes {@code context} to every registered handler group.
     */
    public final void runAll(final ProcessingContext context) {
        // Checked up front, so a null context fails before any group has had its context replaced.
        if (context == null) {
            throw new ArgumentNullException("context");
        }
        CollectionUtils2.forEachItem(this.handlers, new Action<OperatorBase>() {
            @Override
            public void invoke(OperatorBase handler) {
                // Overwrites the context each group held, so calling runAll again moves every
                // group to the new context.
                handler.setContext(context);
            }
        });
    }

    /**
     * Merges one name and Runnable into the table. It creates the PsOperator on the first
     * registration of that name and reuses it for every later one.
     */
    private static void register(PsDictionary table, OperatorBase handlers, String operatorName, Runnable operation) {
        // One-element array acting as the out parameter of tryGet, which places the found value in
        // slot 0.
        Object[] value = new Object[] { null };
        boolean create = !table.tryGet(operatorName, value);
        // The cast assumes every value stored under an operator name is a PsOperator; any other
        // value throws ClassCastException. When the name was absent, the result is replaced just
        // below, so whatever the slot holds then is not used.
        PsOperator op = (PsOperator) value[0];
        if (create) {
            op = new PsOperator(operatorName);
            // Stored before the implementation is added. The dictionary keeps this reference, so
            // the AddImplementation call below is visible through the table.
            table.set(operatorName, op);
        }
        // Each implementation keeps the name, the owning group and the Runnable. For example, if
        // two groups both supply copy, the first call creates the copy operator with one
        // implementation and the second call adds a second implementation to that same operator.
        op.AddImplementation(new OperatorImplementation(operatorName, handlers, operation));
    }

    private PsDictionary createOperators() {
        PsDictionary table = new PsDictionary();
        // The order of these calls fixes the order of handlers. For names shared between groups,
        // it also fixes the order in which implementations are added to their PsOperator.
        registerGroup(new ComparisonOperators(), table, new OperatorNamesProvider<ComparisonOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ComparisonOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new StringOperators2(), table, new OperatorNamesProvider<StringOperators2, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(StringOperators2 handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ValueDispatchOps(), table, new OperatorNamesProvider<ValueDispatchOps, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ValueDispatchOps handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new DictionaryOperators(), table, new OperatorNamesProvider<DictionaryOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(DictionaryOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new GraphicsStateOperators(), table, new OperatorNamesProvider<GraphicsStateOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(GraphicsStateOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new GraphicsOperators(), table, new OperatorNamesProvider<GraphicsOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(GraphicsOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new StringOperators(), table, new OperatorNamesProvider<StringOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(StringOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ObjectOperators(), table, new OperatorNamesProvider<ObjectOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ObjectOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new RangeOperators(), table, new OperatorNamesProvider<RangeOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(RangeOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new FlagOps(), table, new OperatorNamesProvider<FlagOps, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(FlagOps handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new MiscOperators(), table, new OperatorNamesProvider<MiscOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(MiscOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new FilterOperators(), table, new OperatorNamesProvider<FilterOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(FilterOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ResourceTableOps(), table, new OperatorNamesProvider<ResourceTableOps, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ResourceTableOps handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ControlOperators(), table, new OperatorNamesProvider<ControlOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ControlOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ColorModelOperators(), table, new OperatorNamesProvider<ColorModelOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ColorModelOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ResourceOperators(), table, new OperatorNamesProvider<ResourceOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ResourceOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new CalculatorController(), table, new OperatorNamesProvider<CalculatorController, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(CalculatorController handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new StackOps(), table, new OperatorNamesProvider<StackOps, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(StackOps handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new BufferOps(), table, new OperatorNamesProvider<BufferOps, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(BufferOps handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new ArrayOperators(), table, new OperatorNamesProvider<ArrayOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(ArrayOperators handler) {
                return OperatorTables.create(handler);
            }
        });
        registerGroup(new PathOperators(), table, new OperatorNamesProvider<PathOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> invoke(PathOperators handler) {
                return OperatorTables.create(handler);
            }
        });

        // The table now holds one PsOperator per distinct name across all twenty-one groups.
        return table;
    }

    private <T extends OperatorBase> void registerGroup(T handler, PsDictionary table, OperatorNamesProvider<T, Dictionary<String, Runnable>> scriptFactory) {
        // Recorded before any of its names are registered, so the group stays in handlers even if
        // building or walking its map throws.
        handlers.addItem(handler);
        // The map comes from the provider for this handler, and register pairs every entry with
        // this same handler instance.
        Dictionary.Enumerator enumerator = scriptFactory.invoke(handler).iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair entry = enumerator.next();
                // The entry is raw, so keys and values are cast. A non-String key or non-Runnable
                // value throws ClassCastException and stops registration of the rest of this
                // group.
                register(table, handler, (String) entry.getKey(), (Runnable) entry.getValue());
            }
        } finally {
            // Disposes the enumerator whether the loop finished or register threw.
            enumerator.dispose();
        }
    }
}

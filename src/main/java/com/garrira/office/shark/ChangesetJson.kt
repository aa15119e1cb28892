/*
 * Converts changeset operators to maps and lists of plain values and back, so they can pass
 * through any JSON library. toMap and fromMap handle one operator each and recurse through the
 * list forms for block operators, whose value is a nested operator list.
 */
package com.garrira.office.shark

import com.delta.changeset.Changeset
import com.delta.changeset.block.DeltaOperator
import com.delta.changeset.operators.BasicOperator
import com.delta.changeset.operators.Operator
import com.delta.changeset.operators.OperatorType
import com.delta.changeset.operators.TextOperator

/**
 * Operators to plain JSON values and back: {"insert": text | length | [operators],
 * "attributes": {...}}, and "retain"/"delete" with a length.
 */
object ChangesetJson {

    fun toList(ops: List<Operator>): List<Map<String, Any?>> = ops.map { toMap(it) }

    fun toMap(op: Operator): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // The key is the operator type in lower case, the same rule fromMap uses to find the type
        // again.
        val key = op.type.name.lowercase()
        when (op) {
            is TextOperator -> map[key] = op.text
            is DeltaOperator -> map[key] = toList(op.changeset.operators)
            is BasicOperator -> map[key] = op.length
        }
        // Missing or empty attributes leave no "attributes" key.
        op.attributes?.takeIf { it.isNotEmpty() }?.let { map["attributes"] = it }
        return map
    }

    fun fromList(list: List<*>): List<Operator> = list.map { fromMap(it as? Map<*, *> ?: throw IllegalArgumentException("an operator must be a JSON object: $it")) }

    fun fromMap(map: Map<*, *>): Operator {
        // The first type, in the order of OperatorType values, whose lower-case name is a key of
        // the map wins.
        val type = OperatorType.values().firstOrNull { map.containsKey(it.name.lowercase()) }
            ?: throw IllegalArgumentException("an operator needs insert, retain or delete: $map")
        // The value's kind picks the class: a string gives a text operator, a list a block
        // operator built from its nested operators, and any Number a length operator cut to an
        // Int, so 3.0 becomes 3.
        @Suppress("UNCHECKED_CAST")
        val attrs = map["attributes"] as Map<String, Any?>?
        return when (val value = map[type.name.lowercase()]) {
            is String -> TextOperator(value, attrs)
            is List<*> -> DeltaOperator(type, Changeset(fromList(value))).apply { if (attrs != null) setAttributes(attrs) }
            is Number -> BasicOperator(type, value.toInt(), attrs)
            else -> throw IllegalArgumentException("bad operator value: $value")
        }
    }
}

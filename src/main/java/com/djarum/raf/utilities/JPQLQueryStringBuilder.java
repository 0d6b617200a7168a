package com.djarum.raf.utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a JPQL query by example: <code>select o from &lt;Entity&gt; o</code>, with a where clause
 * <code>o.&lt;field&gt; = ?n</code>, joined with <code>and</code>, for each field that is set in the example.
 * Collections are left out. The values are bound by position: element i of the binding array goes to ?i+1.
 */
public class JPQLQueryStringBuilder {

	private Object _example = null;

	/**
	 * Empty, not null, so getBindingArray can be iterated before the first build.
	 */
	private Object[] bindingArray = new Object[0];

	/**
	 * @param example the entity whose set fields the query matches
	 */
	public JPQLQueryStringBuilder(Object example) {
		_example = example;
	}

	/**
	 * Builds the query string and the binding array.
	 * @param complexTypeBindings bindings for complex types, not used by the query by example
	 * @param criteria the caller's criteria, not used by the query by example
	 * @return the JPQL statement
	 */
	public String buildQueryString(HashMap complexTypeBindings, JPQLAdvancedQueryCriteria criteria) {
		// The entity is named by its simple class name, so an entity given another name by
		// annotation will not match.
		StringBuilder stmt = new StringBuilder("select o from ").append(_example.getClass().getSimpleName()).append(" o");
		List<Object> bindings = new ArrayList<Object>();
		// Only the example's own declared fields count; inherited fields never become conditions.
		for (Field field : _example.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || Collection.class.isAssignableFrom(field.getType())) {
				continue;
			}
			field.setAccessible(true);
			Object value;
			try {
				value = field.get(_example);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			// Primitive fields come back boxed and never null, so they always add a condition,
			// even an int of 0.
			if (value != null) {
				bindings.add(value);
				// The placeholder number is the binding count, so a second set field b adds " and
				// o.b = ?2".
				stmt.append(bindings.size() == 1 ? " where " : " and ").append("o.").append(field.getName())
					.append(" = ?").append(bindings.size());
			}
		}
		// Replaced on every build, so it matches only the last string returned.
		bindingArray = bindings.toArray();
		return stmt.toString();
	}

	/**
	 * @return the values to bind, element i to the positional parameter ?i+1; empty before a build
	 */
	public Object[] getBindingArray() {
		return bindingArray;
	}
}

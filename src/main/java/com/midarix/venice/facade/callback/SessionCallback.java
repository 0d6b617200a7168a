package com.midarix.venice.facade.callback;

/**
 * A callback that a session bean calls before and after each persist, merge and remove.
 * The implementing class is named for a bean in $VENICE_HOME/conf/module-config.xml and
 * instantiated by the bean through its no-argument constructor. A false return makes the
 * bean abort the operation with an EJBException.
 */
public interface SessionCallback {

	/**
	 * Each hook gets the entity being persisted, merged or removed as a plain Object, so one class
	 * can serve any bean.
	 */
	Boolean onPrePersist(Object businessObject);

	Boolean onPostPersist(Object businessObject);

	Boolean onPreMerge(Object businessObject);

	Boolean onPostMerge(Object businessObject);

	Boolean onPreRemove(Object businessObject);

	Boolean onPostRemove(Object businessObject);
}

package com.midarix.venice.facade.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' SessionCallback: records each hook it is called on and answers false from the
 * hook named in veto.
 */
public class RecordingCallback implements SessionCallback {

	/**
	 * This list is static, so it is shared by every instance and by the tests, which must clear
	 * it.
	 */
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Null vetoes nothing, since no hook name equals null.
	 */
	public static String veto = null;

	private Boolean record(String hook) {
		calls.add(hook);
		// The hook is recorded even when vetoed, and only the hook named in veto returns false.
		return !hook.equals(veto);
	}

	public Boolean onPrePersist(Object businessObject) {
		return record("onPrePersist");
	}

	public Boolean onPostPersist(Object businessObject) {
		return record("onPostPersist");
	}

	public Boolean onPreMerge(Object businessObject) {
		return record("onPreMerge");
	}

	public Boolean onPostMerge(Object businessObject) {
		return record("onPostMerge");
	}

	public Boolean onPreRemove(Object businessObject) {
		return record("onPreRemove");
	}

	public Boolean onPostRemove(Object businessObject) {
		return record("onPostRemove");
	}
}

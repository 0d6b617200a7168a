package com.djarum.raf.utilities;

import java.io.Serializable;

/**
 * Criteria that a caller hands to a finder beside its query by example.
 * A finder refuses a query without criteria; remote callers send it, so it is Serializable.
 */
public class JPQLAdvancedQueryCriteria implements Serializable {

	/**
	 * Keep this value fixed; a changed value breaks deserialization between callers holding
	 * different copies of the class.
	 */
	private static final long serialVersionUID = 1L;
}

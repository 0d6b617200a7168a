package com.midarix.venice.facade.finder;

import java.io.Serializable;
import java.util.List;

/**
 * What a findBy...LikeFR finder returns: one page of results and the number of rows the
 * query matches in all.
 */
public class FinderReturn implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Counts every matching row, not just the page. For example, 40 matches read 10 at a time give
	 * 40 here and 10 in resultList.
	 */
	private Long numQueryRows = null;

	private List resultList = null;

	public Long getNumQueryRows() {
		return numQueryRows;
	}

	public void setNumQueryRows(Long numQueryRows) {
		this.numQueryRows = numQueryRows;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}
}

/*
 * Declares in-process CRUD and finder operations on VenOrderContactDetail rows keyed by
 * orderContactDetailId. Single and list forms pair up, and each list form takes any List but
 * returns an ArrayList whose elements the test reads back in the order it passed them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenOrderContactDetail;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of VenOrderContactDetailSessionEJBBean
 */
@Local
public interface VenOrderContactDetailSessionEJBLocal {

	List<VenOrderContactDetail> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	VenOrderContactDetail persistVenOrderContactDetail(VenOrderContactDetail venOrderContactDetail);

	ArrayList<VenOrderContactDetail> persistVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList);

	VenOrderContactDetail mergeVenOrderContactDetail(VenOrderContactDetail venOrderContactDetail);

	ArrayList<VenOrderContactDetail> mergeVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList);

	void removeVenOrderContactDetail(VenOrderContactDetail venOrderContactDetail);

	void removeVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList);

	/**
	 * In the test, an example with a null orderContactDetailId matches every row, and one with the
	 * id set matches only that row.
	 */
	List<VenOrderContactDetail> findByVenOrderContactDetailLike(VenOrderContactDetail venOrderContactDetail, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	/**
	 * Returns one page in resultList and, in numQueryRows, the count of all matching rows whatever
	 * the page.
	 */
	FinderReturn findByVenOrderContactDetailLikeFR(VenOrderContactDetail venOrderContactDetail, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

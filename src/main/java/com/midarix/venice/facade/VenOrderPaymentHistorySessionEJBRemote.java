/*
 * Remote counterpart of the Local interface with the same nine methods. Arguments and results are
 * serialized across the call, so changes the bean makes to an entity reach the caller only through
 * return values.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenOrderPaymentHistory;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of VenOrderPaymentHistorySessionEJBBean
 */
@Remote
public interface VenOrderPaymentHistorySessionEJBRemote {

	List<VenOrderPaymentHistory> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	VenOrderPaymentHistory persistVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory);

	ArrayList<VenOrderPaymentHistory> persistVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList);

	VenOrderPaymentHistory mergeVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory);

	ArrayList<VenOrderPaymentHistory> mergeVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList);

	void removeVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory);

	void removeVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList);

	List<VenOrderPaymentHistory> findByVenOrderPaymentHistoryLike(VenOrderPaymentHistory venOrderPaymentHistory, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	/**
	 * The returned FinderReturn is serialized too, so every entity in its resultList must be
	 * serializable.
	 */
	FinderReturn findByVenOrderPaymentHistoryLikeFR(VenOrderPaymentHistory venOrderPaymentHistory, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

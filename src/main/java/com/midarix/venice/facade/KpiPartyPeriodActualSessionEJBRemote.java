/*
 * Declares the remote business view of the session bean for KpiPartyPeriodActual entities. It has
 * the same nine operations, with the same signatures, as the local interface. Under @Remote,
 * arguments and results pass by value, so changes the bean makes to a passed entity do not reach
 * the caller, and only the returned entity or list carries them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.KpiPartyPeriodActual;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of KpiPartyPeriodActualSessionEJBBean
 */
@Remote
public interface KpiPartyPeriodActualSessionEJBRemote {

	List<KpiPartyPeriodActual> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	KpiPartyPeriodActual persistKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual);

	ArrayList<KpiPartyPeriodActual> persistKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList);

	KpiPartyPeriodActual mergeKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual);

	ArrayList<KpiPartyPeriodActual> mergeKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList);

	void removeKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual);

	void removeKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList);

	/**
	 * The criteria argument is a JPQLAdvancedQueryCriteria, which is Serializable, so it can be
	 * sent across this remote call together with the example entity.
	 */
	List<KpiPartyPeriodActual> findByKpiPartyPeriodActualLike(KpiPartyPeriodActual kpiPartyPeriodActual, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByKpiPartyPeriodActualLikeFR(KpiPartyPeriodActual kpiPartyPeriodActual, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

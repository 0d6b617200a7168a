/*
 * Declares the local business view of the session bean for FrdRelatedFraudCase entities. It offers
 * a ranged JPQL query, persist, merge and remove for one entity or a list, and two finders that
 * match an example entity under criteria. With @Local, callers in the same application reach the
 * bean without serializing arguments.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdRelatedFraudCase;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of FrdRelatedFraudCaseSessionEJBBean
 */
@Local
public interface FrdRelatedFraudCaseSessionEJBLocal {

	/**
	 * The signature sets no range for firstResult and maxResults, so what zero or a negative value
	 * does is decided by the implementing bean.
	 */
	List<FrdRelatedFraudCase> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	FrdRelatedFraudCase persistFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase);

	ArrayList<FrdRelatedFraudCase> persistFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList);

	FrdRelatedFraudCase mergeFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase);

	ArrayList<FrdRelatedFraudCase> mergeFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList);

	void removeFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase);

	void removeFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList);

	List<FrdRelatedFraudCase> findByFrdRelatedFraudCaseLike(FrdRelatedFraudCase frdRelatedFraudCase, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByFrdRelatedFraudCaseLikeFR(FrdRelatedFraudCase frdRelatedFraudCase, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

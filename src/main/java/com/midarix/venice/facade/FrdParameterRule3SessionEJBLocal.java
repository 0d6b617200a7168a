/*
 * Declares the local business view of the session bean for FrdParameterRule3 entities. It covers a
 * ranged JPQL query, persist, merge and remove for one entity or a list, and two finders by
 * example entity and criteria. Through @Local, callers in the same application call the bean
 * without serializing arguments.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule3;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of FrdParameterRule3SessionEJBBean
 */
@Local
public interface FrdParameterRule3SessionEJBLocal {

	/**
	 * The signature puts no limits on firstResult and maxResults, so how zero or negative values
	 * are handled is left to the implementing bean.
	 */
	List<FrdParameterRule3> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	FrdParameterRule3 persistFrdParameterRule3(FrdParameterRule3 frdParameterRule3);

	ArrayList<FrdParameterRule3> persistFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List);

	FrdParameterRule3 mergeFrdParameterRule3(FrdParameterRule3 frdParameterRule3);

	ArrayList<FrdParameterRule3> mergeFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List);

	void removeFrdParameterRule3(FrdParameterRule3 frdParameterRule3);

	void removeFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List);

	List<FrdParameterRule3> findByFrdParameterRule3Like(FrdParameterRule3 frdParameterRule3, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByFrdParameterRule3LikeFR(FrdParameterRule3 frdParameterRule3, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

/*
 * Declares the local business view of the session bean for FrdParameterRule4 entities. It offers a
 * ranged JPQL query, persist, merge and remove for one entity or a list, and two finders by
 * example entity and criteria. Through @Local, callers in the same application reach the bean
 * without serializing arguments.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule4;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of FrdParameterRule4SessionEJBBean
 */
@Local
public interface FrdParameterRule4SessionEJBLocal {

	List<FrdParameterRule4> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	FrdParameterRule4 persistFrdParameterRule4(FrdParameterRule4 frdParameterRule4);

	ArrayList<FrdParameterRule4> persistFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List);

	FrdParameterRule4 mergeFrdParameterRule4(FrdParameterRule4 frdParameterRule4);

	ArrayList<FrdParameterRule4> mergeFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List);

	void removeFrdParameterRule4(FrdParameterRule4 frdParameterRule4);

	void removeFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List);

	/**
	 * The FR variant below takes the same four arguments but returns a FinderReturn instead of a
	 * list.
	 */
	List<FrdParameterRule4> findByFrdParameterRule4Like(FrdParameterRule4 frdParameterRule4, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByFrdParameterRule4LikeFR(FrdParameterRule4 frdParameterRule4, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

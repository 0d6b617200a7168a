/*
 * Declares the local business view of the session bean for FrdParameterRule7 entities. It covers a
 * ranged JPQL query, persist, merge and remove for one entity or a list, and two finders by
 * example entity and criteria. With @Local, callers in the same application reach the bean without
 * serializing arguments.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule7;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of FrdParameterRule7SessionEJBBean
 */
@Local
public interface FrdParameterRule7SessionEJBLocal {

	List<FrdParameterRule7> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	FrdParameterRule7 persistFrdParameterRule7(FrdParameterRule7 frdParameterRule7);

	ArrayList<FrdParameterRule7> persistFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List);

	FrdParameterRule7 mergeFrdParameterRule7(FrdParameterRule7 frdParameterRule7);

	ArrayList<FrdParameterRule7> mergeFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List);

	/**
	 * Returns nothing and declares no checked exception, so a failed removal can only surface as
	 * an unchecked exception.
	 */
	void removeFrdParameterRule7(FrdParameterRule7 frdParameterRule7);

	void removeFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List);

	List<FrdParameterRule7> findByFrdParameterRule7Like(FrdParameterRule7 frdParameterRule7, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByFrdParameterRule7LikeFR(FrdParameterRule7 frdParameterRule7, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

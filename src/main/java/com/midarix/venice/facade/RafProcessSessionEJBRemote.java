/*
 * Declares the remote business view of the session bean for RafProcess entities. Its nine
 * operations mirror the local interface. Under @Remote, arguments and results pass by value
 * through serialization, so a caller must use the returned entity or list to see what the bean
 * produced.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.RafProcess;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of RafProcessSessionEJBBean
 */
@Remote
public interface RafProcessSessionEJBRemote {

	List<RafProcess> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	RafProcess persistRafProcess(RafProcess rafProcess);

	ArrayList<RafProcess> persistRafProcessList(List<RafProcess> rafProcessList);

	RafProcess mergeRafProcess(RafProcess rafProcess);

	ArrayList<RafProcess> mergeRafProcessList(List<RafProcess> rafProcessList);

	void removeRafProcess(RafProcess rafProcess);

	void removeRafProcessList(List<RafProcess> rafProcessList);

	List<RafProcess> findByRafProcessLike(RafProcess rafProcess, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByRafProcessLikeFR(RafProcess rafProcess, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

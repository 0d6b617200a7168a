/*
 * Declares the remote business view of the session bean for LogScheduleDayOfWeek entities. It
 * mirrors the local interface method for method. Under @Remote, arguments and results are passed
 * by value through serialization, so changes the bean makes to an argument do not reach the
 * caller, and only the returned entity or list carries them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.LogScheduleDayOfWeek;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of LogScheduleDayOfWeekSessionEJBBean
 */
@Remote
public interface LogScheduleDayOfWeekSessionEJBRemote {

	List<LogScheduleDayOfWeek> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	LogScheduleDayOfWeek persistLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek);

	/**
	 * Returns an ArrayList, a Serializable concrete type, so the persisted entities can travel
	 * back to a remote caller.
	 */
	ArrayList<LogScheduleDayOfWeek> persistLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList);

	LogScheduleDayOfWeek mergeLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek);

	ArrayList<LogScheduleDayOfWeek> mergeLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList);

	void removeLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek);

	void removeLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList);

	List<LogScheduleDayOfWeek> findByLogScheduleDayOfWeekLike(LogScheduleDayOfWeek logScheduleDayOfWeek, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByLogScheduleDayOfWeekLikeFR(LogScheduleDayOfWeek logScheduleDayOfWeek, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

/*
 * Declares the remote business view of the session bean for VenHoliday entities. Its nine
 * operations mirror the local interface. Under @Remote, arguments and results pass by value
 * through serialization, so a caller must use the returned entity or list to see what the bean
 * produced.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenHoliday;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of VenHolidaySessionEJBBean
 */
@Remote
public interface VenHolidaySessionEJBRemote {

	List<VenHoliday> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	VenHoliday persistVenHoliday(VenHoliday venHoliday);

	ArrayList<VenHoliday> persistVenHolidayList(List<VenHoliday> venHolidayList);

	VenHoliday mergeVenHoliday(VenHoliday venHoliday);

	ArrayList<VenHoliday> mergeVenHolidayList(List<VenHoliday> venHolidayList);

	void removeVenHoliday(VenHoliday venHoliday);

	void removeVenHolidayList(List<VenHoliday> venHolidayList);

	List<VenHoliday> findByVenHolidayLike(VenHoliday venHoliday, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByVenHolidayLikeFR(VenHoliday venHoliday, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

/*
 * Declares the remote business view of the session bean for VenContactDetailType entities. It has
 * the same nine operations, with the same signatures, as the local interface. Under @Remote,
 * arguments and results pass by value, so changes the bean makes to an argument do not reach the
 * caller, and only the returned entity or list carries them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenContactDetailType;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of VenContactDetailTypeSessionEJBBean
 */
@Remote
public interface VenContactDetailTypeSessionEJBRemote {

	List<VenContactDetailType> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	VenContactDetailType persistVenContactDetailType(VenContactDetailType venContactDetailType);

	/**
	 * Returns an ArrayList, a Serializable concrete type, so the persisted entities can be sent
	 * back to a remote caller.
	 */
	ArrayList<VenContactDetailType> persistVenContactDetailTypeList(List<VenContactDetailType> venContactDetailTypeList);

	VenContactDetailType mergeVenContactDetailType(VenContactDetailType venContactDetailType);

	ArrayList<VenContactDetailType> mergeVenContactDetailTypeList(List<VenContactDetailType> venContactDetailTypeList);

	void removeVenContactDetailType(VenContactDetailType venContactDetailType);

	void removeVenContactDetailTypeList(List<VenContactDetailType> venContactDetailTypeList);

	List<VenContactDetailType> findByVenContactDetailTypeLike(VenContactDetailType venContactDetailType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByVenContactDetailTypeLikeFR(VenContactDetailType venContactDetailType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

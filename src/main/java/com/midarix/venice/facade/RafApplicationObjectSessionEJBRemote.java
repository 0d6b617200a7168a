/*
 * Declares the remote business view of the session bean for RafApplicationObject entities. It has
 * the same nine operations, with the same signatures, as its local interface. Under @Remote,
 * arguments and results pass by value, so changes the bean makes to a passed entity do not reach
 * the caller, and only the returned entity or list carries them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.RafApplicationObject;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of RafApplicationObjectSessionEJBBean
 */
@Remote
public interface RafApplicationObjectSessionEJBRemote {

	List<RafApplicationObject> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	RafApplicationObject persistRafApplicationObject(RafApplicationObject rafApplicationObject);

	ArrayList<RafApplicationObject> persistRafApplicationObjectList(List<RafApplicationObject> rafApplicationObjectList);

	RafApplicationObject mergeRafApplicationObject(RafApplicationObject rafApplicationObject);

	ArrayList<RafApplicationObject> mergeRafApplicationObjectList(List<RafApplicationObject> rafApplicationObjectList);

	void removeRafApplicationObject(RafApplicationObject rafApplicationObject);

	void removeRafApplicationObjectList(List<RafApplicationObject> rafApplicationObjectList);

	/**
	 * The criteria argument is a JPQLAdvancedQueryCriteria, which is Serializable, so it can cross
	 * this remote call along with the example entity.
	 */
	List<RafApplicationObject> findByRafApplicationObjectLike(RafApplicationObject rafApplicationObject, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByRafApplicationObjectLikeFR(RafApplicationObject rafApplicationObject, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

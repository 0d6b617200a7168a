/*
 * Declares the remote business view of the session bean for FrdParameterRule26272829 entities. It
 * has the same nine operations, with the same signatures, as the local interface. With @Remote,
 * arguments and results pass by value through serialization, so changes the bean makes to an
 * argument do not reach the caller, and only the returned entity or list carries them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule26272829;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of FrdParameterRule26272829SessionEJBBean
 */
@Remote
public interface FrdParameterRule26272829SessionEJBRemote {

	List<FrdParameterRule26272829> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	FrdParameterRule26272829 persistFrdParameterRule26272829(FrdParameterRule26272829 frdParameterRule26272829);

	/**
	 * Returns an ArrayList, a Serializable concrete type, so the persisted entities can travel
	 * back to a remote caller.
	 */
	ArrayList<FrdParameterRule26272829> persistFrdParameterRule26272829List(List<FrdParameterRule26272829> frdParameterRule26272829List);

	FrdParameterRule26272829 mergeFrdParameterRule26272829(FrdParameterRule26272829 frdParameterRule26272829);

	ArrayList<FrdParameterRule26272829> mergeFrdParameterRule26272829List(List<FrdParameterRule26272829> frdParameterRule26272829List);

	void removeFrdParameterRule26272829(FrdParameterRule26272829 frdParameterRule26272829);

	void removeFrdParameterRule26272829List(List<FrdParameterRule26272829> frdParameterRule26272829List);

	List<FrdParameterRule26272829> findByFrdParameterRule26272829Like(FrdParameterRule26272829 frdParameterRule26272829, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByFrdParameterRule26272829LikeFR(FrdParameterRule26272829 frdParameterRule26272829, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

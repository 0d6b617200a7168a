/*
 * Declares in-process access to VenProductType rows keyed by productTypeId: persisting, merging
 * and removing one or a list, and finding by example within a result window.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenProductType;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;

/**
 * Local business interface of VenProductTypeSessionEJBBean
 */
@Local
public interface VenProductTypeSessionEJBLocal {

	List<VenProductType> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	/**
	 * The test persists a new instance with a null id and expects productTypeId filled in; a
	 * stored id instead yields an EJBException whose message contains "exists!".
	 */
	VenProductType persistVenProductType(VenProductType venProductType);

	ArrayList<VenProductType> persistVenProductTypeList(List<VenProductType> venProductTypeList);

	VenProductType mergeVenProductType(VenProductType venProductType);

	ArrayList<VenProductType> mergeVenProductTypeList(List<VenProductType> venProductTypeList);

	void removeVenProductType(VenProductType venProductType);

	void removeVenProductTypeList(List<VenProductType> venProductTypeList);

	List<VenProductType> findByVenProductTypeLike(VenProductType venProductType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByVenProductTypeLikeFR(VenProductType venProductType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

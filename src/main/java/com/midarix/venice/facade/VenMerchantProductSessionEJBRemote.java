/*
 * Declares the same methods and signatures as the Local interface, for callers outside the JVM;
 * the embedded test container serves it on a loopback port. Remote arguments and results travel by
 * value, which is why VenMerchantProduct and FinderReturn implement Serializable.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenMerchantProduct;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Remote;

/**
 * Remote business interface of VenMerchantProductSessionEJBBean
 */
@Remote
public interface VenMerchantProductSessionEJBRemote {

	List<VenMerchantProduct> queryByRange(String jpqlStmt, int firstResult, int maxResults);

	VenMerchantProduct persistVenMerchantProduct(VenMerchantProduct venMerchantProduct);

	ArrayList<VenMerchantProduct> persistVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList);

	/**
	 * The bean works on a serialized copy, so the caller's own object is not updated and the
	 * returned instance is the one to keep.
	 */
	VenMerchantProduct mergeVenMerchantProduct(VenMerchantProduct venMerchantProduct);

	ArrayList<VenMerchantProduct> mergeVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList);

	void removeVenMerchantProduct(VenMerchantProduct venMerchantProduct);

	void removeVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList);

	List<VenMerchantProduct> findByVenMerchantProductLike(VenMerchantProduct venMerchantProduct, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);

	FinderReturn findByVenMerchantProductLikeFR(VenMerchantProduct venMerchantProduct, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults);
}

/*
 * Entity for a merchant's product, keyed by productId, with one VenMerchant and any number of
 * VenProductCategory links; both links lack setters and are filled when JPA loads the row.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

/**
 * The persistent class of the VenMerchantProduct entity: a product that a merchant sells,
 * in any number of product categories.
 */
@Entity
public class VenMerchantProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long productId;

	/**
	 * merchantId is the foreign-key column in this entity's own table.
	 */
	@ManyToOne
	@JoinColumn(name = "merchantId")
	private VenMerchant venMerchant;

	/**
	 * Each VenMerchantProductCategory row pairs a productId with a productCategoryId;
	 * VenProductCategory maps no link back.
	 */
	@ManyToMany
	@JoinTable(name = "VenMerchantProductCategory", joinColumns = @JoinColumn(name = "productId"),
		inverseJoinColumns = @JoinColumn(name = "productCategoryId"))
	private List<VenProductCategory> venProductCategories;

	public Long getProductId() {
		return this.productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public VenMerchant getVenMerchant() {
		return this.venMerchant;
	}

	/**
	 * Returns the mapped list itself, not a copy.
	 */
	public List<VenProductCategory> getVenProductCategories() {
		return this.venProductCategories;
	}
}

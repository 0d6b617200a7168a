/*
 * Entity keyed by a generated productTypeId.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the VenProductType entity.
 */
@Entity
public class VenProductType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on a fresh instance; the facade finds, merges and removes by this key once persist has
	 * filled it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long productTypeId;

	public Long getProductTypeId() {
		return this.productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}
}

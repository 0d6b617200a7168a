/*
 * Entity mapping only its generated orderContactDetailId, the type that
 * VenOrderContactDetailSessionEJBLocal and its Remote twin operate on.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the VenOrderContactDetail entity.
 */
@Entity
public class VenOrderContactDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is inserted, since IDENTITY leaves the value to the database.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long orderContactDetailId;

	public Long getOrderContactDetailId() {
		return this.orderContactDetailId;
	}

	public void setOrderContactDetailId(Long orderContactDetailId) {
		this.orderContactDetailId = orderContactDetailId;
	}
}

/*
 * Entity mapping only its generated orderPaymentHistoryId, the type the VenOrderPaymentHistory
 * facades persist, merge, find and remove.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the VenOrderPaymentHistory entity.
 */
@Entity
public class VenOrderPaymentHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY defers the value to the insert, so it reads null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long orderPaymentHistoryId;

	public Long getOrderPaymentHistoryId() {
		return this.orderPaymentHistoryId;
	}

	public void setOrderPaymentHistoryId(Long orderPaymentHistoryId) {
		this.orderPaymentHistoryId = orderPaymentHistoryId;
	}
}

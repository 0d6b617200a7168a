/*
 * Entity whose only mapped field is the identity key applicationObjectId.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the RafApplicationObject entity.
 */
@Entity
public class RafApplicationObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY makes the insert supply this value, so a new instance carries null until it is
	 * stored.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long applicationObjectId;

	public Long getApplicationObjectId() {
		return this.applicationObjectId;
	}

	public void setApplicationObjectId(Long applicationObjectId) {
		this.applicationObjectId = applicationObjectId;
	}
}

/*
 * Entity keyed by a database-generated contactDetailTypeId with plain accessors.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the VenContactDetailType entity.
 */
@Entity
public class VenContactDetailType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * In the facade test, persisting an instance whose contactDetailTypeId already exists is
	 * rejected with an EJBException and the row count stays the same.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long contactDetailTypeId;

	public Long getContactDetailTypeId() {
		return this.contactDetailTypeId;
	}

	public void setContactDetailTypeId(Long contactDetailTypeId) {
		this.contactDetailTypeId = contactDetailTypeId;
	}
}

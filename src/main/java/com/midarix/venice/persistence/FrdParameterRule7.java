/*
 * Entity with a single generated Long id.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the FrdParameterRule7 entity.
 */
@Entity
public class FrdParameterRule7 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * In the test, persisting again with an id that is already stored fails with an EJBException
	 * and leaves the row count unchanged.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}

/*
 * Entity mapping just the generated processId.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the RafProcess entity.
 */
@Entity
public class RafProcess implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * In a finder example, a null processId leaves the key unconstrained and a set one narrows the
	 * match to that row, per the test.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long processId;

	public Long getProcessId() {
		return this.processId;
	}

	public void setProcessId(Long processId) {
		this.processId = processId;
	}
}

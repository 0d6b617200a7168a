/*
 * Entity keyed by scheduleDayId, its only mapped field.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The persistent class of the LogScheduleDayOfWeek entity.
 */
@Entity
public class LogScheduleDayOfWeek implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long scheduleDayId;

	public Long getScheduleDayId() {
		return this.scheduleDayId;
	}

	public void setScheduleDayId(Long scheduleDayId) {
		this.scheduleDayId = scheduleDayId;
	}
}

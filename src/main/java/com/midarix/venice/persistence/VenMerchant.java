package com.midarix.venice.persistence;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * The persistent class of the VenMerchant entity: the party that sells merchant products.
 */
@Entity
public class VenMerchant implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long merchantId;

	/**
	 * The foreign key lives in this table's partyId column, and many merchants may point at one
	 * party.
	 */
	@ManyToOne
	@JoinColumn(name = "partyId")
	private VenParty venParty;

	/**
	 * Null when the merchant has no party.
	 */
	public VenParty getVenParty() {
		return this.venParty;
	}
}

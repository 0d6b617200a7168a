/*
 * Entity for a party keyed by partyId, holding its addresses and contact details as one-to-many
 * lists with getters only.
 */
package com.midarix.venice.persistence;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * The persistent class of the VenParty entity: a party with its addresses and contact details.
 */
@Entity
public class VenParty implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long partyId;

	/**
	 * With no mappedBy, partyId is a foreign-key column in VenPartyAddress's table rather than in
	 * a join table.
	 */
	@OneToMany
	@JoinColumn(name = "partyId")
	private List<VenPartyAddress> venPartyAddresses;

	/**
	 * The same holds for contact details: partyId lives in VenContactDetail's table.
	 */
	@OneToMany
	@JoinColumn(name = "partyId")
	private List<VenContactDetail> venContactDetails;

	public List<VenPartyAddress> getVenPartyAddresses() {
		return this.venPartyAddresses;
	}

	public List<VenContactDetail> getVenContactDetails() {
		return this.venContactDetails;
	}
}

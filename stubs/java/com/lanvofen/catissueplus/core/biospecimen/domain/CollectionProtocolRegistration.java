// Stands in for the host's CollectionProtocolRegistration.
package com.lanvofen.catissueplus.core.biospecimen.domain;

public class CollectionProtocolRegistration {
	private final Long id;

	private final CollectionProtocol collectionProtocol;

	public CollectionProtocolRegistration(Long id, CollectionProtocol collectionProtocol) {
		this.id = id;
		this.collectionProtocol = collectionProtocol;
	}

	public Long getId() {
		return id;
	}

	public CollectionProtocol getCollectionProtocol() {
		return collectionProtocol;
	}
}

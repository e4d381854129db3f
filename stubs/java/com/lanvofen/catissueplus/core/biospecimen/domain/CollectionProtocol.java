// Stands in for the host's CollectionProtocol.
package com.lanvofen.catissueplus.core.biospecimen.domain;

public class CollectionProtocol {
	private final Long id;

	public CollectionProtocol(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}
}

// Stands in for the host's DaoFactory, on tables cp(id) and cpr(id, cp_id).
package com.lanvofen.catissueplus.core.biospecimen.repository;

import com.lanvofen.catissueplus.core.biospecimen.domain.CollectionProtocol;
import com.lanvofen.catissueplus.core.biospecimen.domain.CollectionProtocolRegistration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class DaoFactory {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public Dao<CollectionProtocol> getCollectionProtocolDao() {
		return id -> jdbcTemplate.queryForList("select id from cp where id = ?", Long.class, id).isEmpty() ? null : new CollectionProtocol(id);
	}

	public Dao<CollectionProtocolRegistration> getCprDao() {
		return id -> jdbcTemplate.queryForList("select cp_id from cpr where id = ?", Long.class, id).stream()
			.map(cpId -> new CollectionProtocolRegistration(id, new CollectionProtocol(cpId)))
			.findFirst().orElse(null);
	}

	public interface Dao<T> {
		public T getById(Long id);
	}
}

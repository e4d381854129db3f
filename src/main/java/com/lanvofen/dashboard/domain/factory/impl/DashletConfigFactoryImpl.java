/*
 * Validates a DashletConfigDetail and builds a DashletConfig whose data source runs SQL. The
 * detail's data source is a loose map: its "type" must be "sql", its "sql" string becomes the
 * query, and each entry of its optional "restrictions" list gives a type, matched against the
 * injected RestrictionGenerator beans, and opts that this generator checks. Checks run in the
 * order name, title, data source, type, then each restriction, so the first failure decides the
 * error, and the target config is written only after all pass.
 */
package com.lanvofen.dashboard.domain.factory.impl;

import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.dashboard.domain.DashletConfig;
import com.lanvofen.dashboard.domain.factory.DashletConfigErrorCode;
import com.lanvofen.dashboard.domain.factory.DashletConfigFactory;
import com.lanvofen.dashboard.events.DashletConfigDetail;
import com.lanvofen.dashboard.serivce.RestrictionGenerator;
import com.lanvofen.dashboard.serivce.RestrictionOpts;
import com.lanvofen.dashboard.serivce.impl.SqlDataSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class DashletConfigFactoryImpl implements DashletConfigFactory {
	/**
	 * Autowired with every RestrictionGenerator bean; the first whose getType equals a
	 * restriction's type handles it.
	 */
	@Autowired
	private List<RestrictionGenerator> restrictionGenerators;

	/**
	 * Passed to each SqlDataSource built here, which runs its query through it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public DashletConfig createDashletConfig(DashletConfigDetail config) {
		return createDashletConfig(new DashletConfig(), config);
	}

	@Override
	public DashletConfig createDashletConfig(DashletConfig existing, DashletConfigDetail config) {
		if (StringUtils.isBlank(config.getName())) {
			throw OpenSpecimenException.userError(DashletConfigErrorCode.NAME_REQ);
		}

		if (StringUtils.isBlank(config.getTitle())) {
			throw OpenSpecimenException.userError(DashletConfigErrorCode.TITLE_REQ);
		}

		Map<String, Object> ds = config.getDataSource();
		if (ds == null) {
			throw OpenSpecimenException.userError(DashletConfigErrorCode.DS_REQ);
		}

		// The cast assumes a string; a non-string value raises ClassCastException instead of an
		// OpenSpecimenException.
		String type = (String) ds.get("type");
		// equals is case-sensitive, so only "sql" passes; "csv" or "SQL" fail with INVALID_DS_TYPE
		// carrying the given type.
		if (StringUtils.isBlank(type)) {
			throw OpenSpecimenException.userError(DashletConfigErrorCode.DS_TYPE_REQ);
		} else if (!type.equals("sql")) {
			throw OpenSpecimenException.userError(DashletConfigErrorCode.INVALID_DS_TYPE, type);
		}

		// Insertion order is kept because SqlDataSource fills the query's placeholders in this
		// map's order; RestrictionOpts has no equals override, so two identical entries stay
		// separate keys.
		Map<RestrictionOpts, RestrictionGenerator> restrictions = new LinkedHashMap<>();
		// An absent "restrictions" key iterates nothing, leaving the data source without
		// conditions.
		for (Map<String, Object> detail : (List<Map<String, Object>>) ds.getOrDefault("restrictions", Collections.emptyList())) {
			RestrictionOpts opts = new RestrictionOpts();
			opts.setType((String) detail.get("type"));
			opts.setOpts((Map<String, Object>) detail.get("opts"));

			// A type no generator claims fails with INVALID_TYPE naming that type.
			RestrictionGenerator generator = restrictionGenerators.stream()
				.filter(g -> g.getType().equals(opts.getType()))
				.findFirst()
				.orElseThrow(() -> OpenSpecimenException.userError(DashletConfigErrorCode.INVALID_TYPE, opts.getType()));
			// The opts are checked here, when the config is built, before the restriction is
			// stored.
			generator.ensureValidOpts(opts);
			restrictions.put(opts, generator);
		}

		existing.setName(config.getName());
		existing.setTitle(config.getTitle());
		// The "sql" value is not checked here; it becomes the format string SqlDataSource fills
		// with the restriction conditions.
		existing.setDataSource(new SqlDataSource((String) ds.get("sql"), restrictions, jdbcTemplate));
		return existing;
	}
}

/*
 * Runs a dashlet's SQL after filling it with one condition per restriction. Each call asks every
 * generator for its condition against the given input, in the map's iteration order, substitutes
 * these into the query with String.format and runs the result through JdbcTemplate.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.dashboard.events.DashletData;
import com.lanvofen.dashboard.serivce.DataSource;
import com.lanvofen.dashboard.serivce.RestrictionGenerator;
import com.lanvofen.dashboard.serivce.RestrictionOpts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class SqlDataSource implements DataSource {
	private final String sql;

	private final Map<RestrictionOpts, RestrictionGenerator> restrictions;

	private final JdbcTemplate jdbcTemplate;

	public SqlDataSource(String sql, Map<RestrictionOpts, RestrictionGenerator> restrictions, JdbcTemplate jdbcTemplate) {
		this.sql = sql;
		this.restrictions = restrictions;
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public DashletData execute(Map<String, Object> input) {
		List<String> conditions = new ArrayList<>();
		restrictions.forEach((opts, generator) -> conditions.add(generator.getRestriction(opts, input)));
		// Conditions fill %s placeholders left to right: sql "select ... where %s and %s" with
		// conditions "(1 = 1)" and "cp.id in (3,7)" runs "select ... where (1 = 1) and cp.id in
		// (3,7)". Extra conditions are ignored, too few throw, and a literal percent sign must be
		// written %%.
		return new DashletData(jdbcTemplate.queryForList(String.format(sql, conditions.toArray())));
	}
}

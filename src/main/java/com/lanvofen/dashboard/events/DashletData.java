/*
 * Wraps the rows a data source returns, each row a map from column name to value as
 * JdbcTemplate.queryForList produces.
 */
package com.lanvofen.dashboard.events;

import java.util.List;
import java.util.Map;

public class DashletData {
	private final List<Map<String, Object>> rows;

	public DashletData(List<Map<String, Object>> rows) {
		this.rows = rows;
	}

	public List<Map<String, Object>> getRows() {
		return rows;
	}
}

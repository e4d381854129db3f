/*
 * Incoming description of one dashlet: name, title and an untyped data source map whose "type",
 * "sql" and "restrictions" keys DashletConfigFactoryImpl reads.
 */
package com.lanvofen.dashboard.events;

import java.util.Map;

public class DashletConfigDetail {
	private String name;

	private String title;

	private Map<String, Object> dataSource;

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public Map<String, Object> getDataSource() {
		return dataSource;
	}
}

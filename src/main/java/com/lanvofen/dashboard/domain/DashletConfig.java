/*
 * Holds a dashlet's name, its title and the DataSource that fetches its rows, all filled by
 * DashletConfigFactoryImpl only after the detail passes every check.
 */
package com.lanvofen.dashboard.domain;

import com.lanvofen.dashboard.serivce.DataSource;

public class DashletConfig {
	private String name;

	private String title;

	private DataSource dataSource;

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}

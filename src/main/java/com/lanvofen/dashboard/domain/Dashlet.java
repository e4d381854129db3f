/*
 * Ties one dashlet's configuration to the dashboard that owns it; DashboardFactoryImpl sets both
 * links when it builds a dashboard.
 */
package com.lanvofen.dashboard.domain;

public class Dashlet {
	private Dashboard dashboard;

	private DashletConfig config;

	public Dashboard getDashboard() {
		return dashboard;
	}

	public void setDashboard(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	public DashletConfig getConfig() {
		return config;
	}

	public void setConfig(DashletConfig config) {
		this.config = config;
	}
}

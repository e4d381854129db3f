/*
 * Holds a built dashboard: the view name that DashboardFactoryImpl matches against a ViewHandler's
 * name, the string parameters for that view, and its dashlets, each of which points back here.
 */
package com.lanvofen.dashboard.domain;

import java.util.List;
import java.util.Map;

public class Dashboard {
	private String viewName;

	/**
	 * DashboardFactoryImpl stores an empty map here, not null, when the detail gives no
	 * parameters.
	 */
	private Map<String, String> viewParams;

	private List<Dashlet> dashlets;

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public Map<String, String> getViewParams() {
		return viewParams;
	}

	public void setViewParams(Map<String, String> viewParams) {
		this.viewParams = viewParams;
	}

	public List<Dashlet> getDashlets() {
		return dashlets;
	}

	public void setDashlets(List<Dashlet> dashlets) {
		this.dashlets = dashlets;
	}
}

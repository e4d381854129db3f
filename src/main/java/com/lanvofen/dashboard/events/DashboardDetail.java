/*
 * Incoming dashboard description that DashboardFactoryImpl checks: a view name, optional string
 * view parameters and the list of dashlet details.
 */
package com.lanvofen.dashboard.events;

import java.util.List;
import java.util.Map;

public class DashboardDetail {
	private String viewName;

	private Map<String, String> viewParams;

	private List<DashletConfigDetail> dashlets;

	public String getViewName() {
		return viewName;
	}

	public Map<String, String> getViewParams() {
		return viewParams;
	}

	public List<DashletConfigDetail> getDashlets() {
		return dashlets;
	}
}

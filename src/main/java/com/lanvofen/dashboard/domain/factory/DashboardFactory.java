/*
 * Declares how a dashboard is built from its details, either alone or together with an existing
 * dashboard.
 */
package com.lanvofen.dashboard.domain.factory;

import com.lanvofen.dashboard.domain.Dashboard;
import com.lanvofen.dashboard.events.DashboardDetail;

public interface DashboardFactory {
	public Dashboard createDashboard(DashboardDetail dashboardDetail);
	
	public Dashboard createDashboard(Dashboard existing, DashboardDetail detail);
}

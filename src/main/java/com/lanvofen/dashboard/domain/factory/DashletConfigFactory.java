/*
 * Declares how a dashlet configuration is built from its details, with a second form that also
 * receives an existing configuration.
 */
package com.lanvofen.dashboard.domain.factory;

import com.lanvofen.dashboard.domain.DashletConfig;
import com.lanvofen.dashboard.events.DashletConfigDetail;

public interface DashletConfigFactory {
	public DashletConfig createDashletConfig(DashletConfigDetail config);
	
	public DashletConfig createDashletConfig(DashletConfig existing, DashletConfigDetail config);
}

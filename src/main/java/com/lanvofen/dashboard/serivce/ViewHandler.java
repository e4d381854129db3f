/*
 * A named view: DashboardFactoryImpl finds it by getName and treats an empty list from
 * validateParams as valid parameters; executeDashlet runs a dashlet's data source with the
 * request's string parameters and returns its rows.
 */
package com.lanvofen.dashboard.serivce;

import com.lanvofen.catissueplus.core.common.errors.ParameterizedError;
import com.lanvofen.dashboard.domain.Dashlet;
import com.lanvofen.dashboard.events.DashletData;

import java.util.List;
import java.util.Map;

public interface ViewHandler {
	public String getName();

	public List<ParameterizedError> validateParams(Map<String, String> params);

	public DashletData executeDashlet(Dashlet dashlet, DataSource ds, Map<String, String> inputParams);
}

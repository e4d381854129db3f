/*
 * Turns a DashboardDetail into a Dashboard, checking the view before any dashlet is built. The
 * view name must equal the name of an injected ViewHandler, whose validateParams checks the view
 * parameters. Each DashletConfigDetail is then passed to the DashletConfigFactory and wrapped in a
 * Dashlet that points back at the target dashboard. The target's fields are set only after every
 * check and every dashlet config has passed, so a thrown OpenSpecimenException leaves it
 * unchanged.
 */
package com.lanvofen.dashboard.domain.factory.impl;

import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.catissueplus.core.common.errors.ParameterizedError;
import com.lanvofen.dashboard.domain.Dashboard;
import com.lanvofen.dashboard.domain.Dashlet;
import com.lanvofen.dashboard.domain.factory.DashboardErrorCode;
import com.lanvofen.dashboard.domain.factory.DashboardFactory;
import com.lanvofen.dashboard.domain.factory.DashletConfigFactory;
import com.lanvofen.dashboard.events.DashboardDetail;
import com.lanvofen.dashboard.events.DashletConfigDetail;
import com.lanvofen.dashboard.serivce.ViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class DashboardFactoryImpl implements DashboardFactory {
	/**
	 * Autowired with every ViewHandler bean; the first in the list whose name matches wins, so a
	 * duplicate name resolves by list order.
	 */
	@Autowired
	private List<ViewHandler> viewHandlers;

	@Autowired
	private DashletConfigFactory dashletConfigFactory;

	@Override
	public Dashboard createDashboard(DashboardDetail dashboardDetail) {
		// Delegates with a new Dashboard as the target; the overload also accepts an existing one
		// and overwrites its view, parameters and dashlets.
		return createDashboard(new Dashboard(), dashboardDetail);
	}

	@Override
	public Dashboard createDashboard(Dashboard existing, DashboardDetail detail) {
		String viewName = detail.getViewName();
		// isBlank rejects null, empty and whitespace-only names, so these report VIEW_REQ rather
		// than INVALID_VIEW.
		if (StringUtils.isBlank(viewName)) {
			throw OpenSpecimenException.userError(DashboardErrorCode.VIEW_REQ);
		}

		// With viewName "Nowhere" and no handler of that name, orElseThrow raises INVALID_VIEW
		// with "Nowhere" as its parameter.
		ViewHandler handler = viewHandlers.stream()
			.filter(h -> h.getName().equals(viewName))
			.findFirst()
			.orElseThrow(() -> OpenSpecimenException.userError(DashboardErrorCode.INVALID_VIEW, viewName));

		// Replacing a missing map with an empty HashMap means validateParams never gets null and
		// the dashboard stores a non-null map.
		Map<String, String> viewParams = detail.getViewParams() != null ? detail.getViewParams() : new HashMap<>();
		List<ParameterizedError> errors = handler.validateParams(viewParams);
		// Every error the handler reports is thrown together in one exception, not just the first.
		if (!errors.isEmpty()) {
			throw new OpenSpecimenException(errors);
		}

		// Checked after the view, so a detail with a bad view and no dashlets reports the view
		// error; a null list and an empty list both fail.
		if (CollectionUtils.isEmpty(detail.getDashlets())) {
			throw OpenSpecimenException.userError(DashboardErrorCode.NO_DASHLETS);
		}

		List<Dashlet> dashlets = new ArrayList<>();
		// Dashlets keep the order of the detail's list; a failure in any config aborts the build
		// before the dashboard is changed.
		for (DashletConfigDetail dashletDetail : detail.getDashlets()) {
			Dashlet dashlet = new Dashlet();
			dashlet.setDashboard(existing);
			dashlet.setConfig(dashletConfigFactory.createDashletConfig(dashletDetail));
			dashlets.add(dashlet);
		}

		existing.setViewName(viewName);
		existing.setViewParams(viewParams);
		existing.setDashlets(dashlets);
		return existing;
	}
}

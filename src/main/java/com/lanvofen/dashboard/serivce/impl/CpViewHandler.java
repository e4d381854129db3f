/*
 * Handles dashboards viewed per collection protocol. validateParams checks a protocol ID given as
 * a string. executeDashlet works out which protocol a dashlet runs for and hands it to the data
 * source. A saved value of "-1" passes validation and means no fixed protocol, so executeDashlet
 * then requires the request to supply cpId. The resolved ID goes into the input map as a Long,
 * which is the type CpSqlRestrictionGenerator casts "cpId" to.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.catissueplus.core.biospecimen.domain.factory.CpErrorCode;
import com.lanvofen.catissueplus.core.biospecimen.repository.DaoFactory;
import com.lanvofen.catissueplus.core.common.errors.ErrorCode;
import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.catissueplus.core.common.errors.ParameterizedError;
import com.lanvofen.dashboard.domain.Dashlet;
import com.lanvofen.dashboard.events.DashletData;
import com.lanvofen.dashboard.serivce.CpViewErrorCode;
import com.lanvofen.dashboard.serivce.DataSource;
import com.lanvofen.dashboard.serivce.ViewHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class CpViewHandler implements ViewHandler {
	@Autowired
	private DaoFactory daoFactory;

	@Override
	public String getName() {
		return "CollectionProtocol";
	}

	@Override
	public List<ParameterizedError> validateParams(Map<String, String> params) {
		String cpIdStr = params.get("cpId");
		// A missing or blank cpId yields a one-element error list rather than an exception, so the
		// caller receives the problems as data.
		if (StringUtils.isBlank(cpIdStr)) {
			return error(CpViewErrorCode.CP_ID_REQ);
		}

		Long cpId = null;
		try {
			cpId = Long.parseLong(cpIdStr);
		} catch (NumberFormatException e) {
			return error(CpViewErrorCode.INVALID_CP_ID, cpIdStr);
		}

		// -1 is accepted without a lookup. Any other ID must match an existing protocol, so "42"
		// with no protocol 42 yields NOT_FOUND with 42.
		if (cpId != -1 && daoFactory.getCollectionProtocolDao().getById(cpId) == null) {
			return error(CpErrorCode.NOT_FOUND, cpId);
		}
		
		return Collections.emptyList();
	}

	@Override
	public DashletData executeDashlet(Dashlet dashlet, DataSource ds, Map<String, String> inputParams) {
		Map<String, String> viewParams = dashlet.getDashboard().getViewParams();
		
		Long cpId = -1L;
		// A cpId saved with the dashboard takes precedence. If the key is absent, -1 stays.
		if (viewParams.containsKey("cpId")) {
			cpId = Long.parseLong(viewParams.get("cpId"));
		}
		
		// The per-request cpId is used only when the dashboard fixes no protocol. A blank value or
		// "-1" after trimming is rejected, so a concrete protocol always reaches the data source.
		if (cpId.equals(-1L)) {
			String cpIdStr = inputParams.get("cpId");
			if (StringUtils.isBlank(cpIdStr) || cpIdStr.trim().equals("-1")) {
				throw OpenSpecimenException.userError(CpViewErrorCode.CP_ID_REQ);
			}

			try {
				// parseLong does not trim, so " 5 " passes the check above but fails here with
				// INVALID_CP_ID.
				cpId = Long.parseLong(cpIdStr);
			} catch (NumberFormatException e) {
				throw OpenSpecimenException.userError(CpViewErrorCode.INVALID_CP_ID, cpIdStr);
			}
		}
		
		// The string params are copied into an Object map so that cpId can be replaced by a Long.
		// For example, a saved "12" overrides any cpId in the request.
		Map<String, Object> input = new HashMap<>(inputParams);
		input.put("cpId", cpId);
		return ds.execute(input);
	}
	
	/**
	 * Wraps a single error and its arguments in an immutable one-element list.
	 */
	private List<ParameterizedError> error(ErrorCode code, Object ...params) {
		return Collections.singletonList(new ParameterizedError(code, params));
	}
}

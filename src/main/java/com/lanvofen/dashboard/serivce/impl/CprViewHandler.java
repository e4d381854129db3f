/*
 * Handles dashboards viewed for one participant registration. validateParams checks the saved
 * protocol ID by the same rules as the protocol view. executeDashlet loads the registration named
 * by the request's cprId and checks read rights on it. It then passes the protocol ID, the
 * registration ID and a restriction string to the data source. A saved protocol of -1 is replaced
 * by the protocol the registration belongs to.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.catissueplus.core.biospecimen.domain.CollectionProtocolRegistration;
import com.lanvofen.catissueplus.core.biospecimen.domain.factory.CpErrorCode;
import com.lanvofen.catissueplus.core.biospecimen.repository.DaoFactory;
import com.lanvofen.catissueplus.core.common.access.AccessCtrlMgr;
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

public class CprViewHandler implements ViewHandler {
	@Autowired
	private DaoFactory daoFactory;

	@Override
	public String getName() {
		return "CollectionProtocolRegistration";
	}
	
	@Override
	public List<ParameterizedError> validateParams(Map<String, String> params) {
		// Blank yields CP_ID_REQ and unparsable yields INVALID_CP_ID. -1 is allowed, and any other
		// ID must name an existing protocol.
		String cpIdStr = params.get("cpId");
		if (StringUtils.isBlank(cpIdStr)) {
			return error(CpViewErrorCode.CP_ID_REQ);
		}

		Long cpId = null;
		try {
			cpId = Long.parseLong(cpIdStr);
		} catch (NumberFormatException e) {
			return error(CpViewErrorCode.INVALID_CP_ID, cpIdStr);
		}

		if (cpId != -1 && daoFactory.getCollectionProtocolDao().getById(cpId) == null) {
			return error(CpErrorCode.NOT_FOUND, cpId);
		}
		
		return Collections.emptyList();
	}

	@Override
	public DashletData executeDashlet(Dashlet dashlet, DataSource ds, Map<String, String> inputParams) {
		Map<String, String> viewParams = dashlet.getDashboard().getViewParams();
		// The saved cpId defaults to -1 and is not validated again here.
		Long cpId = -1L;
		if (viewParams.containsKey("cpId")) {
			cpId = Long.parseLong(viewParams.get("cpId"));
		}
		
		Long cprId = null;
		String cprIdStr = inputParams.get("cprId");
		// A blank cprId stays null and falls through to CPR_ID_REQ below. A non-numeric value such
		// as "abc" yields INVALID_CPR_ID.
		if (StringUtils.isNotBlank(cprIdStr)) {
			try {
				cprId = Long.parseLong(cprIdStr);
			} catch (NumberFormatException e) {
				throw OpenSpecimenException.userError(CpViewErrorCode.INVALID_CPR_ID, cprIdStr);
			}
		}
		
		if (cprId == null) {
			throw OpenSpecimenException.userError(CpViewErrorCode.CPR_ID_REQ);
		}
		
		// The lookup runs before the rights check, so an unknown ID is reported as CPR_NOT_FOUND
		// with that ID.
		CollectionProtocolRegistration cpr = daoFactory.getCprDao().getById(cprId);
		if (cpr == null) {
			throw OpenSpecimenException.userError(CpViewErrorCode.CPR_NOT_FOUND, cprId);
		}

		AccessCtrlMgr.getInstance().ensureReadCprRights(cpr);
		
		Map<String, Object> input = new HashMap<>(inputParams);
		// With saved -1 and a registration in protocol 9, cpId becomes 9. A saved value other than
		// -1 is passed on unchanged.
		input.put("cpId", cpId.equals(-1L) ? cpr.getCollectionProtocol().getId() : cpId);
		// The restriction is built from the loaded registration's ID, so 15 gives "Participant.id
		// = 15". cprId is stored as a Long for CprSqlRestrictionGenerator's cast.
		input.put("restriction", "Participant.id = " + cpr.getId());
		input.put("cprId", cpr.getId());
		return ds.execute(input);
	}
	
	/**
	 * Wraps a single error and its arguments in an immutable one-element list.
	 */
	private List<ParameterizedError> error(ErrorCode code, Object ...params) {
		return Collections.singletonList(new ParameterizedError(code, params));
	}	
}

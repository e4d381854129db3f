/*
 * Builds an SQL IN-clause that matches one participant registration ID, after the current user's
 * read rights on it are checked. getRestriction needs a Long "cprId" in the input, which
 * CprViewHandler supplies. It fills in the "cprIdExpr" option, whose presence and string type
 * ensureValidOpts verifies.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.catissueplus.core.common.access.AccessCtrlMgr;
import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.dashboard.serivce.CpViewErrorCode;
import com.lanvofen.dashboard.serivce.RestrictionGenerator;
import com.lanvofen.dashboard.serivce.RestrictionOpts;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CprSqlRestrictionGenerator implements RestrictionGenerator {
	private static final String CPR_RESTRICTION = "%s in (%s)";
	
	@Override
	public String getType() {
		return "sql_cpr_restriction";
	}
	
	@Override
	public String getRestriction(RestrictionOpts restrictionOpts, Map<String, Object> input) {
		Long cprId = (Long) input.get("cprId");
		// Unlike the CP generator, there is no fallback here: a missing cprId is an error, not an
		// unrestricted query.
		if (cprId == null) {
			throw OpenSpecimenException.userError(CpViewErrorCode.CPR_ID_REQ);
		}
		
		// The rights check runs before the clause is built. For example, expr "r.id" with cprId 15
		// gives "r.id in (15)".
		AccessCtrlMgr.getInstance().ensureReadCprRights(cprId);
		String expr = (String)restrictionOpts.getOpts().get("cprIdExpr");
		return String.format(CPR_RESTRICTION, expr, cprId);
	}

	@Override
	public void ensureValidOpts(RestrictionOpts restrictionOpts) {
		Map<String, Object> opts = restrictionOpts.getOpts();
		if (opts == null) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.CPR_ID_EXPR_REQ);
		}
		
		// A missing option and a non-string or blank option raise different error codes.
		Object expr = opts.get("cprIdExpr");
		if (expr == null) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.CPR_ID_EXPR_REQ);
		} else if (!(expr instanceof String) || StringUtils.isBlank((String)expr)) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.INVALID_CPR_ID_EXPR);
		}
	}
}

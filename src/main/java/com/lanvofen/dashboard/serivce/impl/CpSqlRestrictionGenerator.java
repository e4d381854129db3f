/*
 * Builds an SQL IN-clause that limits rows to the collection protocol IDs the current user may
 * read, narrowed to one protocol when the input names one. getRestriction takes "cpId" from the
 * input map as a Long, checks it against the readable IDs from AccessCtrlMgr, then fills the
 * "cpIdExpr" option into the clause. getRestriction reads that option without any check, so it
 * relies on ensureValidOpts having accepted the options first.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.catissueplus.core.common.access.AccessCtrlMgr;
import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.dashboard.serivce.RestrictionGenerator;
import com.lanvofen.dashboard.serivce.RestrictionOpts;
import com.lanvofen.rbac.common.errors.RbacErrorCode;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CpSqlRestrictionGenerator implements RestrictionGenerator {
	/**
	 * The first slot takes the column expression and the second takes the comma-joined IDs, so
	 * expr "cp.id" with IDs {3,7} gives "cp.id in (3,7)".
	 */
	private static final String CP_RESTRICTION = "%s in (%s)";
	
	@Override
	public String getType() {
		return "sql_cp_restriction";
	}
	
	@Override
	public String getRestriction(RestrictionOpts restrictionOpts, Map<String, Object> input) {
		// -1 denotes that no specific CP is selected
		Long cpId = (Long) input.get("cpId");
		// A missing cpId becomes the -1 sentinel, so the branches below only compare against a
		// single value.
		if (cpId == null) {
			cpId = -1L;
		}
		
		// A null set gives no list to check against, so only an explicitly chosen CP restricts. An
		// empty set means no CP is readable, so the request is denied. Otherwise a chosen CP must
		// be in the set.
		Set<Long> cpIds = AccessCtrlMgr.getInstance().getReadableCpIds();
		if (cpIds == null) {
			if (cpId != -1) {
				cpIds = Collections.singleton(cpId);
			}
		} else if (cpIds.isEmpty()) {
			throw OpenSpecimenException.userError(RbacErrorCode.ACCESS_DENIED);
		} else {
			if (cpId != -1) {
				if (!cpIds.contains(cpId)) {
					throw OpenSpecimenException.userError(RbacErrorCode.ACCESS_DENIED);
				} else {
					// This narrows the set to the chosen protocol. With cpId -1 the whole readable
					// set is kept, so {3,7} gives "in (3,7)".
					cpIds = Collections.singleton(cpId);
				}
			}
		}
		
		if (CollectionUtils.isNotEmpty(cpIds)) {
			String expr = (String)restrictionOpts.getOpts().get("cpIdExpr");
			return String.format(CP_RESTRICTION, expr, StringUtils.join(cpIds, ","));
		}
		
		// This is reached only when the readable set is null and no CP was chosen. The always-true
		// predicate keeps the SQL valid without filtering rows.
		return "(1 = 1)";
	}

	@Override
	public void ensureValidOpts(RestrictionOpts restrictionOpts) {
		Map<String, Object> opts = restrictionOpts.getOpts();
		if (opts == null) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.CP_ID_EXPR_REQ);
		}
		
		Object expr = opts.get("cpIdExpr");
		// A missing option and a non-string or blank option raise different error codes.
		if (expr == null) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.CP_ID_EXPR_REQ);
		} else if (!(expr instanceof String) || StringUtils.isBlank((String)expr)) {
			throw OpenSpecimenException.userError(SqlDsErrorCode.INVALID_CP_ID_EXPR);
		}
	}
}

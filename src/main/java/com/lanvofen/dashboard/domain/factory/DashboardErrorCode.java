/*
 * Enumerates dashboard failure cases, each yielding an error code formed by prefixing its constant
 * name.
 */
package com.lanvofen.dashboard.domain.factory;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum DashboardErrorCode implements ErrorCode {
	NOT_FOUND,

	VIEW_REQ,

	INVALID_VIEW,

	NO_DASHLETS,

	DASHLET_NAME_REQ,

	DASHLET_NOT_FOUND,

	USER_NOT_CONFIGURED;
			
	/**
	 * For example, VIEW_REQ yields DASHBOARD_VIEW_REQ.
	 */
	public String code() {
		return "DASHBOARD_" + this.name();
	}
}

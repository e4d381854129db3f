/*
 * Enumerates dashlet configuration failure cases; code() prefixes each constant's name with
 * DASHLET_CFG_.
 */
package com.lanvofen.dashboard.domain.factory;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum DashletConfigErrorCode implements ErrorCode {
	NOT_FOUND,

	DUP_NAME,
	
	NAME_REQ,

	TITLE_REQ,

	DS_REQ,

	DS_TYPE_REQ,

	INVALID_DS_TYPE,

	NAME_OR_ID_REQ,

	INVALID_TYPE;

	/**
	 * For example, DUP_NAME becomes DASHLET_CFG_DUP_NAME.
	 */
	public String code() {
		return "DASHLET_CFG_" + this.name();
	}
}

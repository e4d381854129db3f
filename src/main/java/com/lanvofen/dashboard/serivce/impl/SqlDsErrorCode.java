/*
 * Error codes whose code() puts "SQL_DS_" before the constant name, e.g.
 * SQL_DS_INVALID_CP_ID_EXPR.
 */
package com.lanvofen.dashboard.serivce.impl;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum SqlDsErrorCode implements ErrorCode {
	CP_ID_EXPR_REQ,

	INVALID_CP_ID_EXPR,

	CPR_ID_EXPR_REQ,

	INVALID_CPR_ID_EXPR;

	public String code() {
		return "SQL_DS_" + this.name();
	}
}

/*
 * Error codes whose code() puts "CP_VIEW_" before the constant name, so INVALID_CPR_ID reports as
 * CP_VIEW_INVALID_CPR_ID.
 */
package com.lanvofen.dashboard.serivce;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum CpViewErrorCode implements ErrorCode {
	CP_ID_REQ,

	INVALID_CP_ID,

	CPR_ID_REQ,

	INVALID_CPR_ID,

	CPR_NOT_FOUND;

	public String code() {
		return "CP_VIEW_" + this.name();
	}
}

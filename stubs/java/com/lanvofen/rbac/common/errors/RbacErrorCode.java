// Stands in for the host's RbacErrorCode.
package com.lanvofen.rbac.common.errors;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum RbacErrorCode implements ErrorCode {
	ACCESS_DENIED;

	public String code() {
		return "RBAC_" + this.name();
	}
}

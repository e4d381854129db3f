// Stands in for the host's CpErrorCode.
package com.lanvofen.catissueplus.core.biospecimen.domain.factory;

import com.lanvofen.catissueplus.core.common.errors.ErrorCode;

public enum CpErrorCode implements ErrorCode {
	NOT_FOUND;

	public String code() {
		return "CP_" + this.name();
	}
}

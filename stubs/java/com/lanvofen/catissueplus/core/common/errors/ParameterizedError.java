// Stands in for the host's ParameterizedError.
package com.lanvofen.catissueplus.core.common.errors;

public class ParameterizedError {
	private final ErrorCode errorCode;

	private final Object[] params;

	public ParameterizedError(ErrorCode errorCode, Object ...params) {
		this.errorCode = errorCode;
		this.params = params;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public Object[] getParams() {
		return params;
	}
}

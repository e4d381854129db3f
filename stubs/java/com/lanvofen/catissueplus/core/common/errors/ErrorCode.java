// Stands in for the host's ErrorCode.
package com.lanvofen.catissueplus.core.common.errors;

public interface ErrorCode {
	public String code();
}

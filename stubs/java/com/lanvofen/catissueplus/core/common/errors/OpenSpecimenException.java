// Stands in for the host's OpenSpecimenException.
package com.lanvofen.catissueplus.core.common.errors;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class OpenSpecimenException extends RuntimeException {
	public OpenSpecimenException(List<ParameterizedError> errors) {
		super(errors.stream()
			.map(e -> e.getErrorCode().code() + Arrays.toString(e.getParams()))
			.collect(Collectors.joining(", ")));
	}

	public static OpenSpecimenException userError(ErrorCode code, Object ...params) {
		return new OpenSpecimenException(Collections.singletonList(new ParameterizedError(code, params)));
	}
}

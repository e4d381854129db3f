/*
 * Builds one SQL condition for a restriction from its opts and the run's input, and checks those
 * opts when a dashlet config is built.
 */
package com.lanvofen.dashboard.serivce;

import java.util.Map;

public interface RestrictionGenerator {
	public String getType();

	public String getRestriction(RestrictionOpts restrictionOpts, Map<String, Object> input);

	public void ensureValidOpts(RestrictionOpts restrictionOpts);
}

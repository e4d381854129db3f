/*
 * One restriction entry of a dashlet's data source: the type that picks its RestrictionGenerator
 * and the opts that generator reads. With no equals or hashCode, map keys of this type compare by
 * identity.
 */
package com.lanvofen.dashboard.serivce;

import java.util.Map;

public class RestrictionOpts {
	private String type;

	private Map<String, Object> opts;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, Object> getOpts() {
		return opts;
	}

	public void setOpts(Map<String, Object> opts) {
		this.opts = opts;
	}
}

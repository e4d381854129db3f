/*
 * Turns an input map into a dashlet's rows; SqlDataSource implements it by running a query.
 */
package com.lanvofen.dashboard.serivce;

import com.lanvofen.dashboard.events.DashletData;

import java.util.Map;

public interface DataSource {
	public DashletData execute(Map<String, Object> input);
}

// Stands in for the host program: loads the plug-in, creates a dashboard and runs its dashlets.
package com.lanvofen.catissueplus;

import com.lanvofen.catissueplus.core.biospecimen.repository.DaoFactory;
import com.lanvofen.catissueplus.core.common.access.AccessCtrlMgr;
import com.lanvofen.catissueplus.core.common.errors.OpenSpecimenException;
import com.lanvofen.dashboard.domain.Dashboard;
import com.lanvofen.dashboard.domain.Dashlet;
import com.lanvofen.dashboard.domain.factory.DashboardFactory;
import com.lanvofen.dashboard.events.DashboardDetail;
import com.lanvofen.dashboard.serivce.ViewHandler;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class Host {
	public static void main(String[] args) throws Exception {
		run(args).forEach(System.out::println);
	}

	public static List<String> run(String[] args) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (int i = 2; i < args.length; i++) {
			params.put(StringUtils.substringBefore(args[i], "="), StringUtils.substringAfter(args[i], "="));
		}

		List<String> lines = new ArrayList<>();
		try (SingleConnectionDataSource db = new SingleConnectionDataSource("jdbc:h2:mem:;INIT=RUNSCRIPT FROM '" + args[0] + "'", true);
			GenericXmlApplicationContext ctx = new GenericXmlApplicationContext()) {
			ctx.registerBean(JdbcTemplate.class, () -> new JdbcTemplate(db));
			ctx.registerBean(DaoFactory.class);
			ctx.registerBean(AccessCtrlMgr.class);
			ctx.load("classpath:dashboard-context.xml");
			ctx.refresh();

			try {
				Dashboard dashboard = ctx.getBean(DashboardFactory.class)
					.createDashboard(new ObjectMapper().readValue(new File(args[1]), DashboardDetail.class));
				ViewHandler handler = ctx.getBeansOfType(ViewHandler.class).values().stream()
					.filter(h -> h.getName().equals(dashboard.getViewName())).findFirst().get();
				for (Dashlet dashlet : dashboard.getDashlets()) {
					lines.add(dashlet.getConfig().getTitle() + ": "
						+ handler.executeDashlet(dashlet, dashlet.getConfig().getDataSource(), params).getRows());
				}
			} catch (OpenSpecimenException e) {
				lines.add("Error: " + e.getMessage());
			}
		}

		return lines;
	}
}

/*
 * Runs dashboards end to end through the Host stub on stubs/example/host.sql, expecting exactly
 * one output line for each view file and parameter, and also checks CpSqlRestrictionGenerator
 * directly. Readable protocols come from the readableCpIds system property, read by the
 * AccessCtrlMgr stub; when it is unset nothing is restricted, so readAll clears it after each
 * test.
 */
package com.lanvofen.dashboard;

import static org.junit.Assert.assertEquals;

import com.lanvofen.catissueplus.Host;
import com.lanvofen.catissueplus.core.common.access.AccessCtrlMgr;
import com.lanvofen.dashboard.serivce.RestrictionOpts;
import com.lanvofen.dashboard.serivce.impl.CpSqlRestrictionGenerator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class DashboardTest {
	private static final String CP_VIEW = "stubs/example/cp-view.json";

	private static final String CPR_VIEW = "stubs/example/cpr-view.json";

	@After
	public void readAll() {
		System.clearProperty("readableCpIds");
	}

	@Test
	public void cpViewReturnsOnlyTheChosenProtocolsRows() throws Exception {
		// An expected line is the dashlet title, then its rows printed as a list of column maps.
		assertRun("Participants: [{PPID=L-001}, {PPID=L-002}]", CP_VIEW, "cpId=3");
	}

	@Test
	public void cprViewReturnsOnlyTheRegistrationsRows() throws Exception {
		assertRun("Participants: [{PPID=L-002}]", CPR_VIEW, "cprId=2");
	}

	@Test
	public void viewsNeedAReadableProtocolOrRegistration() throws Exception {
		// Errors print as the code followed by the parameter array, so a code without parameters
		// ends in [] and "abc" shows as [abc].
		assertRun("Error: CP_VIEW_CP_ID_REQ[]", CP_VIEW, "cpId=-1");
		assertRun("Error: CP_VIEW_INVALID_CPR_ID[abc]", CPR_VIEW, "cprId=abc");
		assertRun("Error: CP_VIEW_CPR_NOT_FOUND[9]", CPR_VIEW, "cprId=9");
		// From here only protocol 7 is readable, so protocol 3 and registration 1, whose protocol
		// is not 7, are denied.
		System.setProperty("readableCpIds", "7");
		assertRun("Error: RBAC_ACCESS_DENIED[]", CP_VIEW, "cpId=3");
		assertRun("Error: RBAC_ACCESS_DENIED[]", CPR_VIEW, "cprId=1");
	}

	@Test
	public void creatingRejectsInvalidDashboards() throws Exception {
		// Each case rewrites every match of a pattern in the CP view file via cpView and expects
		// the single error line it causes.
		assertRun("Error: DASHBOARD_INVALID_VIEW[Nowhere]", cpView("CollectionProtocol", "Nowhere"), "");
		assertRun("Error: CP_NOT_FOUND[99]", cpView("-1", "99"), "");
		// (?s) lets .* cross lines, and being greedy it spans from the first [{ to the last }],
		// which becomes [].
		assertRun("Error: DASHBOARD_NO_DASHLETS[]", cpView("(?s)\\[\\{.*}]", "[]"), "");
		assertRun("Error: DASHLET_CFG_TITLE_REQ[]", cpView("Participants", " "), "");
		assertRun("Error: DASHLET_CFG_INVALID_DS_TYPE[csv]", cpView("\"sql\"", "\"csv\""), "");
		assertRun("Error: SQL_DS_INVALID_CP_ID_EXPR[]", cpView("\"cp_id\"", "\" \""), "");
	}

	@Test
	public void cpRestrictionWithoutAChosenProtocol() {
		// The constructor stores this object as the static instance getInstance returns; outside
		// Spring its daoFactory stays unset.
		new AccessCtrlMgr();
		RestrictionOpts opts = new RestrictionOpts();
		opts.setOpts(Map.of("cpIdExpr", "cp.id"));
		CpSqlRestrictionGenerator generator = new CpSqlRestrictionGenerator();
		// With readableCpIds unset and no input, the expected condition is the always-true (1 =
		// 1).
		assertEquals("(1 = 1)", generator.getRestriction(opts, Map.of()));
		System.setProperty("readableCpIds", "3,7");
		assertEquals("cp.id in (3,7)", generator.getRestriction(opts, Map.of()));
	}

	private static void assertRun(String line, String json, String param) throws Exception {
		assertEquals(List.of(line), Host.run(new String[] {"stubs/example/host.sql", json, param}));
	}

	/**
	 * The copy is written under target with a unique temp name, so that directory must already
	 * exist; the returned path is what Host reads.
	 */
	private static String cpView(String regex, String replacement) throws Exception {
		String json = Files.readString(Path.of(CP_VIEW)).replaceAll(regex, replacement);
		return Files.writeString(Files.createTempFile(Path.of("target"), "dashboard", ".json"), json).toString();
	}
}

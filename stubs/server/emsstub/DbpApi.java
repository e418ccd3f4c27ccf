/*
 * Backend stand-in: /dbpm/ calls of the DBP module. Daily MIS entries (actuals of the day and the
 * next-day plan per dealer) are stored; the dashboards sum them per state of the dealers in the
 * requested user's scope against the dealers' month plans (dealers[].plan: b billing, c collection,
 * d delivery).
 */
package emsstub;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

import static emsstub.EmsStubServer.env;
import static emsstub.EmsStubServer.fail;
import static emsstub.EmsStubServer.ok;
import static emsstub.Store.*;

/**
 * Maps each dbpm route to a handler that reads or changes the shared Store. saveMis keeps at most
 * one mis row per dealer and date: it updates that row or adds it, and getdailymis finds it
 * through mis. The dashboard routes take the caller's dealers from scopeDealers and group them by
 * state name in a TreeMap, so rows come out in name order. A StateRow then picks columns from the
 * 17-slot array that figures fills for each group, and nextDay reads the same array over the whole
 * scope.
 */
final class DbpApi {
	final Store st;

	DbpApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> r) {
		r.put("dbpm/gettoken", p -> {
			Map<String, Object> m = env(200, "Token issued.", new ArrayList<>());
			m.put("New_Token", "TK" + s(p, "sys_cd") + "-" + Long.toHexString(System.nanoTime() & 0xffffffL));
			return m;
		});
		r.put("dbpm/getdealerlist", p -> ok(people(p, -1)));
		r.put("dbpm/gettmamdata", p -> ok(people(p, 2)));
		r.put("dbpm/getamdbpdata", p -> ok(people(p, 3)));
		r.put("dbpm/getdbmdbpdata", p -> ok(people(p, 4, 5)));
		r.put("dbpm/savedailymis", this::saveMis);
		r.put("dbpm/getdailymis", p -> {
			Map<String, Object> m = mis(i(p, "dlr_cd"), date(p.get("p_date")));
			Map<String, Object> reply = ok(m == null ? new ArrayList<>() : Collections.singletonList(misRow(m)));
			if (m == null)
				reply.put("rows", ""); // no entry: empty rows text, which the app's getDailyMIS parser tests for
			return reply;
		});
		r.put("dbpm/getbillingdata", p -> ok(states(p, (d, a) -> row("bmtd_billing", a[0], "bachiv_billing", pct(a[0], a[3]),
				"bplan_billing", String.valueOf(a[3])))));
		r.put("dbpm/getcollectiondata", p -> ok(states(p, (d, a) -> row("cmtd_collection", a[1], "cachiv_collection", pct(a[1], a[4]),
				"cplan_collection", String.valueOf(a[4])))));
		r.put("dbpm/getdeliverydata", p -> ok(states(p, (d, a) -> row("dmtd_delivery", a[2], "dachiv_delivery", pct(a[2], a[5]),
				"dplan_delivery", String.valueOf(a[5]), "hot_Deliveries", a[12], "booking_Delivery", a[13]))));
		r.put("dbpm/getdailydata", p -> ok(states(p, (d, a) -> row("tactual_billing", a[6], "tactual_collect", a[7],
				"tactual_delivery", a[8], "tplan_billing", a[9], "tplan_collect", a[10], "tplan_delivery", a[11]))));
		r.put("dbpm/getnexdayplandashboard", this::nextDay);
	}

	/** Dealers (role -1) or managers of the roles in the scope of p_usr_cd, as DelaerList / TMList rows. */
	List<Map<String, Object>> people(Map<String, Object> p, int... roles) {
		List<Map<String, Object>> r = new ArrayList<>();
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		if (u == null)
			return r;
		if (roles[0] == -1)
			for (Map<String, Object> d : st.dealersOf(u))
				r.add(row("f_sap_cd", s(d, "sap_cd"), "m_dlr_nm", s(d, "name"), "m_sys_cd", i(d, "dlr_cd"), "m_dlr_location_nm", s(d, "location")));
		else
			for (Map<String, Object> x : st.managersUnder(u, roles))
				r.add(row("f_sap_cd", s(x, "usr_id"), "m_dlr_nm", s(x, "name"), "m_sys_cd", i(x, "ref_code"),
						"m_dlr_location_nm", st.name("3", i(x, "state_cd"))));
		return r;
	}

	Map<String, Object> mis(int dlr, LocalDate day) {
		for (Map<String, Object> m : st.t("mis"))
			if (i(m, "dlr_cd") == dlr && day != null && day.equals(d(m, "p_date")))
				return m;
		return null;
	}

	Map<String, Object> misRow(Map<String, Object> m) {
		return row("m_sys_cd", s(m, "dlr_cd"), "dlr_nm", s(st.dealer(i(m, "dlr_cd")), "name"), "dlr_cd", i(m, "dlr_cd"),
				"nd_shipment", s(m, "nd_shipment"), "nd_deliveries", s(m, "nd_deliveries"), "nd_collection", s(m, "nd_collection"),
				"shipment", s(m, "shipment"), "deliveries", s(m, "deliveries"), "collection_amt", s(m, "collection_amt"));
	}

	Map<String, Object> saveMis(Map<String, Object> p) {
		LocalDate day = date(p.get("p_date"));
		if (day == null || st.dealer(i(p, "dlr_cd")) == null)
			return fail(201, "Please select a dealer and a valid date.");
		Map<String, Object> m = mis(i(p, "dlr_cd"), day);
		if (m == null)
			st.t("mis").add(m = row("p_date", fmt(day), "dlr_cd", i(p, "dlr_cd")));
		for (String k : new String[]{"shipment", "deliveries", "collection_amt", "nd_shipment", "nd_deliveries", "nd_collection"})
			m.put(k, s(p, k));
		m.put("p_usr_cd", i(p, "p_usr_cd"));
		return env(200, "Data saved successfully.", Collections.singletonList(misRow(m)));
	}

	interface StateRow {
		Map<String, Object> make(String state, long[] a);
	}

	/**
	 * Figures of one dealer set as on p_date: [0-2] month-to-date billing, collection, delivery;
	 * [3-5] month plans; [6-8] actuals of the day; [9-11] the day's plan (previous day's next-day
	 * entries); [12] hot open enquiries; [13] booked enquiries; [14-16] next-day plan entered today.
	 */
	long[] figures(List<Map<String, Object>> dealers, LocalDate on) {
		long[] a = new long[17];
		String[] act = {"shipment", "collection_amt", "deliveries"}, nd = {"nd_shipment", "nd_collection", "nd_deliveries"};
		for (Map<String, Object> d : dealers) {
			int dl = i(d, "dlr_cd");
			@SuppressWarnings("unchecked")
			Map<String, Object> plan = (Map<String, Object>) d.get("plan");
			for (int k = 0; k < 3; k++)
				a[3 + k] += i(plan, new String[]{"b", "c", "d"}[k]);
			for (Map<String, Object> m : st.t("mis")) {
				LocalDate md = d(m, "p_date");
				if (i(m, "dlr_cd") != dl || md == null)
					continue;
				for (int k = 0; k < 3; k++) {
					if (in(md, on.withDayOfMonth(1), on))
						a[k] += i(m, act[k]);
					if (md.equals(on))
						a[6 + k] += i(m, act[k]);
					if (md.equals(on.minusDays(1)))
						a[9 + k] += i(m, nd[k]);
					if (md.equals(on))
						a[14 + k] += i(m, nd[k]);
				}
			}
			for (Map<String, Object> e : st.t("enquiries"))
				if (i(e, "f_sys_cd_dlr") == dl) {
					a[12] += st.tile(e, 1, on, on) ? 1 : 0;
					a[13] += i(e, "enq_status") == 2 ? 1 : 0;
				}
		}
		return a;
	}

	List<Map<String, Object>> scopeDealers(Map<String, Object> p) {
		int who = st.who(p, "p_usr_cd");
		if (st.dealer(who) != null)
			return Collections.singletonList(st.dealer(who));
		return st.user(who) == null ? new ArrayList<>() : st.dealersOf(st.user(who));
	}

	/** One row per state of the dealers in scope: state_nm plus the columns mk makes. */
	List<Map<String, Object>> states(Map<String, Object> p, StateRow mk) {
		Map<String, List<Map<String, Object>>> byState = new TreeMap<>();
		for (Map<String, Object> d : scopeDealers(p))
			byState.computeIfAbsent(st.name("3", i(d, "state_cd")), k -> new ArrayList<>()).add(d);
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> en : byState.entrySet()) {
			long[] a = figures(en.getValue(), Store.asOn(p));
			Map<String, Object> x = row("state_nm", en.getKey());
			Map<String, Object> cols = mk.make(en.getKey(), a);
			for (Map.Entry<String, Object> c : cols.entrySet())
				x.put(c.getKey(), str(c.getValue()));
			r.add(x);
		}
		return r;
	}

	Map<String, Object> nextDay(Map<String, Object> p) {
		long[] a = figures(scopeDealers(p), Store.asOn(p));
		return ok(Collections.singletonList(row("pt_b", str(a[9]), "pt_c", str(a[10]), "pt_d", str(a[11]),
				"at_b", str(a[6]), "at_c", str(a[7]), "at_d", str(a[8]), "nd_b", str(a[14]), "nd_c", str(a[15]), "nd_d", str(a[16]))));
	}
}

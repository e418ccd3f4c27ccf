/*
 * Backend stand-in: /EMSAPI/ dashboard calls (main counts, tile lists, leadership rows, charts,
 * statistics per subordinate, DSE performance), all counted from the stored enquiries of the scope
 * the request names (Store.scoped) as on its date and for its period tag.
 */
package emsstub;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;

import static emsstub.EmsStubServer.fail;
import static emsstub.EmsStubServer.ok;
import static emsstub.Store.*;

final class DashApi {
	final Store st;

	DashApi(Store st) {
		this.st = st;
	}

	/** Scoped enquiries, as-on date and period start of one request. */
	final class Q {
		final List<Map<String, Object>> es;
		final LocalDate asOn, from;

		/**
		 * p_dtag wins over p_tag when both keys are present. The who keys name the request
		 * parameters that scoped uses to pick enquiries; with none given, scoped is called with an
		 * empty key list.
		 */
		Q(Map<String, Object> p, String... who) {
			es = st.scoped(p, who);
			asOn = Store.asOn(p);
			from = Store.from(asOn, i(p, p.containsKey("p_dtag") ? "p_dtag" : "p_tag"));
		}

		/**
		 * Counts through st.count over the whole scoped list, whereas of filters entry by entry
		 * with st.tile. Both use the same as-on date and period start, but they are separate
		 * computations.
		 */
		int n(int tag) {
			return st.count(es, tag, asOn, from);
		}

		String c(int tag) {
			return String.valueOf(n(tag));
		}

		List<Map<String, Object>> of(int tag) {
			List<Map<String, Object>> r = new ArrayList<>();
			for (Map<String, Object> e : es)
				if (st.tile(e, tag, asOn, from))
					r.add(e);
			return r;
		}
	}

	/** A DSE's own level names the DSE in p_usr_cd, with p_dse 0. */
	Q own(Map<String, Object> p) {
		// Only when p_dse is 0 and the user in p_usr_cd has role_cd 8 is the scope narrowed to
		// that user's key. Every other request falls back to the plain Q scope.
		return i(p, "p_dse") == 0 && i(st.user(i(p, "p_usr_cd")), "role_cd") == 8 ? new Q(p, "p_usr_cd") : new Q(p);
	}

	static List<Map<String, Object>> one(Map<String, Object> r) {
		return Collections.singletonList(r);
	}

	void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> r) {
		// Each label names the tag counted for it, e.g. DELIVERED is tag 5, UNASSIGNED tag 7 and
		// followup_cnt tag 8; c sends every count as a string.
		r.put("emsapi/getdashboardmain", p -> {
			Q q = new Q(p);
			return ok(one(row("DELIVERED", q.c(5), "LOST", q.c(6), "AR", q.c(4), "HOT", q.c(1), "WARM", q.c(2),
					"COLD", q.c(3), "UNASSIGNED", q.c(7), "followup_cnt", q.c(8))));
		});
		r.put("emsapi/getdashboardmaindetail", this::mainDetail);
		r.put("emsapi/getdashboardstatuswise", p -> {
			Q q = new Q(p);
			return ok(one(row("delivered_cnt", q.c(5), "lost_cnt", q.c(6), "tot_enq", q.c(10))));
		});
		r.put("emsapi/partindex", p -> {
			Q q = own(p);
			int dl = q.n(5), lo = q.n(6);
			// Integer percentage of delivered among delivered plus lost, e.g. dl 3 and lo 1 give
			// 300 / 4 = 75. Both zero gives 0 rather than dividing by zero.
			return ok(one(row("tot", q.c(10), "val", String.valueOf(dl + lo == 0 ? 0 : dl * 100 / (dl + lo)),
					"delv", String.valueOf(dl), "lost", String.valueOf(lo))));
		});
		// Only the repeat-customer row of repeatRows is sent; the new-customer row is dropped.
		r.put("emsapi/rsalecontri", p -> ok(one(repeatRows(own(p)).get(0))));
		r.put("emsapi/getdigienqcnt", p -> {
			Q q = new Q(p);
			// Share of tag-9 enquiries within the tag-10 list, with rdelv fixed at "0".
			Map<String, Object> m = share("name", "Digital", q.n(9), q.n(10));
			m.put("rdelv", "0");
			m.put("DigiCnt", q.c(9));
			return ok(one(m));
		});
		r.put("emsapi/getpscnt", p -> {
			Q q = new Q(p);
			int ps = 0;
			// Counts status-1 enquiries whose planned buying date lies strictly before the as-on
			// date. E.g. 2 such out of 8 from st.open gives val 2 and tot 8.
			for (Map<String, Object> e : q.es)
				if (i(e, "enq_status") == 1 && d(e, "m_planned_BuyingOn") != null && d(e, "m_planned_BuyingOn").isBefore(q.asOn))
					ps++;
			Map<String, Object> m = share("name", "Plan to buy passed", ps, st.open(q.es));
			m.put("rdelv", "0");
			m.put("value2", String.valueOf(ps));
			return ok(one(m));
		});
		r.put("emsapi/firstrow", p -> {
			Q q = new Q(p);
			return ok(one(row("UNASSIGNED", q.c(7), "BOOKED", q.c(11), "ENQENT", q.c(10), "DELIVERED", q.c(5),
					"HOT", q.c(1), "WARM", q.c(2), "COLD", q.c(3), "LOST", q.c(6), "AR", q.c(4))));
		});
		r.put("emsapi/secondrow_addsc", this::activeDses);
		r.put("emsapi/secondrow_s1", this::activeDealers);
		r.put("emsapi/secondrow_s2", p -> {
			Q q = new Q(p);
			List<Map<String, Object>> x = q.of(10);
			// removeIf is allowed here because of returns a new ArrayList, so the scoped list
			// itself is not changed.
			x.removeIf(e -> !Store.exchange(e));
			return ok(Arrays.asList(row("name", "Exchange", "id", "2", "value", String.valueOf(x.size())),
					row("name", "Exchange value", "id", "3", "value", String.valueOf(sum(x, "m_ExpectedPrice")))));
		});
		r.put("emsapi/secondrow_s3", p -> {
			Q q = new Q(p);
			List<Map<String, Object>> x = q.of(5);
			x.removeIf(e -> !Store.exchange(e));
			long age = 0;
			int open = 0;
			// Age is taken over q.es, not over a tag list, so the period start does not limit it.
			// E.g. two open enquiries aged 3 and 4 days give 7 / 2 = 3 by integer division, and
			// none gives 0.
			for (Map<String, Object> e : q.es)
				if (i(e, "enq_status") == 1 && d(e, "m_enq_dt") != null && !d(e, "m_enq_dt").isAfter(q.asOn)) {
					age += q.asOn.toEpochDay() - d(e, "m_enq_dt").toEpochDay();
					open++;
				}
			return ok(Arrays.asList(row("name", "Liquidation", "id", "4", "value", String.valueOf(x.size())),
					row("name", "Liquidation value", "id", "5", "value", String.valueOf(sum(x, "m_ExpectedPrice"))),
					row("name", "Average age (days)", "id", "6", "value", String.valueOf(open == 0 ? 0 : age / open))));
		});
		r.put("emsapi/getgeneralstatisticsex", p -> {
			Q q = new Q(p);
			return ok(Arrays.asList(row("name", "Entered", "enquiries", q.c(10)), row("name", "Open", "enquiries", String.valueOf(st.open(q.es))),
					row("name", "Booked", "enquiries", q.c(11)), row("name", "Delivered", "enquiries", q.c(5)),
					row("name", "Lost", "enquiries", q.c(6)), row("name", "Deferred", "enquiries", q.c(12))));
		});
		r.put("emsapi/chartlostreason", p -> ok(chart(new Q(p).of(6), e -> st.name("9", i(e, "m_LostReasonCd")),
				(k, n, tot, idx) -> row("title", k, "title11", k, "share", pct(n, tot), "Cause", String.valueOf(n)))));
		r.put("emsapi/chartlost", p -> ok(chart(new Q(p).of(6), e -> st.name("7", i(e, "m_LostToCompanyCd")),
				(k, n, tot, idx) -> row("title", k, "share", pct(n, tot)))));
		r.put("emsapi/chartmodels", p -> ok(chart(new Q(p).of(10), e -> s(e, "modelenq"),
				(k, n, tot, idx) -> row("title", st.name("5", num(k)), "ftot", String.valueOf(tot), "share", pct(n, tot),
						"a1", String.valueOf(n), "rownum", String.valueOf(idx), "tot", String.valueOf(n), "modelc", k))));
		r.put("emsapi/chartdelivered", p -> ok(chart(new Q(p).of(5), e -> st.name("10", i(e, "enqsrc_cd")),
				(k, n, tot, idx) -> row("title", k, "enqcount", String.valueOf(n), "share", pct(n, tot)))));
		r.put("emsapi/chrtrcustdetail", p -> ok(one(ownerShare(new Q(p)))));
		r.put("emsapi/chrtrcuststatus", p -> {
			List<Map<String, Object>> x = new Q(p).of(10);
			x.removeIf(e -> !st.repeat(e));
			// Any status above 5 shares the label STATUS[5].
			return ok(chart(x, e -> STATUS[Math.min(5, i(e, "enq_status"))], (k, n, tot, idx) -> share("enq_status", k, n, tot)));
		});
		r.put("emsapi/chrtenqbysrcall", p -> ok(chart(new Q(p).of(10), e -> st.name("10", i(e, "enqsrc_cd")),
				(k, n, tot, idx) -> share("enq_src", k, n, tot))));
		r.put("emsapi/chrtenqbyactivity", p -> {
			List<Map<String, Object>> x = new Q(p).of(10);
			// Enquiries without a positive actv_cd are dropped before the activities lookup, so
			// they never form a group.
			x.removeIf(e -> i(e, "actv_cd") <= 0);
			return ok(chart(x, e -> s(find(st.t("activities"), "m_sys_cd", i(e, "actv_cd")), "m_desc"),
					(k, n, tot, idx) -> share("act_name", k, n, tot)));
		});
		r.put("emsapi/getdashboardcatnflwwise", this::statistics);
		r.put("emsapi/getdailydashboard", p -> ok(one(daily(p))));
		r.put("emsapi/getenquirylistmobcustom", p -> {
			Q q = new Q(p, "p_usr_cd", "p_dlr_cd");
			List<Map<String, Object>> rows = new ArrayList<>();
			// The tag comes from p_cat_tag here, and the scope keys are p_usr_cd and p_dlr_cd
			// rather than the Q defaults.
			for (Map<String, Object> e : q.of(i(p, "p_cat_tag")))
				rows.add(st.listRow(e, q.asOn));
			return ok(rows);
		});
		r.put("emsapi/getenquirylistaspercategory", this::listAsPerCategory);
		r.put("emsapi/getdb_dsedata", this::dsePerformance);
	}

	interface RowMaker {
		Map<String, Object> make(String key, int n, int tot, int idx);
	}

	/** One row per group of es (largest first), made from the group's key, size, the total and its index. */
	static List<Map<String, Object>> chart(List<Map<String, Object>> es, Function<Map<String, Object>, String> key, RowMaker mk) {
		// LinkedHashMap keeps first-seen key order, and List.sort is stable, so groups with equal
		// counts stay in that order after the descending sort.
		Map<String, Integer> g = new LinkedHashMap<>();
		for (Map<String, Object> e : es)
			g.merge(key.apply(e), 1, Integer::sum);
		List<Map.Entry<String, Integer>> l = new ArrayList<>(g.entrySet());
		l.sort((a, b) -> b.getValue() - a.getValue());
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map.Entry<String, Integer> en : l)
			r.add(mk.make(en.getKey(), en.getValue(), es.size(), r.size() + 1));
		return r;
	}

	/** Row of a share chart: label, tot, val, percentage, other, otherPercentage. */
	static Map<String, Object> share(String labelKey, String label, int n, int tot) {
		// E.g. n 3 and tot 10 give val "3" and other "7", with both percentages formatted by pct.
		return row(labelKey, label, "tot", String.valueOf(tot), "val", String.valueOf(n), "percentage", pct(n, tot),
				"other", String.valueOf(tot - n), "otherPercentage", pct(tot - n, tot));
	}

	static long sum(List<Map<String, Object>> es, String k) {
		long t = 0;
		for (Map<String, Object> e : es)
			t += num(e.get(k));
		return t;
	}

	/** Deliveries of the period to repeat and to new customers; val of the first row is the repeat share in %. */
	List<Map<String, Object>> repeatRows(Q q) {
		List<Map<String, Object>> dl = q.of(5);
		int rep = 0;
		for (Map<String, Object> e : dl)
			if (st.repeat(e))
				rep++;
		Map<String, Object> a = share("name", "Repeat customers", rep, dl.size()), b = share("name", "New customers", dl.size() - rep, dl.size());
		// val is overwritten with an integer percentage, e.g. 1 repeat delivery out of 3 gives 100
		// / 3 = 33. No deliveries gives 0.
		a.put("val", String.valueOf(dl.isEmpty() ? 0 : rep * 100 / dl.size()));
		a.put("rdelv", String.valueOf(rep));
		b.put("rdelv", String.valueOf(dl.size() - rep));
		return Arrays.asList(a, b);
	}

	/**
	 * The one row the app reads for its "Open Enquiries Status" chart (it adds the first-time row
	 * itself as 100 - val): open enquiries as on the date from tractor owners (repeat customers).
	 */
	Map<String, Object> ownerShare(Q q) {
		// Open here means the lists for tags 1, 2 and 3 appended one after another.
		List<Map<String, Object>> open = q.of(1);
		open.addAll(q.of(2));
		open.addAll(q.of(3));
		int own = 0;
		for (Map<String, Object> e : open)
			if (st.repeat(e))
				own++;
		Map<String, Object> m = share("name", "Tractor owners", own, open.size());
		// Unlike repeatRows, val reuses the percentage string that pct formatted, not an integer.
		m.put("val", m.get("percentage"));
		m.put("rdelv", String.valueOf(own));
		return m;
	}

	Map<String, Object> mainDetail(Map<String, Object> p) {
		Q q = new Q(p);
		List<Map<String, Object>> rows = new ArrayList<>();
		// The tag to list comes from p_tag.
		for (Map<String, Object> e : q.of(i(p, "p_tag"))) {
			Map<String, Object> c = st.customer(e);
			// trim removes the joining space when the last name is empty.
			rows.add(row("cust_no", s(c, "cust_mobno"), "village", st.place(i(c, "village_cd")).get("village_nm"),
					"model_intrested", st.modelName(e), "next_flw_dt", s(e, "m_NextFollowUpOn"), "enq_no", s(e, "enq_id"),
					"enq_date", s(e, "m_enq_dt"), "ptb_dt", s(e, "m_planned_BuyingOn"), "enq_cat", st.cat(e, q.asOn),
					"enq_status", STATUS[Math.min(5, i(e, "enq_status"))], "cust_name", (s(c, "cust_name") + " " + s(c, "m_lastname")).trim()));
		}
		return ok(rows);
	}

	/** A made-up enquiry of a dealer and DSE, to test a scope against people instead of enquiries. */
	static Map<String, Object> probe(int dlr, int dse) {
		return row("f_sys_cd_dlr", dlr, "f_sys_cd_dse", dse);
	}

	Map<String, Object> activeDses(Map<String, Object> p) {
		Q q = new Q(p);
		java.util.function.Predicate<Map<String, Object>> sc = st.scopeOf(st.who(p, WHO));
		int all = 0, active = 0;
		for (Map<String, Object> u : st.t("users"))
			if (i(u, "role_cd") == 8 && sc != null && sc.test(probe(i(u, "dlr_cd"), i(u, "ref_code")))) {
				all++;
				// The break stops at the first matching enquiry, so each DSE adds at most one to
				// active.
				for (Map<String, Object> e : q.of(10))
					if (i(e, "f_sys_cd_dse") == i(u, "ref_code")) {
						active++;
						break;
					}
			}
		return ok(one(row("value2", String.valueOf(all), "Column1", "Active DSEs", "value", String.valueOf(active))));
	}

	Map<String, Object> activeDealers(Map<String, Object> p) {
		Set<Integer> active = new TreeSet<>();
		// The TreeSet counts each dealer code once, however many enquiries it has.
		for (Map<String, Object> e : new Q(p).of(10))
			active.add(i(e, "f_sys_cd_dlr"));
		return ok(one(row("name", "Active dealers", "id", "1", "value", String.valueOf(active.size()))));
	}

	/**
	 * Statistics rows, one per subordinate of the requested user (p_RqUsr, else p_dlr_cd) at the app's
	 * drill-down levels: leadership > DBMs (role 5, else 4) > AMs > TMs > dealers > dealer staff
	 * (ZBM and DBM are one level there). The row shows hot_cnt, warm_cnt, ar_cnt and followup_cnt under
	 * Hot, Warm, Cold and Action, so ar_cnt carries the cold count (as cold_cnt) and followup_cnt the
	 * action-required (overdue follow-up) count.
	 */
	Map<String, Object> statistics(Map<String, Object> p) {
		int rq = i(p, "p_RqUsr");
		// p_RqUsr is used only when it is positive and known as a user or a dealer; otherwise the
		// code falls back to p_dlr_cd.
		int code = rq > 0 && (st.user(rq) != null || st.dealer(rq) != null) ? rq : i(p, "p_dlr_cd");
		Map<String, Object> u = st.user(code);
		int role = u == null ? -1 : i(u, "role_cd");
		List<Map<String, Object>> subs = new ArrayList<>(), dealers = new ArrayList<>();
		// A dealer code with no user record lists that dealer's dealer-side staff except role 1.
		// Leadership gets role-5 managers, or role-4 if there are none. Roles 4 and 5 get role-3
		// managers, role 3 gets role 2, and role 2 lists its dealers. A role-8 user lists only
		// itself.
		if (u == null && st.dealer(code) != null) {
			for (Map<String, Object> x : st.t("users"))
				if (i(x, "dlr_cd") == code && i(x, "role_cd") != 1 && Store.dealerSide(i(x, "role_cd")))
					subs.add(x);
		} else if (Store.leadership(role)) {
			subs = st.managersUnder(u, 5);
			if (subs.isEmpty())
				subs = st.managersUnder(u, 4);
		} else if (role == 4 || role == 5 || role == 3) {
			subs = st.managersUnder(u, role == 3 ? 2 : 3);
		} else if (role == 2) {
			dealers = st.dealersOf(u);
		} else if (role == 8) {
			subs.add(u);
		} else if (u != null && Store.dealerSide(role)) {
			subs = st.staffUnder(u);
		}
		// Rows count as of the server's current date, not the request's as-on date.
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> x : subs)
			rows.add(statRow(p, i(x, "ref_code"), s(x, "name"), i(x, "dlr_cd"), s(x, "desig"), s(x, "last_login"),
					i(x, "role_cd") == 13 ? "4" : i(x, "role_cd") == 12 ? "3" : i(x, "role_cd") == 11 ? "2" : "", today));
		for (Map<String, Object> d : dealers)
			rows.add(statRow(p, i(d, "dlr_cd"), s(d, "name"), i(d, "dlr_cd"), "", "", "", today));
		Map<String, Object> m = ok(rows);
		// reserved reports which code was finally used, so a fallback to p_dlr_cd is visible.
		m.put("reserved", String.valueOf(code));
		return m;
	}

	Map<String, Object> statRow(Map<String, Object> p, int code, String name, int dlr, String desig, String login, String level, LocalDate today) {
		// The copy keeps the caller's map unchanged while p_RqUsr is replaced per row. Dealer rows
		// pass the dealer code as that user code.
		Map<String, Object> q = new HashMap<>(p);
		q.put("p_RqUsr", code);
		List<Map<String, Object>> es = st.scoped(q, "p_RqUsr");
		int hot = st.count(es, 1, today, today), warm = st.count(es, 2, today, today), cold = st.count(es, 3, today, today);
		int ar = st.count(es, 4, today, today), fu = st.count(es, 8, today, today), open = st.open(es);
		// na_enq is the open enquiries not counted as hot, warm or cold, e.g. open 10 with 3, 2
		// and 1 gives 4.
		return row("name", name, "ref_cd", code, "dlr_cd", dlr, "hot_enq", hot, "warm_enq", warm, "cold_enq", cold,
				"na_enq", open - hot - warm - cold, "tot_open_enq", open, "org_last_login", login, "lastactv_dt", login,
				"last_login", login, "dsc_cd", String.valueOf(code), "dse_name", name, "hot_cnt", String.valueOf(hot),
				"warm_cnt", String.valueOf(warm), "cold_cnt", String.valueOf(cold), "ar_cnt", String.valueOf(cold),
				"followup_cnt", String.valueOf(ar), "today_followup", String.valueOf(fu), "desig_cd", desig, "level", level);
	}

	/** Month figures (getDailyDashboard and the SOAP getMonthlyDashboard) of a DSE, dealer or user. */
	Map<String, Object> daily(Map<String, Object> p) {
		List<Map<String, Object>> es = st.scoped(p, "p_dse_cd", "p_dlr_cd", "p_usr_cd");
		// The period always starts on the first day of the as-on month. today_enq passes on as
		// both ends, so it counts only that day.
		LocalDate on = Store.asOn(p), from = on.withDayOfMonth(1);
		int bk = st.count(es, 11, on, from), dl = st.count(es, 5, on, from), lo = st.count(es, 6, on, from), df = st.count(es, 12, on, from);
		// Closed is the sum of booked, delivered, lost and deferred, and each closing share is
		// taken against that sum.
		int closed = bk + dl + lo + df;
		return row("hot_enq", st.count(es, 1, on, from), "warm_enq", st.count(es, 2, on, from), "cold_enq", st.count(es, 3, on, from),
				"ar_enq", st.count(es, 4, on, from), "tot_open_enq", st.open(es), "today_enq", st.count(es, 10, on, on),
				"enq_booked", bk, "enq_delivered", dl, "enq_lost", lo, "enq_deferred", df, "tot_closed_enq", closed,
				"enq_booked_per", pct(bk, closed), "enq_delivered_per", pct(dl, closed), "enq_lost_per", pct(lo, closed),
				"enq_deferred_per", pct(df, closed));
	}

	Map<String, Object> listAsPerCategory(Map<String, Object> p) {
		Q q = new Q(p, "p_des_cd", "dlr_cd", "p_usr_id");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> e : q.of(i(p, "p_category"))) {
			Map<String, Object> c = st.customer(e);
			rows.add(row("cust_name", s(c, "cust_name"), "cust_village", st.place(i(c, "village_cd")).get("village_nm"),
					"cust_mobile", s(c, "cust_mobno"), "enquiry_src", st.name("10", i(e, "enqsrc_cd")), "model_interested", st.modelName(e),
					"nextfollowup", s(e, "m_NextFollowUpOn"), "m_planned_BuyingOn", s(e, "m_planned_BuyingOn"),
					"m_CustExpected_Price", s(e, "m_CustExpected_Price"), "m_Offered_Price", s(e, "item_offer_price"),
					"qty", s(e, "qty"), "f_enq_cat", st.cat(e, q.asOn), "m_enq_dt", s(e, "m_enq_dt"),
					"m_enq_status", STATUS[Math.min(5, i(e, "enq_status"))]));
		}
		return ok(rows);
	}

	/**
	 * DSE performance per month between p_fromdate and p_todate: plan (dse_monthly_plan times the
	 * DSEs in scope) and actual (enquiries entered, delivered or lost by p_tag 0/1/2) by source group.
	 */
	@SuppressWarnings("unchecked")
	Map<String, Object> dsePerformance(Map<String, Object> p) {
		LocalDate from = date(p.get("p_fromdate")), to = date(p.get("p_todate"));
		int who = st.who(p, "p_usr_cd");
		// Missing or reversed dates, or a zero scope code, end with the failure reply before any
		// counting.
		if (from == null || to == null || to.isBefore(from) || who == 0)
			return fail(100, "No data found for the selected dates.");
		int tag = i(p, "p_tag");
		// The seed holds one plan list per p_tag value, keyed by the tag as a string.
		List<Object> plan = (List<Object>) ((Map<String, Object>) st.seed.get("dse_monthly_plan")).get(String.valueOf(tag));
		// A role-8 user counts as one DSE; any other code is looked up as a dealer and multiplied
		// by its DSE count.
		int dses = st.user(who) != null && i(st.user(who), "role_cd") == 8 ? 1 : st.dsesOf(i(st.dealer(who), "dlr_cd")).size();
		List<Map<String, Object>> es = st.scoped(p, "p_usr_cd");
		List<Map<String, Object>> rows = new ArrayList<>();
		// Steps month by month from the month of from through the month of to inclusive.
		for (YearMonth m = YearMonth.from(from); !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) {
			int[] act = new int[5];
			for (Map<String, Object> e : es) {
				// Tag 0 counts every enquiry by its entry date; tags 1 and 2 count enquiries with
				// status 3 and 4 respectively, by Store.closed.
				LocalDate dt = tag == 0 ? d(e, "m_enq_dt") : Store.closed(e);
				boolean hit = tag == 0 || i(e, "enq_status") == (tag == 1 ? 3 : 4);
				// in() also bounds by the exact dates, so the first and last months count only
				// days inside the range. The source group from st.sub is clamped into 0 to 4.
				if (hit && in(dt, from, to) && YearMonth.from(dt).equals(m))
					act[Math.min(4, Math.max(0, st.sub("10", i(e, "enqsrc_cd"))))]++;
			}
			int[] pl = new int[4];
			// At most four plan values are read; a missing or shorter plan leaves zeros.
			for (int k = 0; k < 4 && plan != null && k < plan.size(); k++)
				pl[k] = num(plan.get(k)) * dses;
			// Locale.ENGLISH keeps the month abbreviation in English whatever the server's default
			// locale. Plan columns pl[0] to pl[3] pair with actual columns act[1] to act[4].
			rows.add(row("mnth", m.format(DateTimeFormatter.ofPattern("MM-yyyy")), "name",
					m.format(DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH)),
					"plSchooting", String.valueOf(pl[0]), "actSchooting", String.valueOf(act[1]),
					"NewsPaper", String.valueOf(pl[1]), "actNewsPaper", String.valueOf(act[2]),
					"DigitalMarketing", String.valueOf(pl[2]), "actDigitalMarketing", String.valueOf(act[3]),
					"Activity", String.valueOf(pl[3]), "actActivity", String.valueOf(act[4])));
		}
		return ok(rows);
	}
}

/*
 * Backend stand-in: the in-memory tables loaded from seed.json (lists of maps, one per seed key)
 * and the lookups the handlers share: users and the hierarchy, the scope of a user or dealer code,
 * masters, dates, and the enquiry figures (category, buckets, counts). Saves change these tables.
 */
package emsstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;

final class Store {
	static final DateTimeFormatter DF = new DateTimeFormatterBuilder().parseCaseInsensitive()
			.appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);
	static final Set<String> DATE_KEYS = new HashSet<>(Arrays.asList("m_enq_dt", "m_NextFollowUpOn",
			"m_planned_BuyingOn", "m_BuyingOn", "m_ProposedDeliveryOn", "m_DeliveryOn", "m_lostDate",
			"m_Deffer_till", "actv_dt", "upd_dt", "m_NextFollowup", "m_planned_buyingOn", "on_dt", "p_date", "joining_dt"));
	/** Params naming whose figures a dashboard call wants, most specific first. */
	static final String[] WHO = {"p_dse_cd", "p_dse", "p_RqUsr", "p_rq_usr_cd", "p_dlr_cd", "dlr_cd", "p_usr_cd",
			"p_usr_id", "p_dlr_usr", "p_logged_in_usr_cd"};
	static final String[] STATUS = {"", "Open", "Booked", "Delivered", "Lost", "Deferred"};

	final Map<String, Object> seed;
	final Map<String, List<Map<String, Object>>> t = new HashMap<>();
	int nextEnq = 100100, nextCust = 7100;

	@SuppressWarnings("unchecked")
	Store(Path seedFile) throws IOException {
		Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
		seed = gson.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8),
				new TypeToken<Map<String, Object>>() {}.getType());
		LocalDate day = LocalDate.now();
		for (Map.Entry<String, Object> en : seed.entrySet()) {
			if (!(en.getValue() instanceof List) || ((List<?>) en.getValue()).isEmpty()
					|| !(((List<?>) en.getValue()).get(0) instanceof Map))
				continue;
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Object o : (List<?>) en.getValue()) {
				Map<String, Object> r = new LinkedHashMap<>((Map<String, Object>) o);
				for (String k : DATE_KEYS)
					if (r.get(k) instanceof Number)
						r.put(k, fmt(day.plusDays(num(r.get(k)))));
				rows.add(r);
			}
			t.put(en.getKey(), rows);
		}
		for (String k : new String[]{"customers", "enquiries", "trails", "mis", "demo_targets", "demo_actuals",
				"devices", "quick_enquiries"})
			t.putIfAbsent(k, new ArrayList<>());
	}

	List<Map<String, Object>> t(String name) {
		return t.computeIfAbsent(name, k -> new ArrayList<>());
	}

	// ---------------------------------------------------------------- values

	static int num(Object o) {
		if (o instanceof Number)
			return ((Number) o).intValue();
		if (o == null)
			return 0;
		try {
			String s = o.toString().trim();
			return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String str(Object o) {
		if (o == null)
			return "";
		if (o instanceof Double && (Double) o == Math.rint((Double) o))
			return String.valueOf(((Double) o).longValue());
		return o.toString();
	}

	static int i(Map<String, Object> m, String k) {
		return m == null ? 0 : num(m.get(k));
	}

	static String s(Map<String, Object> m, String k) {
		return m == null ? "" : str(m.get(k));
	}

	static Map<String, Object> row(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int n = 0; n + 1 < kv.length; n += 2)
			r.put((String) kv[n], kv[n + 1] == null ? "" : kv[n + 1]);
		return r;
	}

	static Map<String, Object> find(List<Map<String, Object>> rows, String k, Object v) {
		for (Map<String, Object> r : rows)
			if (str(r.get(k)).equalsIgnoreCase(str(v)))
				return r;
		return null;
	}

	static String pct(long part, long whole) {
		return whole == 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", part * 100.0 / whole);
	}

	// ---------------------------------------------------------------- dates

	static String fmt(LocalDate d) {
		return d == null ? "" : DF.format(d);
	}

	/** Date in the "dd-MMM-yyyy'T'HH:mm:ss" form of the follow-up rows. */
	static String fmtT(LocalDate d) {
		return d == null ? "" : DF.format(d) + "T00:00:00";
	}

	/** Reads dd-MMM-yyyy (any case), dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd, ignoring a time part. */
	static LocalDate date(Object o) {
		String s = str(o).trim().replaceAll("[T ]\\d\\d?:\\d\\d.*$", "");
		if (s.isEmpty())
			return null;
		for (DateTimeFormatter f : new DateTimeFormatter[]{DF, DateTimeFormatter.ofPattern("dd/MM/yyyy"),
				DateTimeFormatter.ofPattern("dd-MM-yyyy"), DateTimeFormatter.ISO_LOCAL_DATE,
				new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH)}) {
			try {
				return LocalDate.parse(s, f);
			} catch (RuntimeException ignored) {
			}
		}
		return null;
	}

	static LocalDate d(Map<String, Object> m, String k) {
		return date(m.get(k));
	}

	static boolean in(LocalDate d, LocalDate from, LocalDate to) {
		return d != null && !d.isBefore(from) && !d.isAfter(to);
	}

	/** "As on" date of a request: the first date param given, never after today. */
	static LocalDate asOn(Map<String, Object> p) {
		LocalDate today = LocalDate.now();
		for (String k : new String[]{"p_date", "p_dt", "p_for_day", "p_for_date", "p_todate"}) {
			LocalDate d = date(p.get(k));
			if (d != null)
				return d.isAfter(today) ? today : d;
		}
		return today;
	}

	/** Period start for a period tag: 1 month, 2 quarter, 3 financial year (from April), else all time. */
	static LocalDate from(LocalDate asOn, int tag) {
		if (tag == 1)
			return asOn.withDayOfMonth(1);
		if (tag == 2)
			return asOn.withDayOfMonth(1).withMonth((asOn.getMonthValue() - 1) / 3 * 3 + 1);
		if (tag == 3)
			return LocalDate.of(asOn.getMonthValue() >= 4 ? asOn.getYear() : asOn.getYear() - 1, 4, 1);
		return LocalDate.of(2000, 1, 1);
	}

	// ---------------------------------------------------------------- masters

	@SuppressWarnings("unchecked")
	List<List<Object>> master(String mst) {
		Object o = ((Map<String, Object>) seed.get("small_masters")).get(mst);
		return o == null ? new ArrayList<>() : (List<List<Object>>) o;
	}

	@SuppressWarnings("unchecked")
	List<List<Object>> list(String key) {
		Object o = seed.get(key);
		return o == null ? new ArrayList<>() : (List<List<Object>>) o;
	}

	static List<Object> byCode(List<List<Object>> rows, int code) {
		for (List<Object> r : rows)
			if (num(r.get(0)) == code)
				return r;
		return null;
	}

	String name(String mst, int code) {
		List<Object> r = byCode(master(mst), code);
		return r == null ? "" : str(r.get(1));
	}

	int sub(String mst, int code) {
		List<Object> r = byCode(master(mst), code);
		return r == null || r.size() < 3 ? 0 : num(r.get(2));
	}

	/** Village, tehsil, district and state codes and names of a village code. */
	Map<String, Object> place(int village) {
		List<Object> v = byCode(list("villages"), village);
		int teh = v == null ? 0 : num(v.get(2));
		List<Object> th = byCode(list("tehsils"), teh);
		int dist = th == null ? 0 : num(th.get(2));
		int st = sub("4", dist);
		return row("village_cd", village, "village_nm", v == null ? "" : str(v.get(1)), "tehsil_cd", teh,
				"tehsil_nm", th == null ? "" : str(th.get(1)), "dist_cd", dist, "dist_nm", name("4", dist),
				"state_cd", st, "state_nm", name("3", st), "branch", th == null ? 0 : num(th.get(3)));
	}

	// ---------------------------------------------------------------- users and hierarchy

	Map<String, Object> user(int ref) {
		return ref <= 0 ? null : find(t("users"), "ref_code", ref);
	}

	Map<String, Object> dealer(int cd) {
		return cd <= 0 ? null : find(t("dealers"), "dlr_cd", cd);
	}

	Map<String, Object> branch(int cd) {
		return cd <= 0 ? null : find(t("branches"), "sys_cd", cd);
	}

	static boolean dealerSide(int role) {
		return role == 1 || role == 7 || role == 8 || role == 11 || role == 12 || role == 13;
	}

	static boolean leadership(int role) {
		return role == 0 || role == 6;
	}

	/** TM, AM, DBM, ZBM, ... above a dealer. */
	List<Map<String, Object>> chain(Map<String, Object> dealer) {
		List<Map<String, Object>> c = new ArrayList<>();
		Map<String, Object> u = user(i(dealer, "tm"));
		while (u != null && c.size() < 10) {
			c.add(u);
			u = user(i(u, "boss"));
		}
		return c;
	}

	Map<String, Object> above(Map<String, Object> dealer, int role) {
		for (Map<String, Object> u : chain(dealer))
			if (i(u, "role_cd") == role)
				return u;
		return null;
	}

	List<Map<String, Object>> dealersOf(Map<String, Object> u) {
		List<Map<String, Object>> r = new ArrayList<>();
		int role = i(u, "role_cd");
		for (Map<String, Object> d : t("dealers")) {
			boolean mine = leadership(role) || i(d, "dlr_cd") == i(u, "dlr_cd");
			for (Map<String, Object> c : chain(d))
				mine |= i(c, "ref_code") == i(u, "ref_code");
			if (mine)
				r.add(d);
		}
		return r;
	}

	/** Dealer staff below u (all staff of the dealer for the dealer user). */
	List<Map<String, Object>> staffUnder(Map<String, Object> u) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> x : t("users")) {
			if (x == u || i(x, "dlr_cd") != i(u, "dlr_cd") || !dealerSide(i(x, "role_cd")) || i(x, "role_cd") == 1)
				continue;
			Map<String, Object> b = x;
			for (int n = 0; b != null && n < 10; n++) {
				b = user(i(b, "boss"));
				if (b == u) {
					r.add(x);
					break;
				}
			}
		}
		return r;
	}

	/** Managers of the given roles over any dealer in u's scope. */
	List<Map<String, Object>> managersUnder(Map<String, Object> u, int... roles) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> d : dealersOf(u))
			for (Map<String, Object> c : chain(d))
				for (int role : roles)
					if (i(c, "role_cd") == role && !r.contains(c) && c != u)
						r.add(c);
		return r;
	}

	List<Map<String, Object>> dsesOf(int dlr) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> x : t("users"))
			if (i(x, "role_cd") == 8 && i(x, "dlr_cd") == dlr)
				r.add(x);
		return r;
	}

	/** Enquiries a user code (its own or its subordinates') or a dealer code stands for; null if neither. */
	Predicate<Map<String, Object>> scopeOf(int code) {
		Map<String, Object> u = user(code);
		if (u != null) {
			int role = i(u, "role_cd"), dl = i(u, "dlr_cd");
			if (role == 8)
				return e -> i(e, "f_sys_cd_dse") == code;
			if (role >= 11 && role <= 13) {
				Set<Integer> dses = new HashSet<>();
				for (Map<String, Object> x : staffUnder(u))
					dses.add(i(x, "ref_code"));
				return e -> i(e, "f_sys_cd_dlr") == dl && (i(e, "f_sys_cd_dse") == 0 || dses.contains(i(e, "f_sys_cd_dse")));
			}
			Set<Integer> ds = new HashSet<>();
			for (Map<String, Object> d : dealersOf(u))
				ds.add(i(d, "dlr_cd"));
			return e -> ds.contains(i(e, "f_sys_cd_dlr"));
		}
		if (dealer(code) != null)
			return e -> i(e, "f_sys_cd_dlr") == code;
		return null;
	}

	/** First of the keys whose value is a known user or dealer code (a DSE only for the DSE keys). */
	int who(Map<String, Object> p, String... keys) {
		for (String k : keys) {
			int v = i(p, k);
			if (v <= 0 || (k.startsWith("p_dse") && i(user(v), "role_cd") != 8))
				continue;
			if (user(v) != null || dealer(v) != null)
				return v;
		}
		return 0;
	}

	/** Enquiries of the request's scope, branch (within the branch's dealer) and product categories. */
	List<Map<String, Object>> scoped(Map<String, Object> p, String... keys) {
		List<Map<String, Object>> r = new ArrayList<>();
		Predicate<Map<String, Object>> sc = scopeOf(who(p, keys.length == 0 ? WHO : keys));
		if (sc == null)
			return r;
		Map<String, Object> br = branch(i(p, "p_branch_cd"));
		Set<Integer> cats = null;
		String pc = s(p, "p_prod_cate").trim();
		if (!pc.isEmpty() && !pc.equals("-1") && !pc.equals("0")) {
			cats = new HashSet<>();
			for (String c : pc.split(","))
				cats.add(num(c));
		}
		for (Map<String, Object> e : t("enquiries")) {
			if (!sc.test(e))
				continue;
			if (br != null && i(e, "f_sys_cd_dlr") == i(br, "dlr_cd") && i(user(i(e, "f_sys_cd_dse")), "branch") != i(br, "sys_cd"))
				continue;
			if (cats != null && !cats.contains(sub("5", i(e, "modelenq"))))
				continue;
			r.add(e);
		}
		return r;
	}

	// ---------------------------------------------------------------- enquiry facts

	/** Hot / Warm / Cold from the plan-to-buy date and the category logic; "-NA-" once closed. */
	String cat(Map<String, Object> e, LocalDate asOn) {
		return i(e, "enq_status") != 1 ? "-NA-" : catOf(e, asOn);
	}

	/** Hot / Warm / Cold of the plan-to-buy date seen from a day, whatever the status. */
	String catOf(Map<String, Object> e, LocalDate asOn) {
		LocalDate ptb = d(e, "m_planned_BuyingOn");
		if (ptb == null)
			return "Cold";
		long days = ChronoUnit.DAYS.between(asOn, ptb);
		for (Map<String, Object> l : t("category_logic"))
			if (days >= i(l, "minday") && days <= i(l, "maxday"))
				return s(l, "category");
		return days < 0 ? "Hot" : "Cold";
	}

	/** Day the enquiry reached its closed status (booked, delivered, lost, deferred). */
	static LocalDate closed(Map<String, Object> e) {
		int st = i(e, "enq_status");
		LocalDate d = st == 2 ? d(e, "m_BuyingOn") : st == 3 ? d(e, "m_DeliveryOn") : st == 4 ? d(e, "m_lostDate") : null;
		return st < 2 ? null : d != null ? d : d(e, "upd_dt");
	}

	boolean digital(Map<String, Object> e) {
		return sub("10", i(e, "enqsrc_cd")) == 3;
	}

	boolean repeat(Map<String, Object> e) {
		Map<String, Object> c = find(t("customers"), "cust_cd", s(e, "cust_cd"));
		if (i(c, "p_JD_tractor") == 1)
			return true;
		int n = 0;
		for (Map<String, Object> x : t("enquiries"))
			if (s(x, "cust_cd").equals(s(e, "cust_cd")))
				n++;
		return n > 1;
	}

	static boolean exchange(Map<String, Object> e) {
		return i(e, "f_Company_cd") > 0 || !s(e, "m_Model").trim().isEmpty();
	}

	/**
	 * Dashboard tile test: 1 hot, 2 warm, 3 cold, 4 action required (follow-up overdue), 5 delivered,
	 * 6 lost, 7 unassigned, 8 follow-up due today, 9 digital (entered), 10 entered, 11 booked, 12 deferred.
	 */
	boolean tile(Map<String, Object> e, int tag, LocalDate asOn, LocalDate from) {
		LocalDate ed = d(e, "m_enq_dt");
		if (ed != null && ed.isAfter(asOn))
			return false;
		int st = i(e, "enq_status");
		LocalDate nf = d(e, "m_NextFollowUpOn");
		switch (tag) {
			case 1: case 2: case 3:
				return cat(e, asOn).equals(new String[]{"", "Hot", "Warm", "Cold"}[tag]);
			case 4: return st == 1 && nf != null && nf.isBefore(asOn);
			case 5: return st == 3 && in(closed(e), from, asOn);
			case 6: return st == 4 && in(closed(e), from, asOn);
			case 7: return st == 1 && i(e, "f_sys_cd_dse") == 0;
			case 8: return st == 1 && asOn.equals(nf);
			case 9: return digital(e) && in(ed, from, asOn);
			case 10: return in(ed, from, asOn);
			case 11: return st == 2 && in(closed(e), from, asOn);
			case 12: return st == 5 && in(closed(e), from, asOn);
			default: return false;
		}
	}

	int count(List<Map<String, Object>> es, int tag, LocalDate asOn, LocalDate from) {
		int n = 0;
		for (Map<String, Object> e : es)
			if (tile(e, tag, asOn, from))
				n++;
		return n;
	}

	int open(List<Map<String, Object>> es) {
		int n = 0;
		for (Map<String, Object> e : es)
			if (i(e, "enq_status") == 1)
				n++;
		return n;
	}

	String modelName(Map<String, Object> e) {
		return name("5", i(e, "modelenq"));
	}

	String dseName(int dse) {
		Map<String, Object> u = user(dse);
		return u == null ? "Unassigned" : s(u, "name");
	}

	Map<String, Object> customer(Map<String, Object> e) {
		Map<String, Object> c = find(t("customers"), "cust_cd", s(e, "cust_cd"));
		return c == null ? new HashMap<>() : c;
	}

	/** EnquiryListEntity row. */
	Map<String, Object> listRow(Map<String, Object> e, LocalDate asOn) {
		Map<String, Object> c = customer(e);
		int dl = i(e, "f_sys_cd_dlr");
		return row("enq_id", s(e, "enq_id"), "enq_dt", s(e, "m_enq_dt"), "cust_nm", s(c, "cust_name"),
				"m_fathername", s(c, "m_fathername"), "village", place(i(c, "village_cd")).get("village_nm"),
				"f_item_id", modelName(e), "cat", cat(e, asOn), "status", STATUS[Math.min(5, Math.max(0, i(e, "enq_status")))],
				"dlr_cd", dl, "dealername", s(dealer(dl), "name"), "f_sys_cd_dse", i(e, "f_sys_cd_dse"),
				"cust_cd", s(e, "cust_cd"), "dse_name", dseName(i(e, "f_sys_cd_dse")), "cust_mobno", s(c, "cust_mobno"));
	}

	/** Customer with its place, in the CustomerEntity field names. */
	Map<String, Object> custRow(Map<String, Object> c) {
		Map<String, Object> pl = place(i(c, "village_cd"));
		int n = 0;
		for (Map<String, Object> x : t("enquiries"))
			if (s(x, "cust_cd").equals(s(c, "cust_cd")))
				n++;
		return row("code", s(c, "cust_cd"), "cust_cd", s(c, "cust_cd"), "cust_name", s(c, "cust_name"),
				"m_FatherName", s(c, "m_fathername"), "m_LastName", s(c, "m_lastname"), "cust_mobno", s(c, "cust_mobno"),
				"cust_contactno", s(c, "cust_contactno"), "alterno", s(c, "cust_contactno"), "m_email", s(c, "m_email"),
				"cust_address", s(c, "cust_address"), "cust_pincode", s(c, "cust_pincode"),
				"cust_village", str(pl.get("village_cd")), "cust_village_cd", pl.get("village_cd"),
				"cust_village_nm", pl.get("village_nm"), "m_village", pl.get("village_nm"), "village", pl.get("village_nm"),
				"cust_block_cd", pl.get("tehsil_cd"), "Tehsil", pl.get("tehsil_nm"), "cust_dist_cd", pl.get("dist_cd"),
				"district", pl.get("dist_nm"), "cust_state_cd", pl.get("state_cd"), "state", pl.get("state_nm"),
				"p_JD_tractor", i(c, "p_JD_tractor"), "m_jd_model_cd", s(c, "m_jd_model_cd").isEmpty() ? "0" : s(c, "m_jd_model_cd"),
				"m_jd_model_year", s(c, "m_jd_model_year"), "m_jd_rc_no", s(c, "m_jd_rc_no"), "m_jd_sr_no", s(c, "m_jd_sr_no"),
				"m_sold_text", n == 0 ? "" : "Existing customer: " + n + " enquiry(ies)");
	}

	/** EnquiryEntity row: the stored enquiry with its customer and place. */
	Map<String, Object> detail(Map<String, Object> e) {
		Map<String, Object> r = new LinkedHashMap<>(e);
		Map<String, Object> c = customer(e), pl = place(i(c, "village_cd"));
		for (String k : new String[]{"cust_name", "m_fathername", "m_lastname", "cust_mobno", "cust_contactno",
				"m_email", "cust_address", "cust_pincode", "m_jd_model_cd", "m_jd_model_year", "m_jd_rc_no", "m_jd_sr_no"})
			r.put(k, s(c, k));
		r.put("p_JD_tractor", i(c, "p_JD_tractor"));
		r.put("village_cd", pl.get("village_cd"));
		r.put("cust_village", str(pl.get("village_cd")));
		r.put("cust_village_nm", pl.get("village_nm"));
		r.put("cust_block_cd", pl.get("tehsil_cd"));
		r.put("tehsil_nm", pl.get("tehsil_nm"));
		r.put("cust_dist_cd", pl.get("dist_cd"));
		r.put("district_nm", pl.get("dist_nm"));
		r.put("cust_state_cd", pl.get("state_cd"));
		r.put("MainEnquiryID", s(e, "enq_id"));
		r.put("enqsrc", name("10", i(e, "enqsrc_cd")));
		r.put("mv_int", s(e, "p_sub_product").isEmpty() ? "0" : s(e, "p_sub_product"));
		r.put("mv_bk", s(e, "p_sub_product_MP"));
		r.put("mv_dlv", s(e, "p_sub_product_MD"));
		r.put("m_ref_name", s(branch(num(pl.get("branch"))), "branch_nm"));
		r.remove("upd_dt");
		return r;
	}
}

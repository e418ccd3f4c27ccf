/*
 * Backend stand-in: /EMSAPI/ calls for login, profile, password, device id, masters, hierarchy,
 * enquiries (save, update, search, detail) and follow-ups, answered from the Store.
 */
package emsstub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;

import static emsstub.EmsStubServer.env;
import static emsstub.EmsStubServer.fail;
import static emsstub.EmsStubServer.ok;
import static emsstub.Store.*;

/**
 * Maps each emsapi route to a handler over the shared Store; login, password, device, the enquiry
 * saves and the trail save change it. Incoming enquiry keys pass through fields, which renames
 * them with RENAME, types them by INTS, sends customer keys to a separate map and drops p_ keys
 * outside KEEP_P, DROP keys and nested values. create and apply join that map to a customer
 * through customerFor, then settle fills status dates and the exchange tractor. create adds one
 * enquiry per product line and always records a trail row, while apply records one only when the
 * status or the next follow-up changes.
 */
final class EmsApi {
	/** JSON request keys that carry an EnquiryEntity field under another name. */
	static final Map<String, String> RENAME = new HashMap<>();
	/** EnquiryEntity int fields. */
	static final Set<String> INTS = new HashSet<>(Arrays.asList("f_enq_cat", "enq_status", "modelenq", "qty",
			"p_f_sys_Cd_prodappln", "p_JD_tractor", "f_Company_cd", "f_sys_cd_model_purchased", "m_man_prod",
			"m_lost_prod", "m_MfgYear", "f_sys_cd_cgenerator1", "f_sys_cd_cgenerator2", "f_sys_cd_dlr", "appln_cd",
			"f_sys_cd_dse", "enqsrc_cd", "m_PaymentMode", "m_LostReasonCd", "m_LostToCompanyCd", "actv_cd",
			"model_delv_cd", "ims_enq_tag", "quickEnquiryUniqueID"));
	/** Fields kept on the customer rather than the enquiry. */
	static final Set<String> CUST = new HashSet<>(Arrays.asList("cust_name", "m_fathername", "m_lastname",
			"cust_address", "cust_mobno", "cust_contactno", "cust_pincode", "m_email", "p_JD_tractor",
			"m_jd_model_year", "m_jd_model_cd", "m_jd_rc_no", "m_jd_sr_no"));
	static final Set<String> DROP = new HashSet<>(Arrays.asList("cust_village", "cust_block_cd", "cust_dist_cd",
			"cust_state_cd", "cust_cd", "enq_id", "data", "subenq", "Subenq", "UserName", "UserPassword", "ServerName",
			"enqDate", "quick_enq_no"));
	/** EnquiryEntity fields whose names start with p_ like the request keys. */
	static final Set<String> KEEP_P = new HashSet<>(Arrays.asList("p_f_sys_Cd_prodappln", "p_sub_product",
			"p_sub_product_MP", "p_sub_product_MD"));

	static {
		String[] pairs = {"p_email_add", "m_email", "p_cust_nm", "cust_name", "p_fathername", "m_fathername",
				"p_lastname", "m_lastname", "p_address", "cust_address", "p_mobile_no", "cust_mobno",
				"p_alternate_no", "cust_contactno", "p_pincode", "cust_pincode", "p_village", "cust_village",
				"p_enq_status", "enq_status", "p_Qty", "qty", "p_enq_cat", "f_enq_cat", "p_enq_dt", "m_enq_dt",
				"p_dse_cd", "f_sys_cd_dse", "m_NextFollowup", "m_NextFollowUpOn", "p_f_sys_Cd_enqsrc", "enqsrc_cd",
				"actvity_cd", "actv_cd", "actvity_dt", "actv_dt", "p_gmRemark", "gm_remark", "p_bmRemark", "bm_remark",
				"p_tlRemark", "tl_remark", "p_Offered_Price", "item_offer_price", "p_CustExpected_Price",
				"m_CustExpected_Price", "p_NextFollowUpOn", "m_NextFollowUpOn", "p_Open_reason", "m_Open_reason",
				"p_planned_BuyingOn", "m_planned_BuyingOn", "p_model", "modelenq", "p_f_sys_cd_enqsrc", "enqsrc_cd",
				"p_f_sys_Cd_dse", "f_sys_cd_dse", "p_lostreason", "m_LostReasonCd", "p_LostToCompanyCd",
				"m_LostToCompanyCd", "m_LostModelPurchase", "m_ModelPurchased", "OfferedPrice", "item_offer_price"};
		for (int n = 0; n < pairs.length; n += 2)
			RENAME.put(pairs[n], pairs[n + 1]);
	}

	final Store st;

	EmsApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> r) {
		r.put("emsapi/getlogindetail", this::login);
		r.put("emsapi/gethtmldata", p -> ok(profile(i(p, "p_usr_cd"))));
		r.put("emsapi/chnagepassword", this::password);
		r.put("emsapi/savedevicenid", this::device);
		r.put("emsapi/getsmallmasterlist", p -> ok(smallMasters()));
		String[] lists = {"getactivitylist", "activities", "getdigitalmarketinglist", "digital_marketing", "getappprodlist",
				"applications", "getcompitatorprodlist", "competitor_products", "getcogeneratorlist", "cogenerators",
				"getprodcategory", "product_categories", "getenquirycategorylogic", "category_logic"};
		for (int n = 0; n < lists.length; n += 2) {
			String table = lists[n + 1];
			r.put("emsapi/" + lists[n], p -> ok(st.t(table)));
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> version = (Map<String, Object>) st.seed.get("version");
		r.put("emsapi/getappversion", p -> ok(Collections.singletonList(version)));
		r.put("emsapi/listsubvariant", p -> ok(subVariants()));
		r.put("emsapi/getbranchlist", this::branches);
		r.put("emsapi/getdselist", this::dses);
		r.put("emsapi/getdealerlist", p -> ok(dealerRows(st.user(i(p, "p_usr_cd")))));
		r.put("emsapi/getjduserlist", this::jdUsers);
		r.put("emsapi/getdistricts", p -> ok(places(st.master("4"), i(p, "p_state_cd"), "4")));
		r.put("emsapi/gettehsils", p -> ok(places(st.list("tehsils"), i(p, "p_state_cd"), "13")));
		r.put("emsapi/getvillages", p -> ok(places(st.list("villages"), i(p, "p_Tehsil_cd"), "14")));
		r.put("emsapi/getbranchstate", this::branchState);
		r.put("emsapi/getdsebyvillage", this::dseByVillage);
		r.put("emsapi/getdashboardhierarchy", this::hierarchy);
		r.put("emsapi/saveenquiriesall", this::saveNew);
		r.put("emsapi/updateenquiry", this::update);
		r.put("emsapi/getserialno", this::serialNo);
		r.put("emsapi/getcustomerdetails", this::customerByMobile);
		r.put("emsapi/getcusttractorinventory", this::tractors);
		r.put("emsapi/getenquirydetails", this::enquiryDetail);
		r.put("emsapi/getenquiryex", this::enquiryEx);
		r.put("emsapi/getfollowuplist", p -> ok(followUps(p, "m_NextFollowUpOn")));
		r.put("emsapi/getptbenqlist", p -> ok(followUps(p, "m_planned_BuyingOn")));
		r.put("emsapi/savefollowuptrail", this::saveTrail);
		r.put("emsapi/getfollowuptrail", this::trail);
	}

	// ---------------------------------------------------------------- login, profile, password, device

	Map<String, Object> login(Map<String, Object> p) {
		Map<String, Object> u = find(st.t("users"), "usr_id", s(p, "m_usr_id").trim());
		if (u == null || !s(u, "pwd").equals(s(p, "m_pwd")))
			return fail(201, "Invalid user id or password.");
		String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH));
		String last = s(u, "last_login").isEmpty() ? now : s(u, "last_login");
		u.put("last_login", now);
		u.put("imei", s(p, "IMEINo"));
		return ok(Collections.singletonList(row("status", "200", "display_name", s(u, "name"), "last_login", last,
				"lastactv_dt", last, "app_right", "1", "u_msg", "Welcome " + s(u, "name"), "rpt_right", "1",
				"lvl_cd", s(u, "lvl_cd"), "loginlevel", s(u, "lvl_cd"), "resettag", "0", "State_cd", s(u, "state_cd"),
				"ref_code", s(u, "ref_code"), "gcm_reg", s(u, "gcm_reg"), "org_last_login", last,
				"usrhash", Integer.toHexString(Objects.hash(s(u, "usr_id"), s(u, "ref_code"))), "role_cd", s(u, "role_cd"),
				"DEALERSHIP_NAME", s(st.dealer(i(u, "dlr_cd")), "name"), "DLR_CD", s(u, "dlr_cd"))));
	}

	/** ProfileEntity1 of a DSE; nothing for other users (the app then says the module is for DSEs). */
	List<Map<String, Object>> profile(int ref) {
		Map<String, Object> u = st.user(ref);
		if (u == null || i(u, "role_cd") != 8)
			return new ArrayList<>();
		Map<String, Object> d = st.dealer(i(u, "dlr_cd"));
		return Collections.singletonList(row("sap_cd", s(d, "sap_cd"), "dlr_nm", s(d, "name"),
				"state_name", st.name("3", i(d, "state_cd")), "dlr_location", s(d, "location"), "dse_name", s(u, "name"),
				"vendor_cd", s(u, "vendor_cd"), "p_usr_cd", s(u, "ref_code"), "racf_id", s(u, "racf_id"),
				"PAN_NO", s(u, "pan"), "IFSC", s(u, "ifsc"), "account_no", s(u, "acct"), "joining_dt", s(u, "joining_dt")));
	}

	Map<String, Object> password(Map<String, Object> p) {
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		if (u == null)
			return fail(201, "User not found.");
		if (!s(u, "pwd").equals(s(p, "p_oldpassword")))
			return fail(201, "Current password is wrong.");
		u.put("pwd", s(p, "p_newpassword"));
		return env(200, "Password changed successfully. Please login again.", new ArrayList<>());
	}

	Map<String, Object> device(Map<String, Object> p) {
		Map<String, Object> d = find(st.t("devices"), "p_usr_cd", s(p, "p_usr_cd"));
		if (d == null)
			st.t("devices").add(d = new LinkedHashMap<>());
		d.put("p_usr_cd", s(p, "p_usr_cd"));
		d.put("p_dev_id", s(p, "p_dev_id"));
		d.put("on_dt", fmt(LocalDate.now()));
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		if (u != null)
			u.put("gcm_reg", s(p, "p_dev_id"));
		return env(200, "Device id saved.", new ArrayList<>());
	}

	// ---------------------------------------------------------------- masters

	List<Map<String, Object>> smallMasters() {
		List<Map<String, Object>> r = new ArrayList<>();
		@SuppressWarnings("unchecked")
		Map<String, Object> all = (Map<String, Object>) st.seed.get("small_masters");
		for (String mst : all.keySet())
			for (List<Object> m : st.master(mst))
				r.add(master(m, mst));
		return r;
	}

	static Map<String, Object> master(List<Object> m, String mst) {
		return row("CODE", str(m.get(0)), "NAME", str(m.get(1)), "SUB_CODE", m.size() > 2 ? str(m.get(2)) : "0",
				"MST_CODE", mst, "REC_STATE", "1");
	}

	/** Master_data rows whose SUB_CODE (third column) is parent; all rows for parent 0. */
	static List<Map<String, Object>> places(List<List<Object>> rows, int parent, String mst) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (List<Object> m : rows)
			if (parent <= 0 || num(m.get(2)) == parent)
				r.add(master(m.subList(0, 3), mst));
		return r;
	}

	List<Map<String, Object>> subVariants() {
		List<Map<String, Object>> r = new ArrayList<>();
		for (List<Object> v : st.list("sub_variants"))
			r.add(row("sys_cd", str(v.get(0)), "model", st.name("5", num(v.get(1))), "m_sys_cd", num(v.get(0)),
					"model_cd", str(v.get(1)), "variant_model", str(v.get(2))));
		return r;
	}

	Map<String, Object> branches(Map<String, Object> p) {
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		Set<Integer> dl = new HashSet<>();
		if (i(p, "p_dlr_cd") > 0)
			dl.add(i(p, "p_dlr_cd"));
		else if (u != null)
			for (Map<String, Object> d : st.dealersOf(u))
				dl.add(i(d, "dlr_cd"));
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> b : st.t("branches"))
			if (dl.contains(i(b, "dlr_cd")))
				r.add(row("sys_cd", i(b, "sys_cd"), "sap_cd", s(b, "sap_cd"), "branch_nm", s(b, "branch_nm"), "flex_cd", s(b, "flex_cd")));
		return ok(r);
	}

	Map<String, Object> dses(Map<String, Object> p) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> u : st.dsesOf(i(p, "p_dlr_cd")))
			r.add(row("m_vendor_cd", s(u, "vendor_cd"), "M_SYS_CD", s(u, "ref_code"), "M_DISPLAY_NAME", s(u, "name")));
		return ok(r);
	}

	List<Map<String, Object>> dealerRows(Map<String, Object> u) {
		List<Map<String, Object>> r = new ArrayList<>();
		if (u != null)
			for (Map<String, Object> d : st.dealersOf(u))
				r.add(row("f_sap_cd", s(d, "sap_cd").replaceAll("\\D", ""), "m_dlr_nm", s(d, "name"), "m_sys_cd", i(d, "dlr_cd"),
						"m_dlr_location_nm", s(d, "location")));
		return r;
	}

	Map<String, Object> jdUsers(Map<String, Object> p) {
		int tag = i(p, "p_tag");
		int[] roles = tag == 9 ? new int[]{2} : tag == 10 ? new int[]{3} : new int[]{4, 5};
		List<Map<String, Object>> r = new ArrayList<>();
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		if (u != null)
			for (Map<String, Object> x : st.managersUnder(u, roles))
				r.add(row("m_display_name", s(x, "name"), "m_sys_cd", s(x, "ref_code"), "m_usr_id", s(x, "usr_id")));
		return ok(r);
	}

	Map<String, Object> branchState(Map<String, Object> p) {
		List<Object> th = byCode(st.list("tehsils"), i(p, "p_teh_cd"));
		Map<String, Object> b = th == null ? null : st.branch(num(th.get(3)));
		List<Map<String, Object>> rows = new ArrayList<>();
		if (b != null)
			rows.add(row("m_ref_name", s(b, "branch_nm") + " - " + s(st.dealer(i(b, "dlr_cd")), "name"),
					"f_sys_cd_aor", str(th.get(0)), "f_sys_cd_branch", s(b, "sys_cd"), "f_dlr_cd_aor", s(b, "dlr_cd")));
		Map<String, Object> m = ok(rows);
		m.put("sql", "");
		m.put("rowsize", rows.size());
		return m;
	}

	Map<String, Object> dseByVillage(Map<String, Object> p) {
		int br = num(st.place(i(p, "p_village")).get("branch"));
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> u : st.t("users"))
			if (i(u, "role_cd") == 8 && i(u, "branch") == br && br > 0)
				r.add(row("f_sys_cd_dse", i(u, "ref_code")));
		return ok(r);
	}

	Map<String, Object> hierarchy(Map<String, Object> p) {
		List<Map<String, Object>> r = new ArrayList<>();
		Map<String, Object> u = st.user(i(p, "p_usr_cd"));
		if (u != null)
			for (Map<String, Object> d : st.dealersOf(u)) {
				Map<String, Object> h = row("dlr_role", "1", "dlr_cd", s(d, "dlr_cd"), "dlr_nm", s(d, "name"));
				String[][] levels = {{"tm", "2"}, {"am", "3"}, {"dbm", "5"}};
				for (String[] l : levels) {
					Map<String, Object> m = st.above(d, num(l[1]));
					h.put(l[0] + "_role", l[1]);
					h.put(l[0] + "_cd", m == null ? "0" : s(m, "ref_code"));
					h.put(l[0] + "_nm", s(m, "name"));
				}
				Map<String, Object> z = st.above(d, 4);
				h.put("saleshead_role", "4");
				h.put("salehead_Cd", z == null ? "0" : s(z, "ref_code"));
				h.put("saleheadname", s(z, "name"));
				r.add(h);
			}
		return ok(r);
	}

	// ---------------------------------------------------------------- enquiries

	/** Request values under their EnquiryEntity names and types; customer fields go to cust. */
	static Map<String, Object> fields(Map<String, Object> p, Map<String, Object> cust) {
		int status = num(p.containsKey("p_enq_status") ? p.get("p_enq_status") : p.get("enq_status"));
		Map<String, Object> e = new LinkedHashMap<>();
		for (Map.Entry<String, Object> en : p.entrySet()) {
			String k = RENAME.getOrDefault(en.getKey(), en.getKey());
			if (k.equals("p_sub_product"))
				k = status == 2 ? "p_sub_product_MP" : status == 3 ? "p_sub_product_MD" : "p_sub_product";
			else if (k.equals("f_sys_cd_model_purchased") && status == 3)
				e.put("model_delv_cd", num(en.getValue()));
			if (k.equals("cust_village"))
				cust.put("village_cd", num(en.getValue()));
			if (CUST.contains(k))
				cust.put(k, INTS.contains(k) ? num(en.getValue()) : str(en.getValue()));
			else if ((!k.startsWith("p_") || KEEP_P.contains(k)) && !DROP.contains(k) && !(en.getValue() instanceof List) && !(en.getValue() instanceof Map))
				e.put(k, INTS.contains(k) ? (Object) num(en.getValue()) : str(en.getValue()));
		}
		if (status == 4 && !e.containsKey("m_LostReason"))
			e.put("m_LostReason", s(e, "m_lostReason"));
		return e;
	}

	/** Finds the customer by code, else by mobile, else adds one; then stores the given fields. */
	Map<String, Object> customerFor(String code, Map<String, Object> cust) {
		Map<String, Object> c = code.isEmpty() || code.equals("0") ? null : find(st.t("customers"), "cust_cd", code);
		if (c == null && !s(cust, "cust_mobno").isEmpty())
			c = find(st.t("customers"), "cust_mobno", s(cust, "cust_mobno"));
		if (c == null) {
			c = row("cust_cd", String.valueOf(st.nextCust++));
			st.t("customers").add(c);
		}
		for (Map.Entry<String, Object> en : cust.entrySet())
			if (!str(en.getValue()).isEmpty() || !c.containsKey(en.getKey()))
				c.put(en.getKey(), en.getValue());
		return c;
	}

	/** Closed-status dates default to today; the exchange tractor joins the customer's tractors. */
	void settle(Map<String, Object> e, Map<String, Object> c, int oldStatus) {
		LocalDate today = LocalDate.now();
		int stt = i(e, "enq_status");
		String[] dateKey = {"", "", "m_BuyingOn", "m_DeliveryOn", "m_lostDate", "upd_dt"};
		if (stt >= 2 && stt <= 5 && date(e.get(dateKey[stt])) == null)
			e.put(dateKey[stt], fmt(today));
		if (stt != oldStatus || !e.containsKey("upd_dt"))
			e.put("upd_dt", fmt(today));
		for (String k : DATE_KEYS)
			if (date(e.get(k)) != null)
				e.put(k, fmt(date(e.get(k))));
		if (Store.exchange(e)) {
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> tr = (List<Map<String, Object>>) c.computeIfAbsent("tractors", k -> new ArrayList<>());
			Map<String, Object> x = row("m_Model", s(e, "m_Model"), "m_MfgYear", s(e, "m_MfgYear"), "m_reg_no", s(e, "m_reg_no"),
					"m_ExpectedPrice", s(e, "m_ExpectedPrice"), "f_Company_cd", s(e, "f_Company_cd"), "serial_no", s(e, "serial_no"));
			boolean known = false;
			for (Map<String, Object> o : tr)
				known |= s(o, "m_reg_no").equalsIgnoreCase(s(x, "m_reg_no")) && s(o, "m_Model").equalsIgnoreCase(s(x, "m_Model"));
			if (!known)
				tr.add(x);
		}
	}

	void addTrail(Map<String, Object> e, int by, String remark) {
		st.t("trails").add(row("enq_id", s(e, "enq_id"), "m_NextFollowup", s(e, "m_NextFollowUpOn"),
				"m_planned_buyingOn", s(e, "m_planned_BuyingOn"), "m_Remark", remark, "followed_by", by,
				"on_dt", fmt(LocalDate.now())));
	}

	/**
	 * Stores new enquiries (one per product line) from EnquiryEntity-named fields; returns their
	 * numbers. Used by saveEnquiriesAll and the SOAP saves.
	 */
	List<String> create(Map<String, Object> e, Map<String, Object> cust, String custCode, List<?> lines, int usr, int dlr) {
		Map<String, Object> c = customerFor(custCode, cust);
		Map<String, Object> u = st.user(usr);
		List<String> ids = new ArrayList<>();
		List<?> ls = lines == null || lines.isEmpty() ? Collections.singletonList(new HashMap<>()) : lines;
		for (Object o : ls) {
			@SuppressWarnings("unchecked")
			Map<String, Object> line = o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
			Map<String, Object> x = new LinkedHashMap<>(e);
			if (!ids.isEmpty()) // the exchange tractor goes with the first product line only
				x.keySet().removeAll(Arrays.asList("m_Model", "m_ExpectedPrice", "f_Company_cd", "m_MfgYear", "m_reg_no", "serial_no", "m_man_prod"));
			x.put("enq_id", String.valueOf(st.nextEnq++));
			x.put("cust_cd", s(c, "cust_cd"));
			x.put("f_sys_cd_dlr", dlr > 0 ? dlr : i(u, "dlr_cd"));
			if (num(line.get("modelInterested")) > 0)
				x.put("modelenq", num(line.get("modelInterested")));
			if (num(line.get("subModelInterested")) > 0)
				x.put("p_sub_product", str(line.get("subModelInterested")));
			if (line.get("offeredPrice") != null)
				x.put("item_offer_price", str(line.get("offeredPrice")));
			if (line.get("customerExpectedPrice") != null)
				x.put("m_CustExpected_Price", str(line.get("customerExpectedPrice")));
			if (num(line.get("f_sys_cd_DSE")) > 0)
				x.put("f_sys_cd_dse", num(line.get("f_sys_cd_DSE")));
			if (i(x, "f_sys_cd_dse") == 0 && i(u, "role_cd") == 8)
				x.put("f_sys_cd_dse", usr);
			if (i(x, "enq_status") == 0)
				x.put("enq_status", 1);
			if (date(x.get("m_enq_dt")) == null)
				x.put("m_enq_dt", fmt(LocalDate.now()));
			if (i(x, "qty") == 0)
				x.put("qty", 1);
			x.put("created_by", usr);
			settle(x, c, 0);
			st.t("enquiries").add(x);
			addTrail(x, usr, s(x, "m_callremark").isEmpty() ? "Enquiry created" : s(x, "m_callremark"));
			ids.add(s(x, "enq_id"));
		}
		return ids;
	}

	/** Applies EnquiryEntity-named fields to a stored enquiry. Used by UpdateEnquiry and the SOAP edit save. */
	void apply(Map<String, Object> e, Map<String, Object> fields, Map<String, Object> cust, String custCode, int usr) {
		int old = i(e, "enq_status");
		String oldFu = s(e, "m_NextFollowUpOn");
		Map<String, Object> c = customerFor(custCode.isEmpty() || custCode.equals("0") ? s(e, "cust_cd") : custCode, cust);
		fields.remove("f_sys_cd_dlr");
		e.putAll(fields);
		e.put("cust_cd", s(c, "cust_cd"));
		settle(e, c, old);
		if (i(e, "enq_status") != old || !s(e, "m_NextFollowUpOn").equals(oldFu))
			addTrail(e, usr, i(e, "enq_status") != old ? "Status changed to " + STATUS[Math.min(5, i(e, "enq_status"))]
					: s(e, "m_callremark").isEmpty() ? "Follow-up updated" : s(e, "m_callremark"));
	}

	Map<String, Object> saveNew(Map<String, Object> p) {
		if (s(p, "p_cust_nm").trim().isEmpty() || s(p, "p_mobile_no").trim().isEmpty())
			return fail(201, "Customer name and mobile number are required.");
		Map<String, Object> cust = new LinkedHashMap<>();
		Map<String, Object> e = fields(p, cust);
		List<?> lines = p.get("Subenq") instanceof List ? (List<?>) p.get("Subenq") : null;
		List<String> ids = create(e, cust, s(p, "p_cust_cd"), lines, i(p, "p_usr_cd"), i(p, "p_dlr_cd"));
		Map<String, Object> m = env(200, "Enquiry saved successfully. Enquiry No: " + String.join(", ", ids), new ArrayList<>());
		m.put("refcode", num(ids.get(0)));
		return m;
	}

	Map<String, Object> update(Map<String, Object> p) {
		Map<String, Object> e = find(st.t("enquiries"), "enq_id", s(p, "p_enq_id"));
		if (e == null)
			return fail(201, "Enquiry " + s(p, "p_enq_id") + " not found.");
		Map<String, Object> cust = new LinkedHashMap<>();
		Map<String, Object> f = fields(p, cust);
		if (p.containsKey("p_tag"))
			f.put("enq_status", i(p, "p_tag"));
		apply(e, f, cust, s(p, "p_cust_cd"), i(p, "p_usr_cd"));
		Map<String, Object> m = env(200, "Enquiry " + s(e, "enq_id") + " updated successfully.", new ArrayList<>());
		m.put("refcode", i(e, "enq_id"));
		return m;
	}

	Map<String, Object> serialNo(Map<String, Object> p) {
		String sn = s(p, "pinno").trim();
		if (sn.isEmpty())
			return fail(201, "Please enter the serial number.");
		for (Map<String, Object> e : st.t("enquiries"))
			if (i(e, "enq_status") == 3 && s(e, "m_serialNo").equalsIgnoreCase(sn))
				return fail(201, "Serial number " + sn + " is already delivered (enquiry " + s(e, "enq_id") + ").");
		Object stock = st.dealer(i(p, "p_dlr_cd")) == null ? null : st.dealer(i(p, "p_dlr_cd")).get("stock");
		if (stock instanceof List)
			for (Object o : (List<?>) stock)
				if (str(o).equalsIgnoreCase(sn))
					return env(200, "Serial number " + sn + " is available.", new ArrayList<>());
		return fail(201, "Serial number " + sn + " is not in the dealer's stock.");
	}

	Map<String, Object> customerByMobile(Map<String, Object> p) {
		String mob = s(p, "p_mobile_no").replaceAll("\\D", "");
		for (Map<String, Object> c : st.t("customers"))
			if (!mob.isEmpty() && s(c, "cust_mobno").replaceAll("\\D", "").endsWith(mob))
				return ok(Collections.singletonList(st.custRow(c)));
		return ok(new ArrayList<>());
	}

	Map<String, Object> tractors(Map<String, Object> p) {
		Map<String, Object> c = find(st.t("customers"), "cust_cd", s(p, "cust_id"));
		List<Map<String, Object>> r = new ArrayList<>();
		if (c != null && c.get("tractors") instanceof List)
			for (Object o : (List<?>) c.get("tractors")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> x = new LinkedHashMap<>((Map<String, Object>) o);
				x.put("m_desc", st.name("7", i(x, "f_Company_cd")));
				for (String k : new String[]{"m_Model", "m_MfgYear", "m_reg_no", "m_ExpectedPrice", "f_Company_cd", "serial_no"})
					x.put(k, s(x, k));
				r.add(x);
			}
		return ok(r);
	}

	Map<String, Object> enquiryDetail(Map<String, Object> p) {
		Map<String, Object> e = find(st.t("enquiries"), "enq_id", s(p, "p_enq_id"));
		return e == null ? fail(201, "Enquiry " + s(p, "p_enq_id") + " not found.") : ok(Collections.singletonList(st.detail(e)));
	}

	/** Enquiry search shared by getEnquiryEx and the SOAP list: empty filters match all; order 2 is newest first. */
	List<Map<String, Object>> search(int dlr, int dse, String mobile, String enqId, String name, String village,
									 String model, LocalDate from, LocalDate to, int order) {
		List<Map<String, Object>> es = new ArrayList<>();
		for (Map<String, Object> e : st.t("enquiries")) {
			Map<String, Object> c = st.customer(e);
			String full = (s(c, "cust_name") + " " + s(c, "m_fathername") + " " + s(c, "m_lastname")).toLowerCase();
			LocalDate ed = d(e, "m_enq_dt");
			if ((dlr > 0 && i(e, "f_sys_cd_dlr") != dlr) || (dse > 0 && i(e, "f_sys_cd_dse") != dse)
					|| !s(c, "cust_mobno").contains(mobile.trim()) || (!enqId.trim().isEmpty() && !s(e, "enq_id").equals(enqId.trim()))
					|| !full.contains(name.trim().toLowerCase())
					|| !str(st.place(i(c, "village_cd")).get("village_nm")).toLowerCase().contains(village.trim().toLowerCase())
					|| (!model.trim().isEmpty() && !st.modelName(e).equalsIgnoreCase(model.trim()) && !s(e, "modelenq").equals(model.trim()))
					|| (from != null && (ed == null || ed.isBefore(from))) || (to != null && (ed == null || ed.isAfter(to))))
				continue;
			es.add(e);
		}
		es.sort(Comparator.comparing((Map<String, Object> e) -> d(e, "m_enq_dt"), Comparator.nullsFirst(Comparator.naturalOrder()))
				.thenComparing(e -> s(e, "enq_id")));
		if (order == 2)
			Collections.reverse(es);
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> e : es)
			r.add(st.listRow(e, LocalDate.now()));
		return r;
	}

	Map<String, Object> enquiryEx(Map<String, Object> p) {
		return ok(search(i(p, "p_dlr_cd"), i(p, "p_dse_cd"), s(p, "P_mobileno"), s(p, "p_enq_id"), s(p, "p_cust_name"),
				s(p, "p_village"), "", null, null, i(p, "p_tag")));
	}

	// ---------------------------------------------------------------- follow-up and PTB

	/**
	 * Open enquiries whose date (next follow-up, or plan-to-buy for PTB) is at most 7 days ahead,
	 * levelled YSDAY (overdue), Today or NXTSEVEN (tomorrow included): the app's lists have these
	 * three sections and show no TRMRW rows.
	 */
	List<Map<String, Object>> followUps(Map<String, Object> p, String key) {
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> es = st.scoped(p, "p_dse_cd", "p_dlr_cd", "p_usr_cd");
		es.removeIf(e -> i(e, "enq_status") != 1 || d(e, key) == null || d(e, key).isAfter(today.plusDays(7)));
		es.sort(Comparator.comparing(e -> d(e, key)));
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> e : es) {
			LocalDate f = d(e, key);
			Map<String, Object> c = st.customer(e), pl = st.place(i(c, "village_cd"));
			LocalDate ed = d(e, "m_enq_dt");
			r.add(row("enq_id", s(e, "enq_id"), "enq_date", s(e, "m_enq_dt"), "nxtflwup", fmtT(d(e, "m_NextFollowUpOn")),
					"plan_to_buy", fmtT(d(e, "m_planned_BuyingOn")),
					"level", f.isBefore(today) ? "YSDAY" : f.equals(today) ? "Today" : "NXTSEVEN",
					"remark", s(e, "m_callremark").isEmpty() ? s(e, "m_Open_reason") : s(e, "m_callremark"),
					"customer_name", (s(c, "cust_name") + " " + s(c, "m_lastname")).trim(), "mobile_no", s(c, "cust_mobno"),
					"village", pl.get("village_nm"), "Tehsil", pl.get("tehsil_nm"),
					"days_ago", ed == null ? "0" : String.valueOf(ChronoUnit.DAYS.between(ed, today)),
					"model_interested", st.modelName(e), "category", st.cat(e, today)));
		}
		return r;
	}

	Map<String, Object> saveTrail(Map<String, Object> p) {
		Map<String, Object> e = find(st.t("enquiries"), "enq_id", s(p, "p_enq_cd"));
		if (e == null)
			return fail(201, "Enquiry " + s(p, "p_enq_cd") + " not found.");
		LocalDate fu = date(p.get("p_nxtFollowup")), ptb = date(p.get("p_PlannedBuy"));
		if (fu == null)
			return fail(201, "Please enter a valid next follow-up date.");
		e.put("m_NextFollowUpOn", fmt(fu));
		if (ptb != null)
			e.put("m_planned_BuyingOn", fmt(ptb));
		e.put("m_callremark", s(p, "p_Remark"));
		addTrail(e, i(p, "p_usr_id"), s(p, "p_Remark"));
		return env(200, "Follow-up saved for enquiry " + s(e, "enq_id") + ".", new ArrayList<>());
	}

	Map<String, Object> trail(Map<String, Object> p) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> t : st.t("trails"))
			if (s(t, "enq_id").equals(s(p, "p_enq_cd")))
				r.add(0, row("m_NextFollowup", s(t, "m_NextFollowup"), "m_planned_buyingOn", s(t, "m_planned_buyingOn"),
						"m_Remark", s(t, "m_Remark"), "followed_by", st.dseName(i(t, "followed_by")) + " on " + s(t, "on_dt")));
		return ok(r);
	}
}

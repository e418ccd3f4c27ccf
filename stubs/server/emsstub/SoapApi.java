/*
 * Backend stand-in: the SOAP 1.1 .asmx service (namespace http://tempuri.org/). The operation is
 * the SOAPAction's last segment (else the Body's first element); parameters are the operation's
 * child elements by local name. Replies have the shape the app's soapApi/HttpAsyncTask reads:
 * Envelope/Body/{op}Response/{op}Result/Table/Row/column, an empty table being {@code <Table/>};
 * the enquiry saves answer {op}Result/Row (rows straight under the result, as SaveEnquiryParser
 * reads them) and getHTMLData answers the HTML as the result's text. Unknown operations get a
 * SOAP Fault (HTTP 500).
 */
package emsstub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.*;

import static emsstub.Store.*;

/**
 * Parses the request with a namespace-aware DOM parser and builds every reply by string
 * concatenation, so the exact, case-sensitive operation name picks the handler in the switch, and
 * a body that fails to parse ends in a Client fault before any handler runs. A parameter element
 * that appears twice keeps its last value, since each one is put into the same map by local name.
 * Handlers read and change the shared Store tables directly, and lean on EmsApi for enquiry
 * search, create, update and profile, and on a DashApi built here over the same Store for the
 * monthly dashboard. Row maps become XML in their insertion order, with keys written as tag names
 * as they are, values passed through esc, and empty values written as self-closing tags; handle
 * returns the HTTP status as text in the first array slot.
 */
final class SoapApi {
	final Store st;
	final EmsApi ems;
	final DashApi dash;

	SoapApi(Store st, EmsApi ems) {
		this.st = st;
		this.ems = ems;
		this.dash = new DashApi(st);
	}

	/** Returns {HTTP status, reply XML}. */
	String[] handle(String soapAction, byte[] body) {
		Map<String, Object> p = new LinkedHashMap<>();
		String op = soapAction == null ? "" : soapAction.replace("\"", "").trim();
		op = op.substring(op.lastIndexOf('/') + 1);
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			javax.xml.parsers.DocumentBuilder db = f.newDocumentBuilder();
			db.setErrorHandler(null);
			Document doc = db.parse(new ByteArrayInputStream(body));
			Node b = doc.getElementsByTagNameNS("*", "Body").item(0);
			Element opEl = b == null ? null : first(b);
			if (opEl != null) {
				if (op.isEmpty())
					op = local(opEl);
				for (Node n = opEl.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element)
						p.put(local(n), first(n) == null ? n.getTextContent() : children(n));
			}
		} catch (Exception e) {
			return fault("Unreadable request: " + e.getMessage());
		}
		switch (op) {
			case "getDSEIncentive": return table(op, incentives(p));
			case "getDemonstrator_taget": return table(op, targets(p));
			case "saveDemonstrator_dailyactual": return table(op, saveActual(p));
			case "getMonthlyDashboard": return table(op, Collections.singletonList(dash.daily(p)));
			case "getEnquiryListMOB": return table(op, enquiryList(p));
			case "saveEnquiriesAll_New":
			case "saveMobEnquiriesAll": return rows(op, saveEnquiry(p));
			case "saveQuickEnquiries": return rows(op, saveQuick(p));
			case "getHTMLData": return text(op, profileHtml(i(p, "p_usr_cd")));
			default: return fault("Unknown operation " + op);
		}
	}

	static String local(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst("^.*:", "");
	}

	static Element first(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element)
				return (Element) c;
		return null;
	}

	/** Nested value (subenq): one map per child element. */
	static List<Map<String, Object>> children(Node n) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element) {
				Map<String, Object> m = new LinkedHashMap<>();
				for (Node g = c.getFirstChild(); g != null; g = g.getNextSibling())
					if (g instanceof Element)
						m.put(local(g), g.getTextContent());
				r.add(m);
			}
		return r;
	}

	// ---------------------------------------------------------------- replies

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String envelope(String inner) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + inner + "</soap:Body></soap:Envelope>";
	}

	static String result(String op, String inner) {
		return envelope("<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + inner + "</" + op
				+ "Result></" + op + "Response>");
	}

	static String rowXml(Map<String, Object> r) {
		StringBuilder sb = new StringBuilder("<Row>");
		for (Map.Entry<String, Object> en : r.entrySet()) {
			String v = str(en.getValue());
			sb.append('<').append(en.getKey()).append(v.isEmpty() ? "/>" : ">" + esc(v) + "</" + en.getKey() + ">");
		}
		return sb.append("</Row>").toString();
	}

	static String[] table(String op, List<Map<String, Object>> rows) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, Object> r : rows)
			sb.append(rowXml(r));
		return new String[]{"200", result(op, rows.isEmpty() ? "<Table/>" : "<Table>" + sb + "</Table>")};
	}

	static String[] rows(String op, Map<String, Object> r) {
		return new String[]{"200", result(op, rowXml(r))};
	}

	static String[] text(String op, String text) {
		return new String[]{"200", result(op, esc(text))};
	}

	static String[] fault(String msg) {
		return new String[]{"500", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(msg)
				+ "</faultstring></soap:Fault>")};
	}

	// ---------------------------------------------------------------- operations

	/** Per day of p_from..p_to: the DSE's enquiries entered by category and deliveries, with incentive amounts. */
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> incentives(Map<String, Object> p) {
		LocalDate from = date(p.get("p_from")), to = date(p.get("p_to"));
		List<Map<String, Object>> r = new ArrayList<>();
		if (from == null || to == null)
			return r;
		Map<String, Object> rate = (Map<String, Object>) st.seed.get("incentive_rates");
		List<Map<String, Object>> es = st.scoped(p, "p_usr_cd", "p_dlr_cd");
		for (LocalDate day = from; !day.isAfter(to) && r.size() < 400; day = day.plusDays(1)) {
			int hot = 0, warm = 0, cold = 0, delv = 0;
			for (Map<String, Object> e : es) {
				if (day.equals(d(e, "m_enq_dt"))) {
					String c = st.catOf(e, day);
					hot += c.equals("Hot") ? 1 : 0;
					warm += c.equals("Warm") ? 1 : 0;
					cold += c.equals("Cold") ? 1 : 0;
				}
				delv += i(e, "enq_status") == 3 && day.equals(Store.closed(e)) ? 1 : 0;
			}
			if (hot + warm + cold + delv > 0)
				r.add(row("sday", fmt(day), "tot_hot_enq", hot, "tot_hot_inc", hot * i(rate, "hot"), "tot_warm_enq", warm,
						"tot_warm_inc", warm * i(rate, "warm"), "tot_cold_enq", cold, "tot_cold_inc", cold * i(rate, "cold"),
						"tot_delv_enq", delv, "tot_delv_inc", delv * i(rate, "delv")));
		}
		return r;
	}

	/** Demonstrator's monthly targets per dealer and activity (same every month), sorted by dealer, with achieved so far. */
	List<Map<String, Object>> targets(Map<String, Object> p) {
		int demo = i(p, "p_demonstrator_cd") > 0 ? i(p, "p_demonstrator_cd") : i(p, "p_usr_cd");
		LocalDate month = date(p.get("p_monthdate"));
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> t : st.t("demo_targets"))
			if (i(t, "demo") == demo) {
				int done = 0;
				for (Map<String, Object> a : st.t("demo_actuals")) {
					LocalDate ad = d(a, "p_fordate");
					if (i(a, "demo") == demo && i(a, "dlr_cd") == i(t, "dlr_cd") && i(a, "actv_cd") == i(t, "actv_cd")
							&& ad != null && month != null && ad.getYear() == month.getYear() && ad.getMonth() == month.getMonth())
						done += i(a, "p_val");
				}
				r.add(row("dlr_cd", i(t, "dlr_cd"), "dlr_nm", s(st.dealer(i(t, "dlr_cd")), "name"), "actv_cd", i(t, "actv_cd"),
						"actv_name", s(find(st.t("activities"), "m_sys_cd", i(t, "actv_cd")), "m_desc"),
						"m_target", s(t, "m_target"), "m_achieved", String.valueOf(done)));
			}
		r.sort(Comparator.comparingInt((Map<String, Object> x) -> i(x, "dlr_cd")).thenComparingInt(x -> i(x, "actv_cd")));
		return r;
	}

	/** Stores (replaces) a day's achieved value for a dealer and activity; echoes p_fordate as sent. */
	List<Map<String, Object>> saveActual(Map<String, Object> p) {
		int demo = i(p, "p_demonstrator_cd") > 0 ? i(p, "p_demonstrator_cd") : i(p, "p_usr_cd");
		LocalDate day = date(p.get("p_fordate"));
		boolean ok = day != null && st.dealer(i(p, "p_sys_cd_dlr")) != null;
		if (ok) {
			Map<String, Object> a = null;
			for (Map<String, Object> x : st.t("demo_actuals"))
				if (i(x, "demo") == demo && i(x, "dlr_cd") == i(p, "p_sys_cd_dlr") && i(x, "actv_cd") == i(p, "p_actv_cd")
						&& day.equals(d(x, "p_fordate")))
					a = x;
			if (a == null)
				st.t("demo_actuals").add(a = row("demo", demo, "dlr_cd", i(p, "p_sys_cd_dlr"), "actv_cd", i(p, "p_actv_cd"),
						"p_fordate", fmt(day)));
			a.put("p_val", i(p, "p_val"));
		}
		return Collections.singletonList(row("status", ok ? 1 : 0, "msg", ok ? "Activity saved." : "Invalid dealer or date.",
				"refcode", ok ? "1" : "0", "p_actv_cd", i(p, "p_actv_cd"), "p_sys_cd_dlr", i(p, "p_sys_cd_dlr"),
				"p_fordate", s(p, "p_fordate")));
	}

	List<Map<String, Object>> enquiryList(Map<String, Object> p) {
		if (p.containsKey("pCust_mobno"))
			return ems.search(i(p, "p_dlr_cd"), 0, s(p, "pCust_mobno"), "", "", "", "", null, null, 2);
		return ems.search(i(p, "p_dlr_cd"), i(p, "p_dse_cd"), "", s(p, "pEnqno"), s(p, "pCust_nm"), s(p, "pVillage_nm"),
				s(p, "pModel_id"), date(p.get("pFromdt")), date(p.get("pTodt")), i(p, "p_order_tag"));
	}

	/** saveEnquiriesAll_New (new) and saveMobEnquiriesAll (edit when enq_id is known); fields are EnquiryEntity names. */
	Map<String, Object> saveEnquiry(Map<String, Object> p) {
		if (s(p, "cust_name").trim().isEmpty() || s(p, "cust_mobno").trim().isEmpty())
			return row("status", 0, "umsg", "Customer name and mobile number are required.", "ref_cd", 0, "ref_text", "");
		Map<String, Object> cust = new LinkedHashMap<>();
		Map<String, Object> f = EmsApi.fields(p, cust);
		Map<String, Object> e = find(st.t("enquiries"), "enq_id", s(p, "enq_id"));
		String cust_cd = s(p, "cust_cd").equals("-1") ? "" : s(p, "cust_cd");
		if (e != null) {
			ems.apply(e, f, cust, cust_cd, i(p, "p_usr_cd"));
			return row("status", 1, "umsg", "Enquiry " + s(e, "enq_id") + " updated successfully.", "ref_cd", i(e, "enq_id"), "ref_text", s(e, "enq_id"));
		}
		List<Object> lines = new ArrayList<>();
		if (p.get("subenq") instanceof List)
			for (Object o : (List<?>) p.get("subenq")) {
				Map<?, ?> l = (Map<?, ?>) o;
				lines.add(row("modelInterested", l.get("model_interested"), "offeredPrice", l.get("p_Offered_Price"),
						"customerExpectedPrice", l.get("cust_expect_price")));
			}
		List<String> ids = ems.create(f, cust, cust_cd, lines, i(p, "p_usr_cd"), i(p, "p_dlr_cd"));
		return row("status", 1, "umsg", "Enquiry saved successfully. Enquiry No: " + String.join(", ", ids),
				"ref_cd", num(ids.get(0)), "ref_text", String.join(",", ids));
	}

	Map<String, Object> saveQuick(Map<String, Object> p) {
		Map<String, Object> q = new LinkedHashMap<>(p);
		q.keySet().removeAll(Arrays.asList("UserName", "UserPassword", "ServerName"));
		st.t("quick_enquiries").add(q);
		return row("status", 1, "umsg", "Quick enquiry saved.", "ref_cd", st.t("quick_enquiries").size(), "ref_text", "");
	}

	String profileHtml(int ref) {
		List<Map<String, Object>> r = ems.profile(ref);
		if (r.isEmpty())
			return "<html><body><p>Module is only for DSE users.</p></body></html>";
		StringBuilder sb = new StringBuilder("<html><body><table>");
		for (Map.Entry<String, Object> en : r.get(0).entrySet())
			sb.append("<tr><td>").append(esc(en.getKey())).append("</td><td>").append(esc(str(en.getValue()))).append("</td></tr>");
		return sb.append("</table></body></html>").toString();
	}
}

/*
 * Turns ksoap2 SoapObject responses into the app's entity objects, with one static method for each
 * response shape. Most methods walk the response's children by index, cast each child to
 * SoapObject, and read named fields through the parseInt, parseString and parseFloat helpers of
 * SoapAPICommonMethods. Four shapes recur: fixed-size arrays with one entity per child, growing
 * lists, maps that group children into named buckets, and single result objects that each child
 * overwrites in turn. No method depends on another having run. Each one catches any exception,
 * passes its stack trace to staticUtilsMethods.LogIt, and returns whatever it had built so far
 * instead of throwing.
 */
package com.lorvatix.soapApi;

import com.lorvatix.apientities.DailyDashBoardEntity;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.entities.EnquiryCategoryLogicEntity;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.entities.GlobalAPIResultEntity;
import com.lorvatix.entities.IncentivesEntity;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.MonthlyDashBoardEntity;
import com.lorvatix.entities.ProfileEntity;
import com.lorvatix.entities.SaveEnquiryEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.entities.VersionEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds only static methods and no fields, so no state carries over between calls.
 */
public class SoapParsers {
	

	/**
	 * Turns each child of the login response into a LoginEntity in an array of the same length.
	 * The u_msg key is stored in msg, and DLR_CD, State_cd, lvl_cd, role_cd, ref_code and status
	 * are read as ints.
	 */
	public static LoginEntity[] LoginParser(SoapObject soapObject) {

		// The array is sized to the child count up front, so an empty response gives a zero-length
		// array. If a child fails, the break below leaves that slot and every later slot null. For
		// example, five children with a failure on the third return an array whose indexes 2 to 4
		// are null.
		LoginEntity[] mLoginEntityArr = new LoginEntity[soapObject.getPropertyCount()];
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			try {

				// Each child must itself be a SoapObject; any other property type makes the cast
				// throw and ends the loop through the catch.
				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				LoginEntity mLoginEntity = new LoginEntity();
				mLoginEntity.status = SoapAPICommonMethods.parseInt(pii, "status");
				mLoginEntity.msg = SoapAPICommonMethods.parseString(pii, "u_msg");
				mLoginEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "ref_code");
				mLoginEntity.display_name = SoapAPICommonMethods.parseString(pii, "display_name");
				mLoginEntity.lvl_cd = SoapAPICommonMethods.parseInt(pii, "lvl_cd");
				mLoginEntity.role_cd = SoapAPICommonMethods.parseInt(pii, "role_cd");
				mLoginEntity.last_login = SoapAPICommonMethods.parseString(pii, "last_login");
				mLoginEntity.app_right = SoapAPICommonMethods.parseString(pii, "app_right");
				mLoginEntity.rpt_right = SoapAPICommonMethods.parseString(pii, "rpt_right");
				mLoginEntity.DLR_CD = SoapAPICommonMethods.parseInt(pii, "DLR_CD");
				mLoginEntity.DEALERSHIP_NAME = SoapAPICommonMethods.parseString(pii, "DEALERSHIP_NAME");
				mLoginEntity.State_cd = SoapAPICommonMethods.parseInt(pii, "State_cd");
				mLoginEntityArr[i] = mLoginEntity;

			} catch (Exception e) {
				staticUtilsMethods.LogIt("SoapParsers-LoginParser() " + staticUtilsMethods.getStackTrace(e));
				// Stopping here rather than continuing means one bad row discards every row after
				// it, not only itself, so callers must allow for null slots.
				break;
			}
		}
		return mLoginEntityArr;

	}

	/**
	 * Same array shape as LoginParser: one entity per child, with null slots from the first
	 * failing child onward. Counts are read as ints and the four _per fields as floats.
	 */
	public static DailyDashBoardEntity[] DailyDashBoardParser(SoapObject soapObject) {

		DailyDashBoardEntity[] mDashBoardEntityArr = new DailyDashBoardEntity[soapObject.getPropertyCount()];
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			try {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				DailyDashBoardEntity mDailyDashBoardEntity = new DailyDashBoardEntity();
				mDailyDashBoardEntity.hot_enq = SoapAPICommonMethods.parseInt(pii, "hot_enq");
				mDailyDashBoardEntity.warm_enq = SoapAPICommonMethods.parseInt(pii, "warm_enq");
				mDailyDashBoardEntity.cold_enq = SoapAPICommonMethods.parseInt(pii, "cold_enq");
				mDailyDashBoardEntity.ar_enq = SoapAPICommonMethods.parseInt(pii, "ar_enq");
				mDailyDashBoardEntity.tot_open_enq = SoapAPICommonMethods.parseInt(pii, "tot_open_enq");
				mDailyDashBoardEntity.today_enq = SoapAPICommonMethods.parseInt(pii, "today_enq");
				mDailyDashBoardEntity.enq_booked = SoapAPICommonMethods.parseInt(pii, "enq_booked");
				mDailyDashBoardEntity.enq_delivered = SoapAPICommonMethods.parseInt(pii, "enq_delivered");
				mDailyDashBoardEntity.enq_lost = SoapAPICommonMethods.parseInt(pii, "enq_lost");
				mDailyDashBoardEntity.enq_deferred = SoapAPICommonMethods.parseInt(pii, "enq_deferred");
				mDailyDashBoardEntity.tot_closed_enq = SoapAPICommonMethods.parseInt(pii, "tot_closed_enq");
				mDailyDashBoardEntity.enq_booked_per = SoapAPICommonMethods.parseFloat(pii, "enq_booked_per");
				mDailyDashBoardEntity.enq_delivered_per = SoapAPICommonMethods.parseFloat(pii, "enq_delivered_per");
				mDailyDashBoardEntity.enq_lost_per = SoapAPICommonMethods.parseFloat(pii, "enq_lost_per");
				mDailyDashBoardEntity.enq_deferred_per = SoapAPICommonMethods.parseFloat(pii, "enq_deferred_per");
				mDashBoardEntityArr[i] = mDailyDashBoardEntity;

			} catch (Exception e) {
				staticUtilsMethods.LogIt("SoapParsers-DailyDashBoardParser() " + staticUtilsMethods.getStackTrace(e));
				break;
			}
		}
		return mDashBoardEntityArr;

	}

	/**
	 * Reads the same keys as DailyDashBoardParser except ar_enq, which is not read here. The array
	 * sizing, null-slot and break rules are the same.
	 */
	public static MonthlyDashBoardEntity[] MonthlyDashBoardParser(SoapObject soapObject) {

		MonthlyDashBoardEntity[] mDashBoardEntityArr = new MonthlyDashBoardEntity[soapObject.getPropertyCount()];
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			try {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MonthlyDashBoardEntity mDailyDashBoardEntity = new MonthlyDashBoardEntity();
				mDailyDashBoardEntity.hot_enq = SoapAPICommonMethods.parseInt(pii, "hot_enq");
				mDailyDashBoardEntity.warm_enq = SoapAPICommonMethods.parseInt(pii, "warm_enq");
				mDailyDashBoardEntity.cold_enq = SoapAPICommonMethods.parseInt(pii, "cold_enq");
				mDailyDashBoardEntity.tot_open_enq = SoapAPICommonMethods.parseInt(pii, "tot_open_enq");
				mDailyDashBoardEntity.today_enq = SoapAPICommonMethods.parseInt(pii, "today_enq");
				mDailyDashBoardEntity.enq_booked = SoapAPICommonMethods.parseInt(pii, "enq_booked");
				mDailyDashBoardEntity.enq_delivered = SoapAPICommonMethods.parseInt(pii, "enq_delivered");
				mDailyDashBoardEntity.enq_lost = SoapAPICommonMethods.parseInt(pii, "enq_lost");
				mDailyDashBoardEntity.enq_deferred = SoapAPICommonMethods.parseInt(pii, "enq_deferred");
				mDailyDashBoardEntity.tot_closed_enq = SoapAPICommonMethods.parseInt(pii, "tot_closed_enq");
				mDailyDashBoardEntity.enq_booked_per = SoapAPICommonMethods.parseFloat(pii, "enq_booked_per");
				mDailyDashBoardEntity.enq_delivered_per = SoapAPICommonMethods.parseFloat(pii, "enq_delivered_per");
				mDailyDashBoardEntity.enq_lost_per = SoapAPICommonMethods.parseFloat(pii, "enq_lost_per");
				mDailyDashBoardEntity.enq_deferred_per = SoapAPICommonMethods.parseFloat(pii, "enq_deferred_per");
				mDashBoardEntityArr[i] = mDailyDashBoardEntity;

			} catch (Exception e) {
				staticUtilsMethods.LogIt("SoapParsers-MonthlyDashBoardParser() " + staticUtilsMethods.getStackTrace(e));
				break;
			}
		}
		return mDashBoardEntityArr;

	}

	/**
	 * Reads enquiry and incentive totals in pairs for the cold, hot, warm and delivered groups,
	 * plus sday as text. They go into an array with the same sizing and break-on-failure rule as
	 * LoginParser.
	 */
	public static IncentivesEntity[] IncentivesParser(SoapObject soapObject) {

		IncentivesEntity[] mIncentivesEntityArr = new IncentivesEntity[soapObject.getPropertyCount()];
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			try {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				IncentivesEntity mIncentivesEntity = new IncentivesEntity();
				mIncentivesEntity.tot_cold_enq = SoapAPICommonMethods.parseInt(pii, "tot_cold_enq");
				mIncentivesEntity.tot_cold_inc = SoapAPICommonMethods.parseInt(pii, "tot_cold_inc");
				mIncentivesEntity.tot_hot_enq = SoapAPICommonMethods.parseInt(pii, "tot_hot_enq");
				mIncentivesEntity.tot_hot_inc = SoapAPICommonMethods.parseInt(pii, "tot_hot_inc");
				mIncentivesEntity.tot_warm_enq = SoapAPICommonMethods.parseInt(pii, "tot_warm_enq");
				mIncentivesEntity.tot_warm_inc = SoapAPICommonMethods.parseInt(pii, "tot_warm_inc");
				mIncentivesEntity.tot_delv_enq = SoapAPICommonMethods.parseInt(pii, "tot_delv_enq");
				mIncentivesEntity.tot_delv_inc = SoapAPICommonMethods.parseInt(pii, "tot_delv_inc");
				mIncentivesEntity.sday = SoapAPICommonMethods.parseString(pii, "sday");
				mIncentivesEntityArr[i] = mIncentivesEntity;

			} catch (Exception e) {
				staticUtilsMethods.LogIt("SoapParsers-IncentivesParser() " + staticUtilsMethods.getStackTrace(e));
				break;
			}
		}
		return mIncentivesEntityArr;

	}

	/**
	 * Sorts one flat list of master rows into eleven named lists, choosing the list by each row's
	 * MST_CODE. Every row is read into a MastersEntity from CODE, NAME and SUB_CODE before the
	 * switch, so a row with an unknown code is built and then dropped.
	 */
	public static HashMap<String, ArrayList<MastersEntity>> SmallMastersParser(SoapObject soapObject) {
		HashMap<String, ArrayList<MastersEntity>> RefMasters = new HashMap<String, ArrayList<MastersEntity>>();
		try {

			ArrayList<MastersEntity> RefMasterCrops = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterDesignation = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterState = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterDistrict = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterModel = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterCategory = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterCompetitor = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterLostReasons = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterEnquirySource = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterProductApplication = new ArrayList<MastersEntity>();
			ArrayList<MastersEntity> RefMasterDivision = new ArrayList<MastersEntity>();
			// MST_CODE is read only to pick the target list and is not stored on the entity, so
			// entries in the returned lists do not record which master they came from.
			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "CODE");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "NAME");
				mMastersEntity.sub_code = SoapAPICommonMethods.parseInt(pii, "SUB_CODE");
				// For example, a row with MST_CODE 4 goes to the district list and one with 12 to
				// the division list. Code 8, and any code outside 1 to 12, has no case and falls
				// through to default.
				switch (SoapAPICommonMethods.parseInt(pii, "MST_CODE")) {

				case 1:
					RefMasterCrops.add(mMastersEntity);
					break;
				case 2:
					RefMasterDesignation.add(mMastersEntity);
					break;
				case 3:
					RefMasterState.add(mMastersEntity);
					break;
				case 4:
					RefMasterDistrict.add(mMastersEntity);
					break;
				case 5:
					RefMasterModel.add(mMastersEntity);
					break;
				case 6:
					RefMasterCategory.add(mMastersEntity);
					break;
				case 7:
					RefMasterCompetitor.add(mMastersEntity);
					break;
				case 9:
					RefMasterLostReasons.add(mMastersEntity);
					break;
				case 10:
					RefMasterEnquirySource.add(mMastersEntity);
					break;
				case 11:
					RefMasterProductApplication.add(mMastersEntity);
					break;
				case 12:
					RefMasterDivision.add(mMastersEntity);
					break;
				default:
					break;
				}

			}

			// The puts run only after the whole loop finishes, so a failure on any row returns the
			// map with no keys at all, not a partial set. On success all eleven keys are present,
			// including those whose lists are empty.
			RefMasters.put("crops", RefMasterCrops);
			RefMasters.put("designation", RefMasterDesignation);
			RefMasters.put("state", RefMasterState);
			RefMasters.put("district", RefMasterDistrict);
			RefMasters.put("model", RefMasterModel);
			RefMasters.put("category", RefMasterCategory);
			RefMasters.put("competitor", RefMasterCompetitor);
			RefMasters.put("lostreasons", RefMasterLostReasons);
			RefMasters.put("enquirysource", RefMasterEnquirySource);
			RefMasters.put("productapplication", RefMasterProductApplication);
			RefMasters.put("division", RefMasterDivision);

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-SmallMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RefMasters;
	}

	/**
	 * Returns one MastersEntity per child with CODE, NAME and SUB_CODE. Because the try wraps the
	 * whole loop, a failing child stops parsing and the rows added before it are returned.
	 */
	public static ArrayList<MastersEntity> DistrictMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "CODE");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "NAME");
				mMastersEntity.sub_code = SoapAPICommonMethods.parseInt(pii, "SUB_CODE");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DistrictMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Reads the same three keys as DistrictMastersParser into the same kind of list, with the same
	 * stop-at-first-failure rule.
	 */
	public static ArrayList<MastersEntity> TehsilMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "CODE");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "NAME");
				mMastersEntity.sub_code = SoapAPICommonMethods.parseInt(pii, "SUB_CODE");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DistrictMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}
	
	/**
	 * Reads m_sys_cd and m_desc only, so sub_code is not set on these entries.
	 */
	public static ArrayList<MastersEntity> ActivityListMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "m_sys_cd");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "m_desc");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-ActivityListMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}
	
	/**
	 * Builds one list entry per enquiry row. enq_id and cust_cd are read as text, while dlr_cd and
	 * f_sys_cd_dse are read as ints. Rows before a failing one are kept.
	 */
	public static ArrayList<EnquiryListEntity> EnquiryListParser(SoapObject soapObject) {

		ArrayList<EnquiryListEntity> RetValue = new ArrayList<EnquiryListEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				EnquiryListEntity mEnquiryListEntity = new EnquiryListEntity();
				mEnquiryListEntity.enq_id = SoapAPICommonMethods.parseString(pii, "enq_id");
				mEnquiryListEntity.enq_dt = SoapAPICommonMethods.parseString(pii, "enq_dt");
				mEnquiryListEntity.cust_nm = SoapAPICommonMethods.parseString(pii, "cust_nm");
				mEnquiryListEntity.village = SoapAPICommonMethods.parseString(pii, "village");
				mEnquiryListEntity.f_item_id = SoapAPICommonMethods.parseString(pii, "f_item_id");
				mEnquiryListEntity.cat = SoapAPICommonMethods.parseString(pii, "cat");
				mEnquiryListEntity.status = SoapAPICommonMethods.parseString(pii, "status");
				mEnquiryListEntity.dlr_cd = SoapAPICommonMethods.parseInt(pii, "dlr_cd");
				mEnquiryListEntity.dealername = SoapAPICommonMethods.parseString(pii, "dealername");
				mEnquiryListEntity.f_sys_cd_dse = SoapAPICommonMethods.parseInt(pii, "f_sys_cd_dse");
				mEnquiryListEntity.cust_cd = SoapAPICommonMethods.parseString(pii, "cust_cd");
				mEnquiryListEntity.dse_name = SoapAPICommonMethods.parseString(pii, "dse_name");
				RetValue.add(mEnquiryListEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-EnquiryListParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}
	
	/**
	 * Uses the upper-case keys M_SYS_CD and M_DISPLAY_NAME, and does not set sub_code.
	 */
	public static ArrayList<MastersEntity> DSEMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "M_SYS_CD");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "M_DISPLAY_NAME");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DSEMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Produces a single enquiry even though it loops over children: each child replaces the
	 * entity, so the last child wins.
	 */
	public static EnquiryEntity EnquiryDetailParser(SoapObject soapObject) {

		// Stays null when the response has no children or when the first child is not a
		// SoapObject, so callers get null rather than an empty entity. With two children where the
		// second fails partway through its fields, the returned entity is the half-filled second
		// one, because it was assigned before its fields were read. If instead the second child's
		// cast fails, the first child's complete entity is returned.
		EnquiryEntity mEnquiryEntity = null;
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				mEnquiryEntity = new EnquiryEntity();
				mEnquiryEntity.cust_cd = SoapAPICommonMethods.parseString(pii, "cust_cd");
				mEnquiryEntity.cust_name = SoapAPICommonMethods.parseString(pii, "cust_name");
				mEnquiryEntity.cust_address = SoapAPICommonMethods.parseString(pii, "cust_address");
				mEnquiryEntity.cust_mobno = SoapAPICommonMethods.parseString(pii, "cust_mobno");
				mEnquiryEntity.cust_contactno = SoapAPICommonMethods.parseString(pii, "cust_contactno");
				mEnquiryEntity.cust_pincode = SoapAPICommonMethods.parseString(pii, "cust_pincode");
				mEnquiryEntity.cust_village = SoapAPICommonMethods.parseString(pii, "cust_village");
				mEnquiryEntity.cust_block_cd = SoapAPICommonMethods.parseInt(pii, "cust_block_cd");
				mEnquiryEntity.cust_dist_cd = SoapAPICommonMethods.parseInt(pii, "cust_dist_cd");
				mEnquiryEntity.cust_state_cd = SoapAPICommonMethods.parseInt(pii, "cust_state_cd");
				mEnquiryEntity.enq_id = SoapAPICommonMethods.parseString(pii, "enq_id");
				mEnquiryEntity.enq_status = SoapAPICommonMethods.parseInt(pii, "enq_status");
				mEnquiryEntity.Landsize = SoapAPICommonMethods.parseString(pii, "Landsize");
				mEnquiryEntity.Crops = SoapAPICommonMethods.parseString(pii, "Crops");
				mEnquiryEntity.Application = SoapAPICommonMethods.parseString(pii, "Application");
				mEnquiryEntity.modelenq = SoapAPICommonMethods.parseInt(pii, "modelenq");
				mEnquiryEntity.qty = SoapAPICommonMethods.parseInt(pii, "qty");
				// Prices and dates are kept as the raw text from the response; only code, count,
				// status and year fields go through parseInt.
				mEnquiryEntity.OfferedPrice = SoapAPICommonMethods.parseString(pii, "OfferedPrice");
				mEnquiryEntity.item_offer_price = SoapAPICommonMethods.parseString(pii, "item_offer_price");
				mEnquiryEntity.m_NextFollowUpOn = SoapAPICommonMethods.parseString(pii, "m_NextFollowUpOn");
				mEnquiryEntity.m_DeliveryOn = SoapAPICommonMethods.parseString(pii, "m_DeliveryOn");
				mEnquiryEntity.m_serialNo = SoapAPICommonMethods.parseString(pii, "m_serialNo");
				mEnquiryEntity.m_BuyingOn = SoapAPICommonMethods.parseString(pii, "m_BuyingOn");
				mEnquiryEntity.m_PaymentMode = SoapAPICommonMethods.parseInt(pii, "m_PaymentMode");
				mEnquiryEntity.m_LostReasonCd = SoapAPICommonMethods.parseInt(pii, "m_LostReasonCd");
				mEnquiryEntity.m_LostReason = SoapAPICommonMethods.parseString(pii, "m_LostReason");
				mEnquiryEntity.m_ModelPurchased = SoapAPICommonMethods.parseString(pii, "m_ModelPurchased");
				mEnquiryEntity.m_Deffer_till = SoapAPICommonMethods.parseString(pii, "m_Deffer_till");
				mEnquiryEntity.f_Company_cd = SoapAPICommonMethods.parseInt(pii, "f_Company_cd");
				mEnquiryEntity.m_MfgYear = SoapAPICommonMethods.parseInt(pii, "m_MfgYear");
				mEnquiryEntity.m_Model = SoapAPICommonMethods.parseString(pii, "m_Model");
				mEnquiryEntity.m_ExpectedPrice = SoapAPICommonMethods.parseString(pii, "m_ExpectedPrice");
				mEnquiryEntity.model_sys_cd = SoapAPICommonMethods.parseString(pii, "model_sys_cd");
				mEnquiryEntity.m_email = SoapAPICommonMethods.parseString(pii, "m_email");
				mEnquiryEntity.f_enq_cat = SoapAPICommonMethods.parseInt(pii, "f_enq_cat");
				mEnquiryEntity.m_enq_dt = SoapAPICommonMethods.parseString(pii, "m_enq_dt");
				mEnquiryEntity.m_LostModelPrice = SoapAPICommonMethods.parseString(pii, "m_LostModelPrice");
				mEnquiryEntity.m_Deffer_reason = SoapAPICommonMethods.parseString(pii, "m_Deffer_reason");
				mEnquiryEntity.subenq_cd = SoapAPICommonMethods.parseString(pii, "subenq_cd");
				mEnquiryEntity.f_sys_cd_dse = SoapAPICommonMethods.parseInt(pii, "f_sys_cd_dse");
				mEnquiryEntity.appln_cd = SoapAPICommonMethods.parseInt(pii, "appln_cd");
				mEnquiryEntity.appln_desc = SoapAPICommonMethods.parseString(pii, "appln_desc");
				mEnquiryEntity.enqsrc = SoapAPICommonMethods.parseString(pii, "enqsrc");
				mEnquiryEntity.enqsrc_cd = SoapAPICommonMethods.parseInt(pii, "enqsrc_cd");
				mEnquiryEntity.m_Open_reason = SoapAPICommonMethods.parseString(pii, "m_Open_reason");
				mEnquiryEntity.m_Booking_Reason = SoapAPICommonMethods.parseString(pii, "m_Booking_Reason");
				mEnquiryEntity.m_Delivery_Reason = SoapAPICommonMethods.parseString(pii, "m_Delivery_Reason");
				mEnquiryEntity.f_sys_cd_model_purchased = SoapAPICommonMethods.parseInt(pii, "f_sys_cd_model_purchased");
				mEnquiryEntity.m_ProposedDeliveryOn = SoapAPICommonMethods.parseString(pii, "m_ProposedDeliveryOn");
				mEnquiryEntity.m_FinalPrice = SoapAPICommonMethods.parseString(pii, "m_FinalPrice");
				mEnquiryEntity.m_LostToCompanyCd = SoapAPICommonMethods.parseInt(pii, "m_LostToCompanyCd");
				mEnquiryEntity.m_planned_BuyingOn = SoapAPICommonMethods.parseString(pii, "m_planned_BuyingOn");
				mEnquiryEntity.m_BookingAmount = SoapAPICommonMethods.parseString(pii, "m_BookingAmount");
				mEnquiryEntity.m_CustExpected_Price = SoapAPICommonMethods.parseString(pii, "m_CustExpected_Price");
				mEnquiryEntity.m_Delivery_price = SoapAPICommonMethods.parseString(pii, "m_Delivery_price");
				mEnquiryEntity.f_sys_cd_dlr = SoapAPICommonMethods.parseInt(pii, "f_sys_cd_dlr");
				mEnquiryEntity.actv_cd = SoapAPICommonMethods.parseInt(pii, "actv_cd");
				mEnquiryEntity.actv_dt = SoapAPICommonMethods.parseString(pii, "actv_dt");
				mEnquiryEntity.m_reg_no = SoapAPICommonMethods.parseString(pii, "m_reg_no");
				mEnquiryEntity.serial_no = SoapAPICommonMethods.parseString(pii, "serial_no");
				mEnquiryEntity.model_delv_cd = SoapAPICommonMethods.parseInt(pii, "model_delv_cd");
				

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-EnquiryDetailParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return mEnquiryEntity;
	}

	/**
	 * Maps the dealer row's m_sys_cd to ref_code, m_dlr_nm to display_name and f_sap_cd to
	 * sub_code. So sub_code here carries a different source field than in the district and tehsil
	 * lists.
	 */
	public static ArrayList<MastersEntity> DealerMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "m_sys_cd");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "m_dlr_nm");
				mMastersEntity.sub_code = SoapAPICommonMethods.parseInt(pii, "f_sap_cd");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DealerMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * The row's code key is stored in ref_cd. Alongside the hot, warm, cold and total open counts,
	 * na_enq and dlr_cd are read for each row.
	 */
	public static ArrayList<StatisticsEntity> StatisticsParser(SoapObject soapObject) {

		ArrayList<StatisticsEntity> RetValue = new ArrayList<StatisticsEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				StatisticsEntity mStatisticsEntity = new StatisticsEntity();
				mStatisticsEntity.name = SoapAPICommonMethods.parseString(pii, "name");
				mStatisticsEntity.ref_cd = SoapAPICommonMethods.parseInt(pii, "code");
				mStatisticsEntity.hot_enq = SoapAPICommonMethods.parseInt(pii, "hot_enq");
				mStatisticsEntity.warm_enq = SoapAPICommonMethods.parseInt(pii, "warm_enq");
				mStatisticsEntity.cold_enq = SoapAPICommonMethods.parseInt(pii, "cold_enq");
				mStatisticsEntity.na_enq = SoapAPICommonMethods.parseInt(pii, "na_enq");
				mStatisticsEntity.tot_open_enq = SoapAPICommonMethods.parseInt(pii, "tot_open_enq");
				mStatisticsEntity.dlr_cd = SoapAPICommonMethods.parseInt(pii, "dlr_cd");
				RetValue.add(mStatisticsEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-StatisticsParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Same shape as DSEMastersParser, but with the lower-case keys m_sys_cd and m_display_name.
	 */
	public static ArrayList<MastersEntity> JDUserMastersParser(SoapObject soapObject) {

		ArrayList<MastersEntity> RetValue = new ArrayList<MastersEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				MastersEntity mMastersEntity = new MastersEntity();
				mMastersEntity.ref_code = SoapAPICommonMethods.parseInt(pii, "m_sys_cd");
				mMastersEntity.display_name = SoapAPICommonMethods.parseString(pii, "m_display_name");
				RetValue.add(mMastersEntity);

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-JDUserMastersParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Groups follow-up rows into four lists keyed Yesterday, Today, Tomorrow and Next7Days,
	 * choosing the list from each row's level text.
	 */
	public static HashMap<String, List<FollowUpEntity>> followUpParser(SoapObject soapObject) {
		// Holds the four map keys in order. Indexes 0 to 3 are paired with the lists in the puts
		// at the end, so changing this order changes which list each key receives.
		List<String> followUpkeys = new ArrayList<String>();
		HashMap<String, List<FollowUpEntity>> followUpLevel = new HashMap<String, List<FollowUpEntity>>();
		List<FollowUpEntity> TodayList = new ArrayList<FollowUpEntity>();
		List<FollowUpEntity> YsdayList = new ArrayList<FollowUpEntity>();
		List<FollowUpEntity> NextSevenList = new ArrayList<FollowUpEntity>();
		List<FollowUpEntity> TomorrowList = new ArrayList<FollowUpEntity>();

		try {

			followUpkeys.add("Yesterday");
			followUpkeys.add("Today");
			followUpkeys.add("Tomorrow");
			followUpkeys.add("Next7Days");

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				FollowUpEntity mFollowUpEntity = new FollowUpEntity();
				// Real rows are flagged true so they can be told apart from the placeholder
				// entries added after the loop, which are flagged false.
				mFollowUpEntity.isDataPresent = true;
				mFollowUpEntity.customer_name = SoapAPICommonMethods.parseString(pii, "customer_name");
				mFollowUpEntity.mobile_no = SoapAPICommonMethods.parseString(pii, "mobile_no");
				mFollowUpEntity.village = SoapAPICommonMethods.parseString(pii, "village");
				mFollowUpEntity.Tehsil = SoapAPICommonMethods.parseString(pii, "Tehsil");
				mFollowUpEntity.model_interested = SoapAPICommonMethods.parseString(pii, "model_interested");
				mFollowUpEntity.days_ago = SoapAPICommonMethods.parseString(pii, "days_ago");
				mFollowUpEntity.enq_id = SoapAPICommonMethods.parseString(pii, "enq_id");
				mFollowUpEntity.remark = SoapAPICommonMethods.parseString(pii, "remark");
				mFollowUpEntity.enq_date = SoapAPICommonMethods.parseString(pii, "enq_date");
				mFollowUpEntity.plan_to_buy = SoapAPICommonMethods.parseString(pii, "plan_to_buy");

				// Level is matched ignoring case, so TODAY, today and Today all go to the today
				// list. For example, ysday goes to the yesterday list, TRMRW to tomorrow and
				// NXTSEVEN to the next-seven list. A row whose level is none of the four codes is
				// built and then dropped.
				if (SoapAPICommonMethods.parseString(pii, "level").equalsIgnoreCase("TODAY")) {

					TodayList.add(mFollowUpEntity);

				} else if (SoapAPICommonMethods.parseString(pii, "level").equalsIgnoreCase("YSDAY")) {

					YsdayList.add(mFollowUpEntity);

				} else if (SoapAPICommonMethods.parseString(pii, "level").equalsIgnoreCase("TRMRW")) {

					TomorrowList.add(mFollowUpEntity);

				} else if (SoapAPICommonMethods.parseString(pii, "level").equalsIgnoreCase("NXTSEVEN")) {

					NextSevenList.add(mFollowUpEntity);

				}

			}

			// Empty groups get a placeholder entry marked as having no data
			if (YsdayList.size() == 0) {
				// After this check and the three below, each of the four lists holds at least one
				// entry, so a map that reaches the puts never carries an empty list.
				FollowUpEntity temp = new FollowUpEntity();
				temp.isDataPresent = false;
				YsdayList.add(temp);
			}

			if (TodayList.size() == 0) {
				FollowUpEntity temp = new FollowUpEntity();
				temp.isDataPresent = false;
				TodayList.add(temp);
			}

			if (TomorrowList.size() == 0) {
				FollowUpEntity temp = new FollowUpEntity();
				temp.isDataPresent = false;
				TomorrowList.add(temp);
			}

			if (NextSevenList.size() == 0) {
				FollowUpEntity temp = new FollowUpEntity();
				temp.isDataPresent = false;
				NextSevenList.add(temp);
			}

			// As in SmallMastersParser, the puts come after the loop, so any exception while
			// reading rows returns an empty map without the four keys.
			followUpLevel.put(followUpkeys.get(0), YsdayList);
			followUpLevel.put(followUpkeys.get(1), TodayList);
			followUpLevel.put(followUpkeys.get(2), TomorrowList);
			followUpLevel.put(followUpkeys.get(3), NextSevenList);

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-StatisticsParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return followUpLevel;
	}

	/**
	 * Returns one result object that every child overwrites, so the last child's status, umsg
	 * text, ref_cd and ref_text win. With no children, the entity comes back as freshly
	 * constructed.
	 */
	public static SaveEnquiryEntity SaveEnquiryParser(SoapObject soapObject) {

		SaveEnquiryEntity mSaveEnquiryEntity = new SaveEnquiryEntity();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				mSaveEnquiryEntity.status = SoapAPICommonMethods.parseInt(pii, "status");
				mSaveEnquiryEntity.msg = SoapAPICommonMethods.parseString(pii, "umsg");
				mSaveEnquiryEntity.ref_cd = SoapAPICommonMethods.parseInt(pii, "ref_cd");
				mSaveEnquiryEntity.ref_text = SoapAPICommonMethods.parseString(pii, "ref_text");

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-SaveEnquiryParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return mSaveEnquiryEntity;
	}

	/**
	 * Each row gives a category name with minday and maxday as ints. Rows are kept in response
	 * order, and those before a failure are returned.
	 */
	public static ArrayList<EnquiryCategoryLogicEntity> EnquiryCategoryLogicParser(SoapObject soapObject) {

		ArrayList<EnquiryCategoryLogicEntity> RetValue = new ArrayList<EnquiryCategoryLogicEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				EnquiryCategoryLogicEntity mEnquiryCategoryLogicEntity = new EnquiryCategoryLogicEntity();
				mEnquiryCategoryLogicEntity.category = SoapAPICommonMethods.parseString(pii, "category");
				mEnquiryCategoryLogicEntity.minday = SoapAPICommonMethods.parseInt(pii, "minday");
				mEnquiryCategoryLogicEntity.maxday = SoapAPICommonMethods.parseInt(pii, "maxday");
				RetValue.add(mEnquiryCategoryLogicEntity);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-EnquiryCategoryLogicParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Fills the same SaveEnquiryEntity type as SaveEnquiryParser but from different keys: msg
	 * instead of umsg, and ref_code into ref_cd. ref_text is not read, and the last child wins.
	 */
	public static SaveEnquiryEntity SaveFollowUpTrailParser(SoapObject soapObject) {

		SaveEnquiryEntity mSaveEnquiryEntity = new SaveEnquiryEntity();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				mSaveEnquiryEntity.status = SoapAPICommonMethods.parseInt(pii, "status");
				mSaveEnquiryEntity.msg = SoapAPICommonMethods.parseString(pii, "msg");
				mSaveEnquiryEntity.ref_cd = SoapAPICommonMethods.parseInt(pii, "ref_code");

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-SaveFollowUpTrailParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return mSaveEnquiryEntity;
	}

	/**
	 * One trail row per child, holding the follower, next follow-up, planned buying date and
	 * remark, all as text. Rows before a failure are kept.
	 */
	public static ArrayList<FollowupRowEntity> GetFollowUpTrailParser(SoapObject soapObject) {

		ArrayList<FollowupRowEntity> RetValue = new ArrayList<FollowupRowEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				FollowupRowEntity mFollowupRowEntity = new FollowupRowEntity();
				mFollowupRowEntity.followed_by = SoapAPICommonMethods.parseString(pii, "followed_by");
				mFollowupRowEntity.m_NextFollowup = SoapAPICommonMethods.parseString(pii, "m_NextFollowup");
				mFollowupRowEntity.m_planned_buyingOn = SoapAPICommonMethods.parseString(pii, "m_planned_buyingOn");
				mFollowupRowEntity.m_Remark = SoapAPICommonMethods.parseString(pii, "m_Remark");
				RetValue.add(mFollowupRowEntity);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-GetFollowUpTrailParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Keeps only the last child's m_current_version and m_allowed_version, both as strings. An
	 * empty response returns the entity as constructed.
	 */
	public static VersionEntity VersionMasterParser(SoapObject soapObject) {

		VersionEntity RetValue = new VersionEntity();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				RetValue.current_version = SoapAPICommonMethods.parseString(pii, "m_current_version");
				RetValue.allowed_version = SoapAPICommonMethods.parseString(pii, "m_allowed_version");

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-VersionMasterParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Same overwrite-per-child shape as SaveEnquiryParser, reading status, u_msg and ref_code into
	 * a GlobalAPIResultEntity.
	 */
	public static GlobalAPIResultEntity SaveDeviceIDParser(SoapObject soapObject) {

		GlobalAPIResultEntity RetValue = new GlobalAPIResultEntity();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				RetValue.status = SoapAPICommonMethods.parseInt(pii, "status");
				RetValue.u_msg = SoapAPICommonMethods.parseString(pii, "u_msg");
				RetValue.ref_code = SoapAPICommonMethods.parseInt(pii, "ref_code");

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-SaveDeviceIDParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	public static ProfileEntity ProfileDetailsParser(SoapObject soapObject) {

		ProfileEntity RetValue = new ProfileEntity();
		try {

			// The loop only decides whether the read happens: with zero children webText is never
			// assigned, and with several children the same value is read each time.
			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				// The HTML text is read from the top-level object, not from its children
				RetValue.webText = SoapAPICommonMethods.parseString(soapObject, "getHTMLDataResult");

			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-ProfileDetailsParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}

	/**
	 * Builds one entry per dealer-and-activity row. m_target is kept as text, while dlr_cd and
	 * actv_cd are ints.
	 */
	public static ArrayList<DailyActivityEntity> DailyActivityParser(SoapObject soapObject) {

		ArrayList<DailyActivityEntity> RetValue = new ArrayList<DailyActivityEntity>();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				DailyActivityEntity mDailyActivityEntity = new DailyActivityEntity();
				mDailyActivityEntity.dlr_cd = SoapAPICommonMethods.parseInt(pii, "dlr_cd");
				mDailyActivityEntity.dlr_nm = SoapAPICommonMethods.parseString(pii, "dlr_nm");
				mDailyActivityEntity.actv_cd = SoapAPICommonMethods.parseInt(pii, "actv_cd");
				mDailyActivityEntity.actv_name = SoapAPICommonMethods.parseString(pii, "actv_name");
				mDailyActivityEntity.m_target = SoapAPICommonMethods.parseString(pii, "m_target");
				RetValue.add(mDailyActivityEntity);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DailyActivityParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return RetValue;
	}
	
	/**
	 * Returns one entity filled from the last child. The p_-prefixed keys p_actv_cd and
	 * p_sys_cd_dlr are mapped onto actv_cd and dlr_cd.
	 */
	public static DailyActivityEntity DailyActualResultParser(SoapObject soapObject) {

		DailyActivityEntity mDailyActivityEntity = new DailyActivityEntity();
		try {

			for (int i = 0; i < soapObject.getPropertyCount(); i++) {

				SoapObject pii = (SoapObject) soapObject.getProperty(i);
				mDailyActivityEntity.status = SoapAPICommonMethods.parseInt(pii, "status");
				mDailyActivityEntity.msg = SoapAPICommonMethods.parseString(pii, "msg");
				mDailyActivityEntity.refcode = SoapAPICommonMethods.parseString(pii, "refcode");
				mDailyActivityEntity.actv_cd = SoapAPICommonMethods.parseInt(pii, "p_actv_cd");
				mDailyActivityEntity.dlr_cd = SoapAPICommonMethods.parseInt(pii, "p_sys_cd_dlr");
				// p_fordate goes through staticUtilsMethods.dateFormatAsPerDealerDost before it is
				// stored, so todays_date holds that method's output rather than the raw text. A
				// failure there ends the loop, and the fields already set on the entity are kept.
				mDailyActivityEntity.todays_date = staticUtilsMethods.dateFormatAsPerDealerDost(SoapAPICommonMethods.parseString(pii, "p_fordate"));
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("SoapParsers-DailyActivityParser() " + staticUtilsMethods.getStackTrace(e));
		}
		return mDailyActivityEntity;
	}

}

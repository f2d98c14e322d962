/*
 * Gives the shape of the paginated unlock-record reply that HDLUnlockRecordFragment parses and
 * passes to its adapter. Unlike VisitorRecord, ResponseData here is a single object, the user ids
 * and SecretCode are strings, and each page item also carries a Date.
 */
package com.vallavel.video.manager;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecordPage {

	public String StateCode;
	public String ResponseVersion;
	public String ErrorInfo;
	/**
	 * Built eagerly, so a reply that never assigns it still yields a non-null object with zeroed
	 * counters and an empty PageData.
	 */
	public ResponseDataClass ResponseData = new ResponseDataClass();
	public class ResponseDataClass{
		public String MainUserId;
		public String UserId;
		public String UserType;
		/**
		 * These counters describe the page that was returned. The fragment always asks for page 1
		 * with a size of 100.
		 */
		public int TotalCount;
		public int PageIndex;
		public int PageSize;
		public int TotalPages;
		public boolean HasPreviousPage;
		public boolean HasNextPage;
		public String Account;
		public String Token;
		public String SecretCode;
		public List<PageDataClass> PageData = new ArrayList<>();
		public class PageDataClass{
			public int Id;
			public String SecretCode;
			public String Title;
			public String ValidStartTime;
			public String ValidEndTime;
			public int UnlockSecretCodeID;
			public int UnlockCounter;
			public int MaxAvailableTimes;
			public int Year;
			public String Day;
			public List<String> TimeStr;
			public String CreatedOnUtc;
			public String Content;
			public boolean IsUserPwd;
			public boolean PwdIsVaid;
			public String Date;
		}
		public String DeviceName;
		public String DeviceLocalDirectory;
		public boolean IsAllVisionRoomBind;
		public String AllVisionRegisterDevUserNameGuid;
		public boolean IsProxyAllVisionRegister;
	}
	
}

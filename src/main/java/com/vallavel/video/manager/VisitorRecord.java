/*
 * Gives the fields a JSON reply is deserialized into. Besides StateCode and ErrorInfo, the reply
 * holds a list of per-device entries, each with its own paging counters and a nested list of page
 * items. DoorbellListDialog builds one row per ResponseData entry, labelled with its DeviceName.
 */
package com.vallavel.video.manager;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecord {
	public String StateCode;
	public String ResponseVersion;
	public String ErrorInfo;
	/**
	 * The list starts empty, so a reply that never assigns it yields zero devices instead of null.
	 */
	public List<ResponseDataClass> ResponseData = new ArrayList<>();
	public class ResponseDataClass{
		public boolean IsAllVisionRoomBind;
		public int VillageID;
		public int MainUserId;
		public int UserId;
		public int UserType;
		public String LocalDirectory;
		public String DeviceLocalDirectory;
		public String DeviceName;
		public int TotalCount;
		public int PageIndex;
		public int PageSize;
		public int TotalPages;
		public boolean HasPreviousPage;
		public boolean HasNextPage;
		public String AppDigest;
		public String DevDigest;
		public String VillageName;
		public String Account;
		public String Token;
		public boolean IsProxyAllVisionRegister;
		public boolean IsOnline;
		/**
		 * Starts empty like ResponseData, so code reading it sees an empty list when nothing is
		 * assigned.
		 */
		public List<PageDataClass> PageData = new ArrayList<>();
		public class PageDataClass{
			public int Id;
			public int SecretCode;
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
		}
	}
}

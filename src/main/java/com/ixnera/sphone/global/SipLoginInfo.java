/*
 * Holds SIP login fields (user name, uuid, tenant code, server) in one shared instance that starts
 * with preset values. The setters write to that shared instance rather than this, so they change
 * what getInstance returns.
 */
package com.ixnera.sphone.global;

public class SipLoginInfo {
	private static final String Sip_file_name = "SipInfo";    //标识文件名称
	private String mUserName="123";
	private String mUUID="YOUR_UUID";
	private String mTenantCode="T0005";
	private String mThttpServcer="sip-server.example";
	
	private static SipLoginInfo instance;  
	
	public SipLoginInfo(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static SipLoginInfo getInstance() { // 对外提供获取实例的方法
		
		if(instance!=null)
			return instance;
		
		instance=new SipLoginInfo();    //先将实例化。
		return instance;
		
	}
	
	
	public String getUUID() {
		return this.mUUID;
	}



	public String getUserName() {
		return this.mUserName;
	}
	
	public String getTenantCode() {
		return this.mTenantCode;
	}
	
	public String getThttpServcer() {
		return this.mThttpServcer;
	}
	
	
	public void setUserName(String UserName) {
		instance.mUserName=UserName;
	}
	
	public  void setUUID(String UUID) {
		instance.mUUID=UUID;
	}
	
	public void setTenantCode(String TenantCode) {
		instance.mTenantCode=TenantCode;
	}
	
	
	
	public void SetThttpServcer(String pThttpServcer) {
		instance.mThttpServcer=pThttpServcer;
	}
	
}

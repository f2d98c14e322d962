/* Stand-in for the SIP SDK's address-field type that SipCoreManager.newOutgoingCall takes: text = the SIP
 * address to call, plus the name to show for it (no real SIP stack here). */
package com.sipphone.sdk;

public interface AddressType {

	CharSequence getText();

	void setDisplayedName(String displayedName);

	String getDisplayedName();
}

/* Stand-in for the VoIP core's Reason: why a call or a registration ended (no real SIP stack here). */
package org.linphone.core;

public enum Reason {
	None, Declined, NotFound, Media, BadCredentials, Unauthorized, IOError
}

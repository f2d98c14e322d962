package com.vallavel.video.fragment;

/**
 * Shows received household calls in an expandable list, as HDLMissedCallsFragment does missed ones.
 */
public class HDLCallRecoedFragment extends HDLMissedCallsFragment {

	@Override
	protected String recordPath() {
		// This is the record path read here in place of the missed-calls one.
		return "ReceivedHouseholdsCallRecord";
	}
}

/* Stand-in for the camera cloud SDK's BaseException: the checked error its calls throw (no cloud here). */
package com.videogo.exception;

public class BaseException extends Exception {

	public BaseException(String message) {
		super(message);
	}
}

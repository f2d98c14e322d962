/*
 * Declares an empty class with no fields or methods.
 */
package com.vallavel.util;

public class StatusBarUtil {

}

/* Stand-in for the camera cloud SDK demo's camera list adapter: the type only (nothing calls it). */
package com.videogo.ui.cameralist;

public class EZCameraListAdapter {
}

/*
 * Stand-in for the DragonSDK channel SDK (not served): the settings that init takes.
 */
package com.brinevia.sdk.pojo;

public class InitParam {
	public String channel;
	public String subChannel;
}

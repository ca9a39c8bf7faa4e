package com.plugin.unitymsg;

import com.unity3d.player.UnityPlayer;

/**
 * Sends a result to a method of a game object in Unity.
 */
public class PluginUnityMsg {

	public static void SendUnityMessage(String obj, String method, String msg) {
		UnityPlayer.UnitySendMessage(obj, method, msg);
	}
}

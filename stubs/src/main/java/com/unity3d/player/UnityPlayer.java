/*
 * Stand-in for Unity's player (com.unity3d.player.UnityPlayer), which the game engine supplies.
 * It only prints each message that the plug-in sends to a game object.
 */
package com.unity3d.player;

public class UnityPlayer {

	public static void UnitySendMessage(String obj, String method, String msg) {
		System.out.println("UnitySendMessage: " + obj + "." + method + "(" + msg + ")");
	}
}

/*
 * Stand-in for the channel SDK's exit dialog listener (sign-in and billing service, not rebuilt
 * here).
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {

	void onGameExit();
}

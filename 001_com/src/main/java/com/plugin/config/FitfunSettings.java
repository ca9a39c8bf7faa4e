package com.plugin.config;

/**
 * Holds the login target: the game object and method that get the login result.
 */
public class FitfunSettings {
	private static final FitfunSettings instance = new FitfunSettings();
	private String loginStates;
	private String loginStates1;

	public static FitfunSettings getInstance() {
		return instance;
	}

	public String getLoginStates() {
		return loginStates;
	}

	public void setLoginStates(String loginStates) {
		this.loginStates = loginStates;
	}

	public String getLoginStates1() {
		return loginStates1;
	}

	public void setLoginStates1(String loginStates1) {
		this.loginStates1 = loginStates1;
	}
}

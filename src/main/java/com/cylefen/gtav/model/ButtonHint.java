package com.cylefen.gtav.model;

/**
 * A cheat: string resource names of its description and of its Xbox and PlayStation codes.
 */
public class ButtonHint {

	private String titleKey;
	private String xboxCodeKey;
	private String playstationCodeKey;

	public ButtonHint(String titleKey, String xboxCodeKey, String playstationCodeKey) {
		this.titleKey = titleKey;
		this.xboxCodeKey = xboxCodeKey;
		this.playstationCodeKey = playstationCodeKey;
	}

	public String getTitleKey() {
		return titleKey;
	}

	public String getXboxCodeKey() {
		return xboxCodeKey;
	}

	public String getPlaystationCodeKey() {
		return playstationCodeKey;
	}

}

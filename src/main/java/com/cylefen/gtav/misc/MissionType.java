package com.cylefen.gtav.misc;

/**
 * Passed by name to MissionDetails, which reads story or stranger tables by it.
 */
public enum MissionType {
	STORY, STRANGER
}

package com.cylefen.gtav.misc;

/**
 * The collectible maps. Each has its own table; the name is passed as the "whichOne" argument.
 */
public enum CollectibleCategory {
	NUCLEAR, LETTER, SPACESHIP, STUNTJUMPS, UTBF, KNIFEFLIGHT, SUBMARINE
}

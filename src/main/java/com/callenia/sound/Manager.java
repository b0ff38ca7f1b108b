/*
 * Returns a new Player each time; both arguments go unused.
 */
package com.callenia.sound;

import java.io.InputStream;

public class Manager {

	public static Player createPlayer(InputStream is, String type) {

		Player player = new Player();

		return player;

	}
}

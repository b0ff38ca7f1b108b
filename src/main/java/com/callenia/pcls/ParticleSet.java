/*
 * Keeps a list of particles and adds bursts to it that all start at one point and time, each with
 * a random velocity and a color picked by its index.
 */
package com.callenia.pcls;

import java.util.ArrayList;

public class ParticleSet {
	public ArrayList<Particle> particleSet = new ArrayList<Particle>(500);

	public ParticleSet() {
	}

	/**
	 * 
	 * @param num
	 *            粒子的数目
	 * @param BASE_X
	 *            焰火x的位置
	 * @param BASE_Y
	 *            焰火y的位置
	 * @param startTime
	 */
	public void addParticle(int num, int BASE_X, int BASE_Y, long startTime) {
		for (int i = 0; i < num; i++) {
			int color = getColor(i);
			int r = 1;
			// Vertical speed lies in [-30, -20) and horizontal speed in (-10, 10].
			double ver_v = -30 + 10 * Math.random();
			double hor_v = 10 - 20 * Math.random();
			Particle p = new Particle(color, r, ver_v, hor_v, BASE_X, BASE_Y,
					startTime);
			particleSet.add(p);

		}
	}

	public void removeAllParticle() {
		// Swaps in a new list with the same initial capacity rather than clearing the old one.
		particleSet = new ArrayList<Particle>(500);
	}

	public int getColor(int number) {
		int color = 0xFFFFFF;
		// For a non-negative number the remainder is 0 to 3, so indexes cycle two white then two
		// gray. A negative number can reach the red default.
		switch (number % 4) {
		case 0:
			color = 0xFFFFFFFF;
			break;
		case 1:
			color = 0xffffffff;
			break;
		case 2:
			color = 0xFF888888;
			break;
		case 3:
			color = 0xFF888888;
			break;
		default:
			color = 0xFFFF0000;
			break;
		}
		return color;
	}
}

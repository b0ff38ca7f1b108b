/*
 * Holds one particle's color, radius, velocities and current position, plus the start position and
 * start time it was launched with.
 */
package com.callenia.pcls;

public class Particle {
    public int  r, color;
    public int x, y;
    public int startX, startY;
    public double hor_v,ver_v;
    public long startTime;

    public Particle(int color, int r, double ver_v, double hor_v, int x, int y, long startTime) {
        this.color = color;
        this.r = r;
        this.ver_v = ver_v;
        this.hor_v = hor_v;
        startX = x;
        startY = y;
        this.x=x;
        this.y=y;
        this.startTime = startTime;
    }

}

/*
 * Holds an x, y coordinate pair with an action code; the no-argument constructor sets all three to
 * zero.
 */
package com.melmerio.trans.api.struct;

public class TCpoint {
    public int				        x;
    public int 					    y;
    public int                      action;

    public TCpoint(int x,int y,int action)
    {
    	this.x = x;
    	this.y = y;
    	this.action = action;
    }
    
    public TCpoint()
    {
    	x = 0;
    	y = 0;
    	action = 0;
    }
}

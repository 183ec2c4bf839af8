/*
 * Base class for drawable effects that keep a start time and an interval; subclasses such as
 * TextEffect implement draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//
// The effect base class.
//

public abstract class Effect {
	public int startTime;
	public int interval;

	public Effect(int startTime, int interval)
	{
		this.startTime = startTime;
		this.interval = interval;
	}
	
	public final long getStartTime()
	{
		return startTime;
	}

	public abstract boolean draw( final Graphics g, final boolean forceRedraw );
}

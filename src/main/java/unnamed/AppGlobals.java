/*
 * Holds a static ApplicationMidlet reference that TextEffect reads for screen size.
 */
package unnamed;

import Application.ApplicationMidlet;

public final class AppGlobals {
	public static ApplicationMidlet app;
}

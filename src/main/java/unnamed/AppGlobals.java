package unnamed;

import Application.ApplicationMidlet;

import java.util.Random;

public final class AppGlobals {
	public static ApplicationMidlet app;

	static {
		new Random();
	}
}

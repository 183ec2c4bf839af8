package unnamed;

/**
 * Lets callers poll whether an object can be used yet.
 */
public interface Readiness
{
	/**
	 * Returns true if the object is ready for use.
	 */
	public abstract boolean isReady();
}

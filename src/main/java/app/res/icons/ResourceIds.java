/*
 * Holds three fixed int constants that other code reads as resource identifiers.
 */
package app.res.icons;

/**
 * Resource identifiers.
 */
public final class ResourceIds {

	public final static int firstIconId = 2131230941;

	public final static int secondIconId = 2131231236;

	public final static int thirdIconId = 2131231367;
}

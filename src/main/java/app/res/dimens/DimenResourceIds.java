/*
 * Holds four fixed int constants that other code reads as resource identifiers; nothing here
 * derives or changes them.
 */
package app.res.dimens;

/**
 * Resource identifiers.
 */
public final class DimenResourceIds {

	public final static int firstDimenId = 2131165311;

	public final static int secondDimenId = 2131165329;

	public final static int thirdDimenId = 2131165331;

	public final static int fourthDimenId = 2131165447;
}

/*
 * Holds four fixed int constants that other code reads as resource identifiers; none of them are
 * computed here.
 */
package app.res.images;

/**
 * Resource identifiers.
 */
public final class ImageResourceIds {

	public final static int firstImageId = 2131231192;

	public final static int secondImageId = 2131231193;

	public final static int thirdImageId = 2131231305;

	public final static int fourthImageId = 2131231306;
}

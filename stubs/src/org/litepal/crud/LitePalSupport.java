/*
 * Stand-in for LitePal (org.litepal.guolindev:core, not served by Maven Central): the base class
 * of the models that LitePal stores, one table a class.
 */
package org.litepal.crud;

public class LitePalSupport {
}

/*
 * Declares an empty final class with no members.
 */
package app.expression.download;

public final class LoadingStateMap {

}

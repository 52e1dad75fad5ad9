/*
 * Wraps a failure in reading the content server, keeping its cause.
 */
package luki.base;

/** A request to the content server that failed. */
public class AppException extends Exception {

	public AppException(Throwable cause) {
		super(cause);
	}
}

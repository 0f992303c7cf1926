/*
 * Platform hook that reports whether a network connection is up. G.networkUtils holds the
 * launcher's instance.
 */
package sk.garnorio.games.fruitpokerii.utils;

public interface NetworkUtils {

	boolean isConnectedToNetwork();
}

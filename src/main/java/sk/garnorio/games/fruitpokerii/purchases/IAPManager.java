/*
 * Declares an empty class; it has no fields or methods.
 */
package sk.garnorio.games.fruitpokerii.purchases;

public class IAPManager {
}

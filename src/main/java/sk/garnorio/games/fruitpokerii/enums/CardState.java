/*
 * Lists the display states a card can be in.
 */
package sk.garnorio.games.fruitpokerii.enums;

public enum CardState {
    NORMAL,
    HELD,
    WIN
}

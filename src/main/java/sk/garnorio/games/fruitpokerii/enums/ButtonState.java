/*
 * Lists the possible states of a button.
 */
package sk.garnorio.games.fruitpokerii.enums;

public enum ButtonState {
    NORMAL,
    OFF,
    DOWN,
    FREEZ
}

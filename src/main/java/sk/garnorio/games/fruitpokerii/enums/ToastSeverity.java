/*
 * Lists the severity levels a toast can have.
 */
package sk.garnorio.games.fruitpokerii.enums;

public enum ToastSeverity {
    INFO,
    WARN
}

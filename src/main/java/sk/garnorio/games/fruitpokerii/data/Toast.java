package sk.garnorio.games.fruitpokerii.data;

import sk.garnorio.games.fruitpokerii.enums.ToastSeverity;

/**
 * One in-game message, shown by ToastUtils.show in the colour of its severity.
 */
public class Toast {

	public final ToastSeverity severity;
	public final String text;

	public Toast(ToastSeverity severity, String text) {
		this.severity = severity;
		this.text = text;
	}
}

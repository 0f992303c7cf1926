/*
 * Tracks which of the five card slots are held, and counts the held and not-held slots.
 */
package sk.garnorio.games.fruitpokerii.data;

public class HeldInfo {
	/** held state of each card */
	public boolean[] heldInfo = new boolean[] { false, false, false, false, false };

	public void unholdAll() {
		for (int i = 0; i < heldInfo.length; i++) {
			heldInfo[i] = false;
		}
	}

	public int getHeldCount() {
		int count = 0;
		for (boolean isHeld : heldInfo) {
			if (isHeld) {
				count++;
			}
		}
		return count;
	}
	
	public int getNotHeldCount() {
		return heldInfo.length - getHeldCount();
	}

	public void setHeld(int index, boolean value) {
		// An index outside 0–4 is ignored silently.
		if (index >= 0 && index < heldInfo.length) {
			heldInfo[index] = value;
		}
	}
}

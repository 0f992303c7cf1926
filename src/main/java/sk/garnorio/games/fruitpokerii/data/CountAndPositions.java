/*
 * Holds a count together with an array of positions, both public.
 */
package sk.garnorio.games.fruitpokerii.data;

class CountAndPositions {
	public int count;
	public Integer[] positions;

	public CountAndPositions(int count, Integer[] positions) {
		this.count = count;
		this.positions = positions;
	}
}

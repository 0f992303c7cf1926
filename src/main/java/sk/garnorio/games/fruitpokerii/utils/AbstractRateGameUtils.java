package sk.garnorio.games.fruitpokerii.utils;

/**
 * Opens store pages; the platform launcher supplies the implementation.
 */
public abstract class AbstractRateGameUtils {

	/** Opens this game's store listing, where the player can rate it. */
	public abstract void showRateGame();

	/** Opens the maker's store page. */
	public abstract void showCasinoGame();
}

/*
 * Defines the card symbols. Each carries a card count, a paytable index, three texture assets and
 * a display name. The texture getters fetch each asset by name from G.game.manager. Three static
 * sets group the symbols for callers.
 */
package sk.garnorio.games.fruitpokerii.enums;

import com.badlogic.gdx.graphics.Texture;

import java.util.EnumSet;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.Rand;

public enum Symbol {
    /**
     * Constructor order: card count, paytable index, main asset, 24 asset, last asset, name.
     */
    DIAMOND(48, 1, Asset.gfx_symbol_diamond, Asset.gfx_symbol_diamond_24, Asset.gfx_last_diamond, "Diamond"),
    CHERRY(10, 2, Asset.gfx_symbol_cherry, Asset.gfx_symbol_cherry_24, Asset.gfx_last_cherry, "Cherry"),
    LEMON(19, 3, Asset.gfx_symbol_lemon, Asset.gfx_symbol_lemon_24, Asset.gfx_last_lemon, "Lemon"),
    PLUM(19, 4, Asset.gfx_symbol_plum, Asset.gfx_symbol_plum_24, Asset.gfx_last_plum, "Plum"),
    MELON(16, 5, Asset.gfx_symbol_melon, Asset.gfx_symbol_melon_24, Asset.gfx_last_melon, "Melon"),
    BELL(16, 6, Asset.gfx_symbol_bell, Asset.gfx_symbol_bell_24, Asset.gfx_last_bell, "Bell"),
    BAR(10, 7, Asset.gfx_symbol_bar, Asset.gfx_symbol_bar_24, Asset.gfx_last_bar, "Bar"),
    JOKER(1, 8, Asset.gfx_symbol_joker, Asset.gfx_symbol_joker_24, Asset.gfx_last_joker, "Joker");

    /**
     * Leaves out JOKER, which WinMatrix pays only as a single card.
     */
    public static EnumSet<Symbol> symbolsInPaytable = EnumSet.of(DIAMOND, CHERRY, LEMON, PLUM, MELON, BELL, BAR);

    /**
     * JOKER belongs to both this set and lowSymbols.
     */
    public static EnumSet<Symbol> highSymbols = EnumSet.of(LEMON, PLUM, MELON, BELL, BAR, JOKER);

    public static EnumSet<Symbol> lowSymbols = EnumSet.of(DIAMOND, CHERRY, JOKER);

    private int cardsCount;
    private int paytableIndex;
    private Asset asset;
    private Asset asset24;
    private Asset assetLast;
    private String nameCamelCase;

    Symbol(int cardsCount, int paytableIndex, Asset asset, Asset asset24, Asset assetLast, String nameCamelCase) {
        this.cardsCount = cardsCount;
        this.paytableIndex = paytableIndex;
        this.asset = asset;
        this.asset24 = asset24;
        this.assetLast = assetLast;
        this.nameCamelCase = nameCamelCase;
    }

    /**
     * Chooses among all eight values with equal odds, ignoring cardsCount.
     */
    public static Symbol random() {
        int random = Rand.random.nextInt(Symbol.values().length);
        return Symbol.values()[random];
    }

    /**
     * When DebugHelper.cardsPackageModified is set, PLUM reports 300 instead of 19. Every other
     * symbol keeps its constructor value.
     */
    public int getCardsCount() {
        if (DebugHelper.cardsPackageModified)
            switch (this) {
                case PLUM:
                    return 300;
            }

        return cardsCount;
    }

    public int getPaytableIndex() {
        return paytableIndex;
    }

    public Asset getAsset() {
        return asset;
    }

    public Asset getAsset24() {
        return asset24;
    }

    public Asset getAssetLast() {
        return assetLast;
    }

    public Texture getTexture() {
        return G.game.manager.get(asset.getName());
    }

    public Texture getTexture24() {
        return G.game.manager.get(asset24.getName());
    }

    public Texture getTextureLast() {
        return G.game.manager.get(assetLast.getName());
    }

    public String getNameCamelCase() {
        return nameCamelCase;
    }
}

package sk.garnorio.games.fruitpokerii.enums;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Arrays;
import java.util.List;

/**
 * Every asset the game loads. The prefix of a name is its folder under assets/ and its kind: gfx_
 * textures (png), mfx_ sounds and aud_ music (wav), fnt_ fonts (fnt). For example gfx_card_back is
 * "gfx/card_back.png".
 */
public enum Asset {
    // fonts
    fnt_lilita_32_shadow_1,

    // music
    aud_gamble_super_lucky, aud_gamble_wait_1, aud_gamble_wait_2, aud_gamble_wait_3, aud_gamble_wait_4,
    aud_gamble_wait_5, aud_win7, aud_win8, aud_win9,

    // sounds
    mfx_cards_move, mfx_cards_shuffle, mfx_cherry_bonus_1, mfx_click, mfx_coin1, mfx_hold, mfx_poker_bonus,
    mfx_unhold, mfx_card1, mfx_card2, mfx_card3, mfx_card4, mfx_card5, mfx_win1, mfx_win2, mfx_win3, mfx_win4,
    mfx_win5, mfx_win6, mfx_win7, mfx_win8, mfx_win9,

    // backgrounds and dialogs
    gfx_background, gfx_background_play, gfx_background_gamble, gfx_black, gfx_warning_banner, gfx_dialog_bets,
    gfx_dialog_rate, gfx_dialog_settings, gfx_dialog_store, gfx_dialog_wallet, gfx_dialog_btn_bg,
    gfx_dialog_purchased, gfx_settings_on, gfx_settings_off, gfx_settings_slow, gfx_settings_normal,
    gfx_settings_fast,

    // buttons of the panels
    gfx_button_normal, gfx_button_down, gfx_button_off,

    // bonuses
    gfx_bonus_bulb_off, gfx_bonus_bulb_on, gfx_bonus_mark, gfx_bonus_cherry_off, gfx_bonus_cherry_on,
    gfx_bonus_plum_off, gfx_bonus_plum_on, gfx_bonus_melon_off, gfx_bonus_melon_on, gfx_bonus_bell_off,
    gfx_bonus_bell_on,

    // cards
    gfx_card_back, gfx_card_blank, gfx_card_small, gfx_tab_held, gfx_tab_win, gfx_question_mark, gfx_white_star,
    gfx_mini_star, gfx_letter_p, gfx_letter_o, gfx_letter_k, gfx_letter_e, gfx_letter_r,
    gfx_symbol_diamond, gfx_symbol_cherry, gfx_symbol_lemon, gfx_symbol_plum, gfx_symbol_melon, gfx_symbol_bell,
    gfx_symbol_bar, gfx_symbol_joker, gfx_symbol_diamond_24, gfx_symbol_cherry_24, gfx_symbol_lemon_24,
    gfx_symbol_plum_24, gfx_symbol_melon_24, gfx_symbol_bell_24, gfx_symbol_bar_24, gfx_symbol_joker_24,

    // gamble
    gfx_last_diamond, gfx_last_cherry, gfx_last_lemon, gfx_last_plum, gfx_last_melon, gfx_last_bell,
    gfx_last_bar, gfx_last_joker, gfx_last_question, gfx_double_or_nothing_bg_big, gfx_double_or_nothing_cell,

    // paytable and boxes
    gfx_paytable_diamond, gfx_paytable_cherry, gfx_paytable_lemon, gfx_paytable_plum, gfx_paytable_melon,
    gfx_paytable_bell, gfx_paytable_bar, gfx_paytable_bg_chance_1, gfx_paytable_bg_chance_2,
    gfx_paytable_bg_chance_3, gfx_paytable_winbox, gfx_win_arrow, gfx_credit_red_bg, gfx_credit_red_bg_2;

    /** Deal sounds of the five card positions, read by index 0..4. */
    public static final List<Asset> mfxCard = Arrays.asList(mfx_card1, mfx_card2, mfx_card3, mfx_card4, mfx_card5);

    /** Win sounds 1..9, read by their number; index 0 holds none. */
    public static final List<Asset> mfxWins = Arrays.asList(null, mfx_win1, mfx_win2, mfx_win3, mfx_win4, mfx_win5,
            mfx_win6, mfx_win7, mfx_win8, mfx_win9);

    private static TextureParameter linear;

    public String getName() {
        String folder = name().substring(0, 3);
        String file = name().substring(4);
        if (folder.equals("gfx")) return "gfx/" + file + ".png";
        if (folder.equals("fnt")) return "fnt/" + file + ".fnt";
        return folder + "/" + file + ".wav";
    }

    public Class<?> getType() {
        switch (name().substring(0, 3)) {
            case "gfx": return Texture.class;
            case "fnt": return BitmapFont.class;
            case "aud": return Music.class;
            default: return Sound.class;
        }
    }

    /**
     * Textures are filtered linearly, like the loading screen's; other assets take the loader's
     * defaults (null).
     */
    @SuppressWarnings("rawtypes")
    public AssetLoaderParameters getParams() {
        if (getType() != Texture.class) {
            return null;
        }
        if (linear == null) {
            linear = new TextureParameter();
            linear.minFilter = TextureFilter.Linear;
            linear.magFilter = TextureFilter.Linear;
        }
        return linear;
    }
}

/*
 * Holds every actor of the game screen in static fields, so any class can reach them; for example,
 * the button actions call OM.buttonsPanelGamble.allToOff(). getAll builds all the objects and
 * hands the screen the list to add. The fields stay null until getAll runs, and after each call
 * they point at the newest screen's objects. The button actions read these fields only when
 * touched, so the order of construction inside getAll does not matter to them.
 */
package sk.garnorio.games.fruitpokerii.objects;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;
import java.util.List;

import sk.garnorio.games.fruitpokerii.objects.bg.Background;
import sk.garnorio.games.fruitpokerii.objects.bg.BackgroundGamble;
import sk.garnorio.games.fruitpokerii.objects.bg.BackgroundPlay;
import sk.garnorio.games.fruitpokerii.objects.bg.ToastHolder;
import sk.garnorio.games.fruitpokerii.objects.bonus.CherryBonus;
import sk.garnorio.games.fruitpokerii.objects.bonus.PokerBonus;
import sk.garnorio.games.fruitpokerii.objects.box.BetBox;
import sk.garnorio.games.fruitpokerii.objects.box.CreditBox;
import sk.garnorio.games.fruitpokerii.objects.box.DoubleOrZero;
import sk.garnorio.games.fruitpokerii.objects.box.InfoText;
import sk.garnorio.games.fruitpokerii.objects.box.LastDealtCards;
import sk.garnorio.games.fruitpokerii.objects.box.Remaining;
import sk.garnorio.games.fruitpokerii.objects.buttons.ButtonsPanelGamble;
import sk.garnorio.games.fruitpokerii.objects.buttons.ButtonsPanelPlay;
import sk.garnorio.games.fruitpokerii.objects.cards.Cards;
import sk.garnorio.games.fruitpokerii.objects.cardsLeft.CardsLeft;
import sk.garnorio.games.fruitpokerii.objects.dialogs.DialogBet;
import sk.garnorio.games.fruitpokerii.objects.dialogs.ProcessingDialog;
import sk.garnorio.games.fruitpokerii.objects.dialogs.RateDialog;
import sk.garnorio.games.fruitpokerii.objects.dialogs.SettingsDialog;
import sk.garnorio.games.fruitpokerii.objects.dialogs.StoreDialog;
import sk.garnorio.games.fruitpokerii.objects.dialogs.WalletDialog;
import sk.garnorio.games.fruitpokerii.objects.dialogs.WarningDialog;
import sk.garnorio.games.fruitpokerii.objects.freecoins.FreeCoins;
import sk.garnorio.games.fruitpokerii.objects.paytable.Paytable;
import sk.garnorio.games.fruitpokerii.objects.title.TitleStars;

/**
 * Objects manager: the game screen's objects, reachable from everywhere.
 */
public class OM {

	/** Runs the game's action sequences; it draws nothing. */
	public static Actor actionRunner;

	/**
	 * Play and gamble counterparts share places: paytable and remaining both sit at (8, 920),
	 * cherryBonus and lastDealtCards at (8, 735), and pokerBonus and doubleOrZero at (272, 735).
	 * Remaining is the gamble help shown in place of the paytable.
	 */
	public static Background background;
	public static BackgroundPlay backgroundPlay;
	public static BackgroundGamble backgroundGamble;
	public static TitleStars titleStars;
	public static Paytable paytable;
	public static Remaining remaining;
	public static CardsLeft cardsLeft;
	public static CherryBonus cherryBonus;
	public static PokerBonus pokerBonus;
	public static LastDealtCards lastDealtCards;
	public static DoubleOrZero doubleOrZero;
	public static Cards cards;
	public static InfoText infoText;
	public static CreditBox creditBox;
	public static BetBox betBox;
	public static ButtonsPanelPlay buttonsPanelPlay;
	public static ButtonsPanelGamble buttonsPanelGamble;
	public static FreeCoins freeCoins;

	/**
	 * The dialogs come after the game objects in getAll's list, so they are drawn over the panels.
	 */
	public static WarningDialog warningDialog;
	public static RateDialog dialogRate;
	public static SettingsDialog dialogSettings;
	public static StoreDialog dialogStore;
	public static WalletDialog dialogWallet;
	public static DialogBet dialogBet;
	public static ProcessingDialog processingDialog;
	public static ToastHolder toastHolder;

	/**
	 * Creates every object anew from the loaded assets and returns them in drawing order, the
	 * backgrounds first and the toasts last. Called once by each game screen.
	 */
	public static List<Actor> getAll() {
		// Objects such as Remaining and the button panels take textures from G.game.manager and
		// text from BitmapText.builder, and Remaining also reads Data.data.cardsPackage. All of
		// these must be ready before this call.
		toastHolder = new ToastHolder();
		// A bare Actor: once it is in the list the stage updates it, so actions added to it run,
		// while it draws nothing.
		actionRunner = new Actor();

		background = new Background();
		backgroundPlay = new BackgroundPlay(1);
		backgroundGamble = new BackgroundGamble(2);
		titleStars = new TitleStars(0, 1160);
		paytable = new Paytable(8, 920);
		remaining = new Remaining(8, 920);
		cardsLeft = new CardsLeft(552, 920);
		cherryBonus = new CherryBonus(8, 735);
		pokerBonus = new PokerBonus(272, 735);
		lastDealtCards = new LastDealtCards(8, 735);
		doubleOrZero = new DoubleOrZero(272, 735);
		cards = new Cards(0, 510);
		infoText = new InfoText(375, 472);
		creditBox = new CreditBox(8, 400);
		betBox = new BetBox(450, 400);
		buttonsPanelPlay = new ButtonsPanelPlay();
		buttonsPanelGamble = new ButtonsPanelGamble();
		freeCoins = new FreeCoins(392, 1190);

		warningDialog = new WarningDialog();
		dialogRate = new RateDialog();
		dialogSettings = new SettingsDialog();
		dialogStore = new StoreDialog();
		dialogWallet = new WalletDialog();
		dialogBet = new DialogBet();
		processingDialog = new ProcessingDialog();

		// When the list is added in turn to one group, its order is the drawing order: game
		// objects first, then actionRunner, then the dialogs. toastHolder comes last so that
		// toasts show above open dialogs.
		return Arrays.asList(background, backgroundPlay, backgroundGamble, titleStars, paytable, remaining,
				cardsLeft, cherryBonus, pokerBonus, lastDealtCards, doubleOrZero, cards, infoText, creditBox, betBox,
				buttonsPanelPlay, buttonsPanelGamble, freeCoins, actionRunner, warningDialog, dialogRate,
				dialogSettings, dialogStore, dialogWallet, dialogBet, processingDialog, toastHolder);
	}
}

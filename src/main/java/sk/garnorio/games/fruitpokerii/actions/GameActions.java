/*
 * Runs the whole round flow of a five-card fruit poker machine as static methods that read and
 * write the shared Data.data state and redraw the OM display objects after each change. The money
 * helpers set credit, wallet, win and bonus sums and redraw the matching box. A round goes deal,
 * an optional shuffle animation, dealFirstTime, then autohold or waiting for the player,
 * dealSecondTime and runAllWinsActions. A win then takes the poker-bonus path; no win, or a joker
 * win with a cherry bonus, takes the cherry-bonus path; both end in showGambleScene. Each stage is
 * a libGDX action sequence whose last Runnable starts the next stage, and gameState records the
 * stage for deal(), the idle scene and the gamble logic.
 */
package sk.garnorio.games.fruitpokerii.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.Date;

import sk.garnorio.games.fruitpokerii.animations.Animations;
import sk.garnorio.games.fruitpokerii.data.BonusChecker;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.data.WinChecker;
import sk.garnorio.games.fruitpokerii.data.WinMatrix;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.box.InfoText;
import sk.garnorio.games.fruitpokerii.objects.cards.Card;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.sound.AudioPlayer;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;
import sk.garnorio.games.fruitpokerii.utils.Colors;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.NotifyUtils;
import sk.garnorio.games.fruitpokerii.utils.Rand;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

@SuppressWarnings("FieldCanBeLocal")
public class GameActions {

    /**
     * Delay in seconds put in front of the first card of both deals, before any card is drawn.
     */
    private static float waitAfterClick = 0.33f;

    /**
     * Gap after each first-deal card except the last, indexed by Data.data.settingsSpeed, so that
     * setting must be 0, 1 or 2.
     */
    private static float[] firstDealSpeeds =    { 0.20f, 0.15f, 0.10f};

    /**
     * Gap after each second-deal card except the last, indexed by settingsSpeed like
     * firstDealSpeeds.
     */
    private static float[] secondDealSpeeds =   { 0.30f, 0.20f, 0.10f};

    /**
     * Gap between successive autohold toggles, indexed by settingsSpeed.
     */
    private static float[] autoholdSpeeds =     { 0.17f, 0.12f, 0.07f};

    /**
     * Indexed by the cherry count minus 2, so 2 to 5 cherry positions are valid, and scaled by 0.1
     * into the pause per cherry pair: two cherries give 6.50 × 0.1 = 0.65 s.
     */
    private static final float cherrySpeeds[] = {6.50f, 5.00f, 3.50f, 2.00f};

    /**
     * Holds the running arrow animation on the cherry bonus box, so a new run can remove the old
     * one first and the end of the run can remove it.
     */
    private static Action cherryBonusArrowsAction = null;

    /**
     * Holds the running arrow animation on the poker bonus box, used the same way as
     * cherryBonusArrowsAction.
     */
    private static Action pokerBonusArrowsAction = null;

    /**
     * Set to false while a rate request is being handled, so repeated taps on the rate button do
     * nothing until it becomes true again.
     */
    private static boolean buttonRateGameActive = true;

    /**
     * Seconds the wrong-guess result stays on screen before the play scene returns.
     */
    private static float waitAfterWrongGuess = 1.5f;

    public static void setBetAsWasInFirstDeal() {
        // Can only lower the bet back to the index recorded at the first deal. A bet raised after
        // that is undone, and a lower bet is left as it is.
        if(Data.data.currentBetIndex > Data.data.firstDealBetIndex){
            Data.data.currentBetIndex = Data.data.firstDealBetIndex;
            setBetByCurrentBetIndex();
        }
    }

    public static void creditToWallet() {
        // Moves the full credit into the wallet and then zeroes it, so nothing is lost or counted
        // twice.
        addToWallet(Data.data.credit);
        setCredit(0);
    }

    public static void walletToCredit() {
        // Moves one transfer unit, or whatever is left in the wallet if that is smaller, because
        // subtractFromWallet returns the amount it actually removed.
        addToCredit(subtractFromWallet(Data.data.getWalletToCreditOneUnit()));
    }

    public static void setBetByCurrentBetIndex() {
        // Only redraws the bet box from data, so callers must set Data.data.currentBetIndex first.
        OM.betBox.draw();
    }

    public static void setCredit(long credit) {
        // Each credit change goes through here so the credit box always shows the stored value.
        Data.data.credit = credit;
        OM.creditBox.drawByData();
    }

    public static void setWinSumAsDouble() {
        // Used after a right gamble guess: a win of 30 becomes 60.
        setWinSum(Data.data.win * 2);
    }

    public static void setWinSum(long win) {
        // Redraws both the paytable win text and the gamble remaining box, so either scene shows
        // the current win.
        Data.data.win = win;
        OM.paytable.drawWinSumByData();
        OM.remaining.drawByData();
    }

    public static void addToWinSum(long sumToAdd){
        setWinSum(Data.data.win + sumToAdd);
    }

    public static void decrementCreditAboutBet() { //Take Credit to play current bet
        // If the credit cannot cover the current bet, the bet first drops to the highest one
        // affordable. For example, with bets {1, 2, 5}, index 2 and credit 3, the index becomes 1
        // and the credit ends at 1.
        if (Data.data.credit < Data.data.betsArray[Data.data.currentBetIndex]) {
            setBetToMax(Data.data.credit);
        }
        setCredit(Data.data.credit - Data.data.betsArray[Data.data.currentBetIndex]);
    }

    public static void setBetToMax(long maxValue){
        // Scans from the last bet index down and stops at the first bet not above maxValue. If no
        // bet fits, the index and the bet box stay unchanged.
        for (int i = Data.data.betsArray.length - 1; i >= 0; i--){
            if(Data.data.betsArray[i] <= maxValue){
                Data.data.currentBetIndex = i;
                setBetByCurrentBetIndex();
                return;
            }
        }
    }

    public static void addToCredit(long credit) {
        setCredit(Data.data.credit + credit);
    }

    public static void addToWallet(long wallet) {
        setWallet(Data.data.wallet + wallet);
    }

    public static void setPokerBonusSum(long sum) {
        // Clamps the stored sum at zero so subtracting too much never leaves a negative bonus.
        Data.data.pokerBonusSum = sum;
        if(Data.data.pokerBonusSum < 0){
            Data.data.pokerBonusSum = 0;
        }
        OM.pokerBonus.drawByDataSumOnly();
    }

    public static void addToPokerBonusSum(long sum) {
        setPokerBonusSum(Data.data.pokerBonusSum + sum);
    }

    public static void subtractFromPokerBonusSum(long sum) {
        setPokerBonusSum(Data.data.pokerBonusSum - sum);
    }

    /**
     * Takes sum from wallet.
     * If sum not available in wallet, takes wallet to zero.
     * @param sum
     * @return SUM or WALLET
     */
    public static long subtractFromWallet(long sum) {
        // For example, wallet 30 and sum 50 leave the wallet at 0 and return 30; wallet 80 and sum
        // 50 leave 30 and return 50.
        if (sum <= Data.data.wallet) {
            setWallet(Data.data.wallet - sum);
            return sum;
        } else {
            long walletTemp = Data.data.wallet;
            setWallet(0);
            return walletTemp;
        }
    }

    public static void setWallet(long wallet) {
        Data.data.wallet = wallet;
        // The wallet box belongs to the play buttons panel, so it is redrawn there.
        OM.buttonsPanelPlay.walletBox.drawByData();
    }

    public static void deal() {
        // A new hand starts from ready, after the first deal or after the second deal; HELD
        // triggers the draw; any other state, such as mid-animation or gamble, does nothing.
        if (Data.data.gameState == GameState.READY_TO_PLAY || Data.data.gameState == GameState.DEALT_1 || Data.data.gameState == GameState.DEALT_2) {
            shuffleAndDeal();
        } else if (Data.data.gameState == GameState.HELD) {
            dealSecondTime();
        }
    }

    public static void runShuffleAction() {
        // Puts the cards back into play layout and records each card's x and z-index, which the
        // animation later moves back to. The arrays assume at least five cards.
        Data.data.gameState = GameState.SHUFFLING;
        OM.infoText.show(InfoText.TEXT_SHUFFLING);
        OM.cards.resetCardsForPlay();
        float y = OM.cards.cards[0].getY();

        float[] x = new float[] {
                OM.cards.cards[0].getX(),
                OM.cards.cards[1].getX(),
                OM.cards.cards[2].getX(),
                OM.cards.cards[3].getX(),
                OM.cards.cards[4].getX()
        };

        final int[] originalZIndexes = new int[] {
                OM.cards.cards[0].getZIndex(),
                OM.cards.cards[1].getZIndex(),
                OM.cards.cards[2].getZIndex(),
                OM.cards.cards[3].getZIndex(),
                OM.cards.cards[4].getZIndex()
        };

        // All cards gather at the x of the middle card (index 2) before jittering around it.
        final float middleX = x[2];
        for (int i = 0; i < OM.cards.cards.length; i++) {
            final int cardIndex = i;
            // Built before the shuffle steps but added last, so each card ends where it started.
            MoveToAction moveToOriginalX = Actions.moveTo(x[cardIndex], y, 0.2f);
            SequenceAction sa = Actions.sequence();
            ParallelAction pa = Actions.parallel();
            // Only card 0's sequence plays the sounds, so each sound plays once and not once per
            // card.
            if(i == 0){
                pa.addAction(SoundPlayer.playAction(Asset.mfx_cards_move));
            }
            pa.addAction(Actions.moveTo(middleX, y, 0.2f));
            sa.addAction(pa);
            // Each of the 12 steps lowers the card's z-index by one and wraps below the first
            // card's original z to the fifth card's. With original z 3 to 7, a card at 3 goes to 7
            // on its first step. This makes the cards appear to pass under each other.
            int z = OM.cards.cards[cardIndex].getZIndex();
            for(int step = 0; step < 12; step++){
                z--;
                if(z < originalZIndexes[0]){
                    z = originalZIndexes[originalZIndexes.length - 1];
                }
                // Copied into a final local because the Runnable reads it later, when the step
                // runs.
                final int newZIndex = z;
                ParallelAction p = Actions.parallel();
                if(cardIndex == 0 && step == 0){
                    p.addAction(SoundPlayer.playAction(Asset.mfx_cards_shuffle));
                }
                p.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        OM.cards.cards[cardIndex].setZIndex(newZIndex);
                    }
                }));
                // Each step lasts 0.05 s, so every card's sequence is 0.2 + 12 × 0.05 + 0.2 = 1.0
                // s long and all cards finish together.
                p.addAction(Actions.moveTo(getRandomX(x[2]), y, 0.05f));
                sa.addAction(p);
            }
            ParallelAction parallelAction = Actions.parallel();
            if(i == 0){
                parallelAction.addAction(SoundPlayer.playAction(Asset.mfx_cards_move));
            }
            parallelAction.addAction(moveToOriginalX);
            sa.addAction(parallelAction);
            // Only card 0 gets the closing Runnable, which puts every original z-index back and
            // then starts the first deal, so dealFirstTime runs once and not once per card.
            if(i == 0){
                sa.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for(int index = 0; index < OM.cards.cards.length; index++){
                            OM.cards.cards[index].setZIndex(originalZIndexes[index]);
                        }
                        dealFirstTime();
                    }
                }));
            }
            OM.cards.cards[cardIndex].addAction(sa);
        }
    }

    public static float getRandomX(float middleX) {
        // Shifts middleX by Rand.nextFloat(40) minus 20. If that call returns values from 0 up to
        // 40, the card lands within 20 units either side of the middle.
        return middleX + Rand.nextFloat(40) - 20;
    }

    public static void shuffleAndDeal() {
        // The deck data is shuffled and the card counters reset before the animation starts. The
        // animation calls dealFirstTime when it ends, so both branches lead to the first deal.
        if (Data.data.cardsPackage.mustShuffle()) {
            Data.data.cardsPackage.shuffle();
            OM.cardsLeft.resetCounts();
            runShuffleAction();
        } else {
            dealFirstTime();
        }
    }

    public static void dealFirstTime() {
        // Clears every hold and records the bet index used for this hand, which
        // setBetAsWasInFirstDeal later compares against.
        Data.data.gameState = GameState.DEALING_1;

        Data.data.heldInfo.unholdAll();
        Data.data.firstDealBetIndex = Data.data.currentBetIndex;

        OM.infoText.show(InfoText.TEXT_DEALING_CARDS_1);
        OM.paytable.hideWin();
        OM.cards.resetCardsForPlay();

        SequenceAction sa = Actions.sequence();

        sa.addAction(Actions.delay(waitAfterClick));

        float speed = firstDealSpeeds[Data.data.settingsSpeed];

        // Cards are dealt in array order, one parallel step each: a sound picked by position, the
        // draw, and a delay.
        for (final Card cardFinal : OM.cards.cards) {
            ParallelAction pa = Actions.parallel();
            pa.addAction(SoundPlayer.playAction(Asset.mfxCard.get(cardFinal.positionIndex)));
            pa.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The symbol is drawn when the step runs, not when the sequence is built, so
                    // the deck order matches the on-screen order.
                    Symbol symbol = Data.data.cardsPackage.next();
                    cardFinal.setImage(symbol);
                    OM.cardsLeft.decrement(symbol);
                }
            }));
            // Cards at positions 0 to 3 wait the speed setting; the fifth waits only 0.1 s before
            // the end-of-deal Runnable runs.
            if (cardFinal.positionIndex < 4){
                pa.addAction(Actions.delay(speed));
            } else {
                pa.addAction(Actions.delay(0.1f));
            }
            sa.addAction(pa);
        }

        //Autohold and showing buttons on the end of first deal.
        sa.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                Data.data.gameState = GameState.DEALT_1;
                // Five of a kind needs no hold step, so it goes straight to win checking; any
                // other hand is offered for autohold.
                if (WinChecker.is5Symbol()) {
                    runAllWinsActions();
                } else {
                    autohold();
                }
            }
        }));

        OM.actionRunner.addAction(sa);
    }

    public static void autohold() {

        // Fills WinChecker.chancePositions, chanceSymbol and chanceCount, which the rest of this
        // method and hideIdleScene read.
        WinChecker.checkChance(false);

        // The autohold animation runs only when the hand has a chance and the player turned
        // autohold on in the settings.
        if (WinChecker.isChance() && Data.data.settingsAutohold) { //Ak je zariadene autohold v settings, tak ho urob
            Data.data.gameState = GameState.AUTOHOLD;
            OM.infoText.show(InfoText.TEXT_AUTOHOLDING);
            SequenceAction sa = Actions.sequence();

            int order = 1;

            float speed = autoholdSpeeds[Data.data.settingsSpeed];

            // Holds the chance cards one after another; order counts them so that the last one
            // gets a short 0.1 s wait and not the speed gap.
            for (final Integer posFinal : WinChecker.chancePositions) {

                ParallelAction pa = Actions.parallel();
                pa.addAction(SoundPlayer.playAction(Asset.mfx_hold));
                pa.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // toggleHeld returns the card's new state, which is copied into heldInfo
                        // so the second deal sees the same holds as the screen. The holds were all
                        // cleared in dealFirstTime.
                        boolean held = OM.cards.cards[posFinal].toggleHeld();
                        Data.data.heldInfo.setHeld(posFinal, held);
                    }
                }));
                if (order < WinChecker.chancePositions.length) {
                    pa.addAction(Actions.delay(speed));
                } else {
                    pa.addAction(Actions.delay(0.1f));
                }

                sa.addAction(pa);

                order++;

            }

            //After last autohold
            sa.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // HELD makes the next deal() call dealSecondTime. The deal button now reads
                    // draw, and the bet buttons are turned off so the bet cannot change between
                    // the two deals.
                    Data.data.gameState = GameState.HELD;
                    OM.paytable.showChance(WinChecker.chanceSymbol, WinChecker.chanceCount);
                    setButtonAsDraw();
                    OM.buttonsPanelPlay.allToNormal();
                    OM.buttonsPanelPlay.betUp.setState(ButtonState.OFF);
                    OM.buttonsPanelPlay.betDown.setState(ButtonState.OFF);
                    OM.infoText.show(InfoText.TEXT_PRESS_DRAW, true);
                    // showIdleScene only acts when the credit is 0 or less, so normal play just
                    // waits for the player here.
                    showIdleScene();
                }
            }));

            OM.actionRunner.addAction(sa);

        } else { //inak povol tlacidla a pocakavaj, azkym to klikne
            // The state stays DEALT_1 and the button keeps its deal label while the player picks
            // holds by hand.
            setButtonAsDeal();
            OM.buttonsPanelPlay.allToNormal();
            OM.infoText.show(InfoText.TEXT_HOLD_OR_DEAL, true);
            showIdleScene();
        }

    }

    public static void dealSecondTime() {

        Data.data.gameState = GameState.DEALING_2;

        OM.infoText.show(InfoText.TEXT_DEALING_CARDS_2);
        // Resets only the cards that are not held; held cards keep their symbols for the win
        // check.
        OM.cards.resetNotHoldedCards();

        SequenceAction sa = Actions.sequence();

        sa.addAction(Actions.delay(waitAfterClick));

        float speed = secondDealSpeeds[Data.data.settingsSpeed];

        int order = 0;

        // Counts down with each dealt card, so the last card gets the fixed 0.2 s wait. If every
        // card is held, no card is dealt and only the initial delay runs before the win check.
        int notHeldCount = Data.data.heldInfo.getNotHeldCount();

        for (final Card cardFinal : OM.cards.cards) {
            if (!Data.data.heldInfo.heldInfo[cardFinal.positionIndex]) {
                ParallelAction pa = Actions.parallel();
                // The sound is picked by deal order, not by position. With cards 0 and 2 held,
                // cards 1, 3 and 4 play sounds 0, 1 and 2.
                pa.addAction(SoundPlayer.playAction(Asset.mfxCard.get(order++)));
                pa.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Symbol symbol = Data.data.cardsPackage.next();
                        cardFinal.setImage(symbol);
                        OM.cardsLeft.decrement(symbol);
                    }
                }));
                if (notHeldCount > 1){
                    pa.addAction(Actions.delay(speed));
                } else {
                    pa.addAction(Actions.delay(0.2f));
                }
                notHeldCount--;
                sa.addAction(pa);
            }
        }

        //Run after last card is dealt
        sa.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                // The play buttons stay off while the win and bonus animations run; the gamble
                // scene or showGambleScene's fallback turns them back on.
                Data.data.gameState = GameState.DEALT_2;
                OM.buttonsPanelPlay.allToOff();
                runAllWinsActions();
            }
        }));

        OM.actionRunner.addAction(sa);

    }

    public static void runWinAction() {

        // Reads the results that runAllWinsActions just computed. A joker win while a cherry bonus
        // is present goes to the cherry bonus animation and not to the normal win handling.
        if(WinChecker.isWin() && WinChecker.winSymbol == Symbol.JOKER && BonusChecker.isCherryBonus){
            runCherryBonusAction();

        } else if (WinChecker.isWin()) {

            Data.data.gameState = GameState.WIN;

            OM.infoText.show(InfoText.TEXT_WIN + WinChecker.winPositionsCount() + " * " + WinChecker.winSymbol.getNameCamelCase());

            // Five or more winning positions of any symbol but DIAMOND use the longer AudioPlayer
            // tune; every other win plays a short sound. Both honour the sound setting.
            if(WinChecker.winPositionsCount() >= 5 && WinChecker.winSymbol != Symbol.DIAMOND){
                if(Data.data.settingsSound){
                    AudioPlayer.playWinSound(WinChecker.winSymbol);
                }
            } else {
                if(Data.data.settingsSound){
                    SoundPlayer.play(SoundPlayer.getWinSound(WinChecker.winPositionsCount(), WinChecker.winSymbol));
                }
            }

            // The length is looked up even with sound off, so the pause before the poker bonus
            // stays the same either way.
            float soundLength = SoundPlayer.getWinLength(WinChecker.winPositionsCount(), WinChecker.winSymbol);

            // Winning cards are marked on screen and also held in heldInfo.
            for(Integer winPos : WinChecker.winPositions){
                OM.cards.cards[winPos].setWin();
                Data.data.heldInfo.setHeld(OM.cards.cards[winPos].positionIndex, true);
            }

            OM.paytable.showWinWithoutSum(WinChecker.winSymbol, WinChecker.winCount);
            OM.paytable.showWinBox();

            // The paytable amount for this symbol and count is added to the win, which
            // runAllWinsActions reset to 0.
            addToWinSum(WinMatrix.getWin(WinChecker.winSymbol, WinChecker.winCount));

            // The poker bonus step waits until the win sound has finished.
            OM.actionRunner.addAction(Actions.delay(soundLength, Actions.run(new Runnable() {
                @Override
                public void run() {
                    runPokerBonusAction();
                }
            })));

        } else {
            runCherryBonusAction();
        }
    }

    public static void runPokerBonusToWinAction() {

        // Pays out only when Data.data.isFullPokerBonus() is true; otherwise the round goes
        // straight to the gamble scene with the bonus left as it is.
        if (Data.data.isFullPokerBonus()) {

            OM.infoText.show(InfoText.TEXT_WIN_BONUS_POKER);


            // Splits the bonus evenly over the bulbs with integer division and gives the remainder
            // to bulb 0, which flies last. For example, 24 bulbs and 100 give 4 each and 100 − 23
            // × 4 = 8 for bulb 0.
            int bulbsCount = OM.pokerBonus.allBulbs.size();

            final long moveUnit = Data.data.pokerBonusSum / bulbsCount;
            final long moveUnitLast = Data.data.pokerBonusSum - ((bulbsCount - 1) * moveUnit);

            SequenceAction sequenceAction = Actions.sequence();

            // Bulbs go from the last index down to 0. Each outer step starts one bulb's own
            // move-and-pay action and waits 0.07 s, so the bulbs fly off one after another.
            for (int i = bulbsCount -1; i >= 0; i--) {
                final int iholder = i;

                sequenceAction.addAction(Actions.parallel(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Each bulb moves to a fixed point in 0.17 s before its share is moved
                        // from the bonus sum to the win.
                        MoveToAction moveToAction = Actions.moveTo(510f, -252f, 0.17f);
                        RunnableAction runnableActionSymbolOff = Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // At bulb indexes 0, 7, 15 and 23 one bonus symbol flag is cleared
                                // in data and switched off on screen, while the bulb starts
                                // moving.
                                switch (iholder){
                                    case 0: Data.data.pokerBonusSymbols.put(Symbol.BELL, false); OM.pokerBonus.symbolOff(Symbol.BELL); break;
                                    case 7: Data.data.pokerBonusSymbols.put(Symbol.MELON, false); OM.pokerBonus.symbolOff(Symbol.MELON); break;
                                    case 15: Data.data.pokerBonusSymbols.put(Symbol.PLUM, false); OM.pokerBonus.symbolOff(Symbol.PLUM); break;
                                    case 23: Data.data.pokerBonusSymbols.put(Symbol.CHERRY, false); OM.pokerBonus.symbolOff(Symbol.CHERRY); break;
                                }
                            }
                        });
                        RunnableAction runnableAction = Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                SoundPlayer.play(Asset.mfx_coin1);
                                if(iholder > 0){
                                    addToWinSum(moveUnit);
                                    subtractFromPokerBonusSum(moveUnit);
                                } else {
                                    addToWinSum(moveUnitLast);
                                    subtractFromPokerBonusSum(moveUnitLast);
                                }
                                OM.pokerBonus.allBulbs.get(iholder).invisible();
                            }
                        });
                        OM.pokerBonus.allBulbs.get(iholder).addAction(Actions.sequence(Actions.parallel(moveToAction,runnableActionSymbolOff), runnableAction));
                    }
                }), Actions.delay(0.07f)));
            }

            RunnableAction runnableAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    OM.pokerBonus.drawByData();
                }
            });
            // 0.17 + 0.07 s covers the last bulb's move plus one step gap, so the box is redrawn
            // after the final payment.
            sequenceAction.addAction(Actions.delay(0.17f + 0.07f));
            sequenceAction.addAction(runnableAction);
            sequenceAction.addAction(Actions.delay(0.50f));
            sequenceAction.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    showGambleScene();
                }
            }));
            OM.actionRunner.addAction(sequenceAction);

        } else {
            showGambleScene();
        }
    }

    public static void runFullCherryBonusAction() {

        // Pays out the cherry bonus only when Data.data.isFullCherryBonus() is true; otherwise the
        // round goes straight to the gamble scene.
        if(Data.data.isFullCherryBonus()){

            Data.data.gameState = GameState.WIN;

            OM.infoText.show(InfoText.TEXT_WIN_BONUS_CHERRY);
            OM.paytable.showWinBox();

            // Splits the sum over the fixed 20 bulbs, with the remainder on bulb 0, which flies
            // last. For example, a sum of 50 gives 2 per bulb and 50 − 19 × 2 = 12 for bulb 0.
            final long moveUnit = Data.data.cherryBonusSum / 20;
            final long moveUnitLast = Data.data.cherryBonusSum - (19 * moveUnit);

            SequenceAction sequenceAction = Actions.sequence();

            for (int i = 19; i >= 0; i--) {
                final int iholder = i;

                sequenceAction.addAction(Actions.parallel(Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        MoveToAction moveToAction = Actions.moveTo(31f, -252f, 0.17f);
                        RunnableAction runnableAction = Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                SoundPlayer.play(Asset.mfx_coin1);
                                // Bulbs 19 down to 1 each remove one share and one from the count,
                                // with the count clamped at 0. Bulb 0 sets both to exactly 0 so no
                                // remainder is left.
                                if(iholder > 0){
                                    addToWinSum(moveUnit);
                                    Data.data.cherryBonusSum = Data.data.cherryBonusSum - moveUnit;
                                    Data.data.cherryBonusCount--;
                                    if(Data.data.cherryBonusCount < 0){
                                        Data.data.cherryBonusCount = 0;
                                    }
                                } else {
                                    addToWinSum(moveUnitLast);
                                    Data.data.cherryBonusSum = 0;
                                    Data.data.cherryBonusCount = 0;
                                }
                                OM.cherryBonus.drawByDataSumOnly();
                                OM.cherryBonus.bulbsOn[iholder].invisible();
                            }
                        });
                        OM.cherryBonus.bulbsOn[iholder].addAction(Actions.sequence(moveToAction, runnableAction));
                    }
                }), Actions.delay(0.07f)));
            }

            RunnableAction runnableAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    OM.cherryBonus.drawByData();
                }
            });
            // Waits out the last bulb's 0.17 s move plus one step before redrawing the box and,
            // half a second later, showing the gamble scene.
            sequenceAction.addAction(Actions.delay(0.17f + 0.07f));
            sequenceAction.addAction(runnableAction);
            sequenceAction.addAction(Actions.delay(0.50f));
            sequenceAction.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    showGambleScene();
                }
            }));
            OM.actionRunner.addAction(sequenceAction);
        } else {
            showGambleScene();
        }
    }

    public static void runAllWinsActions(){
        // The order matters. The win is reset before checking, and the two bonus checks and
        // checkWin fill the static BonusChecker and WinChecker results that runWinAction and the
        // bonus animations read.
        OM.paytable.hideWin();
        setWinSum(0);
        BonusChecker.checkCherryBonus();
        BonusChecker.checkPokerBonus();
        WinChecker.checkWin();
        runWinAction();
    }

    private static Action getOneCherryBulbBlinkAndSound(float speedCoef) {
        // Total length is 6.5 × speedCoef: 2 for the first grow plus five steps of 1, 1, 1, 1 and
        // 0.5. At 0.1 that is 0.65 s, the same as the pause cherrySpeeds gives for two cherries.
        SequenceAction blinkAction = Actions.sequence();
        blinkAction.addAction(Actions.scaleTo(1.3f,1.3f, 2 * speedCoef));
        blinkAction.addAction(SoundPlayer.playAction(Asset.mfx_cherry_bonus_1));
        blinkAction.addAction(Actions.scaleTo(0.7f,0.7f, speedCoef));
        blinkAction.addAction(Actions.scaleTo(1.3f,1.3f, speedCoef));
        blinkAction.addAction(Actions.scaleTo(0.7f,0.7f, speedCoef));
        blinkAction.addAction(Actions.scaleTo(1.3f,1.3f, speedCoef));
        blinkAction.addAction(Actions.scaleTo(1.0f,1.0f, speedCoef / 2));
        return blinkAction;
    }

    public static void runCherryBonusAction() {
        // Without a cherry bonus the round goes straight to the gamble scene.
        if (BonusChecker.isCherryBonus) {

            OM.infoText.show(InfoText.TEXT_BONUS_CHERRY);

            // This delay and waitBetweenPairs are single Action objects added once for every pair,
            // so they have to be restarted between uses (see the restart step below).
            final Action cherryBonusBulbBlinkDelay = Actions.delay(cherrySpeeds[BonusChecker.cherryPositions.size() - 2] * 0.1f);
            final Action waitBetweenPairs = Actions.delay(0.1f);

            SequenceAction cherrySequence = Actions.sequence();

            // One step for every pair of cherry positions, so n cherries give n(n − 1)/2 steps: 3
            // cherries give the pairs (0,1), (0,2) and (1,2).
            for (int i = 0; i < BonusChecker.cherryPositions.size() - 1; i++) {
                for (int j = (i + 1); j < BonusChecker.cherryPositions.size(); j++) {
                    final int iholder = i;
                    final int jholder = j;

                    final RunnableAction markBonusCards = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            OM.cards.hideBonusMarks();
                            OM.cards.cards[BonusChecker.cherryPositions.get(iholder)].showBonusMark();
                            OM.cards.cards[BonusChecker.cherryPositions.get(jholder)].showBonusMark();
                        }
                    });

                    final Action getOneCherryBulbBlink = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The bulb lit is the one at the current count, clamped to 0 to 19
                            // because there are 20 bulbs. The count goes up afterwards in
                            // addCherries, so a count of 0 lights bulb 0 and then becomes 1.
                            if(Data.data.cherryBonusCount >= 20){
                                Data.data.cherryBonusCount = 19;
                            }
                            if(Data.data.cherryBonusCount < 0){
                                Data.data.cherryBonusCount = 0;
                            }
                            AGSprite bulb = OM.cherryBonus.bulbsOn[Data.data.cherryBonusCount];
                            bulb.visible();
                            bulb.setScale(0);
                            BitmapText bonus = OM.cherryBonus.bonus;
                            bonus.setVisible(true);
                            bonus.setNumberFormated(Data.data.cherryBonusSum);
                            bulb.addAction(getOneCherryBulbBlinkAndSound(0.1f));
                        }
                    });

                    cherrySequence.addAction(Actions.parallel(markBonusCards, getOneCherryBulbBlink, cherryBonusBulbBlinkDelay));

                    final Action addCherries = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Each cherry pair adds one current bet to the bonus sum and lights
                            // one more bulb.
                            Data.data.cherryBonusSum += Data.data.getBet();
                            Data.data.cherryBonusCount++;
                            OM.cherryBonus.drawByData();
                        }
                    });

                    cherrySequence.addAction(addCherries);

                    final Action hideBonusCards = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            OM.cards.hideBonusMarks();
                        }
                    });

                    cherrySequence.addAction(hideBonusCards);
                    cherrySequence.addAction(waitBetweenPairs);

                    // Adds the restart step after every pair except the last one, (n − 2, n − 1).
                    // A finished DelayAction reused in a sequence without restart would end at
                    // once, so the next pair would skip its waits.
                    if (i < BonusChecker.cherryPositions.size() - 2) {
                        cherrySequence.addAction(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                markBonusCards.restart();
                                getOneCherryBulbBlink.restart();
                                cherryBonusBulbBlinkDelay.restart();
                                addCherries.restart();
                                hideBonusCards.restart();
                                waitBetweenPairs.restart();
                            }
                        }));
                    }

                }
            }

            // An extra pause before the payout when this round also has a normal win.
            if (Data.data.win > 0) {
                cherrySequence.addAction(Actions.delay(0.6f));
            }

            // Removes any arrow animation left from a previous run before starting a new one on
            // the cherry box.
            if(cherryBonusArrowsAction != null){
                OM.cherryBonus.removeAction(cherryBonusArrowsAction);
            }
            cherryBonusArrowsAction = Animations.startWinArrowsAnimation(OM.cherryBonus, 10, 9, 0.1f, 1, Colors.ARROW_YELLOW);
            OM.cherryBonus.addAction(cherryBonusArrowsAction);

            cherrySequence.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    if(cherryBonusArrowsAction != null){
                        OM.cherryBonus.removeAction(cherryBonusArrowsAction);
                    }
                    OM.cards.hideBonusMarks();
                    runFullCherryBonusAction();
                }
            }));

            // The sequence runs on the cherry bonus actor itself; its last step stops the arrows
            // and moves on to the full-bonus payout.
            OM.cherryBonus.addAction(cherrySequence);

        } else {
            showGambleScene();
        }
    }

    private static Action getPokerBonusBulbAction(float speedCoef){
        // Total length is 3.5 × speedCoef; at 0.07 that is 0.245 s, the same as the gap between
        // bulbs below.
        return Actions.sequence(Actions.scaleTo(1.3f,1.3f, 2 * speedCoef), Actions.scaleTo(0.7f,0.7f, speedCoef), Actions.scaleTo(1.0f,1.0f, speedCoef / 2));
    }

    public static void runPokerBonusAction() {

        if (BonusChecker.isPokerBonus) {

            // The bonus is the four-of-a-kind payout for the bonus symbol, split into eight shares
            // with the remainder on the last. For example, 100 gives 12 per share and 100 − 7 × 12
            // = 16 for the last, so the total is exactly 100.
            long pokerBonusSum = WinMatrix.getWin(BonusChecker.pokerBonusSymbol, 4);
            final long winSumOneBulb = pokerBonusSum / 8;
            final long winSumLastBulb = pokerBonusSum - (7 * winSumOneBulb);

            SequenceAction pokerSequence = Actions.sequence();

            pokerSequence.addAction(SoundPlayer.playAction(Asset.mfx_poker_bonus));

            // The first four shares are added as the symbol's four bulbs grow in, one every 0.245
            // s.
            for (int i = 0; i < 4; i++) {
                final AGSprite bulb = OM.pokerBonus.bulbsOn.get(BonusChecker.pokerBonusSymbol)[i];
                pokerSequence.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bulb.setScale(0);
                        bulb.visible();
                        bulb.addAction(getPokerBonusBulbAction(0.07f));
                        addToPokerBonusSum(winSumOneBulb);
                    }
                }));
                pokerSequence.addAction(Actions.delay(0.245f));
            }

            pokerSequence.addAction(Actions.delay(1.75f * 0.08f));
            pokerSequence.addAction(SoundPlayer.playAction(Asset.mfx_poker_bonus));

            // The symbol then blinks four times and gets one share each time; the fourth time it
            // stays on and gets the remainder share.
            for (int i = 0; i < 4; i++) {

                RunnableAction pokerBonusSymbolOff = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        OM.pokerBonus.symbolOff(BonusChecker.pokerBonusSymbol);
                    }
                });

                final int finalI = i;
                pokerSequence.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        OM.pokerBonus.symbolOn(BonusChecker.pokerBonusSymbol);
                        if(finalI < 3){
                            addToPokerBonusSum(winSumOneBulb);
                        } else {
                            addToPokerBonusSum(winSumLastBulb);
                        }
                    }
                }));

                pokerSequence.addAction(Actions.delay(1.75f * 0.07f));

                if(i < 3){
                    pokerSequence.addAction(pokerBonusSymbolOff);
                    pokerSequence.addAction(Actions.delay(1.75f * 0.07f));
                }
            }

            pokerSequence.addAction(Actions.delay(0.50f));
            pokerSequence.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    if(pokerBonusArrowsAction != null){
                        OM.pokerBonus.removeAction(pokerBonusArrowsAction);
                    }
                    // Marks the symbol as collected and redraws before checking whether every
                    // symbol is now collected, which decides whether the bonus is paid into the
                    // win.
                    Data.data.pokerBonusSymbols.put(BonusChecker.pokerBonusSymbol, true);
                    OM.pokerBonus.drawByData();
                    runPokerBonusToWinAction();
                }
            }));

            // Replaces any arrow animation still running on the poker box before starting a new
            // one.
            if(pokerBonusArrowsAction != null){
                OM.pokerBonus.removeAction(pokerBonusArrowsAction);
            }
            pokerBonusArrowsAction = Animations.startWinArrowsAnimation(OM.pokerBonus, 10, 9, 0.1f, 3, Colors.ARROW_YELLOW);
            OM.pokerBonus.addAction(pokerBonusArrowsAction);

            OM.pokerBonus.addAction(pokerSequence);

        } else {
            showGambleScene();
        }
    }

    ///// IDLE SCENE ///////

    public static void showIdleScene() {
        // Idle is entered only from a non-idle state with credit 0 or less. The current state is
        // saved before showPlaySceneReadyToPlay overwrites it, so hideIdleScene can restore the
        // hand.
        if(Data.data.gameState != GameState.IDLE) {
            if (Data.data.credit <= 0) {

                Data.data.beforeIdleGameState = Data.data.gameState;

                showPlaySceneReadyToPlay();

                // Set after showPlaySceneReadyToPlay, because that call sets READY_TO_PLAY.
                Data.data.gameState = GameState.IDLE;

                setButtonAsDeal();
                OM.buttonsPanelPlay.allToOff();
                // Insert coins is the only play button left active while idle.
                OM.buttonsPanelPlay.insertCoins.setState(ButtonState.NORMAL);

                OM.infoText.show(InfoText.TEXT_INSERT_COINS, true);

                OM.cards.startIdleAnimation();
                OM.creditBox.startNoCreditAnimation();
            }
        }
    }

    public static void hideIdleScene() {

        // Does nothing unless the game is idle. It restores the saved state and resets the saved
        // value to READY_TO_PLAY for the next time.
        if(Data.data.gameState == GameState.IDLE) {
            OM.cards.stopIdleAnimation();
            OM.creditBox.stopNoCreditAnimation();

            Data.data.gameState = Data.data.beforeIdleGameState;
            Data.data.beforeIdleGameState = GameState.READY_TO_PLAY;

            if (Data.data.gameState == GameState.HELD) {
                setButtonAsDraw();
                OM.infoText.show(InfoText.TEXT_PRESS_DRAW, true);
            } else {
                setButtonAsDeal();
                if (Data.data.gameState == GameState.DEALT_1) {
                    OM.infoText.show(InfoText.TEXT_HOLD_OR_DEAL, true);
                } else {
                    OM.infoText.show(InfoText.TEXT_PRESS_DEAL_OR_BET, true);
                }
            }

            // A hand cut off after the first deal or hold is put back as it was, with its chance
            // shown again. Any other state reshuffles the deck and marks it as needing a shuffle,
            // so the next deal plays the shuffle animation.
            if(Data.data.gameState != GameState.DEALT_1 && Data.data.gameState != GameState.HELD){
                Data.data.cardsPackage.shuffle();
                Data.data.cardsPackage.setAsMustShuffle();
                OM.cardsLeft.resetCounts();
            } else {
                OM.cards.setAsBeforeIdle();
                if(WinChecker.isChance()){
                    OM.paytable.showChance(WinChecker.chanceSymbol, WinChecker.chanceCount);
                }
            }
        }
    }

    public static void showPlaySceneReadyToPlay() {

        // Sets the win directly without setWinSum, so the win boxes are only redrawn by other
        // calls.
        Data.data.gameState = GameState.READY_TO_PLAY;
        Data.data.win = 0;

        OM.infoText.show(InfoText.TEXT_PRESS_DEAL_OR_BET, true);

        OM.backgroundPlay.visible();
        OM.backgroundGamble.invisible();

        OM.buttonsPanelPlay.visible();
        // The play buttons are enabled and the gamble buttons disabled before being hidden, so
        // only the play panel takes input.
        OM.buttonsPanelPlay.allToNormal();
        OM.buttonsPanelGamble.allToOff();
        OM.buttonsPanelGamble.invisible();
        setButtonAsDeal();

        OM.cards.resetCardsForPlay();
        OM.paytable.visible();
        OM.paytable.hideWin();

        OM.pokerBonus.visible();
        OM.cherryBonus.visible();

        OM.remaining.invisible();
        OM.remaining.stopAllAnime();

        OM.lastDealtCards.invisible();
        OM.lastDealtCards.stopQuestionMarkAnime();

        OM.doubleOrZero.invisible();
        OM.doubleOrZero.stopAllAnime();

        // Also stops a long win tune still playing from the last round.
        AudioPlayer.stopWinSound();
    }

    public static void showGambleScene() {
        // A round with no win skips the gamble and returns to deal-ready, where showIdleScene
        // takes over if the credit is used up.
        if(Data.data.win > 0) {
            AudioPlayer.stopWinSound();

            // Saved before the scene changes, so the win is stored before any gamble.
            PersistenceManager.save();

            Data.data.gameState = GameState.GAMBLE;
            Data.data.gambleIndex = 0;
            // winCounter counts each win that reaches the gamble and is read by
            // showRateDialogIfConditions.
            Data.data.winCounter++;

            OM.paytable.clearActions();

            OM.infoText.show(InfoText.TEXT_GAMBLE, true);

            OM.backgroundPlay.invisible();
            OM.backgroundGamble.visible();

            OM.buttonsPanelPlay.allToOff();
            OM.buttonsPanelPlay.invisible();
            OM.buttonsPanelGamble.visible();
            OM.buttonsPanelGamble.allToNormal();

            // Halving a win of 1 with integer division gives 0, so the half button is turned off.
            if(Data.data.win == 1){
                OM.buttonsPanelGamble.half.setState(ButtonState.OFF);
            }

            OM.cards.resetCardsForGambleByIndex();
            OM.paytable.invisible();
            OM.pokerBonus.invisible();
            OM.cherryBonus.invisible();

            OM.remaining.visible();
            OM.remaining.drawByData();
            OM.remaining.startWaitAnime();

            OM.lastDealtCards.visible();
            OM.lastDealtCards.drawByDataWithQuestionMark();

            OM.doubleOrZero.visible();
            OM.doubleOrZero.startWaitAnime();

            AudioPlayer.playGambleWait(1);
        } else {
            setButtonAsDeal();
            OM.buttonsPanelPlay.allToNormal();
            OM.infoText.show(InfoText.TEXT_PRESS_DEAL_OR_BET, true);
            showIdleScene();
        }
    }

    /**
     * The hidden card is the next card of the deck, shown on the card at gambleIndex. The guess is
     * right when its symbol is in the guessed set; a joker is in both. Right doubles the win and,
     * after the index's wait, starts the next guess or, after the fifth, the super-lucky state.
     * Wrong loses the win and returns to the play scene.
     */
    public static void guess(boolean high) {
        // All gamble buttons are turned off until the delayed Runnable decides what comes next.
        OM.buttonsPanelGamble.allToOff();
        AudioPlayer.muteGambleWaitAndSuperlucky();
        OM.remaining.stopAllAnime();
        OM.cards.stopQuestionMarkAnime();

        // The gamble card comes from the same deck as the poker deals and is shown on the card at
        // gambleIndex.
        Symbol symbol = Data.data.cardsPackage.next();
        OM.cards.cards[Data.data.gambleIndex].setImage(symbol);
        OM.cardsLeft.decrement(symbol);
        OM.lastDealtCards.drawByDataAll(true);

        // Also counts as right when the high button was pressed and
        // DebugHelper.highButtonAllwaysWin is set.
        boolean right = (high ? Symbol.highSymbols : Symbol.lowSymbols).contains(symbol)
                || (high && DebugHelper.highButtonAllwaysWin);
        OM.doubleOrZero.startGuessAnime(right);

        if (right) {
            Data.data.gameState = GameState.GAMBLE_WIN;
            // The wait is read before the index goes up, so it belongs to the guess just made:
            // guess 0 uses gambleIndexWait[0] and leaves the index at 1.
            float wait = Data.data.gambleIndexWait[Data.data.gambleIndex];
            Data.data.gambleIndex++;
            setWinSumAsDouble();
            OM.infoText.show(InfoText.TEXT_GUESS_RIGHT);
            OM.cards.startAllStarsCenterAnimation();
            // Saved at once so the doubled win is stored before the delay.
            PersistenceManager.save();
            OM.actionRunner.addAction(Actions.delay(wait, Actions.run(new Runnable() {
                @Override
                public void run() {
                    continueGamble();
                }
            })));
        } else {
            Data.data.gameState = GameState.GAMBLE_LOSE;
            // A wrong guess loses the whole win, and the play scene returns after
            // waitAfterWrongGuess.
            setWinSum(0);
            OM.infoText.show(InfoText.TEXT_GUESS_WRONG);
            PersistenceManager.save();
            OM.actionRunner.addAction(Actions.delay(waitAfterWrongGuess, Actions.run(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.stopGambleWait();
                    Data.data.gambleIndex = 0;
                    showPlaySceneReadyToPlay();
                    showIdleScene();
                }
            })));
        }
    }

    private static void continueGamble() {
        Data.data.gameState = GameState.GAMBLE;
        AudioPlayer.stopGambleWait();
        OM.buttonsPanelGamble.allToNormal();
        OM.doubleOrZero.drawWinSumByData();
        // After five right guesses no new hidden card is prepared; the super-lucky animation and
        // music play instead, with the gamble buttons enabled again.
        if (Data.data.gambleIndex >= 5) {
            OM.infoText.show(InfoText.TEXT_GUESS_RIGHT_5_TIMES, true);
            OM.doubleOrZero.startSuperLuckyAnime();
            AudioPlayer.playGambleSuperLucky();
        } else {
            OM.infoText.show(InfoText.TEXT_GAMBLE, true);
            OM.cards.resetCardsForGambleByIndex();
            OM.remaining.startWaitAnime();
            OM.lastDealtCards.drawByDataWithQuestionMark();
            OM.doubleOrZero.startWaitAnime();
            // The wait music level follows the number of right guesses so far plus one.
            AudioPlayer.playGambleWait(Data.data.gambleIndex + 1);
        }
    }

    public static void runTakeWinActionHalf() {
        // Runs after the payout steps and turns the buttons back on, with half off when the win
        // left is 1 or less.
        RunnableAction setTakeWinButtonAsNormal = Actions.run(new Runnable() {
            @Override
            public void run() {
                OM.buttonsPanelGamble.allToNormal();
                if(Data.data.win <= 1){
                    OM.buttonsPanelGamble.half.setState(ButtonState.OFF);
                }
                PersistenceManager.save();
            }
        });

        // Half the win is fixed now with integer division: a win of 7 moves 3 and leaves 4.
        OM.actionRunner.addAction(Actions.sequence(takeWin(Data.data.win / 2), setTakeWinButtonAsNormal));
    }

    public static void runTakeWinActionAll() {
        // Gamble animations stop at once; the final Runnable runs only after every payout step of
        // takeWin.
        OM.remaining.stopAllAnime();
        OM.doubleOrZero.stopAllAnime();
        OM.cards.stopAllStarsAnimation();
        OM.cards.stopQuestionMarkAnime();
        OM.lastDealtCards.stopQuestionMarkAnime();

        RunnableAction setTakeWinButtonAsNormal = Actions.run(new Runnable() {
            @Override
            public void run() {
                // Moves whatever win is left into the credit and zeroes it before going back to
                // the play scene.
                addToCredit(Data.data.win);
                setWinSum(0);
                OM.paytable.hideWin();
                OM.cards.stopAllStarsAnimation();
                Data.data.gambleIndex = 0;
                showPlaySceneReadyToPlay();
                showRateDialogIfConditions();
                PersistenceManager.save();
                AudioPlayer.stopGambleWait();
                AudioPlayer.stopGambleSuperLucky();
            }
        });

        OM.actionRunner.addAction(Actions.sequence(takeWin(Data.data.win), setTakeWinButtonAsNormal));
    }

    public static void showRateDialogIfConditions() {
        // The debug setting, when positive, shows the dialog every rateGameTest wins, even if the
        // game was rated.
        if(DebugHelper.rateGameTest > 0 && Data.data.winCounter % DebugHelper.rateGameTest == 0){
            OM.dialogRate.show();
        }
        if(Data.data.wasRated){
            return;
        }
        // Otherwise the dialog shows only for an unrated game, at 100, 150, 200 and so on wins.
        if ((Data.data.winCounter % 50) == 0 && Data.data.winCounter >= 100) {
            OM.dialogRate.show();
        }
    }

    public static Action takeWin(long remainingSum) {

        // The step size starts at the bet one below the current one, or the current bet at index
        // 0.
        long baseWinSum = Data.data.getBet();
        if(Data.data.currentBetIndex > 0){
            baseWinSum = Data.data.betsArray[Data.data.currentBetIndex - 1];
        }
        long sumWithMultiplyer = baseWinSum;

        SequenceAction sa = Actions.sequence();

        int i = 0;
        float delaySeconds = 0.07f;
        // Builds one pay step per loop. The size doubles on every fourth step and is capped by
        // what is left. For example, a start of 5 and 60 left give 5, 5, 5, 5, 10, 10, 10, 10. A
        // sum of 0 or less gives an empty sequence.
        while (remainingSum > 0) {

            if ((i > 0) && (i % 4 == 0)) {
                sumWithMultiplyer = sumWithMultiplyer * 2;
            }

            if (sumWithMultiplyer > remainingSum) {
                sumWithMultiplyer = remainingSum;
            }

            remainingSum = remainingSum - sumWithMultiplyer;

            // Copied into a final local for the Runnable. The Runnable subtracts from whatever win
            // is stored when it runs, not from the remainder computed here.
            final long oneSumToRemove = sumWithMultiplyer;

            RunnableAction runnableAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    addToCredit(oneSumToRemove);
                    setWinSum(Data.data.win - oneSumToRemove);
                    OM.doubleOrZero.drawWinSumByData();
                    SoundPlayer.play(Asset.mfx_coin1);
                }
            });

            // Each step waits 0.002 s longer than the one before, starting at 0.072 s.
            delaySeconds = delaySeconds + 0.002f;

            sa.addAction(Actions.parallel(runnableAction , Actions.delay(delaySeconds)));
            i++;
        }

        return sa;
    }

    //// RATE GAME CALLBACK FROM DIALOG ////

    public static void rateGame() {
        // The flag is cleared at once and set again only after the store page is opened or the
        // offline toast is shown, so a double tap cannot send two requests.
        if (buttonRateGameActive) {
            buttonRateGameActive = false;
            if(G.networkUtils.isConnectedToNetwork()) {
                OM.dialogRate.hide();
                SoundPlayer.play(Asset.mfx_click);
                // The game is marked rated and saved before the store page opens, so
                // showRateDialogIfConditions stops offering the dialog.
                Data.data.wasRated = true;
                PersistenceManager.save();
                OM.actionRunner.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        G.rateGameUtils.showRateGame();
                        buttonRateGameActive = true;
                    }
                })));
            } else {
                ToastUtils.show(ToastUtils.CHECK_NETWORK_RATE_LATER);
                buttonRateGameActive = true;
            }
        }
    }

    //// CASINO GAME CALLBACK FROM DIALOG ////

    public static void openCasinoGame() {
        // Works like rateGame without the guard flag: online it hides the dialog and opens the
        // other game after 0.1 s; offline it only shows a toast.
        if(G.networkUtils.isConnectedToNetwork()){
            OM.warningDialog.hide();
            SoundPlayer.play(Asset.mfx_click);
            OM.actionRunner.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    G.rateGameUtils.showCasinoGame();
                }
            })));
        } else {
            ToastUtils.show(ToastUtils.CHECK_NETWORK_RATE_LATER);
        }
    }

    public static void setButtonAsDeal(){
        OM.buttonsPanelPlay.deal.setAsDeal();
    }

    public static void setButtonAsDraw(){
        OM.buttonsPanelPlay.deal.setAsDraw();
    }

    public static long getSecondsToFreeCoins(){
        // Milliseconds left are last reward time plus interval minus now, turned into whole
        // seconds by integer division. For example, an interval of 3,600,000 ms with 1,000,000 ms
        // passed gives 2,600 s. A negative result means the coins are overdue.
        Date date = new Date();
        long seconds;
        // A positive debug interval replaces the normal one.
        if(DebugHelper.fasterFreeCoinsIntervalInMillis > 0){
            seconds = Data.data.lastRewardDate.getTime() + DebugHelper.fasterFreeCoinsIntervalInMillis - date.getTime();
        } else {
            seconds = Data.data.lastRewardDate.getTime() + Data.data.freeCoinsIntervalInMillis - date.getTime();
        }
        seconds = seconds / 1000;
        return seconds;
    }

    public static boolean freeCoinsAvailable(){
        // Coins are available once the time left reaches zero or goes below it.
        return getSecondsToFreeCoins() <= 0;
    }

    public static void setFreeCoinsNotification() {
        // With notifications on, one is scheduled for the seconds left, cast to int; with them
        // off, all pending notifications are cancelled.
        if(Data.data.settingsNotifications){
            NotifyUtils.addNotifyAboutFreeCoins((int) getSecondsToFreeCoins());
        } else {
            NotifyUtils.cancelAll();
        }
    }
}

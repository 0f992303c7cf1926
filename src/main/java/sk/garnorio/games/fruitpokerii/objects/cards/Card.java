/*
 * Draws one poker card as a scene2d group of sprites: face or back, corner symbols, held and win
 * tabs, animated stars, a mini star, a gamble question mark, an idle letter and a bonus mark. The
 * state field (NORMAL, HELD or WIN) is what drawByState reads to lay out and show the sprites and
 * to start or stop the star animations. setBack stores the current state in lastState so that
 * setImageAsBefore can restore it. A touch in the DEALT_1 or HELD game states toggles the hold and
 * then updates the shared game data, info text, buttons and paytable chance display.
 */
package sk.garnorio.games.fruitpokerii.objects.cards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.WinChecker;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.enums.CardState;
import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.box.InfoText;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;
import sk.garnorio.games.fruitpokerii.utils.Rand;

public class Card extends AGGroup
    {
        /**
         * Symbol on the face. setImageAsBefore redraws this symbol, and the star animation uses it
         * to choose the star sizes.
         */
        public Symbol symbol = Symbol.DIAMOND;
        public CardState state = CardState.NORMAL;
        /**
         * Written only by setBack and read only by setImageAsBefore, so it holds the state the
         * card had when it was last turned face down.
         */
        public CardState lastState = CardState.NORMAL;
        
        private final AGSprite bgNormal = new AGSprite(Asset.gfx_card_blank);
        private final AGSprite bgSmall = new AGSprite(Asset.gfx_card_small);
        
        private final AGSprite imageCenter = new AGSprite(Asset.gfx_card_back);
        private final AGSprite imageTop = new AGSprite(Asset.gfx_symbol_diamond_24);
        private final AGSprite imageBottom = new AGSprite(Asset.gfx_symbol_diamond_24);
        private final AGSprite imgHeld = new AGSprite(Asset.gfx_tab_held);
        private final AGSprite imgWin = new AGSprite(Asset.gfx_tab_win);
        private final AGSprite questionMark = new AGSprite(Asset.gfx_question_mark);
        
        private AGSprite letter = new AGSprite(Asset.gfx_letter_o);
        
        /**
         * Four stars layered on the same centre. The constructor scales them 1, 0.95, 0.9 and
         * 0.85.
         */
        private AGSprite[] stars = new AGSprite[4];
        
        /**
         * The HELD and WIN layouts lower imageCenter by this amount, and startWinAnimation lowers
         * the stars by the same amount so they stay centred on the lowered symbol.
         */
        private final int STAR_SHIFT_DOWN = 30;
        
        private final AGSprite miniStar = new AGSprite(Asset.gfx_mini_star);
        
        /**
         * Bonus mark offsets from the top edge: 12 in NORMAL state and 42 in any other state (see
         * showBonusMark).
         */
        private final int bonusCornerOffsetNormal = 12;
        private final int bonusCornerOffsetDown = 42;
        private final AGSprite bonusMark = new AGSprite(Asset.gfx_bonus_mark);
        
        /**
         * Slot index from 0 to 4. It is used as the key into Data.data.heldInfo when the card is
         * touched.
         */
        public final int positionIndex;
        
        /**
         * The order of the addActor calls sets the draw order. imgHeld, imgWin and miniStar go in
         * before the backgrounds, so they draw underneath them. The stars draw above the
         * background but below imageCenter, and the corner symbols, question mark, letter and
         * bonus mark draw on top.
         */
        public Card(int x, int y, int positionIndex)
        {
            this.positionIndex = positionIndex;
            setPosition(x, y);
            // The card's size comes from the full background, and every later position is computed
            // from this size.
            setSize(bgNormal.getWidth(), bgNormal.getHeight());
            
            // Centres the tab horizontally and places it flush with the top edge. imgWin reuses
            // the same spot.
            float xx = (getWidth() - imgHeld.getWidth()) / 2;
            float yy = getHeight() - imgHeld.getHeight();

            imgHeld.setVisible(false);
            imgHeld.setPosition(xx, yy);
            addActor(imgHeld);
            
            
            imgWin.setVisible(false);
            imgWin.setPosition(xx, yy);
            addActor(imgWin);  
            
            // The mini star starts at scale 0 and alpha 0, so it stays unseen until
            // startMiniStarAnime runs. The random starting rotation keeps the five cards out of
            // step with each other.
            miniStar.setPosition(33, 196, Align.center);
            miniStar.setOrigin(Align.center);
            miniStar.setScale(0f);
            miniStar.addAction(Actions.alpha(0f));
            miniStar.setRotation(Rand.random.nextFloat() * 360);
            addActor(miniStar);
            
            

            addActor(bgNormal);
            
            bgSmall.setVisible(false);
            addActor(bgSmall);
            
            //Stars
            for (int i = 0; i < stars.length; i++)
            {
                AGSprite star = new AGSprite(Asset.gfx_white_star);
                star.setPosition(getWidth() / 2, getHeight() / 2 - STAR_SHIFT_DOWN, Align.center);
                star.setOrigin(Align.center);
                star.setVisible(false);
                // For i = 0..3 the scales are 1.0, 0.95, 0.9 and 0.85. Alpha is set through an
                // action rather than directly.
                star.setScale(1f - i * 0.05f);
                star.addAction(Actions.alpha(0.75f));
                stars[i] = star;
                
                addActor(star);
            }
            
            addActor(imageCenter);
            
            
            
            // Top-left corner symbol. drawByState moves it down to the top of bgSmall in the HELD
            // and WIN states.
            imageTop.setPosition(0, getHeight() - imageTop.getHeight());
            imageTop.setVisible(false);
            addActor(imageTop);
            
            imageBottom.setPosition(getWidth() - imageBottom.getWidth(), 0);
            imageBottom.setVisible(false);
            addActor(imageBottom);
            
            
            questionMark.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            questionMark.setOrigin(Align.center);
            questionMark.setVisible(false);
            addActor(questionMark);
            
            letter.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            letter.setOrigin(Align.center);
            letter.saveOriginalPosition();
            letter.setVisible(false);
            addActor(letter);
            
            // Anchored at the top-right corner so that showBonusMark can move it down by changing
            // only the y offset.
            bonusMark.setPosition(getWidth(), getHeight() - bonusCornerOffsetNormal, Align.topRight);
            bonusMark.setVisible(false);
            addActor(bonusMark);
            
            addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    // Holding only works after the first deal or while cards are held, and not
                    // while coins are being inserted. The listener returns true on every path, so
                    // it always consumes the touch.
                    if(
                            (Data.data.gameState == GameState.DEALT_1 
                            || Data.data.gameState == GameState.HELD )
                            && !Data.data.justInserting
                            )
                    {
                        // toggleHeld leaves a WIN card in WIN, and in that case the unhold sound
                        // plays.
                        toggleHeld();
                        
                        boolean holded = state == CardState.HELD;
                        if(holded) SoundPlayer.play(Asset.mfx_hold);
                        else SoundPlayer.play(Asset.mfx_unhold);
                        
                        // heldInfo is updated before getHeldCount is read, so the count already
                        // includes this touch.
                        Data.data.heldInfo.setHeld(positionIndex, holded);
                        
                        // With one or more held cards the game moves to HELD and the main button
                        // becomes Draw. When the last hold is removed it goes back to DEALT_1 and
                        // the button becomes Deal.
                        if(Data.data.heldInfo.getHeldCount() > 0)
                        {
                            Data.data.gameState = GameState.HELD;
                            OM.infoText.show(InfoText.TEXT_PRESS_DRAW, true);
                            
                            GameActions.setButtonAsDraw();
                            
                            OM.buttonsPanelPlay.allToNormal();
                            
                            // These OFF settings run after allToNormal, so they are the last state
                            // set on the bet buttons.
                            OM.buttonsPanelPlay.betUp.setState(ButtonState.OFF);
                            OM.buttonsPanelPlay.betDown.setState(ButtonState.OFF);
                            
                            GameActions.setBetAsWasInFirstDeal();
                        }
                        else
                        {
                            Data.data.gameState = GameState.DEALT_1;
                            OM.infoText.show(InfoText.TEXT_HOLD_OR_DEAL, true);
                            
                            GameActions.setButtonAsDeal();
                            
                            OM.buttonsPanelPlay.allToNormal();
                        }
                        
                        // check if chance
                        WinChecker.checkChance(true);
                        OM.paytable.showChance(WinChecker.chanceSymbol, WinChecker.chanceCount);
                            
                    }
                    
                    return true;
                }
            });
        }
        
        /**
         * The letter is re-centred after its texture changes, using the sprite's size at that
         * moment.
         */
        public void showLetter(Asset img)
        {
            letter.setTexture(img);
            letter.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            letter.setVisible(true);
        }
        public void hideLetter()
        {
            letter.setVisible(false);
        }
        
        /**
         * Restores the face using the current symbol and the state saved by setBack. The state is
         * assigned before drawByState, so the HELD or WIN layout and its animations come back as
         * well.
         */
        public void setImageAsBefore()
        {
            setImage(symbol);
            
            state = lastState;
            drawByState();
        }
        
        /**
         * Changes only the textures and makes the corner symbols visible. The state is not touched
         * and drawByState is not called.
         */
        public void setImage(Symbol image)
        {
            this.symbol = image;
            
            imageCenter.setTexture(symbol.getAsset());
            
            imageTop.setVisible(true);
            imageTop.setTexture(symbol.getAsset24());
            
            imageBottom.setVisible(true);
            imageBottom.setTexture(symbol.getAsset24());
        }
        
        /**
         * Saves the state before forcing NORMAL. drawByState in NORMAL makes the corner symbols
         * visible, so they have to be hidden after it runs, or they would show on the card back.
         */
        public void setBack()
        {
            lastState = state;
            
            state = CardState.NORMAL;
            drawByState();
            
            imageCenter.setTexture(Asset.gfx_card_back);
            
            imageTop.setVisible(false);
            imageBottom.setVisible(false);
        }
        
        /**
         * Switches only between NORMAL and HELD, and WIN is left as it is. drawByState still runs
         * on every call, which restarts the WIN stars. Returns true only when the card ends up
         * HELD.
         */
        public boolean toggleHeld()
        {
            if(state == CardState.NORMAL)
            {
                state = CardState.HELD;
            }
            else if(state == CardState.HELD)
            {
                state = CardState.NORMAL;
            }

            drawByState();
            
            return state == CardState.HELD;
        }
        
        public void setWin()
        {
            state = CardState.WIN;
            drawByState();
        }
        
        /**
         * Every call first stops the big and mini star animations, so NORMAL leaves them stopped
         * and HELD or WIN start them again from the beginning. The HELD and WIN layouts switch to
         * bgSmall, lower imageCenter by STAR_SHIFT_DOWN and move the top symbol down to bgSmall's
         * top. They hide the bottom symbol and differ only in which tab is shown and whether the
         * big stars run.
         */
        public void drawByState()
        {
            stopStarAnimation();
            stopMiniStarAnime();
            
            if(state == CardState.NORMAL)
            {   
                bgNormal.setVisible(true);
                bgSmall.setVisible(false);
                imageCenter.setPosition(0, 0);
                imageTop.setVisible(true);
                imageTop.setPosition(0, getHeight() - imageTop.getHeight());
                imageBottom.setVisible(true);
                imgHeld.setVisible(false);
                imgWin.setVisible(false);
            }
            else if(state == CardState.HELD)
            {
                bgNormal.setVisible(false);
                bgSmall.setVisible(true);
                imageCenter.setPosition(0, -STAR_SHIFT_DOWN);
                imageTop.setVisible(true);
                imageTop.setPosition(0, bgSmall.getHeight() - imageTop.getHeight());
                imageBottom.setVisible(false);
                imgHeld.setVisible(true);
                imgWin.setVisible(false);
                
                startMiniStarAnime();
            }
            else if(state == CardState.WIN)
            {
                bgNormal.setVisible(false);
                bgSmall.setVisible(true);
                imageCenter.setPosition(0, -STAR_SHIFT_DOWN);
                imageTop.setVisible(true);
                imageTop.setPosition(0, bgSmall.getHeight() - imageTop.getHeight());
                imageBottom.setVisible(false);
                imgHeld.setVisible(false);
                imgWin.setVisible(true);
                
                startWinAnimation();
                
                startMiniStarAnime();
            }
        }
        
        /**
         * Tints the stars white and plays them at the lowered position used by the HELD and WIN
         * layouts.
         */
        public void startWinAnimation()
        {
            for(AGSprite star : stars)
            {
                star.setColor(Color.WHITE);
            }
            
            startStarAnimation(true);
        }
        
        /**
         * The same star effect as the win, but centred on the unshifted card.
         */
        public void startRightGuessAnimation()
        {
            for(AGSprite star : stars)
            {
                star.setColor(Color.WHITE);
            }
            
            startStarAnimation(false);
        }
        
        /**
         * Scale ranges: JOKER 0.9–1.1, DIAMOND 0.5–0.7 (this override is applied after the
         * repositioning loop), and 0.7–1.0 for every other symbol. Each star gets an extra random
         * rotation and then two endless actions in parallel. One is a full turn, in alternating
         * directions, over durations[i]. The other cycles through four random scales, each reached
         * in 0.1–0.5 s.
         */
        private void startStarAnimation(boolean shiftDown)
        {
            // Clears the old actions first, so repeated calls replace the animation instead of
            // stacking a second one on top of it.
            stopStarAnimation();
            
            float actionRatioMin;
            float actionRatioMax;

            if(this.symbol == Symbol.JOKER)
            {
                actionRatioMin = 0.9f;
                actionRatioMax = 1.1f;
            }
            else
            {
                actionRatioMin = 0.7f;
                actionRatioMax = 1.0f;
            }

            boolean togle = false; 

            for(AGSprite star : stars)
            {
                star.rotateBy(Rand.random.nextFloat() * 360f);

                if(shiftDown)
                {
                    star.setPosition(getWidth() / 2, getHeight() / 2 - STAR_SHIFT_DOWN, Align.center);
                }
                else
                {
                    star.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
                }
            }
            
            // diamonds get smaller stars
            if(this.symbol == Symbol.DIAMOND)
            {
                actionRatioMin = 0.5f;
                actionRatioMax = 0.7f;
            }
            
            // Rotation periods in seconds. With four stars only the first four entries are read:
            // 2.1, 2.3, 3.5 and 3.9.
            final float durations[] = {2.1f, 2.3f, 3.5f, 3.9f, 4.2f, 4.4f};

            for(int i = 0; i < stars.length; i++)
            {
                final float ACTION_DURATION_MIN = 0.1f;
                final float ACTION_DURATION_MAX = 0.5f;
                
                stars[i].setVisible(true);

                float angle;

                if(togle)
                {
                    angle = -360f;
                }
                else
                {
                    angle = 360f;
                }

                RepeatAction repAction = Actions.forever(Actions.rotateBy(
                        angle, durations[i]));

                SequenceAction sizeAnimation = Actions.sequence();

                // Each value is a uniform draw within the range. For DIAMOND, a draw of 0.5 gives
                // 0.5 × (0.7 − 0.5) + 0.5 = 0.6.
                float a1 = Rand.random.nextFloat() * (actionRatioMax - actionRatioMin) + actionRatioMin;
                float a2 = Rand.random.nextFloat() * (actionRatioMax - actionRatioMin) + actionRatioMin;
                float a3 = Rand.random.nextFloat() * (actionRatioMax - actionRatioMin) + actionRatioMin;
                float a4 = Rand.random.nextFloat() * (actionRatioMax - actionRatioMin) + actionRatioMin;

                sizeAnimation.addAction(Actions.scaleTo(a1, a1, Rand.random.nextFloat() * (ACTION_DURATION_MAX - ACTION_DURATION_MIN) + ACTION_DURATION_MIN));
                sizeAnimation.addAction(Actions.scaleTo(a2, a2, Rand.random.nextFloat() * (ACTION_DURATION_MAX - ACTION_DURATION_MIN) + ACTION_DURATION_MIN));
                sizeAnimation.addAction(Actions.scaleTo(a3, a3, Rand.random.nextFloat() * (ACTION_DURATION_MAX - ACTION_DURATION_MIN) + ACTION_DURATION_MIN));
                sizeAnimation.addAction(Actions.scaleTo(a4, a4, Rand.random.nextFloat() * (ACTION_DURATION_MAX - ACTION_DURATION_MIN) + ACTION_DURATION_MIN));

                RepeatAction rep2 = Actions.forever(sizeAnimation);

                ParallelAction parallelAction = Actions.parallel(repAction, rep2);

                stars[i].addAction(parallelAction);

                // Alternates the spin direction, so stars 0 and 2 turn by +360 and stars 1 and 3
                // by −360.
                togle = !togle;

            }
        }
        
        /**
         * Hides and clears the stars, but leaves their scale and rotation where they are. The next
         * start sets the scale again through scaleTo.
         */
        public void stopStarAnimation()
        {
            for(AGSprite star : stars)
            {
                star.setVisible(false);
                star.clearActions();
            }
        }
        
        /**
         * The position is chosen when this is called. A HELD or WIN card gets the mark 42 down
         * instead of 12, and a later state change does not move it.
         */
        public void showBonusMark()
        {
            if(state != CardState.NORMAL)
            {
                bonusMark.setPosition(getWidth(), getHeight() - bonusCornerOffsetDown, Align.topRight);
            }
            else
            {
                bonusMark.setPosition(getWidth(), getHeight() - bonusCornerOffsetNormal, Align.topRight);
            }
            
            bonusMark.setVisible(true);
        }
        
        public void hideBonusMark()
        {
            bonusMark.setVisible(false);
        }
        
        /**
         * Loops forever: a visibility check, a grow to 1.15 over 0.1 s, then a shrink to 0.8 over
         * 0.3 s. Each cycle shows the mark only while the game state is GAMBLE, so it disappears
         * once gambling ends even if it was not stopped.
         */
        public void startQuestionMarkAnime()
        {
            questionMark.setVisible(true);
            
            ScaleToAction upAnime = Actions.scaleTo(1.15f, 1.15f, 0.1f);
            ScaleToAction downAnime = Actions.scaleTo(0.8f, 0.8f, 0.3f);
            
            Action visibilityCheck = Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    if(Data.data.gameState == GameState.GAMBLE)
                    {
                        questionMark.visible();
                    }
                    else
                    {
                        questionMark.invisible();
                    }
                }
            });
            
            questionMark.addAction(Actions.forever(Actions.sequence(visibilityCheck, upAnime, downAnime)));
        }
        
        /**
         * Resets the scale to 1 so that the next start begins from the normal size.
         */
        public void stopQuestionMarkAnime()
        {
            questionMark.clearActions();
            questionMark.setScale(1f);
            questionMark.setVisible(false);
        }

        /**
         * The rotation lasts duration, which runs in parallel with a 2.2 s pop: grow and fade in
         * to 0.8 over 0.2 s, shrink to 0.2 and fade out over 2 s, then snap to scale 0. A delay of
         * 5 − duration follows. When duration is between 2.2 and 5 each cycle lasts 5 s; for
         * example, duration 3 gives 3 s of rotation plus a 2 s delay.
         */
        private Action getMiniStarAnimation()
        {
            float duration = Rand.nextFloat(2.2f, 5f);
            
            Action rotate = Actions.rotateBy(-160f, duration);
            ScaleToAction scaleUp = Actions.scaleTo(1f, 1f, 0.2f);
            ScaleToAction scaleDown = Actions.scaleTo(0.2f, 0.2f, 2f);
            AlphaAction fadeIn = Actions.alpha(0.8f, 0.2f);
            AlphaAction fadeOut = Actions.alpha(0f, 2f);
            ScaleToAction scaleDown2 = Actions.scaleTo(0f, 0f);

            SequenceAction sequence = Actions.sequence();
            sequence.addAction(Actions.parallel(scaleUp, fadeIn));
            sequence.addAction(Actions.parallel(scaleDown, fadeOut));
            sequence.addAction(scaleDown2);

            return Actions.forever(Actions.sequence(Actions.parallel(rotate, sequence), Actions.delay(5f - duration)));
        }

        /**
         * Clears the mini star's actions before adding the new one, so repeated drawByState calls
         * do not pile up animations.
         */
        private void startMiniStarAnime()
        {
            miniStar.clearActions();
            miniStar.addAction(getMiniStarAnimation());
        }

        public void stopMiniStarAnime()
        {
            miniStar.clearActions();
        }
        
    }

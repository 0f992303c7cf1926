/*
 * Places five Card actors in a row and moves them between the dealing layout and the gamble
 * layout. Which cards move, flip or keep their hold depends on Data.data.gambleIndex and heldInfo.
 * Helper methods apply star, bonus-mark and question-mark calls to all five cards. The group also
 * runs an endless idle animation that spells POKER across the cards.
 */
package sk.garnorio.games.fruitpokerii.objects.cards;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;

public class Cards extends AGGroup
    {
        /**
         * The array index matches each card's positionIndex.
         */
        public Card[] cards = new Card[5];
        
        /**
         * The dealing x positions are 148 apart. In the gamble layout the cards are stacked 20
         * apart, and both layouts end at x 597.
         */
        private final int[] positionsNormal = {5, 153, 301, 449, 597};
        private final int[] positionsGamble =   {517, 537, 557, 577, 597};
        
        private int[] normalZpos = new int[5];
        /**
         * Built so that card i receives card (4−i)'s original z index. With z indices 0..4 this
         * gives {4, 3, 2, 1, 0}, which puts the leftmost card on top.
         */
        private int[] reverseZpos = new int[5];

        private Action idleLetterAnime;

        public Cards(int x, int y)
        {
            setPosition(x, y);

            for(int i = 0; i < 5; i++)
            {
                cards[i] = new Card(0, 0, i);
                addActor(cards[i]);
                
                normalZpos[i] = cards[i].getZIndex();
                reverseZpos[4-i] = cards[i].getZIndex();
            }
            
            // Every card starts at its dealing position, face down.
            resetCardsForPlay();
        }
        
        /**
         * Moves the cards instantly and turns them face down. setBack also saves each card's
         * current state into lastState.
         */
        public void resetCardsForPlay()
        {
            for (int i = 0; i < cards.length; i++)
            {
                cards[i].setPosition(positionsNormal[i], 0);
                cards[i].setBack();
                cards[i].stopQuestionMarkAnime();
            }
        }
        
        /**
         * Reverses the z order and then handles three cases. Cards left of gambleIndex snap back
         * to their dealing x and keep their face. The gamble card turns face down, slides to its
         * dealing x and then starts its question mark. Cards to its right turn face down and slide
         * into the stack. Returns the gamble card's slide time, which is 0 for index 0 or 4. For
         * example, index 2 gives 0.2 − 0.1 = 0.1.
         */
        public float resetCardsForGambleByIndex()
        {
            float lastDuration = 0;
            
            for (int i = 0; i < 5; i++)
            {
                cards[i].setZIndex(reverseZpos[i]);
                
                if(i < Data.data.gambleIndex)
                {
                    cards[i].setX(positionsNormal[i]);
                    cards[i].stopQuestionMarkAnime();
                }
                else if(i == Data.data.gambleIndex)
                {
                    float delay = 0;

                    if(i > 0 && i < 4)
                    {
                        delay = 0.2f - (i * 0.05f);
                        lastDuration = delay;
                    }

                    cards[i].setBack();

                    SequenceAction action = Actions.sequence();
                    action.addAction(Actions.moveTo(positionsNormal[i], cards[i].getY(), delay));

                    final int finalIndex = i;

                    action.addAction(Actions.run(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            cards[finalIndex].startQuestionMarkAnime();
                        }
                    }));

                    cards[i].addAction(action);
                }
                else if(i > Data.data.gambleIndex)
                {
                    // general cards reset
                    cards[i].setBack();
                    cards[i].stopQuestionMarkAnime();

                    // Cards further right slide faster: i = 1 takes 0.45 s, 2 takes 0.3 s, 3 takes
                    // 0.15 s and 4 takes 0 s.
                    float duration = 0.6f - 0.15f * i;
                    Action moveAction = Actions.moveTo(positionsGamble[i], cards[i].getY(), duration);
                    cards[i].addAction(moveAction);
                }
            }
            
            return lastDuration;
        }
        
        /**
         * A held card is toggled; a card in HELD state returns to NORMAL and keeps its face. Every
         * other card turns face down.
         */
        public void resetNotHoldedCards()
        {
            for(int i = 0; i < 5; i++)
            {
                if(Data.data.heldInfo.heldInfo[i])
                {
                    cards[i].toggleHeld();
                }
                else
                {
                    cards[i].setBack();
                }
            }
        }
        
        public void setAsBeforeIdle()
        {
            for(int i = 0; i < 5; i++)
            {
                cards[i].setImageAsBefore();
            }
        }
        
        /**
         * Spells POKER over the cards letter by letter, holds it and clears it, until
         * stopIdleAnimation.
         */
        public void startIdleAnimation()
        {
            // Any running loop is removed first, so calling this again does not stack two loops.
            // One cycle lasts 5 × 0.3 + 1.5 + 0.5 = 3.5 s.
            stopIdleAnimation();
            final Asset[] letters = {Asset.gfx_letter_p, Asset.gfx_letter_o, Asset.gfx_letter_k, Asset.gfx_letter_e, Asset.gfx_letter_r};

            SequenceAction sequence = Actions.sequence();
            for (int i = 0; i < cards.length; i++)
            {
                // A final copy of the index is captured so each runnable shows the letter for its
                // own card.
                final int index = i;
                sequence.addAction(Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        cards[index].showLetter(letters[index]);
                    }
                }));
                sequence.addAction(Actions.delay(0.3f));
            }
            sequence.addAction(Actions.delay(1.5f));
            sequence.addAction(Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    for (Card card : cards)
                    {
                        card.hideLetter();
                    }
                }
            }));
            sequence.addAction(Actions.delay(0.5f));

            idleLetterAnime = Actions.forever(sequence);
            addAction(idleLetterAnime);
        }

        /**
         * Removes the loop as a group action and hides every letter, including any that were shown
         * partway through a cycle.
         */
        public void stopIdleAnimation()
        {
            if(idleLetterAnime != null)
                removeAction(idleLetterAnime);

            for(Card card : cards)
            {
                card.hideLetter();
            }
        }
        
        /**
         * Uses the unshifted, centred star effect on all five cards.
         */
        public void startAllStarsCenterAnimation()
        {
            for(Card card : cards)
            {
                card.startRightGuessAnimation();
            }
        }
        
        public void stopAllStarsAnimation()
        {
            for(Card card : cards)
            {
                card.stopStarAnimation();
            }
        }

        public void hideBonusMarks()
        {
            for(Card card : cards)
            {
                card.hideBonusMark();
            }
        }
        
        public void stopQuestionMarkAnime()
        {
            for(Card card : cards)
            {
                card.stopQuestionMarkAnime();
            }
        }
    }
